/*
 * Carries a criteria operator to the client: its name, the data type it applies to, how many
 * operands it takes, its clause text, and a prefix and postfix. Each field is stored and returned
 * unchanged.
 */
package in.oblaro.cb.common.wsentity;

/**
 * A criteria operator as the web service hands it out.
 */
public class WSSearchCriteriaOperator {

	private Long id;
	private String operatorName;
	private String dataType;
	/**
	 * Boxed, so an operator sent without an operand count reads as null rather than zero.
	 */
	private Integer noOfOperands;
	private String operatorClause;
	private String prefix;
	private String postfix;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public Integer getNoOfOperands() {
		return noOfOperands;
	}

	public void setNoOfOperands(Integer noOfOperands) {
		this.noOfOperands = noOfOperands;
	}

	public String getOperatorClause() {
		return operatorClause;
	}

	public void setOperatorClause(String operatorClause) {
		this.operatorClause = operatorClause;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPostfix() {
		return postfix;
	}

	public void setPostfix(String postfix) {
		this.postfix = postfix;
	}
}
