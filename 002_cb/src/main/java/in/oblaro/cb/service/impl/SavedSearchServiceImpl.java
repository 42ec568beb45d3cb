/*
 * Spring service that passes saved-search reads and deletes through to two DAOs, with each call
 * joining the caller's transaction or opening one. Most methods return the DAO result unchanged.
 * Only deleteSavedSearchCriterias has logic of its own: it loads the criteria rows of one saved
 * search, removes each from its parent's collection, and then deletes it, so the deletions survive
 * the flush.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.dao.SavedSearchCriteriaDAO;
import in.oblaro.cb.dao.SavedSearchDAO;
import in.oblaro.cb.entity.SavedSearch;
import in.oblaro.cb.entity.SavedSearchCriteria;
import in.oblaro.cb.model.CustomField;
import in.oblaro.cb.service.SavedSearchService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("savedSearchService")
public class SavedSearchServiceImpl implements SavedSearchService{
	
	@Autowired
	SavedSearchDAO savedSearchDAO;

	@Autowired
	SavedSearchCriteriaDAO savedSearchCriteriaDAO;
	
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public List<SavedSearch> findAllSavedSearchsByUser(Long userid, Long searchConfigId) {
		// Both ids go to the DAO unchanged, and the filtering by user and search config happens
		// there.
		return savedSearchDAO.findAllSavedSearchsByUser(userid, searchConfigId);
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public List<SavedSearch> findAllSavedSearchsOfCustomField(CustomField customField) {
		return savedSearchDAO.findAllSavedSearchsOfCustomField(customField);
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void deleteSavedSearchCriterias(Long id) {
		// The id is the parent saved search's id, not a criteria id, and every criteria row under
		// it is fetched.
		List<SavedSearchCriteria> savedSearchCriterias = savedSearchCriteriaDAO.findBySavedSearch(id);
		// A null or empty result deletes nothing and raises no error.
		if(savedSearchCriterias != null && savedSearchCriterias.size() > 0) {
			for(SavedSearchCriteria savedSearchCriteria : savedSearchCriterias) {
				// The lookup loads the saved search too, whose cascading set would save the row again.
				savedSearchCriteria.getSavedSearch().getSavedSearchCriterias().remove(savedSearchCriteria);
				savedSearchCriteriaDAO.delete(savedSearchCriteria);
			}
		}
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void delete(SavedSearch savedSearch) {
		savedSearchDAO.delete(savedSearch);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public SavedSearch findById(Long savedSearchId) {
		return savedSearchDAO.findById(savedSearchId);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public List<SavedSearch> findAllReportSavedSearches(Long userId, String moduleName) {
		return savedSearchDAO.findAllReportSavedSearches(userId, moduleName);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public Boolean checkWhetherUserCanAccessReports(Long userId) {
		// The DAO's Boolean is returned as is, so a null from the DAO reaches the caller
		// unchanged.
		return savedSearchDAO.checkWhetherUserCanAccessReports(userId);
	}
	
}
