package in.oblaro.cb.model;

/**
 * One ORDER BY key: a result column alias and its order.
 */
public class SortModel {

	private String sortColumn;
	private String sortOrder;

	public String getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String toSql() {
		return sortColumn + " " + sortOrder;
	}
}
