/*
 * Describes one selected column and renders it as a SELECT item of the form expression AS alias.
 * toSql takes the first that applies of an aggregate function, a plain SQL function, a column name
 * carrying a '#' function suffix, or the bare alias-qualified column. The '#' form is expanded by
 * buildWherePartProperty, which uses findInitProperty to open the function call.
 */
package in.oblaro.cb.model;

import in.oblaro.cb.enumeration.DataTypeEnum;

import org.apache.commons.lang.StringUtils;

public class SelectColumnModel {
	private String tableAliasName;
	private String columnName;
	private String aliasName;
	private String aggregateFunction;
	private String sqlFunction;
	private DataTypeEnum dataType;
	private Boolean whetherSimpleCatagory;
	private Boolean whetherStandardMaster;
	private String tableReff;
	private Long customFieldConfigId;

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

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getSqlFunction() {
		return sqlFunction;
	}

	public void setSqlFunction(String sqlFunction) {
		this.sqlFunction = sqlFunction;
	}

	public DataTypeEnum getDataType() {
		return dataType;
	}

	public String getAggregateFunction() {
		return aggregateFunction;
	}

	public void setAggregateFunction(String aggregateFunction) {
		this.aggregateFunction = aggregateFunction;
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

	public String getTableReff() {
		return tableReff;
	}

	public void setTableReff(String tableReff) {
		this.tableReff = tableReff;
	}

	public Long getCustomFieldConfigId() {
		return customFieldConfigId;
	}

	public void setCustomFieldConfigId(Long customFieldConfigId) {
		this.customFieldConfigId = customFieldConfigId;
	}

	public void setDataType(DataTypeEnum dataType) {
		this.dataType = dataType;
	}

	public String toSql() {
		// An aggregate function wins over sqlFunction; a value containing DISTINCT must also
		// contain '#', since the text before it is taken as the function name, so COUNT#DISTINCT
		// with table alias t, column id and alias n gives COUNT( DISTINCT t.id) AS n.
		if (aggregateFunction != null) {
			if (aggregateFunction.contains("DISTINCT")) {
				String function = aggregateFunction.substring(0, aggregateFunction.indexOf('#'));
				return function + "( DISTINCT " + tableAliasName + "." + columnName + ") AS " + aliasName;
			}
			return aggregateFunction + "(" + tableAliasName + "." + columnName + ") AS " + aliasName;
		}
		if (sqlFunction != null) {
			if (sqlFunction.contains("DISTINCT")) {
				String function = sqlFunction.substring(0, sqlFunction.indexOf('#'));
				return function + "( DISTINCT " + tableAliasName + "." + columnName + ") AS " + aliasName;
			}
			return sqlFunction + "(" + tableAliasName + "." + columnName + ") AS " + aliasName;
		} else {
			// A name like a,b#CONCAT splits into the column list a,b and the function CONCAT.
			if (columnName.contains("#")) {
				String dbcolumnName = columnName.substring(0, columnName.indexOf('#'));
				String functionName = columnName.substring(columnName.indexOf('#') + 1, columnName.length());
				return buildWherePartProperty(dbcolumnName, functionName, tableAliasName) + " AS " + aliasName;
			} else {

				return tableAliasName + "." + columnName + " AS " + aliasName;
			}
		}

	}

	/**
	 * Builds functionName over the comma-separated columns, prefixing each with the table alias
	 * unless it contains '()' or '%', in which case it is taken as written. Tracing a,b with
	 * CONCAT and alias t: the first pass gives CONCAT ( t.a, the second reaches the last comma and
	 * adds ," ",t.b, and the closing gives CONCAT ( t.a," ",t.b ).
	 */
	private static String buildWherePartProperty(String dbcolumnName, String functionName, String tableAlias) {
		String whereProperty = "";
		boolean concatEmptyString = false;

		if (dbcolumnName.contains(",")) {

			String seperator = ",";
			// CONCAT gets a quoted space between its arguments instead of a bare comma.
			if (functionName.equals("CONCAT")) {
				seperator = ",\" \",";
			}
			// TIMEDIFF_CONCAT renders as TIMEDIFF, and the result is later wrapped in CONCAT with
			// an empty string as its first argument.
			if (functionName.equals("TIMEDIFF_CONCAT")) {
				functionName = "TIMEDIFF";
				concatEmptyString = true;

			}

			int totalOccur = StringUtils.countMatches(dbcolumnName, ",");
			int prevOccur = -1;
			// totalOccur counts commas, so the loop makes one pass per column; prevOccur holds the
			// position of the comma before the current segment and starts at -1.
			while (totalOccur >= 0) {
				if (whereProperty.equals("")) {

					whereProperty = findInitProperty(dbcolumnName, functionName, tableAlias);

					whereProperty += dbcolumnName.substring(0, dbcolumnName.indexOf(',', 0));

				} else {
					// When the previous comma is the last one, the rest of the string is the final
					// column and the loop ends.
					if (prevOccur == dbcolumnName.lastIndexOf(',')) {
						if (dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1, dbcolumnName.length())
								.contains("()")
								|| dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1, dbcolumnName.length())
										.contains("%")) {
							whereProperty += seperator + dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
									dbcolumnName.length());
							break;
						} else {
							whereProperty += seperator + tableAlias + "."
									+ dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
											dbcolumnName.length());
							break;
						}

					} else {
						if (dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
								dbcolumnName.indexOf(',', prevOccur + 1)).contains("()")
								|| dbcolumnName
										.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
												dbcolumnName.indexOf(',', prevOccur + 1))
										.contains("%")) {
							whereProperty += seperator + dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
									dbcolumnName.indexOf(',', prevOccur + 1));
						} else {
							whereProperty += seperator + tableAlias + "."
									+ dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
											dbcolumnName.indexOf(',', prevOccur + 1));
						}

					}

				}
				totalOccur--;
				prevOccur = dbcolumnName.indexOf(',', prevOccur + 1);
			}
			whereProperty += " )";
		} else {
			// With a single column the result is e.g. UPPER ( t.name ) for function UPPER and
			// alias t.
			whereProperty = functionName + " ( " + tableAlias + "." + dbcolumnName + " ) ";
		}

		if (concatEmptyString) {
			whereProperty = "CONCAT( \"\"," + whereProperty + ")";
		}

		return whereProperty;
	}

	/**
	 * Opens the call for the first column, leaving the alias off when that column contains '()'.
	 */
	private static String findInitProperty(String dbcolumnName, String functionName, String tableAlias) {
		String whereProperty;
		if (dbcolumnName.substring(0, dbcolumnName.indexOf(',', 0)).contains("()")) {
			whereProperty = functionName + " ( ";
		} else {
			whereProperty = functionName + " ( " + tableAlias + ".";
		}
		return whereProperty;
	}

}
