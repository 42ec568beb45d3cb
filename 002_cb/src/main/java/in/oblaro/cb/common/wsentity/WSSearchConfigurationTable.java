/*
 * Describes one table in a search configuration: its id, order, alias, display code, join type and
 * flags. It can also point to another instance of the same type. Sorting uses the class itself as
 * a Comparator keyed on displayCode, not on displayOrder.
 */
package in.oblaro.cb.common.wsentity;

import java.util.Comparator;

public class WSSearchConfigurationTable implements Comparator<WSSearchConfigurationTable>{

	private Long id;
	private Long displayOrder;
	private String alias;

	private String displayCode;

	/**
	 * Boolean wrappers have no default, so each flag is null until it is set, and unboxing a null
	 * flag throws.
	 */
	private Boolean isSubQuery;
	private String joinType;
	private Boolean availableForCriteriaSearch;

	/**
	 * Refers to another object of this same type, so the tables can form a chain; nothing here
	 * limits its depth.
	 */
	private WSSearchConfigurationTable searchConfigurationTable;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Long displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDisplayCode() {
		return displayCode;
	}

	public void setDisplayCode(String displayCode) {
		this.displayCode = displayCode;
	}

	public Boolean getIsSubQuery() {
		return isSubQuery;
	}

	public void setIsSubQuery(Boolean isSubQuery) {
		this.isSubQuery = isSubQuery;
	}

	public String getJoinType() {
		return joinType;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	public Boolean getAvailableForCriteriaSearch() {
		return availableForCriteriaSearch;
	}

	public void setAvailableForCriteriaSearch(Boolean availableForCriteriaSearch) {
		this.availableForCriteriaSearch = availableForCriteriaSearch;
	}

	public WSSearchConfigurationTable getSearchConfigurationTable() {
		return searchConfigurationTable;
	}

	public void setSearchConfigurationTable(WSSearchConfigurationTable searchConfigurationTable) {
		this.searchConfigurationTable = searchConfigurationTable;
	}

	/**
	 * Uses only the two arguments and never this instance's fields, so any instance can serve as
	 * the comparator. For example, codes "B" and "A" give 1. A null displayCode on either side
	 * throws NullPointerException.
	 */
	@Override
	public int compare(WSSearchConfigurationTable o1, WSSearchConfigurationTable o2) {
		Integer comparisonResult = o1.getDisplayCode().compareTo(o2.getDisplayCode());
		// Only the sign is returned: 1 when o1 sorts after o2, 0 for equal codes, otherwise -1.
		if (comparisonResult > 0) {
			return 1;
		} else {
			return comparisonResult == 0 ? 0 : -1;
		}
	}
}
