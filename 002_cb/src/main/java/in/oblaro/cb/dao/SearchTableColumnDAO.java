/*
 * Reads search table columns by table ids and resolves a column id from a table id and name. It
 * also applies a custom field's column rename from the old name to the new one.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.model.CustomField;

import java.util.List;

public interface SearchTableColumnDAO extends CBGenericDAO<SearchTableColumn, Long> {

	List<SearchTableColumn> findSearchTableColumns(List<Long> searchTables);

	Long findSearchTableColumnIdByColumnName(Long id, String columnName);

	void updateCBCustomFields(CustomField customField, String oldColumnName, String newColumnName);

	List<SearchTableColumn> findBySearchTableId(Long id);

}
