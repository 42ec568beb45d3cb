/*
 * Answers every relation lookup with a new empty list, whatever table ids are passed, so callers
 * get no table relations and no query is run.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SearchTableRelationDAO;
import in.oblaro.cb.entity.SearchTableRelation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("searchTableRelationDAO")
public class SearchTableRelationDAOImpl implements SearchTableRelationDAO {

	@Override
	public List<SearchTableRelation> findSearchRelations(List<Long> tableIds) {
		return new ArrayList<>();
	}

}
