/*
 * Declares saving of custom category entries for search table columns and their retrieval by
 * filter column ids together with a view code.
 */
package in.oblaro.cb.service;

import in.oblaro.cb.entity.SearchTableColumnCustomCategory;

import java.util.List;

public interface SearchTableColumnCustomCategoryService {
	public List<SearchTableColumnCustomCategory> findBySearchTableColumnAndViewCode(List<Long> filterColumnIds,
			String viewCode);

	public void saveCustomCategory(SearchTableColumnCustomCategory searchTableColumnCustomCategory);
	
}
