/*
 * Declares lookup of search result views by id, by view code or as the default for a search
 * configuration code, plus creation returning a Long.
 */
package in.oblaro.cb.service;

import in.oblaro.cb.entity.SearchResultView;

public interface SearchResultViewService {

	public SearchResultView findById(Long id);
	
	public SearchResultView findByViewCode(String viewCode);

	public SearchResultView findDefaultSearchResultViewBySearchConfigCode(
			String searchConfigCode);

	public Long create(SearchResultView searchResultView);
	
}
