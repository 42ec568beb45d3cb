/*
 * JPA entity for one row of basic_search_config_param. Each row is a parameter of a basic search
 * configuration and ties together a search table column, the configuration table it is read
 * through, and a criteria operator, under a param code and an optional logical group name. The
 * column, the config table and the operator are loaded eagerly with the parameter, while the
 * owning BasicSearchConfig is loaded lazily. All four links are required foreign keys. Mapping
 * annotations sit on the getters, so the persistence provider reads and writes through these
 * accessors.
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

@Entity
@Table(name = "basic_search_config_param")
public class BasicSearchConfigParam implements Serializable {

	private Long id;
	private SearchTableColumn searchTableColumn;
	private SearchConfigTable searchConfigurationTable;
	private BasicSearchConfig basicSearchConfiguration;
	private SearchCriteriaOperator searchCriteriaOperator;
	private String paramCode;
	private String logicalGroupName;

	/**
	 * The named generator takes ids from basic_search_config_param_seq, so the id stays null until
	 * the row is inserted.
	 */
	@SequenceGenerator(name = "generator", sequenceName = "basic_search_config_param_seq")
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
	 * The column is loaded eagerly, so it is available after the session closes.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchTableColumnId", nullable = false)
	public SearchTableColumn getSearchTableColumn() {
		return searchTableColumn;
	}

	public void setSearchTableColumn(SearchTableColumn searchTableColumn) {
		this.searchTableColumn = searchTableColumn;
	}

	/**
	 * Identifies which table of the search configuration this column is read from.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchConfigTableId", nullable = false)
	public SearchConfigTable getSearchConfigurationTable() {
		return searchConfigurationTable;
	}

	public void setSearchConfigurationTable(SearchConfigTable searchConfigurationTable) {
		this.searchConfigurationTable = searchConfigurationTable;
	}

	/**
	 * Lazy, so the owning configuration is only fetched when it is accessed, which needs an open
	 * session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "basicSearchConfigId", nullable = false)
	public BasicSearchConfig getBasicSearchConfiguration() {
		return basicSearchConfiguration;
	}

	public void setBasicSearchConfiguration(BasicSearchConfig basicSearchConfiguration) {
		this.basicSearchConfiguration = basicSearchConfiguration;
	}

	/**
	 * The operator is loaded eagerly with the parameter and cannot be null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchCriteriaOperatorId", nullable = false)
	public SearchCriteriaOperator getSearchCriteriaOperator() {
		return searchCriteriaOperator;
	}

	public void setSearchCriteriaOperator(SearchCriteriaOperator searchCriteriaOperator) {
		this.searchCriteriaOperator = searchCriteriaOperator;
	}

	/**
	 * An optional code of at most 50 characters.
	 */
	@Column(name = "paramCode", length = 50)
	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	/**
	 * May be null. It names the group this parameter belongs to, and is limited to 50 characters.
	 */
	@Column(name = "logicalGroupName", length = 50, nullable = true)
	public String getLogicalGroupName() {
		return logicalGroupName;
	}

	public void setLogicalGroupName(String logicalGroupName) {
		this.logicalGroupName = logicalGroupName;
	}

}
