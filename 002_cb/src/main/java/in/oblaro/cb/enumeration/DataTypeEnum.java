/*
 * Lists column data types, each pairing its constant with a string label that the setter can
 * replace.
 */
package in.oblaro.cb.enumeration;

public enum DataTypeEnum {

	NUMBER ("NUMBER"),
	STRING ("STRING"),
	BOOLEAN ("BOOLEAN"),
	DATE ("DATE"),
	ENUM ("ENUM"),
	CHAR("CHAR"),
	IDENTITY("IDENTITY"),
	/**
	 * The label differs from the constant name here, so getDataType gives REF_ID while name and
	 * toString give REF_IDENTITY.
	 */
	REF_IDENTITY("REF_ID"),
	BLOB ("BLOB");

	private String dataType;

	private DataTypeEnum(String dataType) {
		this.dataType = dataType;
	}

	public String toString() {
		return super.toString();
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
