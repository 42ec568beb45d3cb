/*
 * Turns a tree of search criteria into a matching tree of WherePartModel objects that describe a
 * SQL WHERE clause, resolving the ids in each leaf through the three lookup maps given at
 * construction. convert recurses through LOGICAL nodes and turns each SQL leaf into a column
 * condition. When a leaf's table is marked as a subquery table, convertToSubQuerySearchCriteria
 * instead builds a condition on the root table's identity column against a subquery. Column names
 * written as "columns#FUNCTION" are expanded by buildWherePartProperty. While converting, the
 * instance collects the non-subquery tables its leaves use in requiredSearchConfigTables; that set
 * is only replaced through its setter, so one instance reused for several trees accumulates tables
 * from all of them.
 */
package in.oblaro.cb.helper;

import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.enumeration.DataTypeEnum;
import in.oblaro.cb.enumeration.SearchCriteriaTypeEnum;
import in.oblaro.cb.model.FromPartModel;
import in.oblaro.cb.model.JoinTableModel;
import in.oblaro.cb.model.SQLQueryModel;
import in.oblaro.cb.model.SelectColumnModel;
import in.oblaro.cb.model.WherePartModel;
import in.oblaro.cb.model.advanced.AdvancedSearchCriteria;
import in.oblaro.cb.model.advanced.SearchCriteria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class WherePartConverter {

	/**
	 * Config tables keyed by id and looked up with getSearchConfigEntityId; when no entry is
	 * found, convert writes "NA" in place of the aliased column.
	 */
	private Map<Long, SearchConfigTable> searchConfigTableMap;

	/**
	 * Operators keyed by id; besides the leaf lookups, convertToSubQuerySearchCriteria reads the
	 * entry stored under id 9 for the outer condition.
	 */
	private Map<Long, SearchCriteriaOperator> searchCriteriaOperatorMap;

	/**
	 * Columns keyed by id; convert requires an entry for every non-subquery leaf because it reads
	 * the column name straight from the lookup result.
	 */
	private Map<Long, SearchTableColumn> searchTableColumnMap;

	/**
	 * A HashSet, so a table referenced by several leaves is collapsed by the table's equals and
	 * hashCode.
	 */
	private Set<SearchConfigTable> requiredSearchConfigTables = new HashSet<>();

	public WherePartConverter(Map<Long, SearchConfigTable> searchConfigTableMap,
			Map<Long, SearchCriteriaOperator> searchCriteriaOperatorMap,
			Map<Long, SearchTableColumn> searchTableColumnMap) {

		super();
		this.searchConfigTableMap = searchConfigTableMap;
		this.searchCriteriaOperatorMap = searchCriteriaOperatorMap;
		this.searchTableColumnMap = searchTableColumnMap;
	}

	/**
	 * Starts from a fresh root model; for a LOGICAL root the result carries the conjunction and
	 * one nested model per child criterion.
	 */
	public WherePartModel convertSearchCriteria(SearchCriteria searchCriteria) {

		WherePartModel wherePartModel = convert(searchCriteria, new WherePartModel());
		return wherePartModel;

	}

	/**
	 * Fills the given model and returns it, except for a subquery leaf, where a new model is
	 * returned and the passed one stays untouched, so callers must use the return value, as the
	 * recursive call does. Types other than LOGICAL and SQL return the model unchanged.
	 */
	public WherePartModel convert(SearchCriteria searchCriteria, WherePartModel wherePartModel) {

		if (searchCriteria.getType().equals(SearchCriteriaTypeEnum.LOGICAL)) {
			wherePartModel.setConjunction(searchCriteria.getLogicalOperator().toString());// Used for define nested
																							// wherepartModel
																							// object
			List<SearchCriteria> childSearchCriterias = searchCriteria.getSearchCriterias();

			for (SearchCriteria childSearchCriteria : childSearchCriterias) {
				// The existing list is reused when present, so children are appended in input
				// order; the new list only takes effect for the first child.
				List<WherePartModel> whereParts = new ArrayList<>();

				if (wherePartModel.getWhereParts() != null) {
					whereParts = wherePartModel.getWhereParts();
				}
				whereParts.add(convert(childSearchCriteria, new WherePartModel())); // Nested child criteria
				wherePartModel.setWhereParts(whereParts);
			}
		} else if (searchCriteria.getType().equals(SearchCriteriaTypeEnum.SQL)) {
			AdvancedSearchCriteria advancedSearchCriteria = searchCriteria.getAdvancedSearchCriteria();
			SearchConfigTable searchConfigTable = searchConfigTableMap
					.get(advancedSearchCriteria.getSearchConfigEntityId());
			// Sub-query tables are not added for the outer query, because
			// convertToSubQuerySearchCriteria builds their FROM and joins inside the subquery.
			if (searchConfigTable != null && !searchConfigTable.getIsSubQuery()) {
				requiredSearchConfigTables.add(searchConfigTable);
			}

			if (searchConfigTable != null && searchConfigTable.getIsSubQuery()) {
				wherePartModel = convertToSubQuerySearchCriteria(advancedSearchCriteria);
			}
			else {

				SearchTableColumn searchTableColumn = searchTableColumnMap
						.get(advancedSearchCriteria.getSearchTableColumnId());

				SearchCriteriaOperator searchCriteriaOperator = searchCriteriaOperatorMap
						.get(advancedSearchCriteria.getSearchCriteriaOperatorId());

				String columnName = searchTableColumn.getColumnName();
				String whereProperty = searchConfigTable != null
						? searchConfigTable.getAlias() + "." + searchTableColumn.getColumnName()
						: "NA";
				// Example: "userName,employeeCode#CONCAT" splits at the first '#' into the columns
				// "userName,employeeCode" and the function "CONCAT", giving CONCAT ( T1.userName,"
				// ",T1.employeeCode ) for alias T1.
				if (columnName.contains("#")) {

					String dbcolumnName = columnName.substring(0, (columnName.indexOf('#')));
					String functionName = columnName.substring((columnName.indexOf('#') + 1), (columnName.length()));
					// Column names in the form "columns#FUNCTION" become e.g. CONCAT ( T1.userName,T1.employeeCode )
					whereProperty = buildWherePartProperty(dbcolumnName, functionName,
							searchConfigTable != null ? searchConfigTable.getAlias() : "NA");

				}

				// Compared against the whole name, so a name containing '#' never matches; these
				// three columns are compared by day, e.g. T1.offerLetterDueDate becomes
				// DATE(T1.offerLetterDueDate).
				if (columnName != null && (columnName.equals("offerLetterIssueDate")
						|| columnName.equals("offerLetterDueDate") || columnName.equals("offerLetterAcceptanceDate"))) {
					whereProperty = "DATE(" + whereProperty + ")";
				}

				wherePartModel.setWherePartProperty(whereProperty);
				wherePartModel.setSearchCriteriaOperator(searchCriteriaOperator);
				wherePartModel.setOperands(advancedSearchCriteria.getOperands());
			}

		}
		return wherePartModel;
	}

	/**
	 * Builds FUNCTION ( parts ) from a comma separated list, prefixing each later part with the
	 * alias unless it contains "()" or "%", while the first part only checks "()". Without a comma
	 * the result is FUNCTION ( alias.column ) with a trailing space.
	 */
	private static String buildWherePartProperty(String dbcolumnName, String functionName, String tableAlias) {
		String whereProperty = "";
		// Handle scenario for formula Field, CONCAT(T2.userName,T1.employeeCode)
		if (dbcolumnName.contains(",")) {
			String seperator = ",";

			// CONCAT separates the values with a space
			if (functionName.equals("CONCAT")) {
				seperator = ",\" \",";
			}

			int totalOccur = StringUtils.countMatches(dbcolumnName, ",");
			int prevOccur = -1;
			// totalOccur counts down from the number of commas and prevOccur holds the comma
			// before the current part; the loop ends through break on the last part. Trace for
			// "a,b,c": the first pass writes a and prevOccur becomes 1, the second takes the text
			// between commas 1 and 3, giving b, with prevOccur then 3, and the third sees
			// prevOccur equal to the last comma and appends c.
			while (totalOccur >= 0) {
				// Appends each comma separated part, e.g. CONCAT ( T1.BOQCode,T1.departmentCode )
				if (whereProperty.equals("")) {
					whereProperty = findInitProperty(dbcolumnName, functionName, tableAlias);
					whereProperty = whereProperty
							+ dbcolumnName.substring(0, dbcolumnName.indexOf(',', 0));
				} else {
					// The last part runs to the end of the string instead of to a next comma.
					if (prevOccur == dbcolumnName.lastIndexOf(',')) {
						// Function calls and literals are not prefixed with the table alias
						if (dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1, dbcolumnName.length())
								.contains("()")
								|| dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1, dbcolumnName.length())
										.contains("%")) {
							whereProperty = whereProperty + seperator
									+ dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
											dbcolumnName.length());
						} else {
							whereProperty = whereProperty + seperator + tableAlias + "."
									+ dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
											dbcolumnName.length());
						}
						break;
					} else {
						// Function calls and literals are not prefixed with the table alias
						if (dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
								dbcolumnName.indexOf(',', prevOccur + 1)).contains("()")
								|| dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
										dbcolumnName.indexOf(',', prevOccur + 1)).contains("%")) {
							whereProperty = whereProperty + seperator + dbcolumnName.substring(
									dbcolumnName.indexOf(',', prevOccur) + 1, dbcolumnName.indexOf(',', prevOccur + 1));
						} else {
							whereProperty = whereProperty + seperator + tableAlias + "."
									+ dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
											dbcolumnName.indexOf(',', prevOccur + 1));
						}

					}
				}

				totalOccur--;
				prevOccur = dbcolumnName.indexOf(',', prevOccur + 1);
			}
			// Closes the parenthesis opened by findInitProperty.
			whereProperty = whereProperty + " )";
		} else {
			whereProperty = functionName + " ( " + tableAlias + "." + dbcolumnName + " ) ";
		}
		return whereProperty;
	}

	/**
	 * Returns "FUNCTION ( " plus the alias and a dot unless the text before the first comma
	 * contains "()"; the caller appends that text itself. Needs at least one comma in
	 * dbcolumnName.
	 */
	private static String findInitProperty(String dbcolumnName, String functionName, String tableAlias) {
		String whereProperty;
		// A function call as first part gets no table alias
		if (dbcolumnName.substring(0, dbcolumnName.indexOf(',', 0)).contains("()")) {
			whereProperty = functionName + " ( ";
		}
		else
		{
			whereProperty = functionName + " ( " + tableAlias + ".";
		}
		return whereProperty;
	}

	/**
	 * Rewrites a leaf on a subquery table as a condition on the root table's identity column
	 * against a SELECT DISTINCT of root identities, joined from the root down to the target table
	 * and filtered by the leaf's own condition.
	 */
	private WherePartModel convertToSubQuerySearchCriteria(AdvancedSearchCriteria advancedSearchCriteria) {

		// Target-to-Root
		List<SearchConfigTable> tablesReferenced = new ArrayList<>();

		// getting target record
		SearchConfigTable targetSubQueryRecord = searchConfigTableMap
				.get(advancedSearchCriteria.getSearchConfigEntityId());

		tablesReferenced.add(targetSubQueryRecord);

		// Iteratively generating tree of path between target and root

		SearchConfigTable parentReference = targetSubQueryRecord.getSearchConfigurationTable();
		// Follows parent links until a table has none, so the list runs target first and root
		// last; a target without a parent is its own root and gets no joins.
		while (parentReference != null) {
			tablesReferenced.add(parentReference);
			parentReference = parentReference.getSearchConfigurationTable();
		}

		// getting root record
		SearchConfigTable rootSearchConfigTable = tablesReferenced.get(tablesReferenced.size() - 1);

		// identity column of the root table
		SearchTableColumn identity = new SearchTableColumn();

		Set<SearchTableColumn> rootSearchTableColumns = rootSearchConfigTable.getSearchTableBySearchTableId()
				.getSearchTableColumns();
		// Picks the column whose data type string is "IDENTITY"; with several, the last one met in
		// set order wins, and with none the empty default object stays.
		for (SearchTableColumn searchTableColumn : rootSearchTableColumns) {
			if (searchTableColumn.getDataType().equals("IDENTITY")) {
				identity = searchTableColumn;
			}
		}

		SearchTableColumn searchTableColumn = searchTableColumnMap.get(advancedSearchCriteria.getSearchTableColumnId());
		SearchCriteriaOperator searchCriteriaOperator = searchCriteriaOperatorMap
				.get(advancedSearchCriteria.getSearchCriteriaOperatorId());

		List<SelectColumnModel> selectColumnModels = new ArrayList<>();
		SelectColumnModel selectColumnModel = new SelectColumnModel();
		selectColumnModel.setColumnName(identity.getColumnName());
		selectColumnModel.setTableAliasName(rootSearchConfigTable.getAlias());
		// The selected identity gets a "sub_" prefixed alias, e.g. sub_id for a column named id.
		selectColumnModel.setAliasName("sub_" + identity.getColumnName());
		selectColumnModel.setDataType(DataTypeEnum.valueOf(identity.getDataType()));
		selectColumnModels.add(selectColumnModel);

		// root table to referenced by subquery
		FromPartModel fromPartModel = new FromPartModel();
		fromPartModel.setTableName(rootSearchConfigTable.getSearchTableBySearchTableId().getDbTableName());
		fromPartModel.setAliasName(rootSearchConfigTable.getAlias());

		List<JoinTableModel> joinTableModels = new ArrayList<>();

		// tablesReferenced are stored in target-to-root path, reversing to root-to-target
		Collections.reverse(tablesReferenced);

		for (SearchConfigTable searchConfigTable : tablesReferenced) {
			// Compared by reference, which holds because the root object was taken from this same
			// list; the root is already the FROM table.
			if (searchConfigTable != rootSearchConfigTable) {
				joinTableModels.add(SQLModelHelper.buildJoinModel(searchConfigTable));
			}
		}

		WherePartModel wherePartModel = new WherePartModel();
		// The leaf's own condition uses the target table's alias, which the joins above put into
		// the subquery.
		String whereProperty = targetSubQueryRecord.getAlias() + "." + searchTableColumn.getColumnName();
		// Function-form and day-compared columns are built as in convert.
		String columnName = searchTableColumn.getColumnName();
		if (columnName.contains("#")) {
			whereProperty = buildWherePartProperty(columnName.substring(0, columnName.indexOf('#')),
					columnName.substring(columnName.indexOf('#') + 1), targetSubQueryRecord.getAlias());
		}
		if (columnName.equals("offerLetterIssueDate") || columnName.equals("offerLetterDueDate")
				|| columnName.equals("offerLetterAcceptanceDate")) {
			whereProperty = "DATE(" + whereProperty + ")";
		}
		wherePartModel.setWherePartProperty(whereProperty);
		wherePartModel.setSearchCriteriaOperator(searchCriteriaOperator);
		wherePartModel.setOperands(advancedSearchCriteria.getOperands());

		// building sql string for sub-query

		SQLQueryModel sqlQueryModel = new SQLQueryModel();
		sqlQueryModel.setFromPart(fromPartModel);
		sqlQueryModel.setJoinItems(joinTableModels);
		sqlQueryModel.setColumns(selectColumnModels);
		sqlQueryModel.setWherePart(wherePartModel);

		// Makes the subquery return each root identity at most once.
		String subquery = sqlQueryModel.toSql().replace("SELECT", "SELECT DISTINCT");

		// building main query where part

		WherePartModel subQueryWherePartModel = new WherePartModel();

		// The outer condition tests the root alias's identity column, using the operator stored
		// under id 9 and the subquery text in place of operands.
		String subQueryWhereProperty = rootSearchConfigTable.getAlias() + "." + identity.getColumnName();
		subQueryWherePartModel.setWherePartProperty(subQueryWhereProperty);
		subQueryWherePartModel.setSearchCriteriaOperator(searchCriteriaOperatorMap.get(9L));
		subQueryWherePartModel.setSubquery(subquery);

		return subQueryWherePartModel;
	}

	public Map<Long, SearchConfigTable> getSearchConfigTableMap() {
		return searchConfigTableMap;
	}

	public void setSearchConfigTableMap(Map<Long, SearchConfigTable> searchConfigTableMap) {
		this.searchConfigTableMap = searchConfigTableMap;
	}

	public Map<Long, SearchCriteriaOperator> getSearchCriteriaOperatorMap() {
		return searchCriteriaOperatorMap;
	}

	public void setSearchCriteriaOperatorMap(Map<Long, SearchCriteriaOperator> searchCriteriaOperatorMap) {
		this.searchCriteriaOperatorMap = searchCriteriaOperatorMap;
	}

	public Map<Long, SearchTableColumn> getSearchTableColumnMap() {
		return searchTableColumnMap;
	}

	public void setSearchTableColumnMap(Map<Long, SearchTableColumn> searchTableColumnMap) {
		this.searchTableColumnMap = searchTableColumnMap;
	}

	/**
	 * Returns the live set, read after conversion to learn which tables the outer query has to
	 * include.
	 */
	public Set<SearchConfigTable> getRequiredSearchConfigTables() {
		return requiredSearchConfigTables;
	}

	public void setRequiredSearchConfigTables(Set<SearchConfigTable> requiredSearchConfigTables) {
		this.requiredSearchConfigTables = requiredSearchConfigTables;
	}

}
