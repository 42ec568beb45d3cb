/*
 * A plain holder for one ui_translation row. It holds the object and key a label belongs to, the
 * label's default value, a customer-defined value, and values for four languages. It has no logic:
 * each property is a getter and setter pair with no checks.
 */
package in.oblaro.cb.model;

/**
 * One ui_translation row: a label key with its values per language.
 */
public class UITranslationModel {

	private Long id;
	private String objectName;
	private String keyName;
	private String defaultValue;
	/**
	 * Kept apart from defaultValue; nothing here decides which of the two is shown.
	 */
	private String customerDefineValue;
	/**
	 * There is one field per language, so adding a language means adding a field and its accessors
	 * here.
	 */
	private String russLanguage;
	private String frenLanguage;
	private String afriLanguage;
	private String vietLanguage;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getCustomerDefineValue() {
		return customerDefineValue;
	}

	public void setCustomerDefineValue(String customerDefineValue) {
		this.customerDefineValue = customerDefineValue;
	}

	public String getRussLanguage() {
		return russLanguage;
	}

	public void setRussLanguage(String russLanguage) {
		this.russLanguage = russLanguage;
	}

	public String getFrenLanguage() {
		return frenLanguage;
	}

	public void setFrenLanguage(String frenLanguage) {
		this.frenLanguage = frenLanguage;
	}

	public String getAfriLanguage() {
		return afriLanguage;
	}

	public void setAfriLanguage(String afriLanguage) {
		this.afriLanguage = afriLanguage;
	}

	public String getVietLanguage() {
		return vietLanguage;
	}

	public void setVietLanguage(String vietLanguage) {
		this.vietLanguage = vietLanguage;
	}
}
