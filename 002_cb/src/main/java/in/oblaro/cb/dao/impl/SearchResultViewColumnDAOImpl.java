/*
 * Reads the columns configured for search result views. It returns either every column of one
 * view, or the single column identified by its configuration table, table column and view.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SearchResultViewColumnDAO;
import in.oblaro.cb.entity.SearchResultViewColumn;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

@Repository("searchResultViewColumnDAO")
public class SearchResultViewColumnDAOImpl extends CBGenericDAOImpl<SearchResultViewColumn, Long>
        implements SearchResultViewColumnDAO {

    public SearchResultViewColumnDAOImpl() {

        super(SearchResultViewColumn.class);
    }

    @Override
    public List<SearchResultViewColumn> checkIsSavedSearchResultView(Long id) {
        Criteria criteria = getCriteria(SearchResultViewColumn.class);
        criteria.createAlias("searchResultView", "searchResultView", JoinType.LEFT_OUTER_JOIN);
        criteria.add(Restrictions.eq("searchResultView.id", id));
        return criteria.list();        
    }

    @Override
    public SearchResultViewColumn findDataByIds(Long searchConfigTableId, Long searchTableColumnId, Long searchResultViewId) {
        Criteria criteria = getCriteria(SearchResultViewColumn.class);
        criteria.createAlias("searchAggregationColumn", "searchAggregationColumn", JoinType.LEFT_OUTER_JOIN);
        criteria.add(Restrictions.eq("searchResultView.id", searchResultViewId));
        criteria.add(Restrictions.eq("searchTableColumn.id", searchTableColumnId));
        criteria.add(Restrictions.eq("searchConfigurationTable.id", searchConfigTableId));
        return (SearchResultViewColumn) criteria.uniqueResult();
    }
    
}
