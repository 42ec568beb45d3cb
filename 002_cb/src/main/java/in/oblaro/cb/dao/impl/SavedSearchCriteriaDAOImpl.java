/*
 * Finds the saved search criteria that belong to one saved search by joining the savedSearch
 * association and filtering on its id.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SavedSearchCriteriaDAO;
import in.oblaro.cb.entity.SavedSearchCriteria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

@Repository("savedSearchCriteriaDAO")
public class SavedSearchCriteriaDAOImpl extends CBGenericDAOImpl<SavedSearchCriteria, Long>
		implements SavedSearchCriteriaDAO {

	public SavedSearchCriteriaDAOImpl() {
		super(SavedSearchCriteria.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SavedSearchCriteria> findBySavedSearch(Long id) {
		Criteria criteria = getCriteria();
		// The alias makes savedSearch.id usable in the restriction; although the join is outer,
		// the equality filter still drops criteria that have no saved search.
		criteria.createAlias("savedSearch", "savedSearch", JoinType.LEFT_OUTER_JOIN);
		criteria.add(Restrictions.eq("savedSearch.id", id));
		return criteria.list();
	}
}
