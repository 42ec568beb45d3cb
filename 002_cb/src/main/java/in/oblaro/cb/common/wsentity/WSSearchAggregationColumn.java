/*
 * Pairs one search table column with an alias and an aggregate function name. It is a plain bean
 * with no logic of its own.
 */
package in.oblaro.cb.common.wsentity;

public class WSSearchAggregationColumn {

	private Long id;

	private WSSearchTableColumn searchTableColumn;

	private String aliasName;

	/**
	 * Kept as free text; the setter accepts any string, including null, without checking it.
	 */
	private String aggregateFunction;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public WSSearchTableColumn getSearchTableColumn() {
		return searchTableColumn;
	}

	public void setSearchTableColumn(WSSearchTableColumn searchTableColumn) {
		this.searchTableColumn = searchTableColumn;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getAggregateFunction() {
		return aggregateFunction;
	}

	public void setAggregateFunction(String aggregateFunction) {
		this.aggregateFunction = aggregateFunction;
	}

}
