/*
 * Provides the data access bean for saved-search sort criteria, binding the inherited generic
 * operations to SavedSearchSortCriteria without adding queries.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SavedSearchSortCriteriaDAO;
import in.oblaro.cb.entity.SavedSearchSortCriteria;

import org.springframework.stereotype.Repository;

@Repository("savedSearchSortCriteriaDAO")
public class SavedSearchSortCriteriaDAOImpl extends CBGenericDAOImpl<SavedSearchSortCriteria, Long> implements SavedSearchSortCriteriaDAO {

    public SavedSearchSortCriteriaDAOImpl() {

        super(SavedSearchSortCriteria.class);
    }
}
