/*
 * Loads search criteria operators: all of them through a shared cache, or only those for one data
 * type straight from the database.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SearchCriteriaOperatorDAO;
import in.oblaro.cb.entity.SearchCriteriaOperator;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Repository;

@Repository("searchCriteriaOperatorDAO")
public class SearchCriteriaOperatorDAOImpl extends CBGenericDAOImpl<SearchCriteriaOperator, Long> implements SearchCriteriaOperatorDAO {

    public SearchCriteriaOperatorDAOImpl() {

        super(SearchCriteriaOperator.class);
    }

    @Override
    public List<SearchCriteriaOperator> findSearchCriteriaOperatorsByDataType(String dataType) {
        Criteria criteria = getCriteria(SearchCriteriaOperator.class);
        criteria.add(Restrictions.eq("dataType", dataType));
        return criteria.list();
    }

    @Override
    @Cacheable(value = "findAllStaticCache", key = "'SearchCriteriaOperator'")
    public List<SearchCriteriaOperator> findAll() {
        return executeCriteria(getCriteria(SearchCriteriaOperator.class));
    }
}
