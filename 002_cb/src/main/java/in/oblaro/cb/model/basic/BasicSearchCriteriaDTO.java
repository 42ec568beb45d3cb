/*
 * Pairs a basic search parameter code with its values.
 */
package in.oblaro.cb.model.basic;

/**
 * A basic search parameter with its values.
 */
public class BasicSearchCriteriaDTO {

	private String paramCode;
	/**
	 * The values are untyped Objects, and the array is stored and returned as given, without a
	 * copy.
	 */
	private Object[] paramValues;

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public Object[] getParamValues() {
		return paramValues;
	}

	public void setParamValues(Object[] paramValues) {
		this.paramValues = paramValues;
	}
}
