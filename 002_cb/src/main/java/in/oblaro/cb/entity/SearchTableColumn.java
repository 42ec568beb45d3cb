/*
 * Maps one row of search_table_column through JPA: a column of a SearchTable with its display
 * code, data type, flags and the four sets of rows that point back at it. The mapping annotations
 * sit on the getters, so the provider reads and writes state through the getter and setter pairs
 * rather than the fields directly. The parent SearchTable must be set before the row is written.
 * The four collections are the inverse side, so what is stored is decided by each child's own
 * searchTableColumn reference.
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
@Table(name = "search_table_column")
public class SearchTableColumn implements java.io.Serializable {

    private Long id;
    private SearchTable searchTable;
    private String columnName;
    private String displayCode;
    private String virtualField;
    private String dataType;
    private String enumType;
    private String criteriaPrivilegeLevel;
    private Boolean whetherOccupied;
    private Boolean whetherSimpleCatagory;
    private Boolean whetherStandardMaster;
    private String tableColumnReff;
    private Long customFieldConfigId;
    /**
     * Each set starts empty rather than null, so code can add to it on a new instance; a setter
     * can still replace it with null.
     */
    private Set<BasicSearchConfigParam> basicSearchConfigurationParams = new HashSet<BasicSearchConfigParam>(0);
    private Set<SearchAggregationColumn> searchAggregationColumns = new HashSet<SearchAggregationColumn>(0);
    private Set<SavedSearchCriteria> savedSearchCriterias = new HashSet<SavedSearchCriteria>(0);
    private Set<SearchResultViewColumn> searchResultViewColumns = new HashSet<SearchResultViewColumn>(0);

    public SearchTableColumn() {
    }

    /**
     * Sets only the parent table, which the mapping requires; whetherOccupied is still null
     * afterwards and must be given a value before insert, since its column is also declared not
     * null.
     */
    public SearchTableColumn(SearchTable searchTable) {
        this.searchTable = searchTable;
    }

    /**
     * With strategy AUTO and this named generator, the provider takes new ids from
     * search_table_column_seq; the id stays null until the entity is persisted.
     */
    @SequenceGenerator(name = "generator", sequenceName = "search_table_column_seq")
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
     * Lazy fetch: loading a column does not load its SearchTable, which is fetched on first use
     * while the persistence context is open. The searchTableId join column is not null, so a row
     * cannot be saved without a parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "searchTableId", nullable = false)
    public SearchTable getSearchTable() {
        return this.searchTable;
    }

    public void setSearchTable(SearchTable searchTable) {
        this.searchTable = searchTable;
    }

    /**
     * The column holds at most 100 characters, to take formula names; virtualField, dataType and
     * criteriaPrivilegeLevel hold at most 20.
     */
    @Column(name = "columnName", length = 100)
    public String getColumnName() {
        return this.columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    @Column(name = "displayCode", length = 50)
    public String getDisplayCode() {
        return this.displayCode;
    }

    public void setDisplayCode(String displayCode) {
        this.displayCode = displayCode;
    }

    @Column(name = "virtualField", length = 20)
    public String getVirtualField() {
        return this.virtualField;
    }

    public void setVirtualField(String virtualField) {
        this.virtualField = virtualField;
    }

    /**
     * Declared not null but typed as a Boolean wrapper that both constructors leave null, so it
     * has to be set explicitly before the row is saved.
     */
    @Column(name = "whetherOccupied", nullable = false)
    public Boolean getWhetherOccupied() {
        return this.whetherOccupied;
    }

    public void setWhetherOccupied(Boolean whetherOccupied) {
        this.whetherOccupied = whetherOccupied;
    }

    @Column(name = "dataType", length = 20)
    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    @Column(name = "criteriaPrivilegeLevel", length = 20)
    public String getCriteriaPrivilegeLevel() {
        return this.criteriaPrivilegeLevel;
    }

    public void setCriteriaPrivilegeLevel(String criteriaPrivilegeLevel) {
        this.criteriaPrivilegeLevel = criteriaPrivilegeLevel;
    }

    /**
     * Inverse side of the association owned by BasicSearchConfigParam's searchTableColumn
     * property: adding to this set alone writes nothing, the child's reference must point at this
     * column. The set loads lazily on first access.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchTableColumn")
    public Set<BasicSearchConfigParam> getBasicSearchConfigurationParams() {
        return this.basicSearchConfigurationParams;
    }

    public void setBasicSearchConfigurationParams(Set<BasicSearchConfigParam> basicSearchConfigurationParams) {
        this.basicSearchConfigurationParams = basicSearchConfigurationParams;
    }

    /**
     * Same lazy, inverse mapping, owned by the searchTableColumn property of
     * SearchAggregationColumn.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchTableColumn")
    public Set<SearchAggregationColumn> getSearchAggregationColumns() {
        return this.searchAggregationColumns;
    }

    public void setSearchAggregationColumns(Set<SearchAggregationColumn> searchAggregationColumns) {
        this.searchAggregationColumns = searchAggregationColumns;
    }

    /**
     * Owned by SavedSearchCriteria's searchTableColumn property; changes made only here are not
     * persisted.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchTableColumn")
    public Set<SavedSearchCriteria> getSavedSearchCriterias() {
        return this.savedSearchCriterias;
    }

    public void setSavedSearchCriterias(Set<SavedSearchCriteria> savedSearchCriterias) {
        this.savedSearchCriterias = savedSearchCriterias;
    }

    /**
     * Owned by SearchResultViewColumn's searchTableColumn property, and fetched lazily like the
     * other three sets.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchTableColumn")
    public Set<SearchResultViewColumn> getSearchResultViewColumns() {
        return this.searchResultViewColumns;
    }

    public void setSearchResultViewColumns(Set<SearchResultViewColumn> searchResultViewColumns) {
        this.searchResultViewColumns = searchResultViewColumns;
    }

    @Column(name = "enumType", length = 100)
    public String getEnumType() {
        return enumType;
    }

    public void setEnumType(String enumType) {
        this.enumType = enumType;
    }

    /**
     * Unlike whetherOccupied, this flag and whetherStandardMaster allow null, so a stored value
     * may be null as well as true or false.
     */
    @Column(name = "whetherSimpleCatagory")
    public Boolean getWhetherSimpleCatagory() {
        return whetherSimpleCatagory;
    }

    public void setWhetherSimpleCatagory(Boolean whetherSimpleCatagory) {
        this.whetherSimpleCatagory = whetherSimpleCatagory;
    }

    @Column(name = "whetherStandardMaster")
    public Boolean getWhetherStandardMaster() {
        return whetherStandardMaster;
    }

    public void setWhetherStandardMaster(Boolean whetherStandardMaster) {
        this.whetherStandardMaster = whetherStandardMaster;
    }

    @Column(name = "tableColumnReff", length = 100)
    public String getTableColumnReff() {
        return tableColumnReff;
    }

    public void setTableColumnReff(String tableColumnReff) {
        this.tableColumnReff = tableColumnReff;
    }

    /**
     * Held as a plain id rather than a mapped association, so no join is made and no related
     * entity is loaded through it.
     */
    @Column(name = "customFieldConfigId")
    public Long getCustomFieldConfigId() {
        return customFieldConfigId;
    }

    public void setCustomFieldConfigId(Long customFieldConfigId) {
        this.customFieldConfigId = customFieldConfigId;
    }
}
