/*
 * Stores the columns of a search result view through SearchResultViewColumnDAO. A full save first
 * deletes the columns already attached to the view, then creates the new ones in one transaction,
 * and clears three configuration caches. The dynamic-id variant only creates columns: it deletes
 * nothing and evicts no cache.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.dao.SearchResultViewColumnDAO;
import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.service.SearchResultViewColumnService;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("searchResultViewColumnService")
public class SearchResultViewColumnServiceImpl implements SearchResultViewColumnService {

	@Autowired
	SearchResultViewColumnDAO searchResultViewColumnDAO;

	/**
	 * Has no transactional annotation, so it runs in whatever transaction the caller has, if any.
	 */
	@Override
	public List<SearchResultViewColumn> checkIsSavedSearchResultView(Long searchResultViewId) {
		return searchResultViewColumnDAO.checkIsSavedSearchResultView(searchResultViewId);
	}

	
	/**
	 * With allEntries every cached entry in the three caches is dropped. By default this happens
	 * after the method returns normally, so a save that throws leaves the caches untouched.
	 */
	@Override
	@CacheEvict(value = {"searchConfigs", "basicSearchConfigs", "searchResultViews"}, allEntries = true)
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void saveSearchResultViewColumn(final List<SearchResultViewColumn> searchResultViewColumns, final SearchResultView searchResultView) {
		// A null column set skips deletion, and only the new columns are created.
		final Set<SearchResultViewColumn> alreadySavedSearchResultViewColumn = searchResultView.getSearchResultViewColumns();
		if (alreadySavedSearchResultViewColumn != null) {
			for (final SearchResultViewColumn searchResultViewColumn : alreadySavedSearchResultViewColumn) {
				searchResultViewColumnDAO.delete(searchResultViewColumn);
			}
		}

		// The list must not be null; an empty list leaves the view with no columns.
		for (final SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
			searchResultViewColumnDAO.create(searchResultViewColumn);
		}
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void saveSearchResultViewColumnForDynamicId(final List<SearchResultViewColumn> searchResultViewColumns) {
		searchResultViewColumns.stream().forEach(column -> searchResultViewColumnDAO.create(column));
	}

	

	
}
