/*
 * Holds the AND and OR operators and maps them to and from their JSON string form: toValue writes
 * the stored label and create reads one back.
 */
package in.oblaro.cb.enumeration;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public enum LogicalOperatorEnum {

	AND ("AND"),
	OR  ("OR");

	private String operator;

	private LogicalOperatorEnum(String operator) {
		this.operator = operator;
	}

	public String toString() {
		return super.toString();
	}

	@JsonValue
    public String toValue() {
        StringBuilder builder = new StringBuilder();
        builder.append(operator);
        return builder.toString();
    }

	/**
	 * Matching is exact and case-sensitive against the stored label, so null, "and" or any unknown
	 * string throws IllegalArgumentException with no message.
	 */
	@JsonCreator
	public static LogicalOperatorEnum create(String value) {
	    if (value == null) {
	      throw new IllegalArgumentException();
	    }
	    for (LogicalOperatorEnum v : values()) {
	      if (value.equals(v.operator)) {
	        return v;
	      }
	    }
	    throw new IllegalArgumentException();
  	  	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
