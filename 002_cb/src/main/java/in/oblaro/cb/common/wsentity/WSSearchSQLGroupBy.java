/*
 * Links one SQL group, by its id, to one result view column and gives it a position. It is a plain
 * bean with no logic.
 */
package in.oblaro.cb.common.wsentity;

public class WSSearchSQLGroupBy {
	private Long id;

	private Long searchSQLGroupId;

	private WSSearchResultViewColumn searchResultViewColumn;

	/**
	 * A nullable Integer; nothing in this class sorts by it or checks it.
	 */
	private Integer order;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSearchSQLGroupId() {
		return searchSQLGroupId;
	}

	public void setSearchSQLGroupId(Long searchSQLGroupId) {
		this.searchSQLGroupId = searchSQLGroupId;
	}

	public WSSearchResultViewColumn getSearchResultViewColumn() {
		return searchResultViewColumn;
	}

	public void setSearchResultViewColumn(WSSearchResultViewColumn searchResultViewColumn) {
		this.searchResultViewColumn = searchResultViewColumn;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}
}
