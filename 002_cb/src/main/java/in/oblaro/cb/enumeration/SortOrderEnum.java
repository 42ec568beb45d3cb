/*
 * Represents ascending and descending sort directions, written to JSON as their label and read
 * back by exact match in create.
 */
package in.oblaro.cb.enumeration;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public enum SortOrderEnum {


	ASC ("ASC"),
	DESC  ("DESC");

	private String sortOrder;

	private SortOrderEnum(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String toString() {
		return super.toString();
	}

	/**
	 * Returns the label, not name(), so after setSortOrder changes it the JSON output and what
	 * create accepts both follow the new label.
	 */
	@JsonValue
    public String toValue() {
        StringBuilder builder = new StringBuilder();
        builder.append(sortOrder);
        return builder.toString();
    }

	/**
	 * Null, or input that does not exactly match a label, such as asc, throws
	 * IllegalArgumentException.
	 */
	@JsonCreator
	public static SortOrderEnum create(String value) {
	    if (value == null) {
	      throw new IllegalArgumentException();
	    }
	    for (SortOrderEnum v : values()) {
	      if (value.equals(v.sortOrder)) {
	        return v;
	      }
	    }
	    throw new IllegalArgumentException();
  	  	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}
}
