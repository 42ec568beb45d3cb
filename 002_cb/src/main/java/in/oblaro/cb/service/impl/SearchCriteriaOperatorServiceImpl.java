/*
 * Spring service for search criteria operators. Its data-type lookup hands the type string
 * straight to the DAO inside a transaction it joins or opens. The id-based lookup builds a new
 * list without reading its ids or touching the DAO.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.dao.SearchCriteriaOperatorDAO;
import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.service.SearchCriteriaOperatorService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("searchCriteriaOperatorService")
public class SearchCriteriaOperatorServiceImpl implements SearchCriteriaOperatorService{
	@Autowired
	SearchCriteriaOperatorDAO searchCriteriaOperatorDAO;
	
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public List<Object> findSearchCriteriaOperators(List<Long> ids) {
		return new ArrayList();
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public List<SearchCriteriaOperator> findSearchCriteriaOperatorsByDataType(String dataType) {
		// The DAO decides which operators match a data type and how the string is compared.
		return searchCriteriaOperatorDAO.findSearchCriteriaOperatorsByDataType(dataType);
	}

}
