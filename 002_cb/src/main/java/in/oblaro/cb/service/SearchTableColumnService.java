/*
 * Declares metadata lookups over search tables and columns, such as resolving ids from table and
 * column names, finding a configured table by configuration code and alias, and listing a table's
 * columns. It also applies a custom field change, named by an operation string, for a view code.
 */
package in.oblaro.cb.service;

import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.model.CustomField;

import java.util.List;

public interface SearchTableColumnService {
	public List<Object> findSearchTableColumns(List<Long> ids);

	public Long findSearchTableColumnIdByColumnName(Long searchConfigTableId, String columnName);

	public Long findSearchTableIdByTableName(String tableName);

	public SearchConfigTable findSearchConfigTableByTableAlias(String searchConfigCode, String tableAlias);

	void updateCBCustomFields(CustomField customField, String operation, String viewCode);

	List<SearchTableColumn> findBySearchTableId(Long searchTableId);
}
