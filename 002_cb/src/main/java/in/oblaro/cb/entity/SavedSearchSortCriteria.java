/*
 * Maps one sort key of a saved search: the result view column to sort on, sort order text of up to
 * 10 characters, and a sequence number. Ids come from saved_search_sort_criteria_seq.
 */
package in.oblaro.cb.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * One sort key of a saved search.
 */
@Entity
@Table(name = "saved_search_sort_criteria")
public class SavedSearchSortCriteria implements Serializable {

	private Long id;
	private SavedSearch savedSearch;
	private SearchResultViewColumn searchResultViewColumn;
	private String sortOrder;
	private Integer sortSequence;

	@SequenceGenerator(name = "generator", sequenceName = "saved_search_sort_criteria_seq")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Lazy and required: the owning saved search must be set before saving, and it is fetched only
	 * when read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "savedSearchId", nullable = false)
	public SavedSearch getSavedSearch() {
		return this.savedSearch;
	}

	public void setSavedSearch(SavedSearch savedSearch) {
		this.savedSearch = savedSearch;
	}

	/**
	 * Eager, unlike the saved search above, so the column is loaded with every sort key.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchResultViewColumnId", nullable = false)
	public SearchResultViewColumn getSearchResultViewColumn() {
		return this.searchResultViewColumn;
	}

	public void setSearchResultViewColumn(SearchResultViewColumn searchResultViewColumn) {
		this.searchResultViewColumn = searchResultViewColumn;
	}

	/**
	 * Free text limited to 10 characters; nothing here restricts which values it can hold.
	 */
	@Column(name = "sortOrder", length = 10)
	public String getSortOrder() {
		return this.sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * A nullable Integer with no uniqueness rule here, so two keys of one search may share a
	 * sequence number.
	 */
	@Column(name = "sortSequence")
	public Integer getSortSequence() {
		return this.sortSequence;
	}

	public void setSortSequence(Integer sortSequence) {
		this.sortSequence = sortSequence;
	}
}
