/*
 * JPA entity for a saved search. It pairs a search configuration with the result view that shows
 * its results, and carries a required name, an optional module name, a user id and a predefined
 * flag. It owns its sort criteria and its filter criteria, both loaded eagerly and saved or
 * deleted along with it through CascadeType.ALL. Filter criteria removed from their set are also
 * deleted, through orphanRemoval. Sort criteria removed from their set stay in the database until
 * they are deleted on their own.
 */
package in.oblaro.cb.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "saved_search")
public class SavedSearch implements Serializable {

	private Long id;
	private SearchResultView searchResultView;
	private SearchConfig searchConfiguration;
	private String searchName;
	private String moduleName;
	private Long userId;
	private Boolean whetherPredefined;

	/**
	 * Both sets start empty, so children can be added before the first save; the capacity of 0
	 * only sizes the empty set.
	 */
	private Set<SavedSearchSortCriteria> savedSearchSortCriterias = new HashSet<SavedSearchSortCriteria>(0);
	private Set<SavedSearchCriteria> savedSearchCriterias = new HashSet<SavedSearchCriteria>(0);

	/**
	 * Ids come from the saved_search_seq sequence on insert.
	 */
	@SequenceGenerator(name = "generator", sequenceName = "saved_search_seq")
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
	 * Required; the result view is loaded eagerly with the search.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchViewId", nullable = false)
	public SearchResultView getSearchResultView() {
		return searchResultView;
	}

	public void setSearchResultView(SearchResultView searchResultView) {
		this.searchResultView = searchResultView;
	}

	/**
	 * Required and loaded eagerly.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchConfigId", nullable = false)
	public SearchConfig getSearchConfiguration() {
		return searchConfiguration;
	}

	public void setSearchConfiguration(SearchConfig searchConfiguration) {
		this.searchConfiguration = searchConfiguration;
	}

	@JoinColumn(name = "userId", nullable = true)
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * Required, with at most 50 characters.
	 */
	@Column(name = "searchName", nullable = false, length = 50)
	public String getSearchName() {
		return this.searchName;
	}

	public void setSearchName(String name) {
		this.searchName = name;
	}

	/**
	 * mappedBy makes each SavedSearchSortCriteria's savedSearch field the owner of the link, so it
	 * must be set for the row to be linked. The criteria are requested from the database ordered
	 * by sortSequence.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "savedSearch", cascade = CascadeType.ALL)
	@OrderBy("sortSequence")
	public Set<SavedSearchSortCriteria> getSavedSearchSortCriterias() {
		return this.savedSearchSortCriterias;
	}

	public void setSavedSearchSortCriterias(Set<SavedSearchSortCriteria> savedSearchSortCriterias) {
		this.savedSearchSortCriterias = savedSearchSortCriterias;
	}

	/**
	 * With orphanRemoval, a criterion taken out of this set is deleted when the search is flushed.
	 * Hibernate expects a managed entity to keep the same collection instance, so its contents are
	 * changed in place rather than replaced.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "savedSearch", cascade = CascadeType.ALL, orphanRemoval = true)
	public Set<SavedSearchCriteria> getSavedSearchCriterias() {
		return this.savedSearchCriterias;
	}

	public void setSavedSearchCriterias(Set<SavedSearchCriteria> savedSearchCriterias) {
		this.savedSearchCriterias = savedSearchCriterias;
	}

	/**
	 * Optional, with at most 50 characters.
	 */
	@Column(name = "moduleName", nullable = true, length = 50)
	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * Nullable, so a stored null is distinct from false.
	 */
	@Column(name = "whetherPredefined", nullable = true)
	public Boolean getWhetherPredefined() {
		return whetherPredefined;
	}

	public void setWhetherPredefined(Boolean whetherPredefined) {
		this.whetherPredefined = whetherPredefined;
	}

}
