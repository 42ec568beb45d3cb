package in.oblaro.cb.model.advanced;

import in.oblaro.cb.enumeration.LogicalOperatorEnum;
import in.oblaro.cb.enumeration.SearchCriteriaTypeEnum;

import java.util.List;

/**Search criteria object represent the search criteria node which can be a set of group of criteria nodes or 
 * it can be an advanced search criteria object.
 *
 */
public class SearchCriteria {
	
	/**
	 * Operator for this node. It is meaningful together with searchCriterias, whose children it
	 * applies to.
	 */
	private LogicalOperatorEnum logicalOperator;
	
	/**
	 * Child nodes when this node is a group. Nothing in this class keeps this list,
	 * advancedSearchCriteria and type consistent with each other, so a node can carry both or
	 * neither.
	 */
	private List<SearchCriteria> searchCriterias;
	
	private AdvancedSearchCriteria advancedSearchCriteria;
	
	private SearchCriteriaTypeEnum type;

	/**
	 * These flags exist both here and on AdvancedSearchCriteria. The two copies are separate
	 * fields, so setting one never changes the other.
	 */
	private Boolean visibility;
	
	private Boolean whetherEditable;

	private Boolean whetherDefault;
	

	/**
	 * @return the type
	 */
	public SearchCriteriaTypeEnum getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(SearchCriteriaTypeEnum type) {
		this.type = type;
	}

	/**
	 * @return the advancedSearchCriteria
	 */
	public AdvancedSearchCriteria getAdvancedSearchCriteria() {
		return advancedSearchCriteria;
	}

	/**
	 * @param advancedSearchCriteria the advancedSearchCriteria to set
	 */
	public void setAdvancedSearchCriteria(AdvancedSearchCriteria advancedSearchCriteria) {
		this.advancedSearchCriteria = advancedSearchCriteria;
	}

	/**
	 * @return the searchCriterias
	 */
	public List<SearchCriteria> getSearchCriterias() {
		return searchCriterias;
	}

	/**
	 * @param searchCriterias the searchCriterias to set
	 */
	public void setSearchCriterias(List<SearchCriteria> searchCriterias) {
		this.searchCriterias = searchCriterias;
	}

	/**
	 * @return the logicalOperator
	 */
	public LogicalOperatorEnum getLogicalOperator() {
		return logicalOperator;
	}

	/**
	 * @param logicalOperator the logicalOperator to set
	 */
	public void setLogicalOperator(LogicalOperatorEnum logicalOperator) {
		this.logicalOperator = logicalOperator;
	}

	/**
	 * @return the visibility
	 */
	public Boolean getVisibility() {
		return visibility;
	}

	/**
	 * @param visibility the visibility to set
	 */
	public void setVisibility(Boolean visibility) {
		this.visibility = visibility;
	}

	/**
	 * @return the whetherEditable
	 */
	public Boolean getWhetherEditable() {
		return whetherEditable;
	}

	/**
	 * @param whetherEditable the whetherEditable to set
	 */
	public void setWhetherEditable(Boolean whetherEditable) {
		this.whetherEditable = whetherEditable;
	}

	/**
	 * @return the whetherDefault
	 */
	public Boolean getWhetherDefault() {
		return whetherDefault;
	}

	/**
	 * @param whetherDefault the whetherDefault to set
	 */
	public void setWhetherDefault(Boolean whetherDefault) {
		this.whetherDefault = whetherDefault;
	}


}
