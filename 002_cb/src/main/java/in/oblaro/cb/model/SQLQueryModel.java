/*
 * Gathers the parts of one SELECT statement: columns, a FROM part, joins, a WHERE part, grouping,
 * sorting and paging. toSql joins them into one string by calling toSql on each part in SQL clause
 * order.
 */
package in.oblaro.cb.model;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

public class SQLQueryModel {

	private List<SortModel> sortElements;
	private List<SelectColumnModel> columns;
	private WherePartModel wherePart;
	private PageModel pageModel;
	private List<JoinTableModel> joinItems;
	private FromPartModel fromPart;
	private List<GroupByModel> groupByModels;

	public List<SortModel> getSortElements() {
		return sortElements;
	}

	public void setSortElements(List<SortModel> sortElements) {
		this.sortElements = sortElements;
	}

	public List<SelectColumnModel> getColumns() {
		return columns;
	}

	public void setColumns(List<SelectColumnModel> columns) {
		this.columns = columns;
	}

	public WherePartModel getWherePart() {
		return wherePart;
	}

	public void setWherePart(WherePartModel wherePart) {
		this.wherePart = wherePart;
	}

	public PageModel getPageModel() {
		return pageModel;
	}

	public void setPageModel(PageModel pageModel) {
		this.pageModel = pageModel;
	}

	public List<JoinTableModel> getJoinItems() {
		return joinItems;
	}

	public void setJoinItems(List<JoinTableModel> joinItems) {
		this.joinItems = joinItems;
	}

	public FromPartModel getFromPart() {
		return fromPart;
	}

	public void setFromPart(FromPartModel fromPart) {
		this.fromPart = fromPart;
	}

	public String getListQuery() {
		return null;
	}

	public String getCountQuery() {
		return null;
	}

	public List<GroupByModel> getGroupByModels() {
		return groupByModels;
	}

	public void setGroupByModels(List<GroupByModel> groupByModels) {
		this.groupByModels = groupByModels;
	}

	/**
	 * columns, fromPart, joinItems and wherePart must all be set, since they are iterated or
	 * dereferenced without null checks, and the WHERE part is always written; grouping, sorting
	 * and paging are optional.
	 */
	public String toSql() {
		StringBuilder sqlQueryBuffer = new StringBuilder();
		sqlQueryBuffer.append("SELECT ");
		List<String> stringItems = new ArrayList<String>();

		for (SelectColumnModel selectColumnModel : columns) {
			stringItems.add(selectColumnModel.toSql());
		}
		sqlQueryBuffer.append(StringUtils.collectionToCommaDelimitedString(stringItems));
		sqlQueryBuffer.append(" " + fromPart.toSql());

		for (JoinTableModel joinTableModel : joinItems) {
			sqlQueryBuffer.append(" " + joinTableModel.toSql());
		}
		sqlQueryBuffer.append(" " + wherePart.toSql());
		// The one list is reused for each comma-separated clause, so it is cleared before GROUP BY
		// and again before ORDER BY to keep earlier items out.
		stringItems.clear();

		if (groupByModels != null) {
			for (GroupByModel groupByModel : groupByModels) {
				stringItems.add(groupByModel.toSql());

			}
			// A non-null but empty list adds no GROUP BY keyword.
			if (stringItems.size() > 0) {

				sqlQueryBuffer.append(" GROUP BY ");
				sqlQueryBuffer.append(StringUtils.collectionToCommaDelimitedString(stringItems));
			}
		}
		stringItems.clear();
		if (sortElements != null) {
			for (SortModel sortModel : sortElements) {
				stringItems.add(sortModel.toSql());
			}
			if (stringItems.size() > 0) {
				sqlQueryBuffer.append(" ORDER BY ");
				sqlQueryBuffer.append(StringUtils.collectionToCommaDelimitedString(stringItems));
			}
		}

		// Paging goes last, as LIMIT must follow ORDER BY.
		if (pageModel != null) {
			sqlQueryBuffer.append(" " + pageModel.toSql());
		}

		return sqlQueryBuffer.toString();
	}

}
