/*
 * Finds search table relations for a list of table ids; unlike the other DAOs it has no generic
 * DAO operations.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SearchTableRelation;

import java.util.List;

public interface SearchTableRelationDAO {

	public List<SearchTableRelation> findSearchRelations(List<Long> tableIds);
}
