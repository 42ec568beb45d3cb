/*
 * Holds one GROUP BY expression and renders it with toSql. The column alias is stored, but toSql
 * does not use it.
 */
package in.oblaro.cb.model;

/**
 * One GROUP BY expression; it carries no alias, as it also goes into COUNT(DISTINCT ...).
 */
public class GroupByModel {

	private String tableAliasName;
	private String columnName;
	private String columnAliasName;
	/**
	 * When set, the function wraps the column; for example, YEAR with alias u and column dob gives
	 * YEAR(u.dob).
	 */
	private String sqlFunction;

	public String getTableAliasName() {
		return tableAliasName;
	}

	public void setTableAliasName(String tableAliasName) {
		this.tableAliasName = tableAliasName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnAliasName() {
		return columnAliasName;
	}

	public void setColumnAliasName(String columnAliasName) {
		this.columnAliasName = columnAliasName;
	}

	public String getSqlFunction() {
		return sqlFunction;
	}

	public void setSqlFunction(String sqlFunction) {
		this.sqlFunction = sqlFunction;
	}

	public String toSql() {
		if (sqlFunction != null) {
			return sqlFunction + "(" + tableAliasName + "." + columnName + ")";
		}
		// Without a function, alias d and column deptName give d.deptName.
		return tableAliasName + "." + columnName;
	}
}
