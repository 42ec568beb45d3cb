/*
 * One join of a query, which toSql renders as type, table, ON, then condition.
 */
package in.oblaro.cb.model;

/**
 * One join of a query; joinTable holds the table and its alias.
 */
public class JoinTableModel {

	private String joinType;
	private String joinTable;
	private String joinCondition;

	public String getJoinType() {
		return joinType;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	public String getJoinTable() {
		return joinTable;
	}

	public void setJoinTable(String joinTable) {
		this.joinTable = joinTable;
	}

	public String getJoinCondition() {
		return joinCondition;
	}

	public void setJoinCondition(String joinCondition) {
		this.joinCondition = joinCondition;
	}

	public String toSql() {
		// For example, LEFT JOIN, department d and d.id = u.departmentId give LEFT JOIN department
		// d ON d.id = u.departmentId. No field is checked, so a null field prints as null.
		return joinType + " " + joinTable + " ON " + joinCondition;
	}
}
