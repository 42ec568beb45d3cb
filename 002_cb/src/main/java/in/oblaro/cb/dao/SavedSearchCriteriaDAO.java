/*
 * Adds a lookup of saved search criteria by the owning saved search's id.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SavedSearchCriteria;

import java.util.List;

public interface SavedSearchCriteriaDAO extends CBGenericDAO<SavedSearchCriteria, Long> {

	List<SavedSearchCriteria> findBySavedSearch(Long savedSearchId);
}
