/*
 * Thin Spring service over one result-view DAO: every method hands its argument to the DAO and
 * returns the DAO result unchanged, with no checks or caching here.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.dao.SearchResultViewDAO;
import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.service.SearchResultViewService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Read access to result views by id, view code or the owning config's code, and their creation.
 * Each call joins the caller's transaction or opens one.
 */
@Service("searchResultViewService")
public class SearchResultViewServiceImpl implements SearchResultViewService{
	
	@Autowired
	SearchResultViewDAO searchResultViewDAO;

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public SearchResultView findById(Long id) {
		return searchResultViewDAO.findById(id);
	}
	
	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public SearchResultView findByViewCode(String viewCode) {
		return searchResultViewDAO.findByViewCode(viewCode);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public SearchResultView findDefaultSearchResultViewBySearchConfigCode(String configCode) {
		// The DAO settles which view counts as the default for a config code, and a null result
		// passes straight back to the caller.
		return searchResultViewDAO.findDefaultSearchResultViewBySearchConfigCode(configCode);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public Long create(SearchResultView searchResultView) {
		return searchResultViewDAO.create(searchResultView);
	}
	
}
