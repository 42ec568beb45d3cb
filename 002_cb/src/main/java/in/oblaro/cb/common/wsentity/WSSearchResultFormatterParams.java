/*
 * Carries one key and parameter pair for formatting a result column, together with a
 * whetherResultColumn flag. Any of the fields may be null.
 */
package in.oblaro.cb.common.wsentity;

/**
 * A parameter of a result column's formatter.
 */
public class WSSearchResultFormatterParams {

	private Long id;
	private String key;
	private String param;
	private Boolean whetherResultColumn;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public Boolean getWhetherResultColumn() {
		return whetherResultColumn;
	}

	public void setWhetherResultColumn(Boolean whetherResultColumn) {
		this.whetherResultColumn = whetherResultColumn;
	}
}
