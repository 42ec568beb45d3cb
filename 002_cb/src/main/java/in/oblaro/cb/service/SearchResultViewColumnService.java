/*
 * Declares lookup and saving of search result view columns. Columns are fetched by search
 * configuration id, and a list can be saved either against a given view or on its own.
 */
package in.oblaro.cb.service;

import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.entity.SearchResultViewColumn;

import java.util.List;

public interface SearchResultViewColumnService {
	
	public List<SearchResultViewColumn> checkIsSavedSearchResultView(Long searchConfigId);

	public void saveSearchResultViewColumn(List<SearchResultViewColumn> searchResultViewColumns,
			SearchResultView searchResultView);

	public void saveSearchResultViewColumnForDynamicId(
			List<SearchResultViewColumn> searchResultViewColumns);
	

}
