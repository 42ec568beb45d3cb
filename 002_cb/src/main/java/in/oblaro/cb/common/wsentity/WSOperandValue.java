package in.oblaro.cb.common.wsentity;

/**
 * One distinct value of an operand column.
 */
public class WSOperandValue {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
