/*
 * JPA entity for one row of default_search_criterias: a named criterion that belongs to a search
 * configuration and applies an operator and an operand value to one column of one configuration
 * table. The column, the configuration table and the operator are loaded eagerly, while the owning
 * SearchConfig is lazy. All four links are required foreign keys, and the mapping annotations sit
 * on the getters.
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
@Table(name = "default_search_criterias")
public class DefaultSearchCriterias implements Serializable {

	private Long id;
	private String criteriaName;

	private SearchConfig searchConfig;
	private SearchConfigTable searchConfigurationTable;
	private SearchTableColumn searchTableColumn;
	private SearchCriteriaOperator searchCriteriaOperator;
	private String operandValue;

	/**
	 * Ids come from the default_search_criterias_seq sequence and are assigned on insert.
	 */
	@SequenceGenerator(name = "generator", sequenceName = "default_search_criterias_seq")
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
	 * Required, and loaded eagerly together with the criterion.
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
	 * The configuration table through which the column is reached; it is required.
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
	 * Lazy: the owning configuration is read only on access, which needs an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "searchConfigId", nullable = false)
	public SearchConfig getSearchConfig() {
		return searchConfig;
	}

	public void setSearchConfig(SearchConfig searchConfig) {
		this.searchConfig = searchConfig;
	}

	/**
	 * The operator applied between the column and operandValue; it is required and loaded eagerly.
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
	 * A label of at most 100 characters; the column may be null.
	 */
	@Column(name = "criteriaName", length = 100)
	public String getCriteriaName() {
		return criteriaName;
	}

	public void setCriteriaName(String criteriaName) {
		this.criteriaName = criteriaName;
	}

	/**
	 * Stored as text of at most 200 characters, whatever the column's type.
	 */
	@Column(name = "operandValue", length = 200)
	public String getOperandValue() {
		return operandValue;
	}

	public void setOperandValue(String operandValue) {
		this.operandValue = operandValue;
	}

}
