/*
 * Maps one row of search_criteria_operator through JPA property access: each getter carries the
 * column mapping and each setter only stores the value. A row holds the operator's name, the data
 * type it applies to, how many operands it takes, the SQL clause it emits, and text placed before
 * and after each operand.
 */
package in.oblaro.cb.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * An operator of the criteria builder; its id is the operator id of OperatorEnum.
 */
@Entity
@Table(name = "search_criteria_operator")
public class SearchCriteriaOperator implements Serializable {

	private Long id;
	private String operatorName;
	private String dataType;
	/**
	 * An Integer, so a row may hold NULL here as well as a count.
	 */
	private Integer noOfOperands;
	private String operatorClause;
	private String prefix;
	private String postfix;

	/**
	 * The id comes from the search_criteria_operator_seq sequence through the generator named
	 * "generator". With GenerationType.AUTO the provider chooses how to use it, and the column is
	 * unique and not null.
	 */
	@SequenceGenerator(name = "generator", sequenceName = "search_criteria_operator_seq")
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
	 * The length values (50 here, 20 for the data type, 10 for prefix and postfix) only size the
	 * columns when JPA generates the schema.
	 */
	@Column(name = "operatorName", length = 50)
	public String getOperatorName() {
		return this.operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	@Column(name = "dataType", length = 20)
	public String getDataType() {
		return this.dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@Column(name = "noOfOperands")
	public Integer getNoOfOperands() {
		return this.noOfOperands;
	}

	public void setNoOfOperands(Integer noOfOperands) {
		this.noOfOperands = noOfOperands;
	}

	@Column(name = "operatorClause", length = 50)
	public String getOperatorClause() {
		return this.operatorClause;
	}

	public void setOperatorClause(String operatorClause) {
		this.operatorClause = operatorClause;
	}

	/**
	 * Prefix and postfix wrap each operand; for example, a quote in both turns an operand into a
	 * quoted SQL literal.
	 */
	@Column(name = "prefix", length = 10)
	public String getPrefix() {
		return this.prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	@Column(name = "postfix", length = 10)
	public String getPostfix() {
		return this.postfix;
	}

	public void setPostfix(String postfix) {
		this.postfix = postfix;
	}
}
