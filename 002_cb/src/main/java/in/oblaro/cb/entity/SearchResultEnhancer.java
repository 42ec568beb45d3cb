/*
 * Maps a search_result_enhancer row: an SQL query tied to one SearchConfig, the aliases of its
 * result columns, and the key used to merge its rows into that search's result rows. The mapping
 * sits on the getters, so JPA reads and writes the fields through these accessors.
 */
package in.oblaro.cb.entity;

import java.io.Serializable;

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

/**
 * An extra query whose columns are merged into a search's result rows by mergeKey.
 */
@Entity
@Table(name = "search_result_enhancer")
public class SearchResultEnhancer implements Serializable {

	private Long id;
	private SearchConfig searchConfiguration;
	private String sqlQuery;
	private String resultColumnsAlias;
	private String mergeKey;

	@SequenceGenerator(name = "generator", sequenceName = "search_result_enhancer_seq")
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
	 * Lazy many-to-one through searchConfigId, which is not nullable. The configuration is loaded
	 * only when it is first accessed, not together with the enhancer.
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
	 * The query text may hold up to 4000 characters under this column definition.
	 */
	@Column(name = "sqlQuery", length = 4000)
	public String getSqlQuery() {
		return this.sqlQuery;
	}

	public void setSqlQuery(String sqlQuery) {
		this.sqlQuery = sqlQuery;
	}

	/**
	 * All aliases are kept together in one string of up to 500 characters, not one row per alias.
	 */
	@Column(name = "resultColumnsAlias", length = 500)
	public String getResultColumnsAlias() {
		return this.resultColumnsAlias;
	}

	public void setResultColumnsAlias(String resultColumnsAlias) {
		this.resultColumnsAlias = resultColumnsAlias;
	}

	/**
	 * The merge key names the value that enhancer rows and search rows are matched on.
	 */
	@Column(name = "mergeKey", length = 50)
	public String getMergeKey() {
		return this.mergeKey;
	}

	public void setMergeKey(String mergeKey) {
		this.mergeKey = mergeKey;
	}
}
