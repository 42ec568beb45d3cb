/*
 * Maps one row of search_result_view_column through JPA property access: the annotations sit on
 * the getters, so the provider reads and writes state through these getter and setter pairs. Each
 * row ties a SearchResultView to a SearchTableColumn and a SearchConfigTable. It can also link an
 * aggregation column, an SQL group and formatter parameters, and it carries display settings such
 * as key, label, visibility, order and flags. Sort criteria, view sorts and group-bys point back
 * at the row through their own searchResultViewColumn field. The class also acts as a comparator,
 * so any instance can order a list of columns by display order.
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

@Entity
@Table(name = "search_result_view_column")
public class SearchResultViewColumn implements Comparator<SearchResultViewColumn>, Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;  //PK
	private SearchResultView searchResultView; //FK
	private SearchTableColumn searchTableColumn; //FK
	private SearchConfigTable searchConfigurationTable; //FK
	private SearchAggregationColumn searchAggregationColumn; //FK
	private String resultKey;
	private String displayCode; //display name
	private Boolean visibility;
	private Integer displayOrder;
	private Boolean whetherHyperlink;
    
	private SearchSQLGroup searchSQLGroup;
    private String sqlFunction;
	private Boolean sortable;
	/**
	 * The three collections start as empty sets, so a newly built column returns an empty set
	 * rather than null until the provider or a setter replaces them.
	 */
	private Set<SavedSearchSortCriteria> savedSearchSortCriterias = new HashSet<SavedSearchSortCriteria>(0);
	private Set<SearchResultViewSort> searchResultViewSorts = new HashSet<SearchResultViewSort>(0);
	private Set<SearchSQLGroupBy> searchSQLGroupBies = new HashSet<SearchSQLGroupBy>(0);
	private String formatter; //will provide the information about the formatter used for this column
    private SearchResultFormatterParams searchResultFormatterParams;
	private Boolean whetherColorFormat;
	private Boolean whetherTotalAmount;
	private Boolean whetherSchool;
	/**
	 * JPA needs a no-argument constructor to create instances when it loads rows; every field
	 * stays null except the three empty sets.
	 */
	public SearchResultViewColumn() {
	}

	/**
	 * Sets only the four references, visibility and display order. whetherHyperlink and sortable
	 * stay null and must be set before the row is written, because their columns are non-nullable.
	 */
	public SearchResultViewColumn(SearchResultView searchResultView, SearchTableColumn searchTableColumn,
				SearchConfigTable searchConfigurationTable, SearchAggregationColumn searchAggregationColumn, 
				Boolean visibility, Integer displayOrder) {
		this.searchResultView = searchResultView;
		this.searchTableColumn = searchTableColumn;
		this.searchConfigurationTable = searchConfigurationTable;
		this.searchAggregationColumn = searchAggregationColumn;
		this.visibility = visibility;
		this.displayOrder = displayOrder;
	}
	
	/**
	 * Does what the shorter constructor does and also sets key, label and two collections; the
	 * given sets are stored by reference, so passing null replaces the empty defaults with null.
	 */
	public SearchResultViewColumn(SearchResultView searchResultView,
			SearchTableColumn searchTableColumn, SearchConfigTable searchConfigurationTable, 
			SearchAggregationColumn searchAggregationColumn, String resultKey,  
			String displayCode, Boolean visibility,
			Integer displayOrder, Set<SavedSearchSortCriteria> savedSearchSortCriterias,
			Set<SearchResultViewSort> searchResultViewSorts) {
		this.searchResultView = searchResultView;
		this.searchTableColumn = searchTableColumn;
		this.searchConfigurationTable = searchConfigurationTable;
		this.searchAggregationColumn = searchAggregationColumn;
		this.resultKey = resultKey;
		this.displayCode = displayCode;
		this.visibility = visibility;
		this.displayOrder = displayOrder;
		this.savedSearchSortCriterias = savedSearchSortCriterias;
		this.searchResultViewSorts = searchResultViewSorts;
	}

	/**
	 * The key comes from search_result_view_column_seq when the entity is persisted, so it is null
	 * on a new instance until then.
	 */
	@SequenceGenerator(name = "generator", sequenceName = "search_result_view_column_seq")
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
	 * Loaded lazily: the owning view is fetched on first access, which needs an open persistence
	 * context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "searchResultViewId", nullable = false)
	public SearchResultView getSearchResultView() {
		return searchResultView;
	}

	public void setSearchResultView(SearchResultView searchResultView) {
		this.searchResultView = searchResultView;
	}

	/**
	 * Loaded eagerly with the row, as are the config table, the aggregation column and the
	 * formatter parameters below.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchTableColumnId", nullable = false)
	public SearchTableColumn getSearchTableColumn() {
		return searchTableColumn;
	}

	public void setSearchTableColumn(SearchTableColumn searchTableColumn) {
		this.searchTableColumn = searchTableColumn;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchConfigTableId", nullable = false)
	public SearchConfigTable getSearchConfigurationTable() {
		return searchConfigurationTable;
	}

	public void setSearchConfigurationTable(
			SearchConfigTable searchConfigurationTable) {
		this.searchConfigurationTable = searchConfigurationTable;
	}

	/**
	 * Unlike the two joins above, this join column is nullable, so a column without an aggregation
	 * holds null here.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name="searchAggregateColumnId")
	public SearchAggregationColumn getSearchAggregationColumn() {
		return searchAggregationColumn;
	}

	public void setSearchAggregationColumn(SearchAggregationColumn searchAggregationColumn) {
		this.searchAggregationColumn = searchAggregationColumn;
	}

	@Column(name="resultKey", length=50)
	public String getResultKey() {
		return resultKey;
	}

	public void setResultKey(String resultKey) {
		this.resultKey = resultKey;
	}

	@Column(name="sqlFunction", length=50)
	public String getSqlFunction() {
		return sqlFunction;
	}

	public void setSqlFunction(String sqlFunction) {
		this.sqlFunction = sqlFunction;
	}

	@Column(name="displayCode", length=255)
	public String getDisplayCode() {
		return this.displayCode;
	}

	public void setDisplayCode(String displayCode) {
		this.displayCode = displayCode;
	}

	@Column(name="visibility", nullable=false)
	public Boolean getVisibility() {
		return visibility;
	}

	public void setVisibility(Boolean visibility) {
		this.visibility = visibility;
	}

	@Column(name="whetherHyperlink", nullable=false)
	public Boolean getWhetherHyperlink() {
		return whetherHyperlink;
	}

	public void setWhetherHyperlink(Boolean whetherHyperlink) {
		this.whetherHyperlink = whetherHyperlink;
	}

	/**
	 * Read by compare below; the column is non-nullable, and compare relies on a non-null value.
	 */
	@Column(name="displayOrder", nullable=false)
	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	/**
	 * Inverse side of the relation: the foreign key lives on SavedSearchSortCriteria, so adding to
	 * this set alone does not change its rows. The same holds for the other two mappedBy sets.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "searchResultViewColumn")
	public Set<SavedSearchSortCriteria> getSavedSearchSortCriterias() {
		return this.savedSearchSortCriterias;
	}

	public void setSavedSearchSortCriterias(Set<SavedSearchSortCriteria> savedSearchSortCriterias) {
		this.savedSearchSortCriterias = savedSearchSortCriterias;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "searchResultViewColumn")
	public Set<SearchResultViewSort> getSearchResultViewSorts() {
		return this.searchResultViewSorts;
	}

	public void setSearchResultViewSorts(Set<SearchResultViewSort> searchResultViewSorts) {
		this.searchResultViewSorts = searchResultViewSorts;
	}

	/**
	 * Optional group, loaded lazily; SearchSQLGroup maps the reverse side through its own
	 * searchResultViewColumns set.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "searchSQLGroupId")
	public SearchSQLGroup getSearchSQLGroup() {
		return searchSQLGroup;
	}

	public void setSearchSQLGroup(SearchSQLGroup searchSQLGroup) {
		this.searchSQLGroup = searchSQLGroup;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "searchResultViewColumn")
	public Set<SearchSQLGroupBy> getSearchSQLGroupBies() {
		return this.searchSQLGroupBies;
	}

	public void setSearchSQLGroupBies(Set<SearchSQLGroupBy> searchSQLGroupBies) {
		this.searchSQLGroupBies = searchSQLGroupBies;
	}

	/**
	 * Uses only its arguments and never this instance. It returns 1 when o1's display order is
	 * greater, 0 when the two are equal by value, and -1 otherwise. For orders 3 and 5, the test 3
	 * > 5 fails and 3 differs from 5, so the result is -1 and the column with 3 sorts first. Both
	 * orders must be non-null, because the > test unboxes them.
	 */
	@Override
	public int compare(SearchResultViewColumn o1, SearchResultViewColumn o2) {
		if(o1.getDisplayOrder() > o2.getDisplayOrder()){
			return 1;
		}
		
		return o1.getDisplayOrder().equals(o2.getDisplayOrder()) ? 0 : -1;
	}

	@Column(name="formatter", length=200)
	public String getFormatter() {
		return formatter;
	}

	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}

	/**
	 * Joins through the column formatParams and is loaded eagerly with the row; formatter above is
	 * a separate string column.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "formatParams")
	public SearchResultFormatterParams getSearchResultFormatterParams() {
		return searchResultFormatterParams;
	}

	public void setSearchResultFormatterParams(
			SearchResultFormatterParams searchResultFormatterParams) {
		this.searchResultFormatterParams = searchResultFormatterParams;
	}

	@Column(name="sortable", nullable=false)
	public Boolean getSortable() {
		return sortable;
	}

	public void setSortable(Boolean sortable) {
		this.sortable = sortable;
	}

	
	/**
	 * These three flags are nullable, so unlike sortable or visibility they may come back null
	 * from a loaded row.
	 */
	@Column(name="whetherColorFormat", nullable=true)
	public Boolean getWhetherColorFormat() {
		return whetherColorFormat;
	}

	public void setWhetherColorFormat(Boolean whetherColorFormat) {
		this.whetherColorFormat = whetherColorFormat;
	}

	@Column(name="whetherTotalAmount", nullable=true)
	public Boolean getWhetherTotalAmount() {
		return whetherTotalAmount;
	}

	public void setWhetherTotalAmount(Boolean whetherTotalAmount) {
		this.whetherTotalAmount = whetherTotalAmount;
	}

	@Column(name="whetherSchool", nullable=true)
	public Boolean getWhetherSchool() {
		return whetherSchool;
	}

	public void setWhetherSchool(Boolean whetherSchool) {
		this.whetherSchool = whetherSchool;
	}
}
