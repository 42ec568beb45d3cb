/*
 * Maps one table taking part in a search configuration. It names the search table used, the config
 * it belongs to, the relation row that supplies its join, and the join type and alias. It also
 * records whether the table is a subquery and whether it is offered for criteria search. A config
 * table can link to another through relationLinkId, forming chains whose upward links load
 * eagerly. The sets are inverse sides of foreign keys held by other entities; none has a cascade,
 * so they are filled from those entities and never write anything themselves.
 */
package in.oblaro.cb.entity;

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
@Table(name = "search_config_table")
public class SearchConfigTable implements java.io.Serializable {

    private Long                              id;
    private SearchTable                       searchTableBySearchTableId;
    /**
     * Config table this one links to through relationLinkId, or null when it links to no other.
     */
    private SearchConfigTable                 searchConfigurationTable;
    private SearchConfig                      searchConfiguration;
    private SearchTableRelation               searchTableRelation;
    private Long                              displayOrder;
    private String                            alias;
    private String                            displayCode;
    private Boolean                           isSubQuery;
    private String                            joinType;
    private Boolean                           availableForCriteriaSearch;
    /**
     * Every collection starts empty rather than null, so callers can iterate them on a new,
     * unsaved instance.
     */
    private Set<SearchImplicitCriteria>       searchImplicitCriterias      = new HashSet<>(0);
    private Set<BasicSearchConfigParam>       basicSearchConfigurationParams  = new HashSet<>(0);
    private Set<SearchConfig>                 searchConfigurations = new HashSet<>(0);
    private Set<SearchResultViewColumn>       searchResultViewColumns      = new HashSet<>(0);
    private Set<SearchConfigTable>            searchConfigurationTables    = new HashSet<>(0);
    private Set<SavedSearchCriteria>          savedSearchCriterias         = new HashSet<>(0);

    public SearchConfigTable() {
    }

    @SequenceGenerator(name="generator", sequenceName="search_config_table_seq")
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO, generator="generator")
    @Column(name = "id", unique = true, nullable = false)
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Eager and not null, so every load brings the underlying search table with it.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "searchTableId", nullable = false)
    public SearchTable getSearchTableBySearchTableId() {
        return this.searchTableBySearchTableId;
    }

    public void setSearchTableBySearchTableId(SearchTable searchTableBySearchTableId) {
        this.searchTableBySearchTableId = searchTableBySearchTableId;
    }

    /**
     * Eager self-reference. Loading a config table also loads the table it links to, then that
     * table's link, and so on up the chain.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "relationLinkId", nullable = true)
    public SearchConfigTable getSearchConfigurationTable() {
        return this.searchConfigurationTable;
    }

    public void setSearchConfigurationTable(SearchConfigTable searchConfigurationTable) {
        this.searchConfigurationTable = searchConfigurationTable;
    }

    /**
     * Lazy and not null, so the owning config is fetched only when accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "searchConfigId", nullable = false)
    public SearchConfig getSearchConfiguration() {
        return this.searchConfiguration;
    }

    public void setSearchConfiguration(SearchConfig searchConfiguration) {
        this.searchConfiguration = searchConfiguration;
    }

    /**
     * The foreign key to the relation is stored in a column named joinClause. It is declared not
     * null, so every config table needs a relation.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "joinClause", nullable = false)
    public SearchTableRelation getSearchTableRelation() {
        return this.searchTableRelation;
    }

    public void setSearchTableRelation(SearchTableRelation searchTableRelation) {
        this.searchTableRelation = searchTableRelation;
    }

    @Column(name = "displayOrder")
    public Long getDisplayOrder() {
        return this.displayOrder;
    }

    public void setDisplayOrder(Long displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * The alias allows at most 20 characters and displayCode allows 255. Both may be null.
     */
    @Column(name = "alias", length = 20)
    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Column(name = "displayCode", length = 255)
    public String getDisplayCode() {
        return this.displayCode;
    }

    public void setDisplayCode(String displayCode) {
        this.displayCode = displayCode;
    }

    /**
     * The property name is isSubQuery, taken from the getter, while the column is whetherSubQuery.
     * Queries must use the property name.
     */
    @Column(name = "whetherSubQuery")
    public Boolean getIsSubQuery() {
        return this.isSubQuery;
    }

    public void setIsSubQuery(Boolean isSubQuery) {
        this.isSubQuery = isSubQuery;
    }

    /**
     * Declared not null, as is availableForCriteriaSearch below, so both must be set before
     * insert. The join type is free text of up to 20 characters.
     */
    @Column(name = "joinType", nullable = false, length = 20)
    public String getJoinType() {
        return this.joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    @Column(name = "availableForCriteriaSearch", nullable = false)
    public Boolean getAvailableForCriteriaSearch() {
        return this.availableForCriteriaSearch;
    }

    public void setAvailableForCriteriaSearch(Boolean availableForCriteriaSearch) {
        this.availableForCriteriaSearch = availableForCriteriaSearch;
    }

    /**
     * The only eagerly loaded collection here, so loading a config table always brings its
     * implicit criteria. The link is owned by the searchConfigurationTable property of
     * SearchImplicitCriteria.
     */
    @OneToMany(fetch = FetchType.EAGER, mappedBy = "searchConfigurationTable")
    public Set<SearchImplicitCriteria> getSearchImplicitCriterias() {
        return this.searchImplicitCriterias;
    }

    public void setSearchImplicitCriterias(Set<SearchImplicitCriteria> searchImplicitCriterias) {
        this.searchImplicitCriterias = searchImplicitCriterias;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchConfigurationTable")
    public Set<BasicSearchConfigParam> getBasicSearchConfigurationParams() {
        return this.basicSearchConfigurationParams;
    }

    public void setBasicSearchConfigurationParams(Set<BasicSearchConfigParam> basicSearchConfigurationParams) {
        this.basicSearchConfigurationParams = basicSearchConfigurationParams;
    }

    /**
     * Mapped by a searchConfigurationTable property on SearchConfig. This link is separate from
     * getSearchConfiguration, which points the other way through searchConfigId.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchConfigurationTable")
    public Set<SearchConfig> getSearchConfigurations() {
        return this.searchConfigurations;
    }

    public void setSearchConfigurations(Set<SearchConfig> searchConfigurations) {
        this.searchConfigurations = searchConfigurations;
    }
    
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchConfigurationTable")
    public Set<SearchResultViewColumn> getSearchResultViewColumns() {
        return this.searchResultViewColumns;
    }
    
    public void setSearchResultViewColumns(Set<SearchResultViewColumn> searchResultViewColumns) {
        this.searchResultViewColumns = searchResultViewColumns;
    }

    /**
     * Child side of the relationLinkId self-reference, holding the config tables whose link points
     * at this one. It is lazy, so unlike the upward link it is not loaded with the row.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchConfigurationTable")
    public Set<SearchConfigTable> getSearchConfigurationTables() {
        return this.searchConfigurationTables;
    }

    public void setSearchConfigurationTables(Set<SearchConfigTable> searchConfigurationTables) {
        this.searchConfigurationTables = searchConfigurationTables;
    }
    /**
     * Mapped by the searchConfigTable property of SavedSearchCriteria. There is no cascade or
     * orphan removal, so JPA does not pass removal of a config table on to these criteria.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchConfigTable")
    public Set<SavedSearchCriteria> getSavedSearchCriterias() {
        return savedSearchCriterias;
    }
    
    public void setSavedSearchCriterias(Set<SavedSearchCriteria> savedSearchCriterias) {
        this.savedSearchCriterias = savedSearchCriterias;
    }
}
