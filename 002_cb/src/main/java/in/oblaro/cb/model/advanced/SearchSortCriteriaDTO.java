package in.oblaro.cb.model.advanced;

import in.oblaro.cb.enumeration.SortOrderEnum;

/**
 * One sort key: a result-view column id and a direction. Shared by the basic and advanced search
 * DTOs.
 */
public class SearchSortCriteriaDTO {
	
	private SortOrderEnum sortOrder;
	
	private Long searchResultViewColumnId;

	/**
	 * @return the sortOrder
	 */
	public SortOrderEnum getSortOrder() {
		return sortOrder;
	}

	/**
	 * @param sortOrder the sortOrder to set
	 */
	public void setSortOrder(SortOrderEnum sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * @return the searchResultViewColumnId
	 */
	public Long getSearchResultViewColumnId() {
		return searchResultViewColumnId;
	}

	/**
	 * @param searchResultViewColumnId the searchResultViewColumnId to set
	 */
	public void setSearchResultViewColumnId(Long searchResultViewColumnId) {
		this.searchResultViewColumnId = searchResultViewColumnId;
	}

}
