/*
 * Spring service that reads and writes column custom-category rows through a single DAO, using
 * read-only transactions for reads and writable ones for saves.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.dao.SearchTableColumnCustomCategoryDAO;
import in.oblaro.cb.entity.SearchTableColumnCustomCategory;
import in.oblaro.cb.service.SearchTableColumnCustomCategoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("searchTableColumnCustomCategoryService")
public class SearchTableColumnCustomCategoryServiceImpl implements SearchTableColumnCustomCategoryService{

	@Autowired
	SearchTableColumnCustomCategoryDAO searchTableColumnCustomCategoryDAO;

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public List<SearchTableColumnCustomCategory> findBySearchTableColumnAndViewCode(List<Long> searchTableColumnIds, String viewCode) {
		// Rows must match both a column id in the list and the view code; the list and the code go
		// to the DAO as given.
		return searchTableColumnCustomCategoryDAO.findBySearchTableColumnAndViewCode(searchTableColumnIds, viewCode);
	}
	
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void saveCustomCategory(SearchTableColumnCustomCategory columnCustomCategory) {
		// The Long returned by create is dropped. The column service calls this once per seeded
		// row through its injected proxy, so this REQUIRED transaction joins the caller's.
		searchTableColumnCustomCategoryDAO.create(columnCustomCategory);
	}

}
