/*
 * Runs caller-built native SQL in the current Hibernate session and returns raw rows, a single
 * count, or ResultDocument lists. The three ResultDocument methods follow the same steps: run the
 * query, then pass the Object[] rows to GenericSearchResultTransformer. They differ only in which
 * transform method they call and in the column description they pass along, either a list of
 * SelectColumnModel or a position-to-alias map.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SearchEngineDAO;
import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.helper.GenericSearchResultTransformer;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.SelectColumnModel;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("searchEngineDAO")
public class SearchEngineDAOImpl extends CBGenericDAOImpl<SearchConfig, Long>
        implements SearchEngineDAO {

    public SearchEngineDAOImpl() {

        super(SearchConfig.class);
    }

    protected SessionFactory sessionFactory;

    @Override
    public List executeQuery(String sql) {
        Query query = getCrntSession().createSQLQuery(sql);
        return query.list();

    }
    
        @Override
    public List<Object[]> executeQueryExport(String sql) {
        Query query = getCrntSession().createSQLQuery(sql);
        return query.list();

    }

    @Override
    public List<ResultDocument> executeQuery(String sql, List<SelectColumnModel> selectColumnModels) {
        Query query = getCrntSession().createSQLQuery(sql);
        List<Object[]> resultRows = query.list();
        List<ResultDocument> resultDocuments = GenericSearchResultTransformer.transform(resultRows, selectColumnModels);
        return resultDocuments;
    }

    @Override
    @Transactional
    public Long executeCountQuery(String sql) {
        Query query = getCrntSession().createSQLQuery(sql);
        BigInteger count = (BigInteger) query.uniqueResult();
        return count.longValue();
    }

    @Override
    public List<ResultDocument> executeEnhancerSQLQuery(String sql, Map<Integer, String> columnAliasMap) {
        Query query = getCrntSession().createSQLQuery(sql);
        List<Object[]> resultRows = query.list();
        List<ResultDocument> resultDocuments = GenericSearchResultTransformer.transformResultEnhancerInfo(resultRows, columnAliasMap);
        return resultDocuments;
    }

    @Override
    public List<ResultDocument> executeQueryThroughExecutor(String sql, List<SelectColumnModel> selectColumnModels) {
        Query query = getCrntSession().createSQLQuery(sql);
        List<Object[]> resultRows = query.list();
        List<ResultDocument> resultDocuments = GenericSearchResultTransformer.transformThroughExecutor(resultRows, selectColumnModels);
        return resultDocuments;
    }
}
