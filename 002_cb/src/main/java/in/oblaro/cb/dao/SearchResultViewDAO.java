/*
 * Finds a search result view by its view code, or the default view of a search configuration code.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SearchResultView;

public interface SearchResultViewDAO extends CBGenericDAO<SearchResultView, Long> {

	public SearchResultView findByViewCode(String resultviewCode);

	public SearchResultView findDefaultSearchResultViewBySearchConfigCode(String configCode);
}
