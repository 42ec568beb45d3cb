/*
 * Finds custom categories for a list of search table column ids, restricted to one view code.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SearchTableColumnCustomCategory;

import java.util.List;

public interface SearchTableColumnCustomCategoryDAO extends CBGenericDAO<SearchTableColumnCustomCategory, Long> {

	List<SearchTableColumnCustomCategory> findBySearchTableColumnAndViewCode(List<Long> searchTableColumnIds,
			String viewCode);
}
