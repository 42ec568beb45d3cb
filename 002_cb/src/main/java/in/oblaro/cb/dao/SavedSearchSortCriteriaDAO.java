/*
 * Exposes only the generic DAO operations for saved search sort criteria.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SavedSearchSortCriteria;

public interface SavedSearchSortCriteriaDAO extends CBGenericDAO<SavedSearchSortCriteria, Long> {
}
