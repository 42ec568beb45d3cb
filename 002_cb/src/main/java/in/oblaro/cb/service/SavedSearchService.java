/*
 * Declares saved search lookups, deletion and a report access check for a user. Lookups filter by
 * user and search configuration, by custom field, or by user and key, and saved criteria can be
 * removed by their own id.
 */
package in.oblaro.cb.service;

import in.oblaro.cb.entity.SavedSearch;
import in.oblaro.cb.model.CustomField;

import java.util.List;

public interface SavedSearchService {
	public List<SavedSearch> findAllSavedSearchsByUser(Long userId, Long searchConfigurationId);
	
	public List<SavedSearch> findAllSavedSearchsOfCustomField(CustomField customField);
	
	public void delete(SavedSearch savedSearch);

	public void deleteSavedSearchCriterias(Long searchCriteriaId);
	
	public SavedSearch findById(Long id);

	public Boolean checkWhetherUserCanAccessReports(Long userId);

	List<SavedSearch> findAllReportSavedSearches(Long userId, String key);
}
