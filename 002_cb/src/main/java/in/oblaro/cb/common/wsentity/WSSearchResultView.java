/*
 * Groups the columns of one search result view with its SQL groups.
 */
package in.oblaro.cb.common.wsentity;

import java.util.ArrayList;
import java.util.List;

public class WSSearchResultView {

	private Long id;

	/**
	 * Both lists start empty rather than null. The getters hand out the view's own lists, so a
	 * caller's changes show up in the view. A setter can replace a list with null.
	 */
	private List<WSSearchResultViewColumn> searchResultViewColumns = new ArrayList<WSSearchResultViewColumn>();

	private List<WSSearchSQLGroup> searchSQLGroups = new ArrayList<WSSearchSQLGroup>(0);

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<WSSearchResultViewColumn> getSearchResultViewColumns() {
		return searchResultViewColumns;
	}

	public void setSearchResultViewColumns(List<WSSearchResultViewColumn> searchResultViewColumns) {
		this.searchResultViewColumns = searchResultViewColumns;
	}

	public List<WSSearchSQLGroup> getSearchSQLGroups() {
		return searchSQLGroups;
	}

	public void setSearchSQLGroups(List<WSSearchSQLGroup> searchSQLGroups) {
		this.searchSQLGroups = searchSQLGroups;
	}

}
