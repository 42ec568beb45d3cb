/*
 * Maps a search_table row: a database table name, plus the set of SearchTableColumn rows that
 * point back to it through their searchTable property.
 */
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A database table that search configurations draw their columns from.
 */
@Entity
@Table(name = "search_table")
public class SearchTable implements Serializable {

	private Long id;
	private String dbTableName;
	/**
	 * Starts as an empty set, so a new, unsaved table returns an empty set rather than null.
	 */
	private Set<SearchTableColumn> searchTableColumns = new HashSet<SearchTableColumn>(0);

	@SequenceGenerator(name = "generator", sequenceName = "search_table_seq")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "dbTableName", length = 50)
	public String getDbTableName() {
		return this.dbTableName;
	}

	public void setDbTableName(String dbTableName) {
		this.dbTableName = dbTableName;
	}

	/**
	 * This is the inverse side (mappedBy searchTable), and the columns load eagerly with the
	 * table. The link is stored only on the column side, so adding a column to this set alone
	 * writes nothing to the database.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "searchTable")
	public Set<SearchTableColumn> getSearchTableColumns() {
		return this.searchTableColumns;
	}

	public void setSearchTableColumns(Set<SearchTableColumn> searchTableColumns) {
		this.searchTableColumns = searchTableColumns;
	}
}
