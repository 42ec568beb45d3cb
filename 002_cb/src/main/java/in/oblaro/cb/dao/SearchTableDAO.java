/*
 * Looks up search tables, their ids by name and the full list, and finds a search config table by
 * alias plus another string.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchTable;

import java.util.List;

public interface SearchTableDAO extends CBGenericDAO<SearchTable, Long> {

	SearchTable findSearchTableId(String string);

	List<SearchTable> findAllSearchTables();

	Long findSearchTableIdByTableName(String name);

	SearchConfigTable findSearchConfigTableByTableAlias(String tableAlias, String string);
}
