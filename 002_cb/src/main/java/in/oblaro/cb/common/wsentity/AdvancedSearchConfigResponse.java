/*
 * Carries one advanced-search configuration as a JAXB root element. It holds the configuration id,
 * the configured tables, lists of criteria operators grouped by data type, and two separate result
 * views. No field has a starting value, so each getter returns null until its setter is called.
 */
package in.oblaro.cb.common.wsentity;

import in.oblaro.cb.enumeration.DataTypeEnum;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AdvancedSearchConfigResponse {
	private Long searchConfigId;
	private List<WSSearchConfigTable> wsSearchConfigTables;
	/**
	 * Each DataTypeEnum key maps to its own operator list, so a caller looks up the operators by
	 * the column's data type.
	 */
	private Map<DataTypeEnum,List<WSSearchCriteriaOperator>> searchCriteriaOperators;
	private WSSearchResultView wsSearchResultView;
	/**
	 * A second view, held apart from wsSearchResultView; nothing here copies columns between the
	 * two.
	 */
	private WSSearchResultView allColumnSearchResultView;

	/**
	 * JAXB needs this no-argument constructor to create the object before it fills the fields
	 * through the setters.
	 */
	public AdvancedSearchConfigResponse() {
		super();
	}

	public Long getSearchConfigId() {
		return searchConfigId;
	}

	public void setSearchConfigId(Long searchConfigId) {
		this.searchConfigId = searchConfigId;
	}

	public List<WSSearchConfigTable> getWsSearchConfigTables() {
		return wsSearchConfigTables;
	}

	public void setWsSearchConfigTables(
			List<WSSearchConfigTable> wsSearchConfigTables) {
		this.wsSearchConfigTables = wsSearchConfigTables;
	}

	public WSSearchResultView getWsSearchResultView() {
		return wsSearchResultView;
	}

	public void setWsSearchResultView(WSSearchResultView wsSearchResultView) {
		this.wsSearchResultView = wsSearchResultView;
	}

	public Map<DataTypeEnum,List<WSSearchCriteriaOperator>> getSearchCriteriaOperators() {
		return searchCriteriaOperators;
	}

	public void setSearchCriteriaOperators(
			Map<DataTypeEnum, List<WSSearchCriteriaOperator>> searchCriteriaOperators) {
		this.searchCriteriaOperators = searchCriteriaOperators;
	}

	public WSSearchResultView getAllColumnSearchResultView() {
		return allColumnSearchResultView;
	}

	public void setAllColumnSearchResultView(WSSearchResultView allColumnSearchResultView) {
		this.allColumnSearchResultView = allColumnSearchResultView;
	}

}
