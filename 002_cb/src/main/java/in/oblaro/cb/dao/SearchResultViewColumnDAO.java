/*
 * Finds result view columns by view id, or one column by its table column, view and user ids.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SearchResultViewColumn;

import java.util.List;

public interface SearchResultViewColumnDAO extends CBGenericDAO<SearchResultViewColumn, Long> {

	List<SearchResultViewColumn> checkIsSavedSearchResultView(Long searchResultViewId);

	SearchResultViewColumn findDataByIds(Long searchTableColumnId, Long searchResultViewId, Long userId);
}
