/*
 * Carries one column entry of a saved grid layout: the column's data index, its position and its
 * visibility.
 */
package in.oblaro.cb.model;

/**
 * One column entry of a user's saved grid layout (data_grid.jsonObject).
 */
public class JsonObject {

	private String dataIndex;
	/**
	 * The position is a Long, and the visibility is kept as text just as stored, not as a Boolean.
	 */
	private Long sequence;
	private String columnVisibility;

	public String getDataIndex() {
		return dataIndex;
	}

	public void setDataIndex(String dataIndex) {
		this.dataIndex = dataIndex;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public String getColumnVisibility() {
		return columnVisibility;
	}

	public void setColumnVisibility(String columnVisibility) {
		this.columnVisibility = columnVisibility;
	}
}
