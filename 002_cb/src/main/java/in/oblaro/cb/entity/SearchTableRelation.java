/*
 * Maps search_table_relation, a directed link from one SearchTable to another together with the
 * join clause text used between them. Both table ends load eagerly with each relation. The
 * SearchConfigTable rows that refer to a relation form a lazy inverse set owned by their
 * searchTableRelation property.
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

/**
 * No constructor is declared, so the implicit public no-argument one is what the provider uses to
 * create instances.
 */
@Entity
@Table(name = "search_table_relation")
public class SearchTableRelation implements java.io.Serializable {

    private Long id;
    private SearchTable searchTableByFromTableId;
    private SearchTable searchTableByToTableId;
    private String joinClause;
    private Set<SearchConfigTable> searchConfigurationTables = new HashSet<SearchConfigTable>(0);

    @SequenceGenerator(name = "generator", sequenceName = "search_table_relation_seq")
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
     * Eager fetch: the source table, and the target table below, are loaded together with the
     * relation, so both are usable after the persistence context closes.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "fromTableId", nullable = false)
    public SearchTable getSearchTableByFromTableId() {
        return this.searchTableByFromTableId;
    }

    public void setSearchTableByFromTableId(SearchTable searchTableByFromTableId) {
        this.searchTableByFromTableId = searchTableByFromTableId;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "toTableId", nullable = false)
    public SearchTable getSearchTableByToTableId() {
        return this.searchTableByToTableId;
    }

    public void setSearchTableByToTableId(SearchTable searchTableByToTableId) {
        this.searchTableByToTableId = searchTableByToTableId;
    }

    /**
     * Required and at most 50 characters in the mapped column.
     */
    @Column(name = "joinClause", nullable = false, length = 50)
    public String getJoinClause() {
        return this.joinClause;
    }

    public void setJoinClause(String joinClause) {
        this.joinClause = joinClause;
    }

    /**
     * Inverse side: a SearchConfigTable is linked only through its own searchTableRelation
     * reference, so adding it to this set alone stores nothing.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchTableRelation")
    public Set<SearchConfigTable> getSearchConfigurationTables() {
        return this.searchConfigurationTables;
    }

    public void setSearchConfigurationTables(Set<SearchConfigTable> searchConfigurationTables) {
        this.searchConfigurationTables = searchConfigurationTables;
    }
}
