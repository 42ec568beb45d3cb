/*
 * Maps one row of search_result_view_sort, a sort entry that links a SearchResultView to one of
 * its SearchResultViewColumn rows with a direction string and a sequence number. The annotations
 * on the getters give property access, and the class also acts as a comparator that orders entries
 * by sortSequence.
 */
package in.oblaro.cb.entity;

import java.io.Serializable;
import java.util.Comparator;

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
 * SearchResultViewSort entity.
 */
@Entity
@Table(name = "search_result_view_sort")
public class SearchResultViewSort  implements Comparator<SearchResultViewSort>, Serializable {


	private static final long serialVersionUID = 1L;

	private Long id;  // PK
	private SearchResultView searchResultView;
	private SearchResultViewColumn searchResultViewColumn;
	private String sortOrder; //ascending or descending
	private Long sortSequence;

	@SequenceGenerator(name = "generator", sequenceName = "search_result_view_sort_seq")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "searchResultViewId", nullable = false)
	public SearchResultView getSearchResultView() {
		return searchResultView;
	}

	public void setSearchResultView(SearchResultView searchResultView) {
		this.searchResultView = searchResultView;
	}

	/**
	 * Both parents are lazy and non-nullable, so each entry must reference a view and a column
	 * before it is saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "searchResultViewColumnId", nullable = false)
	public SearchResultViewColumn getSearchResultViewColumn() {
		return searchResultViewColumn;
	}

	public void setSearchResultViewColumn(
			SearchResultViewColumn searchResultViewColumn) {
		this.searchResultViewColumn = searchResultViewColumn;
	}

	@Column(name="sortOrder", length=30)
	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Column(name="sortSequence")
	public Long getSortSequence() {
		return sortSequence;
	}

	public void setSortSequence(Long sortSequence) {
		this.sortSequence = sortSequence;
	}

	/**
	 * Orders entries by sortSequence using only the arguments. Sequences 2 and 1 give 1; equal
	 * values give 0 because Long.equals compares values; anything else gives -1. Both sequences
	 * must be non-null because > unboxes them, even though the column itself allows null.
	 */
	@Override
	public int compare(SearchResultViewSort obj1, SearchResultViewSort obj2) {
		if(obj1.getSortSequence() > obj2.getSortSequence()){
			return 1;
		}else{
			return obj1.getSortSequence().equals(obj2.getSortSequence()) ? 0 : -1;
		}
	}
}
