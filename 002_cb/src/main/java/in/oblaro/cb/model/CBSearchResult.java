package in.oblaro.cb.model;

import java.util.List;

/**
 * Represent the search result for various CB types. It can contain a list of
 * search hits and a total number of found documents.
 * 
 */

public class CBSearchResult {

	/**
	 * The result documents
	 */

	private List<ResultDocument> resultDocuments;

	/**
	 * The total count of search hits considering the criterion
	 */

	private Long totalCount;

	/**
	 * Default CBSearchResult constructor
	 * 
	 * @param resultDocuments
	 * @param totalCount
	 */
	public CBSearchResult(List<ResultDocument> resultDocuments, Long totalCount) {
		super();
		this.resultDocuments = resultDocuments;
		this.totalCount = totalCount;
	}

	/**
	 * Get function for result documents
	 * 
	 * @return
	 */
	public List<ResultDocument> getResultDocuments() {
		return resultDocuments;
	}

	/**
	 * Set function for result documents
	 * 
	 * @param resultDocuments
	 */
	public void setResultDocuments(List<ResultDocument> resultDocuments) {
		this.resultDocuments = resultDocuments;
	}

	/**
	 * @return the totalCount
	 */
	public Long getTotalCount() {
		return totalCount;
	}

	/**
	 * @param totalCount the totalCount to set
	 */
	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

}
