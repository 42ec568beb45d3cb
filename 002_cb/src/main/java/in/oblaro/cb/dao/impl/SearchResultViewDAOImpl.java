/*
 * Looks up search result views by view code, with results cached per code, or finds the single
 * view tied to a search configuration code.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SearchResultViewDAO;
import in.oblaro.cb.entity.SearchResultView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Repository;

@Repository("searchResultViewDAO")
public class SearchResultViewDAOImpl extends CBGenericDAOImpl<SearchResultView, Long>
        implements SearchResultViewDAO {

    public SearchResultViewDAOImpl() {

        super(SearchResultView.class);
    }

    @Override
    @Cacheable("searchResultViews")    
    public SearchResultView findByViewCode(String viewCode) {
        Criteria criteria = getCriteria();
        criteria.add(Restrictions.eq("viewCode", viewCode));
        List<SearchResultView> list = executeCriteria(criteria);
        if (CollectionUtils.isNotEmpty(list)) {
            return list.get(0);
        } else {
            return null;
        }
    }

    @Override
    public SearchResultView findDefaultSearchResultViewBySearchConfigCode(String configCode) {
        Criteria criteria = getCriteria();
        // createAlias without a join type makes an inner join. uniqueResult expects at most one
        // view per configuration code: none gives null, and two or more throw.
        criteria.createAlias("searchConfiguration", "searchConfiguration");
        criteria.add(Restrictions.eq("searchConfiguration.configCode", configCode));
        return (SearchResultView) criteria.uniqueResult();
    }
    
}
