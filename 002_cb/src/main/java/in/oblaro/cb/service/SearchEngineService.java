/*
 * Declares the search operations: running advanced searches for a user and page, turning a basic
 * search into an advanced one, and saving, loading, updating and modifying saved searches together
 * with their result view. It also covers result column aliases, headers and translations, data for
 * exports and user grids, and a count query. The translation data goes in through
 * setTranslationData and comes back out through getTranslationData.
 */
package in.oblaro.cb.service;

import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.model.CBSearchResult;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.advanced.AdvancedSearchDTO;
import in.oblaro.cb.model.basic.BasicSearchDTO;
import in.oblaro.cb.model.basic.ExportListDTO;

import java.util.List;
import java.util.Map;

public interface SearchEngineService {
	/**
	 * Overloads of executeSearch differ only in which context they receive: with or without a user
	 * and page number, and with or without an explicit result view.
	 */
	public CBSearchResult executeSearch(final AdvancedSearchDTO searchDTO,Long userId,Integer pageNumber);	
	public CBSearchResult executeSearch(final AdvancedSearchDTO searchDTO,Long userId,Integer pageNumber,SearchResultView searchResultView);
	
	public AdvancedSearchDTO transformToAdvanceSearchDTO(final BasicSearchDTO searchDTO);	
	public Long saveSearch(final AdvancedSearchDTO searchDTO, final String searchName, final String description, final SearchResultView searchResultView, final Long userId);

	public AdvancedSearchDTO loadSaveSearch(final Long savedSearchId);
	
	public Map<Integer, String> getSelectColumnAliasMap(final String searchConfigCode) ;

	/**
	 * Gives result column translations as a string-to-string map, separate from the general
	 * translation data held through the setter and getter below.
	 */
	public Map<String, String> getResultColumnTranslationsMap();
	public void setTranslationData(final Map<String, Object> translationData);
	public Map<Integer, SearchResultViewColumn> getColumnHeadersMap(String configCode) ;
	public CBSearchResult executeSearch(final AdvancedSearchDTO searchDTO);

	public CBSearchResult executeCBSearch(final AdvancedSearchDTO searchDTO, Long userId, Integer pageNumber);

	public Object[] findAcademyLocationNameAndAddress(final Long studentId);

	public Long updateSavedSearch(final AdvancedSearchDTO searchDTO,final String description,final SearchResultView searchResultView,  final Long updateSearchId);
	public Map<String, Object> getTranslationData();

	Long saveModifiedSearch(AdvancedSearchDTO searchDTO, String name, SearchResultView searchResultView,Long modifiedId);

	public List<ResultDocument> findExportData(final ExportListDTO searchDTO);

	Object[] findUserGridData(Long userId, String key, Long id);

	/**
	 * Takes the same arguments as the four-argument executeSearch but returns a Long count instead
	 * of a result.
	 */
	public Long executeCBSearchCount(final AdvancedSearchDTO searchDTO,Long userId,Integer pageNumber,SearchResultView searchResultView);
	
}
