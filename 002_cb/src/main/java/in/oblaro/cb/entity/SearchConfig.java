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
 * The persistent class for the search_config database table.
 * 
 */
@Entity
@Table(name = "search_config")
public class SearchConfig implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Mapping annotations sit on the getters, so Hibernate reads and writes state through these
	 * accessors. Renaming a getter changes the property name that criteria such as "configCode"
	 * refer to.
	 */
	private Long id;
	private SearchResultView searchResultView;
	private SearchConfigTable searchConfigurationTable;
	private String configCode;
	/**
	 * Collections start as empty sets, so a new instance returns null from these getters only
	 * after a setter is passed null.
	 */
	private Set<SearchConfigTable> searchConfigurationTables = new HashSet<SearchConfigTable>(0);
	private Set<SearchResultView> searchResultViews = new HashSet<SearchResultView>(0);
	private Set<SavedSearch> savedSearches = new HashSet<SavedSearch>(0);
	private Set<SearchImplicitCriteria> searchImplicitCriterias = new HashSet<SearchImplicitCriteria>(0);
	private Set<BasicSearchConfig> basicSearchConfigurations = new HashSet<BasicSearchConfig>(0);
	private Set<DefaultSearchCriterias> defaultSearchCriterias = new HashSet<DefaultSearchCriterias>(0);
	private Set<SearchResultEnhancer> searchResultEnhancers = new HashSet<SearchResultEnhancer>(0);

	/**
	 * Instantiates a new search config.
	 */
	public SearchConfig() {
		super();
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	@SequenceGenerator(name = "generator", sequenceName = "search_config_seq")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		// Null until persisted; it is then taken from search_config_seq through the "generator"
		// definition.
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
	 * Gets the search result view.
	 *
	 * @return the search result view
	 */
	// bi-directional many-to-one association to SearchResultView
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "defaultSearchResultViewId", nullable = true)
	public SearchResultView getSearchResultView() {
		return this.searchResultView;
	}

	/**
	 * Sets the search result view.
	 *
	 * @param searchResultView the new search result view
	 */
	public void setSearchResultView(SearchResultView searchResultView) {
		this.searchResultView = searchResultView;
	}

	/**
	 * Gets the search configuration table.
	 *
	 * @return the search configuration table
	 */
	// many-to-one association to the root SearchConfigTable
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "rootSearchConfigTableId", nullable = true)
	public SearchConfigTable getSearchConfigurationTable() {
		// Loaded eagerly with every SearchConfig. The join column is nullable, so this may be
		// null.
		return searchConfigurationTable;
	}

	/**
	 * Sets the search configuration table.
	 *
	 * @param searchConfigurationTable the new search configuration table
	 */
	public void setSearchConfigurationTable(SearchConfigTable searchConfigurationTable) {
		this.searchConfigurationTable = searchConfigurationTable;
	}

	/**
	 * Gets the config code.
	 *
	 * @return the config code
	 */
	@Column(name = "configCode", nullable = false, length = 100)
	public String getConfigCode() {
		// Used as the lookup key in the DAO criteria. The column is not null and holds up to 100
		// characters, but nothing in this mapping makes it unique.
		return configCode;
	}

	/**
	 * Sets the config code.
	 *
	 * @param configCode the new config code
	 */
	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	/**
	 * Gets the search configuration tables.
	 *
	 * @return the search configuration tables
	 */
	// bi-directional one-to-many association to SearchConfigTable
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "searchConfiguration")
	public Set<SearchConfigTable> getSearchConfigurationTables() {
		// This is the inverse side: SearchConfigTable.searchConfiguration owns the foreign key, so
		// adding to this set alone does not store the link.
		return this.searchConfigurationTables;
	}

	/**
	 * Sets the search configuration tables.
	 *
	 * @param searchConfigurationTables the new search configuration tables
	 */
	public void setSearchConfigurationTables(Set<SearchConfigTable> searchConfigurationTables) {
		this.searchConfigurationTables = searchConfigurationTables;
	}

	/**
	 * Gets the search result enhancers.
	 *
	 * @return the search result enhancers
	 */
	// bi-directional one-to-many association to SearchResultEnhancer
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "searchConfiguration")
	public Set<SearchResultEnhancer> getSearchResultEnhancers() {
		// Enhancers, tables, implicit criteria and default criteria are all eager, so each load of
		// a config pulls all four collections.
		return this.searchResultEnhancers;
	}

	/**
	 * Sets the search result enhancers.
	 *
	 * @param searchResultEnhancers the new search result enhancers
	 */
	public void setSearchResultEnhancers(Set<SearchResultEnhancer> searchResultEnhancers) {
		this.searchResultEnhancers = searchResultEnhancers;
	}

	/**
	 * Gets the search result views.
	 *
	 * @return the search result views
	 */
	// bi-directional one-to-many association to SearchResultView
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "searchConfiguration")
	public Set<SearchResultView> getSearchResultViews() {
		return this.searchResultViews;
	}

	/**
	 * Sets the search result views.
	 *
	 * @param searchResultViews the new search result views
	 */
	public void setSearchResultViews(Set<SearchResultView> searchResultViews) {
		this.searchResultViews = searchResultViews;
	}

	/**
	 * Gets the saved searches.
	 *
	 * @return the saved searches
	 */
	// bi-directional one-to-many association to SavedSearch
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "searchConfiguration")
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
	 * Gets the search implicit criterias.
	 *
	 * @return the search implicit criterias
	 */
	// bi-directional one-to-many association to SearchImplicitCriteria
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "searchConfiguration")
	public Set<SearchImplicitCriteria> getSearchImplicitCriterias() {
		// Inverse side; the link is stored through SearchImplicitCriteria.searchConfiguration.
		return this.searchImplicitCriterias;
	}

	/**
	 * Sets the search implicit criterias.
	 *
	 * @param searchImplicitCriterias the new search implicit criterias
	 */
	public void setSearchImplicitCriterias(Set<SearchImplicitCriteria> searchImplicitCriterias) {
		this.searchImplicitCriterias = searchImplicitCriterias;
	}

	/**
	 * Gets the basic search configurations.
	 *
	 * @return the basic search configurations
	 */
	// bi-directional one-to-many association to BasicSearchConfig
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "searchConfiguration")
	public Set<BasicSearchConfig> getBasicSearchConfigurations() {
		return this.basicSearchConfigurations;
	}

	/**
	 * Sets the basic search configurations.
	 *
	 * @param basicSearchConfigurations the new basic search configurations
	 */
	public void setBasicSearchConfigurations(Set<BasicSearchConfig> basicSearchConfigurations) {
		this.basicSearchConfigurations = basicSearchConfigurations;
	}

	/**
	 * Gets the default search criterias.
	 *
	 * @return the default search criterias
	 */
	// bi-directional one-to-many association to DefaultSearchCriterias
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "searchConfig")
	public Set<DefaultSearchCriterias> getDefaultSearchCriterias() {
		// Mapped by "searchConfig", not "searchConfiguration" like the other collections. It must
		// match the property name in DefaultSearchCriterias.
		return this.defaultSearchCriterias;
	}

	/**
	 * Sets the default search criterias.
	 *
	 * @param defaultSearchCriterias the new default search criterias
	 */
	public void setDefaultSearchCriterias(Set<DefaultSearchCriterias> defaultSearchCriterias) {
		this.defaultSearchCriterias = defaultSearchCriterias;
	}

}
