/*
 * Builds a full SELECT query string from an SQLQueryModel. It appends the selected columns, from
 * clause, joins, optional where, GROUP BY, ORDER BY and an optional paging clause, each taken from
 * that model part's toSql. Both setSqlQueryModel and setApplyPaging must be called before
 * generateQuery.
 */
package in.oblaro.cb.helper;

import in.oblaro.cb.model.GroupByModel;
import in.oblaro.cb.model.JoinTableModel;
import in.oblaro.cb.model.SQLQueryModel;
import in.oblaro.cb.model.SelectColumnModel;
import in.oblaro.cb.model.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

public class GroupQueryGenerator {

	private SQLQueryModel sqlQueryModel;
	/**
	 * generateQuery unboxes this, so leaving it unset makes that call throw NullPointerException.
	 */
	private Boolean applyPaging;

	 public Boolean getApplyPaging() {
		return applyPaging;
	}

	public void setApplyPaging(Boolean applyPaging) {
		this.applyPaging = applyPaging;
	}

	public void setSqlQueryModel(SQLQueryModel sqlQueryModel) {
		this.sqlQueryModel = sqlQueryModel;
	}

	public String generateQuery() {

		StringBuilder sqlQueryBuffer = new StringBuilder("SELECT ");
		// One list is reused for select columns, group-by and sort items, and is cleared between
		// clauses.
		List<String> stringItems = new ArrayList<String>();

		// An empty column list leaves nothing between SELECT and the from part.
		for (SelectColumnModel selectColumnModel : sqlQueryModel.getColumns()) {
			stringItems.add(selectColumnModel.toSql());
		}
		sqlQueryBuffer.append(StringUtils.collectionToCommaDelimitedString(stringItems));
		sqlQueryBuffer.append(" " + sqlQueryModel.getFromPart().toSql());
		for (JoinTableModel joinTableModel : sqlQueryModel.getJoinItems()) {
			sqlQueryBuffer.append(" " + joinTableModel.toSql());
		}
		if(sqlQueryModel.getWherePart()!=null){
			sqlQueryBuffer.append(" " + sqlQueryModel.getWherePart().toSql());	
		}
		// Clearing drops the select columns so they don't reappear in the GROUP BY list.
		stringItems.clear();
		if (sqlQueryModel.getGroupByModels() != null) {
			for (GroupByModel groupByModel : sqlQueryModel.getGroupByModels()) {
				stringItems.add(groupByModel.toSql());
			}
			// A null or empty group-by list adds no GROUP BY clause.
			if (stringItems.size() > 0) {
				sqlQueryBuffer.append(" GROUP BY ");
				sqlQueryBuffer.append(StringUtils.collectionToCommaDelimitedString(stringItems));
			}

		}

		stringItems.clear();
		if (sqlQueryModel.getSortElements() != null) {
			for (SortModel sortModel : sqlQueryModel.getSortElements()) {
				stringItems.add(sortModel.toSql());
			}
			if (stringItems.size() > 0) {
				sqlQueryBuffer.append(" ORDER BY ");
				sqlQueryBuffer.append(StringUtils.collectionToCommaDelimitedString(stringItems));
			}

		}
	    // The paging clause goes last so it follows ORDER BY; getPageModel must be non-null when
	    // paging is on.
	    if (applyPaging) {
			sqlQueryBuffer.append(" " + sqlQueryModel.getPageModel().toSql());
		}
		return sqlQueryBuffer.toString();
	}
}
