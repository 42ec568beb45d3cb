/*
 * Declares operator lookups, either by a list of ids returning untyped objects or as typed
 * entities filtered by a data type enum name.
 */
package in.oblaro.cb.service;

import in.oblaro.cb.entity.SearchCriteriaOperator;

import java.util.List;

public interface SearchCriteriaOperatorService {
	public List<Object> findSearchCriteriaOperators(List<Long> ids);

	List<SearchCriteriaOperator> findSearchCriteriaOperatorsByDataType(String dataTypeEnumName);
}
