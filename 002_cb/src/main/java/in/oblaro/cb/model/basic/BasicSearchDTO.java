package in.oblaro.cb.model.basic;

import in.oblaro.cb.model.advanced.SearchSortCriteriaDTO;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bound by JAXB through its public getter and setter pairs, so renaming an accessor changes the
 * element name.
 */
@XmlRootElement
public class BasicSearchDTO {
	
	/**
	 * A flat list of criteria with no grouping or logical operators, unlike the tree in
	 * AdvancedSearchDTO.
	 */
	private List<BasicSearchCriteriaDTO> searchCriterias;
	  
	private List<SearchSortCriteriaDTO> sortCriterias;
	  
	private String  configCode;
	
	private String  viewCode;

	/**
	 * @return the searchCriterias
	 */
	public List<BasicSearchCriteriaDTO> getSearchCriterias() {
		return searchCriterias;
	}

	/**
	 * @param searchCriterias the searchCriterias to set
	 */
	public void setSearchCriterias(List<BasicSearchCriteriaDTO> searchCriterias) {
		this.searchCriterias = searchCriterias;
	}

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
	
}
