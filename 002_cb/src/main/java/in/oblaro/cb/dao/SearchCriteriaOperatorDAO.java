/*
 * Adds to the generic DAO a lookup of the search criteria operators for a given data type.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SearchCriteriaOperator;

import java.util.List;

public interface SearchCriteriaOperatorDAO extends CBGenericDAO<SearchCriteriaOperator, Long> {

	public List<SearchCriteriaOperator> findSearchCriteriaOperatorsByDataType(String dataType);
}
