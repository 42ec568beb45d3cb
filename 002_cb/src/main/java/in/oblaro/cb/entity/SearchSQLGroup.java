/*
 * Maps one row of search_sql_group, a named, ordered group that belongs to a SearchResultView. It
 * collects SearchSQLGroupBy rows and SearchResultViewColumn rows, each of which points back
 * through its own searchSQLGroup field. The annotations on the getters give property access, and
 * the class also acts as a comparator that orders groups by their order value.
 */
package in.oblaro.cb.entity;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * SearchSQLGroup entity.
 */
@Entity
@Table(name = "search_sql_group")
public class SearchSQLGroup  implements Comparator<SearchSQLGroup>, Serializable {


	private static final long serialVersionUID = 1L;

	private Long id;  // PK
	private String groupName;
	private SearchResultView searchResultView;
	private Integer order;
	/**
	 * Both sets start empty, so a new group reports no members rather than null until the provider
	 * or a setter replaces them.
	 */
	private Set<SearchSQLGroupBy> searchSQLGroupBies = new HashSet<SearchSQLGroupBy>(0);
	private Set<SearchResultViewColumn> searchResultViewColumns = new HashSet<SearchResultViewColumn>(0);

	
	@SequenceGenerator(name = "generator", sequenceName = "search_sql_group_seq")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name="groupName", length=50)
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * The property order is stored in the column groupOrder and must be non-null.
	 */
	@Column(name="groupOrder", nullable=false)
	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	/**
	 * Group-bys load eagerly with the group, while the member columns below load only on first
	 * access.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "searchSQLGroup")
	public Set<SearchSQLGroupBy> getSearchSQLGroupBies() {
		return this.searchSQLGroupBies;
	}

	public void setSearchSQLGroupBies(Set<SearchSQLGroupBy> searchSQLGroupBies) {
		this.searchSQLGroupBies = searchSQLGroupBies;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "searchSQLGroup")
	public Set<SearchResultViewColumn> getSearchResultViewColumns() {
		return this.searchResultViewColumns;
	}

	public void setSearchResultViewColumns(
			Set<SearchResultViewColumn> searchResultViewColumns) {
		this.searchResultViewColumns = searchResultViewColumns;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "searchResultViewId", nullable = false)
	public SearchResultView getSearchResultView() {
		return searchResultView;
	}

	public void setSearchResultView(SearchResultView searchResultView) {
		this.searchResultView = searchResultView;
	}

	/**
	 * Uses the same scheme as the other entities: for orders 1 and 4 the result is -1, so group 1
	 * comes first. Both orders must be non-null, because the > test unboxes them.
	 */
	@Override
	public int compare(SearchSQLGroup o1, SearchSQLGroup o2) {
		if(o1.getOrder() > o2.getOrder()){
			return 1;
		}
		
		return o1.getOrder().equals(o2.getOrder()) ? 0 : -1;
	}
}
