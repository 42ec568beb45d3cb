/*
 * Holds the description of one search-table column as a plain mutable bean. Each package-private
 * field has a public getter and setter that store or return it unchanged, with no validation or
 * derived values. It is filled and read field by field by whatever code uses it.
 */
package in.oblaro.cb.MetadataFiller;

public class SearchTableColumnModel {

	/**
	 * Primitive int, so it reads 0 until setId is called, and 0 cannot be told apart from an unset
	 * value.
	 */
	int id;
	String columnName;
	String criterisPrivilegeLevel;
	String dataType;
	String displayCode;
	String virtualField;
	String enumType;
	/**
	 * Boolean wrapper rather than boolean, so this can hold null as a third state besides true and
	 * false.
	 */
	Boolean whetherOccupied;
	/**
	 * Also a primitive that defaults to 0 when never set.
	 */
	int searchTableId;

	public String getEnumType() {
		return enumType;
	}

	public void setEnumType(String enumType) {
		this.enumType = enumType;
	}

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getColumnName() {
		return columnName;
	}
	
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getCriterisPrivilegeLevel() {
		return criterisPrivilegeLevel;
	}
	
	public void setCriterisPrivilegeLevel(String criterisPrivilegeLevel) {
		this.criterisPrivilegeLevel = criterisPrivilegeLevel;
	}
	
	public String getDataType() {
		return dataType;
	}
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
	public String getDisplayCode() {
		return displayCode;
	}
	
	public void setDisplayCode(String displayCode) {
		this.displayCode = displayCode;
	}
	
	public String getVirtualField() {
		return virtualField;
	}
	
	public void setVirtualField(String virtualField) {
		this.virtualField = virtualField;
	}
	
	public int getSearchTableId() {
		return searchTableId;
	}
	
	public void setSearchTableId(int searchTableId) {
		this.searchTableId = searchTableId;
	}

	public Boolean getWhetherOccupied() {
		return whetherOccupied;
	}
	
	public void setWhetherOccupied(Boolean whetherOccupied) {
		this.whetherOccupied = whetherOccupied;
	}
	
}
