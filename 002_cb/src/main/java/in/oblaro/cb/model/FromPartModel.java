package in.oblaro.cb.model;

/**
 * The FROM part of a query: the root table and its alias.
 */
public class FromPartModel {

	private String tableName;
	private String aliasName;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String toSql() {
		return "FROM " + tableName + " " + aliasName;
	}
}
