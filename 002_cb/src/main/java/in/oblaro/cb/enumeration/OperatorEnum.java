/*
 * Lists comparison operators grouped by the value type they apply to: string, number, date,
 * boolean and enum. Each carries a numeric id. With @XmlEnum and no per-constant values, JAXB
 * binds them by constant name, not by id.
 */
package in.oblaro.cb.enumeration;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum OperatorEnum {

	// Comparison operators for type string

	STRING_CONTAINS (1L),
	STRING_ENDS_WITH (2L),
	STRING_STARTS_WITH (3L),
	STRING_MATCHES (4L),
	STRING_DOES_NOT_STARTS_WITH (5L),
	STRING_DOES_NOT_CONTAIN (6L),
	STRING_IS_NOT_EQUAL_TO (7L),
	STRING_IS_NULL (8L),
	STRING_IS_IN_LIST (9L),
	STRING_IS_NOT_IN_LIST (10L),

	// Comparison operators for type number

	NUMBER_EQUAL (11L),
	NUMBER_NOTEQUAL (12L),
	NUMBER_LESS_THAN (13L),
	NUMBER_LESS_THAN_OR_EQUAL_TO (14L),
	NUMBER_GREATER_THAN (15L),
	NUMBER_GREATER_THAN_OR_EQUAL_TO (16L),
	NUMBER_IS_NULL (17L),
	NUMBER_IS_IN_LIST (18L),
	NUMBER_IS_BETWEEN (19L),
	NUMBER_IS_NOT_BETWEEN (20L),
	NUMBER_IS_NOT_IN_LIST (21L),

	// Comparison operators for date and datetime

	DATE_IS (22L),
	DATE_IS_NOT (23L),
	DATE_IS_BEFORE (24L),
	DATE_IS_AFTER (25L),
	DATE_IS_BETWEEN (26L),
	DATE_IS_NULL (27L),

	// Comparison operators for boolean

	BOOLEAN_IS_TRUE (28L),
	BOOLEAN_IS_NOT_TRUE (29L),

	// Comparison operators for Enum
	ENUM_EQUAL_TO (30L),
	ENUM_NOT_EQUAL_TO (31L),
	ENUM_IS_IN_LIST (32L),
	ENUM_IS_NOT_IN_LIST (33L),
	ENUM_IS_NULL (34L),

	/**
	 * Ids 35 and 36 sit after the enum block although they are date operators, so an operator's
	 * value type cannot be read from its id range.
	 */
	DATE_IS_LESS_OR_EQUAL (35L),
	DATE_IS_GREATER_OR_EQUAL (36L),

	/**
	 * Ids jump from 36 to 39, so 37 and 38 belong to no constant; code that maps an id back to an
	 * operator finds nothing for them.
	 */
	DATE_IS_NOT_BETWEEN (39L),
	ENUM_IS_NOT_NULL(40l),
	DATE_IS_NOT_NULL(41l);
	private Long operatorId;

	private OperatorEnum(Long operatorId) {
		this.operatorId = operatorId;
	}

	public String toString() {
		return super.toString();
	}

	public Long getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Long operatorId) {
		this.operatorId = operatorId;
	}
}
