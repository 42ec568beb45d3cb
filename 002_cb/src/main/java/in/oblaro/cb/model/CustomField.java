/*
 * Holds the description of one configurable field: the label shown for it, the table and column it
 * reads, two Boolean flags, a table-column reference and a configuration id. It is a plain bean
 * with a getter and setter per field and no checks, so any field may be null. Its toString reports
 * only the display name, table and column, under the label CustomFields, and leaves out the flags,
 * the reference and the id.
 */
package in.oblaro.cb.model;

public class CustomField {
	private String displayName;
	private String tableName;
	private String columnName;
	private Boolean whetherSimpleCatagory;
	private Boolean whetherStandardMaster;
	private String tableColumnReff;
	private Long customFieldConfigId;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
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

	@Override
	public String toString() {
		return "CustomFields [displayName=" + displayName + ", tableName=" + tableName + ", columnName=" + columnName
				+ "]";
	}

}
