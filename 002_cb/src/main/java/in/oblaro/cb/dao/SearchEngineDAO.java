/*
 * Executes query strings for searches and returns one of several forms: result documents shaped by
 * the given select columns, a count, raw rows for export, or a raw untyped list. It also has an
 * SQL variant that takes integer-keyed parameters and one that runs through an executor.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.SelectColumnModel;

import java.util.List;
import java.util.Map;

public interface SearchEngineDAO extends CBGenericDAO<SearchConfig, Long> {

	public List<ResultDocument> executeQuery(String query, List<SelectColumnModel> selectColumnModels);

	public Long executeCountQuery(String query);

	public List<ResultDocument> executeEnhancerSQLQuery(String sql, Map<Integer, String> mapSearchParams);

	@SuppressWarnings("rawtypes")
	List executeQuery(String suggestQuery);

	public List<Object[]> executeQueryExport(String query);
	
	public List<ResultDocument> executeQueryThroughExecutor(String query,List<SelectColumnModel> selectColumnModels);
}
