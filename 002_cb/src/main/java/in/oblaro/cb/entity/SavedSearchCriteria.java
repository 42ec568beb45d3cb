/*
 * Maps one row of saved_search_criteria as a node in a tree of saved criteria. Each row may point
 * to a parent row through parentId, and a parent eagerly holds its children, cascading every
 * persistence operation to them. A node also links to a saved search, a search table column, a
 * config table and an operator. It stores its own criteria type, logical operator and operand
 * text. The mapping annotations sit on the getters, so the persistence provider reads and writes
 * state through these accessors rather than the fields.
 */
package in.oblaro.cb.entity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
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
@Table(name = "saved_search_criteria")
public class SavedSearchCriteria implements java.io.Serializable {

    private Long                      id;
    private SavedSearch               savedSearch;
    private SearchTableColumn         searchTableColumn;
    private SearchConfigTable         searchConfigTable;
    /**
     * Parent node in the criteria tree, or null for a root. This field, not the parent's child
     * set, decides what is written to parentId.
     */
    private SavedSearchCriteria       savedSearchCriteria;
    private SearchCriteriaOperator    searchCriteriaOperator;
    private String                    criteriaType;
    private String                    logicalOperator;
    private String                    operandValue;
    /**
     * Starts empty rather than null, so a new node can take children at once. The initial capacity
     * of 0 only sizes the backing table.
     */
    private Set<SavedSearchCriteria>  savedSearchCriterias = new HashSet<>(0);
    private Boolean                   visibility;
    private Boolean                   whetherEditable;
    private Boolean                   whetherDefault;

    public SavedSearchCriteria() {
    }
    /**
     * The id is drawn from saved_search_criteria_seq. It stays null until the provider assigns it
     * on persist.
     */
    @SequenceGenerator(name="generator", sequenceName="saved_search_criteria_seq")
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
     * Lazy, so the saved search is fetched only when first accessed, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "savedSearchId", nullable = true)
    public SavedSearch getSavedSearch() {
        return this.savedSearch;
    }

    public void setSavedSearch(SavedSearch savedSearch) {
        this.savedSearch = savedSearch;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "searchTableColumnId", nullable = true)
    public SearchTableColumn getSearchTableColumn() {
        return this.searchTableColumn;
    }

    public void setSearchTableColumn(SearchTableColumn searchTableColumn) {
        this.searchTableColumn = searchTableColumn;
    }
    
    /**
     * Owning side of the self-reference: setting this writes parentId. It is lazy, so walking up
     * the tree loads one ancestor at a time.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parentId", nullable = true)
    public SavedSearchCriteria getSavedSearchCriteria() {
        return this.savedSearchCriteria;
    }

    public void setSavedSearchCriteria(SavedSearchCriteria savedSearchCriteria) {
        this.savedSearchCriteria = savedSearchCriteria;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "searchCriteriaOperatorId", nullable = true)
    public SearchCriteriaOperator getSearchCriteriaOperator() {
        return this.searchCriteriaOperator;
    }

    public void setSearchCriteriaOperator(SearchCriteriaOperator searchCriteriaOperator) {
        this.searchCriteriaOperator = searchCriteriaOperator;
    }

    /**
     * Declared not null with length 50, so every criterion needs a type of at most 50 characters
     * before it is stored.
     */
    @Column(name = "criteriaType", nullable = false, length = 50)
    public String getCriteriaType() {
        return this.criteriaType;
    }

    public void setCriteriaType(String criteriaType) {
        this.criteriaType = criteriaType;
    }

    @Column(name = "logicalOperator", nullable = true, length = 20)
    public String getLogicalOperator() {
        return this.logicalOperator;
    }

    public void setLogicalOperator(String logicalOperator) {
        this.logicalOperator = logicalOperator;
    }

    @Column(name = "operandValue", length = 200)
    public String getOperandValue() {
        return this.operandValue;
    }

    public void setOperandValue(String operandValue) {
        this.operandValue = operandValue;
    }

    /**
     * Inverse side of the parent link. Because fetch is eager and the mapping points back to this
     * same class, loading any node pulls in its whole subtree. Cascade ALL passes persist, merge
     * and remove down to children, and orphanRemoval deletes a child once it is taken out of this
     * set. Adding a child here alone does not fill its parentId; setSavedSearchCriteria must also
     * be called on the child.
     */
    @OneToMany(fetch = FetchType.EAGER, mappedBy = "savedSearchCriteria", cascade = CascadeType.ALL, orphanRemoval = true)
    public Set<SavedSearchCriteria> getSavedSearchCriterias() {
        return this.savedSearchCriterias;
    }

    public void setSavedSearchCriterias(Set<SavedSearchCriteria> savedSearchCriterias) {
        this.savedSearchCriterias = savedSearchCriterias;
    }
    
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "searchConfigTableId", nullable = true)
    public SearchConfigTable getSearchConfigTable() {
        return searchConfigTable;
    }
    public void setSearchConfigTable(SearchConfigTable searchConfigTable) {
        this.searchConfigTable = searchConfigTable;
    }

    /**
     * visibility, whetherEditable and whetherDefault are boxed Booleans but declared not null, so
     * each must be set before the row is inserted.
     */
    @Column(name = "visibility", nullable = false)
    public Boolean getVisibility() {
        return visibility;
    }
    public void setVisibility(Boolean visibility) {
        this.visibility = visibility;
    }
    @Column(name = "whetherEditable", nullable = false)
    public Boolean getWhetherEditable() {
        return whetherEditable;
    }
    public void setWhetherEditable(Boolean whetherEditable) {
        this.whetherEditable = whetherEditable;
    }
    @Column(name = "whetherDefault", nullable = false)
    public Boolean getWhetherDefault() {
        return whetherDefault;
    }
    public void setWhetherDefault(Boolean whetherDefault) {
        this.whetherDefault = whetherDefault;
    }
}
