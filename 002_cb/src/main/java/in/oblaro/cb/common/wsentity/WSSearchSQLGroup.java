/*
 * Carries a named SQL group to the client, with its order and the GROUP BY entries under it. The
 * list has no initial value, so it is null until a setter fills it.
 */
package in.oblaro.cb.common.wsentity;

import java.util.List;

/**
 * An SQL group of a result view with its GROUP BY columns.
 */
public class WSSearchSQLGroup {

	private Long id;
	private String groupName;
	private Integer order;
	private List<WSSearchSQLGroupBy> searchSQLGroupBies;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public List<WSSearchSQLGroupBy> getSearchSQLGroupBies() {
		return searchSQLGroupBies;
	}

	public void setSearchSQLGroupBies(List<WSSearchSQLGroupBy> searchSQLGroupBies) {
		this.searchSQLGroupBies = searchSQLGroupBies;
	}
}
