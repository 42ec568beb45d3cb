/*
 * Describes one column of a search table: its column name, display code, data type, the id of its
 * table and several flags and references. The class also acts as a Comparator that orders columns
 * by columnName. It is keyed differently from WSSearchConfigurationTable, which sorts by
 * displayCode, and from WSSearchResultViewColumn, which sorts by displayOrder.
 */
package in.oblaro.cb.common.wsentity;

import java.util.Comparator;

public class WSSearchTableColumn implements Comparator<WSSearchTableColumn> {

	private Long id;

	private String virtualField;

	private String displayCode;

	private String dataType;

	private String columnName;
	/**
	 * The owning table is held only as an id, not as an object.
	 */
	private Long tableId;
	private String enumType;

	/**
	 * This flag and the two after it are Boolean wrappers, so each is null until set.
	 */
	private Boolean whetherOccupied;

	private Boolean whetherSimpleCatagory;

	private Boolean whetherStandardMaster;
	private String tableColumnReff;
	/**
	 * WSSearchResultViewColumn has a field of the same name, and nothing here copies the value
	 * between the two classes.
	 */
	private Long customFieldConfigId;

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

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setTableId(Long tableId) {
		this.tableId = tableId;
	}

	public Long getTableId() {
		return this.tableId;
	}

	/**
	 * Uses only the two arguments, never this instance. For example, names "amount" and "balance"
	 * give -1. A null columnName on either side throws NullPointerException.
	 */
	@Override
	public int compare(WSSearchTableColumn o1, WSSearchTableColumn o2) {
		Integer comparisonResult = o1.getColumnName().compareTo(o2.getColumnName());
		// Returns 1 for later names, 0 for equal names and -1 otherwise.
		if (comparisonResult > 0) {
			return 1;
		} else {
			return comparisonResult == 0 ? 0 : -1;
		}
	}

	public String getVirtualField() {
		return virtualField;
	}

	public void setVirtualField(String virtualField) {
		this.virtualField = virtualField;
	}

	public String getEnumType() {
		return enumType;
	}

	public void setEnumType(String enumType) {
		this.enumType = enumType;
	}

	public Boolean getWhetherOccupied() {
		return whetherOccupied;
	}

	public void setWhetherOccupied(Boolean whetherOccupied) {
		this.whetherOccupied = whetherOccupied;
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

}
