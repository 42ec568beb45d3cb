/*
 * Fetches custom category entries for a view code, optionally narrowed to a set of search table
 * column ids.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SearchTableColumnCustomCategoryDAO;
import in.oblaro.cb.entity.SearchTableColumnCustomCategory;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("searchTableColumnCustomCategoryDAO")
public class SearchTableColumnCustomCategoryDAOImpl
        extends CBGenericDAOImpl<SearchTableColumnCustomCategory, Long>
        implements SearchTableColumnCustomCategoryDAO {

    public SearchTableColumnCustomCategoryDAOImpl() {
        super(SearchTableColumnCustomCategory.class);
    }

    @Override
    public List<SearchTableColumnCustomCategory> findBySearchTableColumnAndViewCode( List<Long> searchTableColumnIds, String viewCode) {
        Criteria criteria = getCriteria(SearchTableColumnCustomCategory.class);
        // A null id list drops the column filter, so every entry for the view code is returned. A
        // non-null list becomes an IN restriction as given.
        if (searchTableColumnIds != null) {
            criteria.add(Restrictions.in("searchTableColumnId", searchTableColumnIds));
        }
        criteria.add(Restrictions.eq("viewCode", viewCode));
        return criteria.list();
    }

}
