/*
 * Maps a stored aggregation over one search table column. It records the column and table
 * involved, the alias the result is known by, and the aggregate function name as text. Result view
 * columns point back at it, and this side only mirrors that link. Mapping sits on the getters, so
 * the provider uses property access.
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
@Table(name = "search_aggregation_column")
public class SearchAggregationColumn implements java.io.Serializable {

    private Long                                  id;
    private SearchTableColumn                     searchTableColumn;
    private SearchTable                           searchTable;
    private String                                aliasName;
    private String                                aggregateFunction;
    private Set<SearchResultViewColumn>           searchResultViewColumns = new HashSet<>(0);

    public SearchAggregationColumn() {
    }

    /**
     * Leaves the result view column set as its initial empty set, for an aggregation that no view
     * uses yet.
     */
    public SearchAggregationColumn(SearchTableColumn searchTableColumn, SearchTable searchTable, String aliasName, String aggregateFunction) {
        this.searchTableColumn = searchTableColumn;
        this.searchTable = searchTable;
        this.aliasName = aliasName;
        this.aggregateFunction = aggregateFunction;
    }

    /**
     * Replaces the default set with the caller's own set object rather than a copy. Passing null
     * leaves the field null.
     */
    public SearchAggregationColumn(SearchTableColumn searchTableColumn, SearchTable searchTable, String aliasName, String aggregateFunction, Set<SearchResultViewColumn> searchResultViewColumns) {
        this.searchTableColumn = searchTableColumn;
        this.searchTable = searchTable;
        this.aliasName = aliasName;
        this.aggregateFunction = aggregateFunction;
        this.searchResultViewColumns = searchResultViewColumns;
    }

    @SequenceGenerator(name="generator", sequenceName="search_aggregation_column_seq")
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
     * Column and table are both declared not null. The column is fetched with the row, while the
     * table is fetched only on first access.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "searchTableColumnId", nullable = false)
    public SearchTableColumn getSearchTableColumn() {
        return this.searchTableColumn;
    }

    public void setSearchTableColumn(SearchTableColumn searchTableColumn) {
        this.searchTableColumn = searchTableColumn;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "searchTableId", nullable = false)
    public SearchTable getSearchTable() {
        return this.searchTable;
    }

    public void setSearchTable(SearchTable searchTable) {
        this.searchTable = searchTable;
    }

    /**
     * Alias (up to 50 characters) and function name (up to 20) are declared not null, so both must
     * be set before insert. The function is kept as free text and is not checked here.
     */
    @Column(name = "aliasName", nullable = false, length = 50)
    public String getAliasName() {
        return this.aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    @Column(name = "aggregateFunction", nullable = false, length = 20)
    public String getAggregateFunction() {
        return this.aggregateFunction;
    }

    public void setAggregateFunction(String aggregateFunction) {
        this.aggregateFunction = aggregateFunction;
    }

    /**
     * Inverse side, mapped by the searchAggregationColumn property of SearchResultViewColumn. With
     * no cascade, view columns are saved and removed on their own, and changing this set alone
     * writes nothing.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "searchAggregationColumn")
    public Set<SearchResultViewColumn> getSearchResultViewColumns() {
        return this.searchResultViewColumns;
    }

    public void setSearchResultViewColumns(Set<SearchResultViewColumn> searchResultViewColumns) {
        this.searchResultViewColumns = searchResultViewColumns;
    }
}
