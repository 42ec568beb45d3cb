/*
 * Carries one page of grid rows with its page number, record count and page count. Both the
 * per-page constructor and customPagination round the record count up to whole pages, and
 * customPagination also cuts the page out of the full row list and fills this object in place.
 */
package in.oblaro.cb.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Used for grid data search
 */
@XmlRootElement
public class GridData<T> {

	private Long total;
	private Long page;
	private Long records;
	private List<T> rows;

	public GridData() {

	}

	public GridData(Long total, Long page, Long records, List<T> rows) {
		super();
		this.total = total;
		this.page = page;
		this.records = records;
		this.rows = rows;

	}

	public GridData(Long page, Long records, List<T> rows, int recordPerPage) {
		super();

		this.page = page;
		this.records = records;
		this.rows = rows;

		if (recordPerPage == 0) {
			this.total = 0L;
		} else {
			// Ceiling division: 25 records at 10 per page give (25 + 10 - 1) / 10 = 3.
			this.total = ((records + recordPerPage) - 1L) / recordPerPage;
		}
	}

	public GridData<T> customPagination(Long pageNo, Long totalCount, List<T> rows, Integer limit) {

		int toIdx;
		int fromIdx;

		if ((pageNo != null) && (limit != null) && (limit != -1)) {
			// Pages start at 1: page 3 with limit 10 spans indexes 20 to 30, and the end is
			// clamped to 25 when totalCount is 25.
			fromIdx = (pageNo.intValue() - 1) * limit.intValue();

			toIdx = pageNo.intValue() * limit.intValue();

			if (toIdx >= totalCount) {
				toIdx = totalCount.intValue();

				if (totalCount == 0) {
					toIdx = 0;
				}

			}

			// a page past the last one is empty
			if (fromIdx > toIdx) {
				fromIdx = toIdx;
			}

			if (limit == 0) {
				total = 0L;
			} else {
				total = ((totalCount + limit) - 1L) / limit;
			}

			setTotal(total);
			setPage(new Long(pageNo));
			setRecords(new Long(totalCount));
			// rows must hold the whole result, since the page is cut from it by index.
			setRows(rows.subList(fromIdx, toIdx));

			return this;
		} else {
			// With no page number or no limit, or with a limit of -1, all rows go out as page 1.
			pageNo = 1L;
			limit = totalCount.intValue();
			setTotal(totalCount);
			setPage(pageNo);
			setRecords(new Long(limit));
			setRows(rows);

		}

		return this;

	}

	public Long getTotal() {
		return total;
	}

	public Long getPage() {
		return page;
	}

	public Long getRecords() {
		return records;
	}

	public List<T> getRows() {
		return rows;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public void setPage(Long page) {
		this.page = page;
	}

	public void setRecords(Long records) {
		this.records = records;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}

}
