/*
 * Builds a SELECT COUNT query string from an SQLQueryModel set beforehand through
 * setSqlQueryModel. generateQuery reads the model's group-by, from, join and where parts and
 * appends the toSql output of each. With grouping it counts distinct group keys, which gives the
 * number of groups. Otherwise it counts a key column of the main table, chosen by the table's
 * name.
 */
package in.oblaro.cb.helper;

import in.oblaro.cb.model.GroupByModel;
import in.oblaro.cb.model.JoinTableModel;
import in.oblaro.cb.model.SQLQueryModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

public class CountQueryGenerator {

	private SQLQueryModel sqlQueryModel;

	public void setSqlQueryModel(SQLQueryModel sqlQueryModel) {
		this.sqlQueryModel = sqlQueryModel;
	}

	/**
	 * getFromPart and getJoinItems are used without null checks, so both must be present; a null
	 * where part is simply skipped.
	 */
	public String generateQuery() {

		StringBuilder sqlQueryBuffer = new StringBuilder("SELECT COUNT(");
		List<String> stringItems = new ArrayList<String>();
		stringItems.clear();
		if (sqlQueryModel.getGroupByModels() != null && !sqlQueryModel.getGroupByModels().isEmpty()) {
			sqlQueryBuffer.append("DISTINCT(");
			for (GroupByModel groupByModel : sqlQueryModel.getGroupByModels()) {
				stringItems.add(groupByModel.toSql());
			}
			// One group column gives, for example, COUNT(DISTINCT(a.x)).
			if (stringItems.size() == 1) {
				sqlQueryBuffer.append(StringUtils.collectionToCommaDelimitedString(stringItems));
				sqlQueryBuffer.append("))");
			} else if (stringItems.size() > 1) {
				// Concatenate the group-by columns, null-safe, into one distinct key
				sqlQueryBuffer.append("CONCAT(");
				// Trace for a.x and a.y: CONCAT(IFNULL(a.x,'#'),'-',IFNULL(a.y,'#')), then ")))"
				// closes CONCAT, DISTINCT and COUNT. IFNULL stops one null column from making the
				// whole key null.
				String prefix = "IFNULL(";
				String suffix = ",'#')";
				for (String groupBy : stringItems) {
					sqlQueryBuffer.append(prefix);
					// From the second column on, the prefix adds a '-' separator, so separators
					// fall only between items.
					prefix =  ",'-',IFNULL(";
					sqlQueryBuffer.append(groupBy);
					sqlQueryBuffer.append(suffix);
				}
				sqlQueryBuffer.append(")))");
			}
		} else if (sqlQueryModel.getFromPart().getTableName().equalsIgnoreCase("students")
				|| sqlQueryModel.getFromPart().getTableName().equalsIgnoreCase("staffs")) {
			// These tables are counted by userId rather than id.
			sqlQueryBuffer.append(sqlQueryModel.getFromPart().getAliasName() + ".userId)");
		} else if (sqlQueryModel.getFromPart().getTableName().equalsIgnoreCase("system_msg_event_config")
				|| sqlQueryModel.getFromPart().getTableName().equalsIgnoreCase("adhoc_msg_event_config")) {
			sqlQueryBuffer.append(sqlQueryModel.getFromPart().getAliasName() + ".msgEventCnfgId)");
		} else if (sqlQueryModel.getFromPart().getTableName().equalsIgnoreCase("QRTZ_TRIGGERS")) {
			sqlQueryBuffer.append(sqlQueryModel.getFromPart().getAliasName() + ".TRIGGER_NAME)");
		}
		else {
			// Any other table is counted on the id column of the main table's alias.
			sqlQueryBuffer.append(sqlQueryModel.getFromPart().getAliasName() + ".id)");
		}
		// No GROUP BY, ORDER BY or paging is appended; grouping is already folded into the
		// DISTINCT key.
		sqlQueryBuffer.append(" " + sqlQueryModel.getFromPart().toSql());
		for (JoinTableModel joinTableModel : sqlQueryModel.getJoinItems()) {
			sqlQueryBuffer.append(" " + joinTableModel.toSql());
		}
		if(sqlQueryModel.getWherePart()!=null){
			sqlQueryBuffer.append(" " + sqlQueryModel.getWherePart().toSql());	
		}
		return sqlQueryBuffer.toString();

	}
}
