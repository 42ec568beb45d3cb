/*
 * Holds an offset and a row count and renders them as a LIMIT offset,count clause, so offset 20
 * with 10 records gives LIMIT  20,10.
 */
package in.oblaro.cb.model;

public class PageModel {

	private Integer noOfRecords;
	private Long offset;

	public Integer getNoOfRecords() {
		return noOfRecords;
	}

	public void setNoOfRecords(Integer noOfRecords) {
		this.noOfRecords = noOfRecords;
	}

	public Long getOffset() {
		return offset;
	}

	public void setOffset(Long offset) {
		this.offset = offset;
	}

	public String toSql() {
		String sql = "LIMIT ";
		sql += " " + this.offset + "," + this.noOfRecords;
		return sql;
	}

}
