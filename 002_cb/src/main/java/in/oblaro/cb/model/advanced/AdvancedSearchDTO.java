package in.oblaro.cb.model.advanced;

import in.oblaro.cb.common.wsentity.WSSearchResultViewColumn;
import in.oblaro.cb.common.wsentity.WSSearchSQLGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One advanced search request: the root of the criteria tree, the sort keys, the config and view
 * codes, and the result columns.
 */
public class AdvancedSearchDTO {
	
	/**
	 * Sort keys refer to result-view columns by id.
	 */
	private List<SearchSortCriteriaDTO> sortCriterias;
	
	/**
	 * Root node of the criteria tree. It may be a group holding nested nodes or a single leaf.
	 */
	private SearchCriteria cbSearchCriteria;
	  
	private String  configCode;

	private String  viewCode;
	
	private List<WSSearchResultViewColumn> searchResultViewColumns;
	
	/**
	 * This is the only list here given a starting value. The getter returns an empty list, not
	 * null, unless the setter is handed null; the other lists stay null until set.
	 */
	private List<WSSearchSQLGroup> searchSQLGroups = new ArrayList<WSSearchSQLGroup>(0);

	private WSSearchResultViewColumn operandValueColumn;

	private Long savedSearchId;

	/**
	 * @return the sortCriterias
	 */
	public List<SearchSortCriteriaDTO> getSortCriterias() {
		return sortCriterias;
	}

	/**
	 * @param sortCriterias the sortCriterias to set
	 */
	public void setSortCriterias(List<SearchSortCriteriaDTO> sortCriterias) {
		this.sortCriterias = sortCriterias;
	}
	

	/**
	 * @return the cbSearchCriteria
	 */
	public SearchCriteria getCbSearchCriteria() {
		return cbSearchCriteria;
	}

	/**
	 * @param cbSearchCriteria the cbSearchCriteria to set
	 */
	public void setCbSearchCriteria(SearchCriteria cbSearchCriteria) {
		this.cbSearchCriteria = cbSearchCriteria;
	}

	/**
	 * @return the configCode
	 */
	public String getConfigCode() {
		return configCode;
	}

	/**
	 * @param configCode the configCode to set
	 */
	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	/**
	 * @return the viewCode
	 */
	public String getViewCode() {
		return viewCode;
	}

	/**
	 * @param viewCode the viewCode to set
	 */
	public void setViewCode(String viewCode) {
		this.viewCode = viewCode;
	}


	/**
	 * @return the savedSearchId
	 */
	public Long getSavedSearchId() {
		return savedSearchId;
	}

	/**
	 * @param savedSearchId the savedSearchId to set
	 */
	public void setSavedSearchId(Long savedSearchId) {
		this.savedSearchId = savedSearchId;
	}

	/**
	 * @return the searchResultViewColumns
	 */
	public List<WSSearchResultViewColumn> getSearchResultViewColumns() {
		return searchResultViewColumns;
	}

	/**
	 * @param searchResultViewColumns the searchResultViewColumns to set
	 */
	public void setSearchResultViewColumns(List<WSSearchResultViewColumn> searchResultViewColumns) {
		this.searchResultViewColumns = searchResultViewColumns;
	}

	/**
	 * @return the searchSQLGroups
	 */
	public List<WSSearchSQLGroup> getSearchSQLGroups() {
		return searchSQLGroups;
	}

	/**
	 * @param searchSQLGroups the searchSQLGroups to set
	 */
	public void setSearchSQLGroups(List<WSSearchSQLGroup> searchSQLGroups) {
		this.searchSQLGroups = searchSQLGroups;
	}

	/**
	 * @return the operandValueColumn
	 */
	public WSSearchResultViewColumn getOperandValueColumn() {
		return operandValueColumn;
	}

	/**
	 * @param operandValueColumn the operandValueColumn to set
	 */
	public void setOperandValueColumn(WSSearchResultViewColumn operandValueColumn) {
		this.operandValueColumn = operandValueColumn;
	}


}
