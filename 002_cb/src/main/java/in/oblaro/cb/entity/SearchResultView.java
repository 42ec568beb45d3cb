package in.oblaro.cb.entity;

import java.io.Serializable;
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
 * The persistent class for the search_result_view database table.
 * 
 */
@Entity
@Table(name = "search_result_view")
public class SearchResultView implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Annotations are on the getters, so property names here are the names used in queries and in
	 * mappedBy on the other side.
	 */
	private Long id;
	private SearchConfig searchConfiguration;
	private String viewCode;
	private Set<SearchResultViewSort> searchResultViewSorts = new HashSet<SearchResultViewSort>(0);
	private Set<SearchResultViewColumn> searchResultViewColumns = new HashSet<SearchResultViewColumn>(0);
	private Set<SavedSearch> savedSearches = new HashSet<SavedSearch>(0);
	private Set<SearchConfig> searchConfigurations = new HashSet<SearchConfig>(0);
	private Set<SearchSQLGroup> searchSQLGroups = new HashSet<SearchSQLGroup>(0);

	/**
	 * Instantiates a new search result view.
	 */
	public SearchResultView() {
		super();
	}

	/**
	 * Instantiates a new search result view.
	 *
	 * @param searchConfiguration the search configuration
	 */
	public SearchResultView(SearchConfig searchConfiguration) {
		super();
		// searchConfigId is not nullable, so a view needs its owning config set before it is
		// flushed.
		this.searchConfiguration = searchConfiguration;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	@SequenceGenerator(name = "generator", sequenceName = "search_result_view_seq")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the new id
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Gets the search configuration.
	 *
	 * @return the search configuration
	 */
	// bi-directional many-to-one association to SearchConfig
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "searchConfigId", nullable = false)
	public SearchConfig getSearchConfiguration() {
		// Lazy: reading this outside an open session can fail with a lazy initialization error.
		return this.searchConfiguration;
	}

	/**
	 * Sets the search configuration.
	 *
	 * @param searchConfiguration the new search configuration
	 */
	public void setSearchConfiguration(SearchConfig searchConfiguration) {
		this.searchConfiguration = searchConfiguration;
	}

	/**
	 * Gets the view code.
	 *
	 * @return the view code
	 */
	@Column(name = "viewCode", length = 200)
	public String getViewCode() {
		// Nullable, up to 200 characters.
		return this.viewCode;
	}

	/**
	 * Sets the view code.
	 *
	 * @param viewCode the new view code
	 */
	public void setViewCode(String viewCode) {
		this.viewCode = viewCode;
	}

	/**
	 * Gets the search result view sorts.
	 *
	 * @return the search result view sorts
	 */
	// bi-directional one-to-many association to SearchResultViewSort
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "searchResultView")
	public Set<SearchResultViewSort> getSearchResultViewSorts() {
		// Sorts, columns and SQL groups are eager, so each view loads all three.
		return this.searchResultViewSorts;
	}

	/**
	 * Sets the search result view sorts.
	 *
	 * @param searchResultViewSorts the new search result view sorts
	 */
	public void setSearchResultViewSorts(Set<SearchResultViewSort> searchResultViewSorts) {
		this.searchResultViewSorts = searchResultViewSorts;
	}

	/**
	 * Gets the search result view columns.
	 *
	 * @return the search result view columns
	 */
	// bi-directional one-to-many association to SearchResultViewColumn
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "searchResultView")
	public Set<SearchResultViewColumn> getSearchResultViewColumns() {
		return this.searchResultViewColumns;
	}

	/**
	 * Sets the search result view columns.
	 *
	 * @param searchResultViewColumns the new search result view columns
	 */
	public void setSearchResultViewColumns(Set<SearchResultViewColumn> searchResultViewColumns) {
		this.searchResultViewColumns = searchResultViewColumns;
	}

	/**
	 * Gets the saved searches.
	 *
	 * @return the saved searches
	 */
	// bi-directional one-to-many association to SavedSearch
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "searchResultView")
	public Set<SavedSearch> getSavedSearches() {
		return this.savedSearches;
	}

	/**
	 * Sets the saved searches.
	 *
	 * @param savedSearches the new saved searches
	 */
	public void setSavedSearches(Set<SavedSearch> savedSearches) {
		this.savedSearches = savedSearches;
	}

	/**
	 * Gets the search configurations.
	 *
	 * @return the search configurations
	 */
	// bi-directional one-to-many association to SearchConfig
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "searchResultView")
	public Set<SearchConfig> getSearchConfigurations() {
		// These are configs that point to this view through SearchConfig.searchResultView, which
		// is their default view column. That link is separate from the owning config in
		// searchConfiguration.
		return this.searchConfigurations;
	}

	/**
	 * Sets the search configurations.
	 *
	 * @param searchConfigurations the new search configurations
	 */
	public void setSearchConfigurations(Set<SearchConfig> searchConfigurations) {
		this.searchConfigurations = searchConfigurations;
	}

	/**
	 * Gets the search SQL groups.
	 *
	 * @return the search SQL groups
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "searchResultView")
	public Set<SearchSQLGroup> getSearchSQLGroups() {
		// Inverse side; SearchSQLGroup.searchResultView owns the link.
		return searchSQLGroups;
	}

	/**
	 * Sets the search SQL groups.
	 *
	 * @param searchSQLGroups the new search SQL groups
	 */
	public void setSearchSQLGroups(Set<SearchSQLGroup> searchSQLGroups) {
		this.searchSQLGroups = searchSQLGroups;
	}

}
