/*
 * Maps one GROUP BY entry of an SQL group: the owning SearchSQLGroup, the result view column to
 * group on, and the entry's position. The entity is also its own Comparator, so any instance can
 * sort a list of entries by position.
 */
package in.oblaro.cb.entity;

import java.io.Serializable;
import java.util.Comparator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * One column of an SQL group's GROUP BY, ordered by order.
 */
@Entity
@Table(name = "search_sql_group_by")
public class SearchSQLGroupBy implements Comparator<SearchSQLGroupBy>, Serializable {

	private Long id;
	private SearchSQLGroup searchSQLGroup;
	private SearchResultViewColumn searchResultViewColumn;
	private Integer order;

	@SequenceGenerator(name = "generator", sequenceName = "search_sql_group_by_seq")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The owning group is loaded lazily through searchSQLGroupId, which is not nullable.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "searchSQLGroupId", nullable = false)
	public SearchSQLGroup getSearchSQLGroup() {
		return this.searchSQLGroup;
	}

	public void setSearchSQLGroup(SearchSQLGroup searchSQLGroup) {
		this.searchSQLGroup = searchSQLGroup;
	}

	/**
	 * The view column is fetched eagerly, so it loads together with each entry.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchResultViewColumnId", nullable = false)
	public SearchResultViewColumn getSearchResultViewColumn() {
		return this.searchResultViewColumn;
	}

	public void setSearchResultViewColumn(SearchResultViewColumn searchResultViewColumn) {
		this.searchResultViewColumn = searchResultViewColumn;
	}

	/**
	 * The Java property is order, but the column is groupByOrder, since ORDER is an SQL keyword;
	 * the column is not nullable.
	 */
	@Column(name = "groupByOrder", nullable = false)
	public Integer getOrder() {
		return this.order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	/**
	 * Sorts ascending by order; for example, orders 2 and 5 give a negative result. Both orders
	 * must be non-null, or Integer.compareTo throws a NullPointerException.
	 */
	@Override
	public int compare(SearchSQLGroupBy o1, SearchSQLGroupBy o2) {
		return o1.getOrder().compareTo(o2.getOrder());
	}
}
