/*
 * Names the two kinds of search criteria, logical and SQL, and converts each to and from its JSON
 * string through toValue and create.
 */
package in.oblaro.cb.enumeration;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public enum SearchCriteriaTypeEnum {


	LOGICAL ("LOGICAL"),
	SQL  ("SQL");

	private String type;

	private SearchCriteriaTypeEnum(String type) {
		this.type = type;
	}

	public String toString() {
		return super.toString();
	}

	@JsonValue
    public String toValue() {
        StringBuilder builder = new StringBuilder();
        builder.append(type);
        return builder.toString();
    }

	/**
	 * Only the exact labels LOGICAL and SQL are accepted; null, lower-case input or any other
	 * string throws IllegalArgumentException.
	 */
	@JsonCreator
	public static SearchCriteriaTypeEnum create(String value) {
	    if (value == null) {
	      throw new IllegalArgumentException();
	    }
	    for (SearchCriteriaTypeEnum v : values()) {
	      if (value.equals(v.type)) {
	        return v;
	      }
	    }
	    throw new IllegalArgumentException();
  	  	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
