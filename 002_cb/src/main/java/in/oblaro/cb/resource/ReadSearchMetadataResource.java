/*
 * Serves search metadata as JSON over JAX-RS under /cbdata/. getSearchUIData loads a search config
 * by id and maps it to a response with Dozer. It then attaches one list of criteria operators per
 * column data type, and finally the result view with its columns sorted. getSearchResultViewData
 * returns that sorted result view on its own. The only state shared between calls is the injected
 * services and mapper.
 */
package in.oblaro.cb.resource;

import in.oblaro.cb.common.wsentity.AdvancedSearchConfigResponse;
import in.oblaro.cb.common.wsentity.WSSearchConfigTable;
import in.oblaro.cb.common.wsentity.WSSearchCriteriaOperator;
import in.oblaro.cb.common.wsentity.WSSearchResultView;
import in.oblaro.cb.common.wsentity.WSSearchResultViewColumn;
import in.oblaro.cb.common.wsentity.WSSearchTableColumn;
import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.enumeration.DataTypeEnum;
import in.oblaro.cb.service.SearchConfigService;
import in.oblaro.cb.service.SearchCriteriaOperatorService;
import in.oblaro.cb.service.SearchResultViewService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.dozer.DozerBeanMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Being a Spring component is what lets the autowired services and mapper below be injected into
 * this JAX-RS resource.
 */
@Component
@Path("/cbdata/")
public class ReadSearchMetadataResource {

	@Autowired
	private SearchConfigService searchConfigService;
	
	@Autowired
	private DozerBeanMapper mapper;
	
	@Autowired
	private SearchCriteriaOperatorService searchCriteriaOperatorService;
	
	@Autowired
	private SearchResultViewService searchResultViewService;

	
	@GET
	@Path("getAdvancedSearchData")
	@Produces("application/json")
	@Consumes("application/json")
	public AdvancedSearchConfigResponse getSearchUIData(@QueryParam("scid") Long searchConfigId,
			@QueryParam("srvid") Long searchResultViewId) {
		
		SearchConfig searchConfig = searchConfigService.findSearchConfigById(searchConfigId);
		AdvancedSearchConfigResponse advancedSearchConfigResponse = mapper.map(searchConfig, AdvancedSearchConfigResponse.class);
		// Keyed by data type, so each distinct type triggers one operator lookup however many
		// columns share it. For example, columns of types A, A and B cause two service calls, not
		// three.
		Map<DataTypeEnum, List<WSSearchCriteriaOperator>> searchCriteriaOperatorsMap = new HashMap<DataTypeEnum, List<WSSearchCriteriaOperator>>();
		
		List<WSSearchConfigTable> wsSearchConfigTables = advancedSearchConfigResponse.getWsSearchConfigTables();
		for (WSSearchConfigTable wsSearchConfigTable : wsSearchConfigTables) {
			List<WSSearchTableColumn> searchTableColumns = wsSearchConfigTable.getWsSearchTableColumns(); 
			for (WSSearchTableColumn wsSearchTableColumn : searchTableColumns) {
				// DataTypeEnum.valueOf throws IllegalArgumentException when the column's type
				// string matches no constant, and NullPointerException when it is null, so every
				// mapped column needs a valid type name.
				if (!searchCriteriaOperatorsMap.containsKey(DataTypeEnum.valueOf(wsSearchTableColumn.getDataType()))) {
					
					// Operators are collected separately for each data type
					List<WSSearchCriteriaOperator> wsSearchCriteriaOperators = new ArrayList<WSSearchCriteriaOperator>();
					// The service receives the raw type string, while the map stores the list
					// under the parsed enum constant.
					List<SearchCriteriaOperator> searchCriteriaOperators = searchCriteriaOperatorService
							.findSearchCriteriaOperatorsByDataType(wsSearchTableColumn.getDataType());
					for(SearchCriteriaOperator searchCriteriaOperator : searchCriteriaOperators) {
						WSSearchCriteriaOperator wsSearchCriteriaOperator = mapper.map(searchCriteriaOperator, WSSearchCriteriaOperator.class);
						wsSearchCriteriaOperators.add(wsSearchCriteriaOperator);
					}
					searchCriteriaOperatorsMap.put(DataTypeEnum.valueOf(wsSearchTableColumn.getDataType()), wsSearchCriteriaOperators);
				}
			}
		}
		advancedSearchConfigResponse.setSearchCriteriaOperators(searchCriteriaOperatorsMap);
		
		WSSearchResultView wsSearchResultView = mapper.map(searchResultViewService.findById(searchResultViewId), WSSearchResultView.class);
		List<WSSearchResultViewColumn> searchResultViewColumns = wsSearchResultView.getSearchResultViewColumns();
		// A fresh WSSearchResultViewColumn instance acts as the Comparator, so the column order is
		// whatever its compare method defines. Collections.sort reorders the mapped list in place,
		// so that list must be modifiable.
		Collections.sort(searchResultViewColumns, new WSSearchResultViewColumn());
		wsSearchResultView.setSearchResultViewColumns(searchResultViewColumns);
		advancedSearchConfigResponse.setWsSearchResultView(wsSearchResultView);
		return advancedSearchConfigResponse;
	}
	
	@GET
	@Path("getSeacrhResultViewData")
	@Produces("application/json")
	@Consumes("application/json")
	public WSSearchResultView getSearchResultViewData(@QueryParam("srvid") Long searchResultViewId) {
		
		// Same sort as in getSearchUIData, so both endpoints return columns in the same order.
		WSSearchResultView wsSearchResultView = mapper.map(searchResultViewService.findById(searchResultViewId), WSSearchResultView.class);
		List<WSSearchResultViewColumn> searchResultViewColumns = wsSearchResultView.getSearchResultViewColumns();
		// The sort here has the same in-place, modifiable-list requirement as the sort in
		// getSearchUIData. The setter on the next line hands back the same list object that was
		// just sorted.
		Collections.sort(searchResultViewColumns, new WSSearchResultViewColumn());
		wsSearchResultView.setSearchResultViewColumns(searchResultViewColumns);
		
		return wsSearchResultView;
	}

}
