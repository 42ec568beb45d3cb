/*
 * Maps a row tying a security code to one search table column within a config table and its
 * config. All three links and the code are declared not null. SearchConfigTable loads these rows
 * eagerly through its searchImplicitCriterias set, which this entity's searchConfigurationTable
 * link owns.
 */
package in.oblaro.cb.entity;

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

@Entity
@Table(name = "search_implicit_criteria")
public class SearchImplicitCriteria implements java.io.Serializable {

    private Long                id;
    private SearchConfigTable   searchConfigurationTable;
    private String              securityCode;
    private SearchConfig        searchConfiguration;
    private SearchTableColumn   searchTableColumn;

    public SearchImplicitCriteria() {
    }

    @SequenceGenerator(name="generator", sequenceName="search_implicit_criteria_seq")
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
     * Owning side of that set, so this link writes searchConfigTableId. It is lazy, so reaching
     * the config table from a criterion fetches it on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "searchConfigTableId", nullable = false)
    public SearchConfigTable getSearchConfigurationTable() {
        return this.searchConfigurationTable;
    }

    public void setSearchConfigurationTable(SearchConfigTable searchConfigurationTable) {
        this.searchConfigurationTable = searchConfigurationTable;
    }

    /**
     * Kept in its own searchConfigId column, apart from the config table's own link to its config.
     * Nothing in this class checks that the two match.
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
     * Free text of up to 100 characters that must be set before insert.
     */
    @Column(name = "securityCode", nullable = false, length = 100)
    public String getSecurityCode() {
        return this.securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
    
    /**
     * Eager, so the column is loaded together with each criterion.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "searchTableColumnId", nullable = false)
    public SearchTableColumn getSearchTableColumn() {
        return this.searchTableColumn;
    }

    public void setSearchTableColumn(SearchTableColumn searchTableColumn) {
        this.searchTableColumn = searchTableColumn;
    }
}
