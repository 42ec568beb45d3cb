package in.oblaro.cb.model.basic;

import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.model.advanced.AdvancedSearchDTO;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Everything an export needs in one object: the search to run (basic or advanced), heading details
 * for the output, and the columns to include.
 */
@XmlRootElement
public class ExportListDTO {
	/**
	 * Package-private unlike the other fields, so code in this package can reach it directly.
	 * Binding still goes through the public getter and setter.
	 */
	AdvancedSearchDTO advancedSearchDTO;
	
	/**
	 * Both search DTOs may be set at once; nothing here ensures that only one is present.
	 */
	private BasicSearchDTO basicSearchDTO;
	
	private String userId;
	
    private String searchCriteriaString;
    
    /**
     * Boxed, so besides true and false it can be null when never set, and readers must handle that
     * case.
     */
    private Boolean whetherRTL;
    
    private Long academyLocationId;
    
    private String academyName;
    
    private String address;
    
    private String imagePath;
    
    private String reportTitle;
    
	/**
	 * Holds entity SearchResultViewColumn objects, while AdvancedSearchDTO holds the WS column
	 * type. The two lists are not interchangeable.
	 */
	private List<SearchResultViewColumn> searchResultViewColumns;

	/**
	 * @return the basicSearchDTO
	 */
	public BasicSearchDTO getBasicSearchDTO() {
		return basicSearchDTO;
	}

	/**
	 * @param basicSearchDTO the basicSearchDTO to set
	 */
	public void setBasicSearchDTO(BasicSearchDTO basicSearchDTO) {
		this.basicSearchDTO = basicSearchDTO;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the searchCriteriaString
	 */
	public String getSearchCriteriaString() {
		return searchCriteriaString;
	}

	/**
	 * @param searchCriteriaString the searchCriteriaString to set
	 */
	public void setSearchCriteriaString(String searchCriteriaString) {
		this.searchCriteriaString = searchCriteriaString;
	}

	/**
	 * @return the whetherRTL
	 */
	public Boolean getWhetherRTL() {
		return whetherRTL;
	}

	/**
	 * @param whetherRTL the whetherRTL to set
	 */
	public void setWhetherRTL(Boolean whetherRTL) {
		this.whetherRTL = whetherRTL;
	}

	/**
	 * @return the academyLocationId
	 */
	public Long getAcademyLocationId() {
		return academyLocationId;
	}

	/**
	 * @param academyLocationId the academyLocationId to set
	 */
	public void setAcademyLocationId(Long academyLocationId) {
		this.academyLocationId = academyLocationId;
	}

	/**
	 * @return the academyName
	 */
	public String getAcademyName() {
		return academyName;
	}

	/**
	 * @param academyName the academyName to set
	 */
	public void setAcademyName(String academyName) {
		this.academyName = academyName;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the searchResultViewColumns
	 */
	public List<SearchResultViewColumn> getSearchResultViewColumns() {
		return searchResultViewColumns;
	}

	/**
	 * @param searchResultViewColumns the searchResultViewColumns to set
	 */
	public void setSearchResultViewColumns(List<SearchResultViewColumn> searchResultViewColumns) {
		this.searchResultViewColumns = searchResultViewColumns;
	}

	/**
	 * @return the reportTitle
	 */
	public String getReportTitle() {
		return reportTitle;
	}

	/**
	 * @param reportTitle the reportTitle to set
	 */
	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	/**
	 * @return the imagePath
	 */
	public String getImagePath() {
		return imagePath;
	}

	/**
	 * @param imagePath the imagePath to set
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * @return the advancedSearchDTO
	 */
	public AdvancedSearchDTO getAdvancedSearchDTO() {
		return advancedSearchDTO;
	}

	/**
	 * @param advancedSearchDTO the advancedSearchDTO to set
	 */
	public void setAdvancedSearchDTO(AdvancedSearchDTO advancedSearchDTO) {
		this.advancedSearchDTO = advancedSearchDTO;
	}
}
