/*
 * Queries saved searches by user and search configuration, by name, by custom field or by report
 * section, and answers two per-user report permission checks; the first returns a Boolean, which
 * unlike the second's boolean can be null.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SavedSearch;
import in.oblaro.cb.model.CustomField;

import java.util.List;

public interface SavedSearchDAO extends CBGenericDAO<SavedSearch, Long> {

	List<SavedSearch> findAllSavedSearchsByUser(Long userId,Long searchConfigId);

	SavedSearch findByName(String name);

	List<SavedSearch> findAllSavedSearchsOfCustomField(CustomField customField);

	List<SavedSearch> findAllReportSavedSearches(Long userId, String sectionName);

	Boolean checkWhetherUserCanAccessReports(Long userId);

	boolean checkWhetherUserCanAddPredefinedReports(Long userId);
}
