/*
 * Describes one column of a search result view: its label, position, result key, display flags,
 * formatting and links to its source table and column. Each link is kept both as an id and as an
 * object. The class also acts as a Comparator that orders columns by displayOrder.
 */
package in.oblaro.cb.common.wsentity;

import java.util.Comparator;

public class WSSearchResultViewColumn implements Comparator<WSSearchResultViewColumn>{

	private Long id;

	private String displayCode;

	/**
	 * This is the sort key used by compare; it is a nullable Integer.
	 */
	private Integer displayOrder;

	/**
	 * Stored as given; nothing in this class builds it or checks it.
	 */
	private String resultKey;

	/**
	 * This and every other Boolean flag here is a wrapper with no default, so it reads null until
	 * set; code that unboxes it must check for null first.
	 */
	private Boolean visibility;

	private Boolean whetherHyperlink;

	/**
	 * These ids sit beside the searchConfigurationTable and searchTableColumn objects, and the
	 * setters never keep the two in step, so either one can be null or out of date.
	 */
	private Long searchConfigurationTableId;

	private Long searchTableColumnId;

	/**
	 * Kept as a string here, while AdvancedSearchConfigResponse groups its operators by
	 * DataTypeEnum.
	 */
	private String dataType;

	private Boolean sortable;

	private Boolean whetherSimpleCatagory;

	private Boolean whetherStandardMaster;

	private String tableColumnReff;

	private Long customFieldConfigId;

	private WSSearchConfigurationTable searchConfigurationTable;

	private WSSearchTableColumn searchTableColumn;

	/**
	 * The formatter name and its parameters object are stored separately, and each can be set
	 * without the other.
	 */
	private String formatter;

	private WSSearchResultFormatterParams searchResultFormatterParams;

	/**
	 * Held only as an id, with no group object beside it.
	 */
	private Long searchSQLGroupId;

	/**
	 * Set when the column shows an aggregate; it stays null otherwise.
	 */
	private WSSearchAggregationColumn searchAggregationColumn;

	private Boolean whetherColorFormat;
	
	private Boolean whetherTotalAmount;
	private Boolean whetherSchool;

	private String dataIndex;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDisplayCode() {
		return displayCode;
	}

	public void setDisplayCode(String displayCode) {
		this.displayCode = displayCode;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	/**
	 * Uses only the two arguments, never this instance. The > unboxes both Integers, so a null
	 * order throws NullPointerException. Equality goes through equals because == on Integer
	 * objects compares references: for orders 200 and 200 from separate boxings, == can be false,
	 * while equals returns 0. Orders 3 and 7 give -1.
	 */
	@Override
	public int compare(WSSearchResultViewColumn o1, WSSearchResultViewColumn o2) {
		if (o1.getDisplayOrder() > o2.getDisplayOrder()) {
			return 1;
		} else {
			return o1.getDisplayOrder().equals(o2.getDisplayOrder()) ? 0 : -1;
		}

	}

	public String getResultKey() {
		return resultKey;
	}

	public void setResultKey(String resultKey) {
		this.resultKey = resultKey;
	}

	public Long getSearchConfigurationTableId() {
		return searchConfigurationTableId;
	}

	public void setSearchConfigurationTableId(Long searchConfigurationTableId) {
		this.searchConfigurationTableId = searchConfigurationTableId;
	}

	public Long getSearchTableColumnId() {
		return searchTableColumnId;
	}

	public void setSearchTableColumnId(Long searchTableColumnId) {
		this.searchTableColumnId = searchTableColumnId;
	}

	public Boolean getVisibility() {
		return visibility;
	}

	public void setVisibility(Boolean visibility) {
		this.visibility = visibility;
	}

	public Boolean getWhetherHyperlink() {
		return whetherHyperlink;
	}

	public void setWhetherHyperlink(Boolean whetherHyperlink) {
		this.whetherHyperlink = whetherHyperlink;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public Boolean getSortable() {
		return sortable;
	}

	public void setSortable(Boolean sortable) {
		this.sortable = sortable;
	}

	public Boolean getWhetherSimpleCatagory() {
		return whetherSimpleCatagory;
	}

	public void setWhetherSimpleCatagory(Boolean whetherSimpleCatagory) {
		this.whetherSimpleCatagory = whetherSimpleCatagory;
	}

	public Boolean getWhetherStandardMaster() {
		return whetherStandardMaster;
	}

	public void setWhetherStandardMaster(Boolean whetherStandardMaster) {
		this.whetherStandardMaster = whetherStandardMaster;
	}

	public String getTableColumnReff() {
		return tableColumnReff;
	}

	public void setTableColumnReff(String tableColumnReff) {
		this.tableColumnReff = tableColumnReff;
	}

	public Long getCustomFieldConfigId() {
		return customFieldConfigId;
	}

	public void setCustomFieldConfigId(Long customFieldConfigId) {
		this.customFieldConfigId = customFieldConfigId;
	}

	public WSSearchConfigurationTable getSearchConfigurationTable() {
		return searchConfigurationTable;
	}

	public void setSearchConfigurationTable(WSSearchConfigurationTable searchConfigurationTable) {
		this.searchConfigurationTable = searchConfigurationTable;
	}

	public WSSearchTableColumn getSearchTableColumn() {
		return searchTableColumn;
	}

	public void setSearchTableColumn(WSSearchTableColumn searchTableColumn) {
		this.searchTableColumn = searchTableColumn;
	}

	public String getFormatter() {
		return formatter;
	}

	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}

	public WSSearchResultFormatterParams getSearchResultFormatterParams() {
		return searchResultFormatterParams;
	}

	public void setSearchResultFormatterParams(WSSearchResultFormatterParams searchResultFormatterParams) {
		this.searchResultFormatterParams = searchResultFormatterParams;
	}

	public WSSearchAggregationColumn getSearchAggregationColumn() {
		return searchAggregationColumn;
	}

	public Long getSearchSQLGroupId() {
		return searchSQLGroupId;
	}

	public void setSearchSQLGroupId(Long searchSQLGroupId) {
		this.searchSQLGroupId = searchSQLGroupId;
	}

	public void setSearchAggregationColumn(WSSearchAggregationColumn searchAggregationColumn) {
		this.searchAggregationColumn = searchAggregationColumn;
	}
	
	public Boolean getWhetherColorFormat() {
		return whetherColorFormat;
	}

	public void setWhetherColorFormat(Boolean whetherColorFormat) {
		this.whetherColorFormat = whetherColorFormat;
	}

	public Boolean getWhetherTotalAmount() {
		return whetherTotalAmount;
	}
	public void setWhetherTotalAmount(Boolean whetherTotalAmount) {
		this.whetherTotalAmount = whetherTotalAmount;
	}

	public Boolean getWhetherSchool() {
		return whetherSchool;
	}

	public void setWhetherSchool(Boolean whetherSchool) {
		this.whetherSchool = whetherSchool;
	}

	public String getDataIndex() {
		return dataIndex;
	}

	/**
	 * The value is stored unchanged.
	 */
	public void setDataIndex(String dataIndex) {
		
		this.dataIndex = dataIndex;
	}
	
	
}
