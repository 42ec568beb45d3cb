/*
 * Runs configurable searches by loading a search configuration by code, merging its default
 * criteria and resolving a result view. It then builds the main SQL model through
 * SQLQueryModelBuilder and runs it through SearchEngineDAO, merges follow-up SQL group queries and
 * enhancer queries into the result documents, and rewrites cells with formatters looked up by name
 * in translationData. It also turns parameter-code based basic searches into nested advanced
 * criteria trees, saves, updates and reloads saved searches, and builds a raw export query over
 * application_export_all_view. setTranslationData must be called before any formatting or header
 * lookup. The three lookup maps are instance fields refilled for each formatted search, and the
 * search paths fill and read them inside one synchronized block.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.dao.BasicSearchConfigDAO;
import in.oblaro.cb.dao.BasicSearchConfigParamDAO;
import in.oblaro.cb.dao.SavedSearchDAO;
import in.oblaro.cb.dao.SearchConfigDAO;
import in.oblaro.cb.dao.SearchCriteriaOperatorDAO;
import in.oblaro.cb.dao.SearchEngineDAO;
import in.oblaro.cb.dao.SearchResultViewDAO;
import in.oblaro.cb.dao.SearchTableColumnDAO;
import in.oblaro.cb.entity.BasicSearchConfig;
import in.oblaro.cb.entity.BasicSearchConfigParam;
import in.oblaro.cb.entity.DefaultSearchCriterias;
import in.oblaro.cb.entity.SavedSearch;
import in.oblaro.cb.entity.SavedSearchCriteria;
import in.oblaro.cb.entity.SavedSearchSortCriteria;
import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.entity.SearchResultEnhancer;
import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.entity.SearchSQLGroup;
import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.entity.SearchTableColumnCustomCategory;
import in.oblaro.cb.enumeration.LogicalOperatorEnum;
import in.oblaro.cb.enumeration.OperatorEnum;
import in.oblaro.cb.enumeration.SearchCriteriaTypeEnum;
import in.oblaro.cb.exception.AcademiaDuplicationApplicationException;
import in.oblaro.cb.exception.ErrorCodeEnum;
import in.oblaro.cb.helper.CountQueryGenerator;
import in.oblaro.cb.helper.GroupQueryGenerator;
import in.oblaro.cb.helper.ResultDocumentHelper;
import in.oblaro.cb.helper.SearchConfigHelper;
import in.oblaro.cb.model.CBSearchResult;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.SQLQueryModel;
import in.oblaro.cb.model.advanced.AdvancedSearchCriteria;
import in.oblaro.cb.model.advanced.AdvancedSearchDTO;
import in.oblaro.cb.model.advanced.SearchCriteria;
import in.oblaro.cb.model.basic.BasicSearchCriteriaDTO;
import in.oblaro.cb.model.basic.BasicSearchDTO;
import in.oblaro.cb.model.basic.ExportListDTO;
import in.oblaro.cb.service.ResultFormatter;
import in.oblaro.cb.service.SearchEngineService;
import in.oblaro.cb.service.SearchResultViewColumnService;
import in.oblaro.cb.service.SearchResultViewService;
import in.oblaro.cb.service.SearchTableColumnCustomCategoryService;
import in.oblaro.cb.util.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Registered under the name searchEngineService; one instance serves every caller, so each mutable
 * field below is shared across concurrent searches.
 */
@Service("searchEngineService")
public class SearchEngineServiceImpl implements SearchEngineService {
	@Autowired
	private SearchEngineDAO searchEngineDAO;
	@Autowired
	private SearchConfigDAO searchConfigDAO;
	@Autowired
	private SearchResultViewDAO searchResultViewDAO;
	@Autowired
	private BasicSearchConfigDAO basicSearchConfigDAO;
	@Autowired
	private BasicSearchConfigParamDAO basicSearchConfigParamDAO;
	@Autowired
	private SearchTableColumnDAO searchTableColumnDAO;
	@Autowired
	private SearchTableColumnCustomCategoryService searchTableColumnCustomCategoryService;
	@Autowired
	private SearchCriteriaOperatorDAO searchCriteriaOperatorDAO;
	@Autowired
	private SavedSearchDAO savedSearchDAO;
	@Autowired
	private SearchResultViewService searchResultViewService;
	@Autowired
	private SearchResultViewColumnService searchResultViewColumnService;
	/**
	 * Holds ResultFormatter instances keyed by formatter name, plus a "RESULT_COLUMNS" entry
	 * mapping result keys to display codes. It is null until setTranslationData is called, and
	 * every formatting and header path reads it.
	 */
	private Map<String, Object> translationData;
	/**
	 * Caches the default view code per config code so later searches skip the view lookup. Entries
	 * are added and never removed here, so a changed default view for a config code keeps its
	 * first cached code for the life of this instance.
	 */
	private Map<String, String> defaultSearchResultViewMap = new ConcurrentHashMap<>();
	/**
	 * Application id (as text) to a comma-joined list of enquiry mode values.
	 * findApplicationEnquiryModes rebuilds it and leaves it null when it receives no ids.
	 */
	private Map<String, Object> applicationEnquiryModeMap=new HashMap<>(0);
	/**
	 * Program batch seat id (as text) to one of "Applicable", "Not Applicable" or "Not
	 * Configured". findOfferLetterApplicable rebuilds it and leaves it null when it receives no
	 * ids.
	 */
	private Map<String, Object> programBatchOfferLetterApplicable=new HashMap<>(0);
	/**
	 * Student id (as text) to application code. findStudentsApplicationIds replaces it with a
	 * filtered map, and studentListAdvanceSearchApplicationId replaces it with an unfiltered one.
	 */
	private Map<String, Object> studentApplicationIds=new HashMap<>(0);
	/**
	 * These three formatter names are not resolved to ResultFormatter instances;
	 * extractSearchResultViewColumn serves them from the preloaded maps above.
	 */
	private final String PROG_BATCH_SEAT_ID_TO_IS_OFFER_LETTER_FORMATTER="PROG_BATCH_SEAT_ID_TO_IS_OFFER_LETTER_FORMATTER";
	private final String APPLICATION_ENQUIRY_MODE_FORMATTER="APPLICATION_ENQUIRY_MODE_FORMATTER";
	private final String STUDENT_ID_TO_APPLICATION_ID_FORMATTER="STUDENT_ID_TO_APPLICATION_ID_FORMATTER";
	/**
	 * The logger is named after the interface, not this implementation class.
	 */
	private static final Logger LOGGER = LogManager.getLogger(SearchEngineService.class);
	/**
	 * Joins the caller's transaction. No view is passed, so the view comes from the DTO's view
	 * code or the config's default view.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public CBSearchResult executeSearch(AdvancedSearchDTO advancedSearchDTO, Long pageNo, Integer noOfRecords) {
		return executeSearchCriteriaOptimized(advancedSearchDTO, pageNo, noOfRecords, null);
	}
	
	/**
	 * REQUIRES_NEW suspends any caller transaction and runs this search in its own read-only one.
	 * The given view is used as is, so no view lookup happens.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
	public CBSearchResult executeSearch(AdvancedSearchDTO advancedSearchDTO, Long pageNo, Integer noOfRecords,
			SearchResultView searchResultView) {
		return executeSearchCriteriaOptimized(advancedSearchDTO, pageNo, noOfRecords, searchResultView);
	}

	/**
	 * Has the same behaviour as the three-argument executeSearch: the view is resolved from the
	 * DTO or the config default.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public CBSearchResult executeCBSearch(AdvancedSearchDTO advancedSearchDTO, Long pageNo, Integer noOfRecords) {
		return executeSearchCriteriaOptimized(advancedSearchDTO, pageNo, noOfRecords, null);
	}

	/**
	 * Builds and runs the search much like executeSearchCriteriaOptimized, with these differences:
	 * the count comes from a separate count query over the whole match, no lookup-map formatters
	 * are treated specially, and empty-string values are still formatted. Returns null when the
	 * DoNotUse test turns the search off.
	 */
	private CBSearchResult executeSearchCriteria(AdvancedSearchDTO advancedSearchDTO, Long pageNo, Integer noOfRecords,
			SearchResultView searchResultView) {
		SearchCriteria searchCriteria = advancedSearchDTO.getCbSearchCriteria();
		CBSearchResult cbSearchResult = null;
		SearchConfig searchConfig = searchConfigDAO.findByConfigCode(advancedSearchDTO.getConfigCode());
		advancedSearchDTO = defaultSeachCriteria(advancedSearchDTO, searchConfig);
		searchResultView = searchResultViewDetails(advancedSearchDTO, searchResultView, searchConfig);

		// Collects the ids of the columns referenced by the criteria's WHERE part. When there are
		// none, searchTableColumns stays an empty list and neither the column nor the category
		// lookup runs.
		List<Long> searchTableColumnIds = SearchConfigHelper.findSearchTableColumnsForWhere(searchCriteria);
		List<SearchTableColumn> searchTableColumns = new ArrayList<>();

		if (searchTableColumnIds.size() > 0) {
			searchTableColumns = searchTableColumnDAO.findSearchTableColumns(searchTableColumnIds);
			// Only FACULTY_LIST, STUDENT_LIST and UserList views get per-view custom category
			// overrides. The comparison ignores case, so "userlist" also matches.
			if (searchResultView.getViewCode() != null
					&& (searchResultView.getViewCode().equalsIgnoreCase("FACULTY_LIST") || searchResultView
							.getViewCode().equalsIgnoreCase("STUDENT_LIST")||searchResultView
									.getViewCode().equalsIgnoreCase("UserList"))) {
				String viewCodeTemp = searchResultView.getViewCode();
				// UserList has no categories of its own here and borrows the FACULTY_LIST
				// categories.
				if (searchResultView.getViewCode().equalsIgnoreCase("UserList")) {
					viewCodeTemp ="FACULTY_LIST";
				}
				List<SearchTableColumnCustomCategory> columnCustomCategories = searchTableColumnCustomCategoryService
						.findBySearchTableColumnAndViewCode(searchTableColumnIds, viewCodeTemp);
				// Keyed by column id; if two categories share a column id, the later one in the
				// list wins.
				Map<Long, SearchTableColumnCustomCategory> searchTableColumnIdAndCategory = new HashMap<>();

				for (SearchTableColumnCustomCategory columnCustomCategory : columnCustomCategories) {
					searchTableColumnIdAndCategory.put(columnCustomCategory.getSearchTableColumnId(),
							columnCustomCategory);
				}

				for (SearchTableColumn searchTableColumn : searchTableColumns) {
					fillSearchTableColumn(searchTableColumnIdAndCategory, searchTableColumn);
				}
			}
		}

		// Gathers the operator ids used anywhere in the criteria; the set is extended below before
		// the operator entities are loaded.
		Set<Long> searchCriteriaOperatorIds = SearchConfigHelper.findSearchCriteriaOperatorId(searchCriteria);

		// Uses the same DoNotUse test as isMatchOperator, written inline. When it trips, no query
		// runs and the method returns null.
		boolean isMatchOperator = true;
		for (long oId : searchCriteriaOperatorIds) {
			if (oId == OperatorEnum.STRING_MATCHES.getOperatorId() && advancedSearchDTO.getCbSearchCriteria().getSearchCriterias() != null) {
				if (advancedSearchDTO.getCbSearchCriteria().getSearchCriterias().get(0).getAdvancedSearchCriteria()!=null && advancedSearchDTO.getCbSearchCriteria().getSearchCriterias().get(0).getAdvancedSearchCriteria().getOperands()!=null &&
						advancedSearchDTO.getCbSearchCriteria().getSearchCriterias().get(0).getAdvancedSearchCriteria()
						.getOperands()[0].toString().equals("DoNotUse")) {
					isMatchOperator = false;
				}
			}
		}

		if (isMatchOperator) {
			// Both IN-list operators are always added to the set, so their entities reach the
			// builder whether or not the criteria use them.
			searchCriteriaOperatorIds.add(OperatorEnum.STRING_IS_IN_LIST.getOperatorId());
			searchCriteriaOperatorIds.add(OperatorEnum.NUMBER_IS_IN_LIST.getOperatorId());

			List<SearchCriteriaOperator> searchCriteriaOperators = findSearchCriteriaOperators(
					searchCriteriaOperatorIds);

			List<SearchSQLGroup> searchSQLGroups = SearchConfigHelper
					.convertSearchSQLGroupSetToList(searchResultView.getSearchSQLGroups());
			// Each SearchSQLGroup instance also acts as the comparator, so the group's own compare
			// method decides which group comes first.
			Collections.sort(searchSQLGroups, new SearchSQLGroup());
			SearchSQLGroup firstSearchSQLGroup = null;
			// The first group after sorting goes into the main query; the rest stay in the list
			// and run later as separate group queries. With no groups, firstSearchSQLGroup is
			// null.
			if (searchSQLGroups.size() != 0) {
				firstSearchSQLGroup = searchSQLGroups.get(0);
				searchSQLGroups.remove(firstSearchSQLGroup);
			}
			SQLQueryModelBuilder sqlQueryModelBuilder = new SQLQueryModelBuilder(advancedSearchDTO, searchConfig,
					searchTableColumns, searchCriteriaOperators, searchResultView);
			SQLQueryModel sqlMainQueryModel = sqlQueryModelBuilder.buildMainSelectQueryModel(pageNo, noOfRecords,
					firstSearchSQLGroup);
			GroupQueryGenerator queryGenerator = new GroupQueryGenerator();
			// Paging is applied only when both values differ from -1. The one-argument
			// executeSearch passes -1 and -1, so it fetches every row.
			if (pageNo != -1 && noOfRecords != -1) {
				queryGenerator.setApplyPaging(true);
			} else {
				queryGenerator.setApplyPaging(false);
			}
			queryGenerator.setSqlQueryModel(sqlMainQueryModel);
			CountQueryGenerator countQueryGenerator = new CountQueryGenerator();
			countQueryGenerator.setSqlQueryModel(sqlMainQueryModel);
			
			// The count query shares the main model, so it counts every matching row rather than
			// only those on the requested page.
			Long count = searchEngineDAO.executeCountQuery(countQueryGenerator.generateQuery());

			if (sqlMainQueryModel.getPageModel().getNoOfRecords() == 5000) {
				sqlMainQueryModel.getPageModel().setNoOfRecords(5000);
			}
			List<ResultDocument> mainQueryResultDocuments = searchEngineDAO.executeQuery(queryGenerator.generateQuery(),
					sqlQueryModelBuilder.getSelectColumnModels());

			// Runs the remaining SQL groups and folds their columns into these same documents
			// before enhancement and formatting.
			mergeSqlGroups(searchSQLGroups, sqlQueryModelBuilder, queryGenerator, mainQueryResultDocuments);

			searchResultEnhancer(searchConfig, mainQueryResultDocuments);

			Set<SearchResultViewColumn> setSearchResultViewColumns = searchResultView.getSearchResultViewColumns();
			// Only columns that name a formatter are kept, so getFormatter() is non-null in the
			// loop below.
			List<SearchResultViewColumn> searchResultViewColumns = buildFormatterResultColums(
					setSearchResultViewColumns);
			for (ResultDocument resultDocument : mainQueryResultDocuments) {
				for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
					try {
						// If no formatter is registered under that name, resultFormatter is null
						// and the format call throws. The catch below then leaves the cell
						// unformatted.
						ResultFormatter resultFormatter = (ResultFormatter) translationData
								.get(searchResultViewColumn.getFormatter());
						Object value = resultDocument.get(searchResultViewColumn.getResultKey());
						// Null values are left untouched, except for these three formatters, which
						// are also given nulls so they can render a replacement.
						if (value != null || searchResultViewColumn.getFormatter()
								.equalsIgnoreCase("NULL_TO_DASH_FORMATTER")
								|| searchResultViewColumn.getFormatter()
										.equalsIgnoreCase("NULL_TO_YES_NO_FORMATTER")
								|| searchResultViewColumn.getFormatter()
										.equalsIgnoreCase("DECEASED_FULL_NAME_FORMATTER"))
							 {
							Map<String, Object> formatParam = ResultDocumentHelper
									.buildFormatParams(searchResultViewColumn);
							Object formattedObject = resultFormatter.format(value, resultDocument, formatParam);
							// The formatted value replaces the raw one under the same key, so any
							// later formatter reading this document sees the new value.
							resultDocument.put(searchResultViewColumn.getResultKey(), formattedObject);
						}

					} catch (Exception e) {
						// A failure in one cell is logged at info level and the loop moves on to
						// the next column and document.
						LOGGER.info("Exception :: "+e.getMessage());
					}
				}
			}

			cbSearchResult = new CBSearchResult(mainQueryResultDocuments, count);
		}
		// This is null when the DoNotUse test turned the search off; callers must allow for that.
		return cbSearchResult;
	}

	private List<SearchResultViewColumn> buildFormatterResultColums(
			Set<SearchResultViewColumn> setSearchResultViewColumns) {
		// The result follows the Set's iteration order, so formatters run in no guaranteed column
		// order.
		List<SearchResultViewColumn> formatterResultColums = new ArrayList<>();
		for (SearchResultViewColumn searchResultViewColumn : setSearchResultViewColumns) {
			if (searchResultViewColumn.getFormatter() != null) {
				formatterResultColums.add(searchResultViewColumn);
			}
		}
		return formatterResultColums;
	}

	/**
	 * Transforms BasicSearchDTO to AdvancedSearchDTO.
	 * 
	 * @param basicSearchDTO
	 * @return AdvancedSearchDTO
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public AdvancedSearchDTO transformToFlatAdvanceSearchDTO(BasicSearchDTO basicSearchDTO) {
		// Unlike transformToAdvanceSearchDTO, this issues one param lookup per criterion, ignores
		// logical group names and does not copy the view code. Every criterion becomes a direct
		// child of a single AND node.
		AdvancedSearchDTO advancedSearchDTO = new AdvancedSearchDTO();
		BasicSearchConfig basicSearchConfig = basicSearchConfigDAO.findByConfigCode(basicSearchDTO.getConfigCode());
		advancedSearchDTO.setConfigCode(basicSearchConfig.getSearchConfiguration().getConfigCode());
		advancedSearchDTO.setSortCriterias(basicSearchDTO.getSortCriterias());
		SearchCriteria searchCriteria = new SearchCriteria();
		// The root is a LOGICAL node combining its children with AND; each child added below is an
		// SQL leaf.
		searchCriteria.setLogicalOperator(LogicalOperatorEnum.AND);
		searchCriteria.setType(SearchCriteriaTypeEnum.LOGICAL);
		List<SearchCriteria> searchCriterias = new ArrayList<>();
		List<BasicSearchCriteriaDTO> basicSearchCriterias = basicSearchDTO.getSearchCriterias();
		for (BasicSearchCriteriaDTO basicSearchCriteriaDTO : basicSearchCriterias) {
			BasicSearchConfigParam basicSearchConfigParam = basicSearchConfigParamDAO
					.findByParamCode(basicSearchCriteriaDTO.getParamCode(), basicSearchConfig);

			AdvancedSearchCriteria advancedSearchCriteria = new AdvancedSearchCriteria();
			// The param's configured table, column and operator ids define the condition, and the
			// caller supplies only the operand values.
			advancedSearchCriteria.setSearchConfigEntityId(basicSearchConfigParam.getSearchConfigurationTable().getId());
			advancedSearchCriteria.setSearchTableColumnId(basicSearchConfigParam.getSearchTableColumn().getId());
			advancedSearchCriteria.setSearchCriteriaOperatorId(basicSearchConfigParam.getSearchCriteriaOperator().getId());
			advancedSearchCriteria.setOperands(basicSearchCriteriaDTO.getParamValues());

			SearchCriteria sqlSearchCriteria = new SearchCriteria();
			sqlSearchCriteria.setAdvancedSearchCriteria(advancedSearchCriteria);
			sqlSearchCriteria.setType(SearchCriteriaTypeEnum.SQL);
			searchCriterias.add(sqlSearchCriteria);
		}
		searchCriteria.setSearchCriterias(searchCriterias);
		advancedSearchDTO.setCbSearchCriteria(searchCriteria);
		return advancedSearchDTO;
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public AdvancedSearchDTO transformToAdvanceSearchDTO(BasicSearchDTO basicSearchDTO) {
		// Builds a two-level tree: a root AND node with one LOGICAL child per logical group name,
		// each holding SQL leaves. For example, params in groups G_AND and DATES give
		// AND(AND(...), OR(...)).
		AdvancedSearchDTO advancedSearchDTO = new AdvancedSearchDTO();
		BasicSearchConfig basicSearchConfig = basicSearchConfigDAO.findByConfigCode(basicSearchDTO.getConfigCode());
		advancedSearchDTO.setConfigCode(basicSearchConfig.getSearchConfiguration().getConfigCode());
		// The view code is copied only when given; otherwise view resolution later falls back to
		// the config's default view.
		if (basicSearchDTO.getViewCode()!=null) {
			advancedSearchDTO.setViewCode(basicSearchDTO.getViewCode());
		}
		advancedSearchDTO.setSortCriterias(basicSearchDTO.getSortCriterias());
		SearchCriteria searchCriteria = new SearchCriteria();
		searchCriteria.setLogicalOperator(LogicalOperatorEnum.AND);
		searchCriteria.setType(SearchCriteriaTypeEnum.LOGICAL);
		List<SearchCriteria> searchCriterias = new ArrayList<>();


		// Indexes the config's own params by param code, so each criterion is resolved in memory
		// without a query per criterion. If two params share a code, the later one in the set's
		// order wins.
		Map<String, BasicSearchConfigParam> basicSearchConfigParamsLookup = new HashMap<>();
		Set<BasicSearchConfigParam> basicSearchConfigParams = basicSearchConfig.getBasicSearchConfigParams();

		for (BasicSearchConfigParam basicSearchConfigParam : basicSearchConfigParams) {
			basicSearchConfigParamsLookup.put(basicSearchConfigParam.getParamCode(), basicSearchConfigParam);
		}

		List<BasicSearchCriteriaDTO> basicSearchCriterias = basicSearchDTO.getSearchCriterias();
		Map<String, List<BasicSearchCriteriaDTO>> basicSearchCriteriasGroups = buildBasicSearchCriteriasGroups(
				basicSearchCriterias, basicSearchConfigParamsLookup);
		// Groups come from a HashMap, so the order of the child nodes is unspecified.
		for (Map.Entry<String, List<BasicSearchCriteriaDTO>> entry : basicSearchCriteriasGroups.entrySet()) {

			SearchCriteria logicalSearchCriteria = new SearchCriteria();
			// The test is a case-sensitive substring match. "G_AND" and "BRAND" both give AND,
			// while "DATES" or "g_and" give OR.
			if (entry.getKey().contains("AND")) {
				logicalSearchCriteria.setLogicalOperator(LogicalOperatorEnum.AND);			
			} else {
				logicalSearchCriteria.setLogicalOperator(LogicalOperatorEnum.OR);
			}
			logicalSearchCriteria.setType(SearchCriteriaTypeEnum.LOGICAL);
			List<SearchCriteria> bSearchCriterias = new ArrayList<>();


			List<BasicSearchCriteriaDTO> groupBasicSearchCriterias = entry.getValue();
			for (BasicSearchCriteriaDTO basicSearchCriteriaDTO : groupBasicSearchCriterias) {
				// This lookup finds every code, because buildBasicSearchCriteriasGroups already
				// dropped criteria whose code has no configured param.
				BasicSearchConfigParam basicSearchConfigParam = basicSearchConfigParamsLookup
						.get(basicSearchCriteriaDTO.getParamCode());

				AdvancedSearchCriteria advancedSearchCriteria = new AdvancedSearchCriteria();
				advancedSearchCriteria
						.setSearchConfigEntityId(basicSearchConfigParam.getSearchConfigurationTable().getId());
				advancedSearchCriteria.setSearchTableColumnId(basicSearchConfigParam.getSearchTableColumn().getId());
				advancedSearchCriteria
						.setSearchCriteriaOperatorId(basicSearchConfigParam.getSearchCriteriaOperator().getId());
				advancedSearchCriteria.setOperands(basicSearchCriteriaDTO.getParamValues());

				SearchCriteria sqlSearchCriteria = new SearchCriteria();
				sqlSearchCriteria.setAdvancedSearchCriteria(advancedSearchCriteria);
				sqlSearchCriteria.setType(SearchCriteriaTypeEnum.SQL);
				bSearchCriterias.add(sqlSearchCriteria);
			}
			logicalSearchCriteria.setSearchCriterias(bSearchCriterias);
			searchCriterias.add(logicalSearchCriteria);
		}

		searchCriteria.setSearchCriterias(searchCriterias);
		advancedSearchDTO.setCbSearchCriteria(searchCriteria);
		return advancedSearchDTO;
	}

	private Map<String, List<BasicSearchCriteriaDTO>> buildBasicSearchCriteriasGroups(
			List<BasicSearchCriteriaDTO> basicSearchCriterias,
			Map<String, BasicSearchConfigParam> basicSearchConfigParamLookup) {

		// Groups criteria by the logical group name of their param and keeps input order within
		// each group. Criteria whose param code is not configured are dropped without notice.
		Map<String, List<BasicSearchCriteriaDTO>> basicSearchCriteriasGroups = new HashMap<>();
		for (BasicSearchCriteriaDTO basicSearchCriteriaDTO : basicSearchCriterias) {
			BasicSearchConfigParam basicSearchConfigParam = basicSearchConfigParamLookup
					.get(basicSearchCriteriaDTO.getParamCode());
			if (basicSearchConfigParam != null) {
				String key = basicSearchConfigParam.getLogicalGroupName();
				if (basicSearchCriteriasGroups.get(key) != null) {
					List<BasicSearchCriteriaDTO> searchCriteriaDTOs = basicSearchCriteriasGroups.get(key);
					searchCriteriaDTOs.add(basicSearchCriteriaDTO);
					basicSearchCriteriasGroups.put(key, searchCriteriaDTOs);
				} else {
					List<BasicSearchCriteriaDTO> searchCriteriaDTOs = new ArrayList<>();
					searchCriteriaDTOs.add(basicSearchCriteriaDTO);
					basicSearchCriteriasGroups.put(key, searchCriteriaDTOs);
				}
			}
		}
		return basicSearchCriteriasGroups;
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public Map<Integer, String> getSelectColumnAliasMap(String configCode) {
		// Uses the config's default view, not any view code on a request. The columns are sorted
		// with SearchResultViewColumn's comparator and numbered from 0, so three sorted columns A,
		// B, C give {0:A, 1:B, 2:C}.
		SearchConfig searchConfig = searchConfigDAO.findByConfigCode(configCode);
		SearchResultView searchResultView = searchConfig.getSearchResultView();
		Set<SearchResultViewColumn> setSearchResultViewColumns = searchResultView.getSearchResultViewColumns();
		List<SearchResultViewColumn> searchResultViewColumns = new ArrayList<>(setSearchResultViewColumns);
		Collections.sort(searchResultViewColumns, new SearchResultViewColumn());
		Integer i = 0;
		Map<Integer, String> columnAliasMap = new HashMap<>();
		for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
			columnAliasMap.put(i++, searchResultViewColumn.getResultKey());
		}
		return columnAliasMap;
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public Map<Integer, SearchResultViewColumn> getColumnHeadersMap(String configCode) {
		// Uses the same ordering as getSelectColumnAliasMap, so index i refers to the same column
		// in both maps.
		SearchConfig searchConfig = searchConfigDAO.findByConfigCode(configCode);
		SearchResultView searchResultView = searchConfig.getSearchResultView();
		Set<SearchResultViewColumn> setSearchResultViewColumns = searchResultView.getSearchResultViewColumns();
		List<SearchResultViewColumn> searchResultViewColumns = new ArrayList<>(setSearchResultViewColumns);
		Collections.sort(searchResultViewColumns, new SearchResultViewColumn());
		Integer i = 0;

		Map<String, String> resultColumnTranslationsMap = (Map<String, String>) translationData
				.get("RESULT_COLUMNS");
		Map<Integer, SearchResultViewColumn> columnAliasMap = new HashMap<>();
		for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
			// Sets displayCode on the loaded column itself from the RESULT_COLUMNS translations. A
			// key with no translation gets null, and a missing RESULT_COLUMNS entry makes this
			// line throw.
			searchResultViewColumn.setDisplayCode(resultColumnTranslationsMap.get(searchResultViewColumn.getResultKey()));
			columnAliasMap.put(i++, searchResultViewColumn);
		}
		return columnAliasMap;
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public Long saveSearch(AdvancedSearchDTO advancedSearchDTO, String name, String moduleName, SearchResultView searchResultView, Long userid) {
        // The duplicate check is by name alone, across all users and modules.
        SavedSearch alreadySavedSearch = savedSearchDAO.findByName(name);
        if (alreadySavedSearch != null) {
            // Rejects an existing name with the "duplicate_search_name" message key, and nothing
            // is saved.
            throw new AcademiaDuplicationApplicationException("duplicate_search_name", ErrorCodeEnum.VALIDATION_EXCEPTION);
        } else {
            SearchConfig searchConfig = searchConfigDAO.findByConfigCode(advancedSearchDTO.getConfigCode());
            // A view without an id is new and is created here. Its code is the name followed by
            // USER_SAVED_VIEW with no separator, so "Mine" gives "MineUSER_SAVED_VIEW".
            if (searchResultView.getId() == null) {
                searchResultView.setViewCode(name + "USER_SAVED_VIEW");
                searchResultView.setSearchConfiguration(searchConfig);
                for(SearchResultViewColumn searchResultViewColumn:searchResultView.getSearchResultViewColumns()) {
                	// Each column points back at the new view before anything is persisted.
                	searchResultViewColumn.setSearchResultView(searchResultView);
                }
                
                searchResultViewService.create(searchResultView);
                // The columns are saved after their view is created; each already refers to that
                // view through the loop above.
                searchResultViewColumnService.saveSearchResultViewColumn(
    					new ArrayList<>(searchResultView.getSearchResultViewColumns()), new SearchResultView());
            }
            SavedSearch savedSearch = SearchConfigHelper.buildSaveSearch(advancedSearchDTO, name, searchResultView, userid,
                    searchConfig);
            // The DAO decides from the user id whether this search is marked predefined.
            if(savedSearchDAO.checkWhetherUserCanAddPredefinedReports(userid)) {
            	savedSearch.setWhetherPredefined(true);
            }else {
            	savedSearch.setWhetherPredefined(false);
            }
            savedSearch.setModuleName(moduleName);
            // Returns the id that the DAO's create reports for the new saved search.
            return savedSearchDAO.create(savedSearch);
        }
	}
	
	
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public Long saveModifiedSearch(AdvancedSearchDTO advancedSearchDTO, String name,
			SearchResultView searchResultView, Long userid) {
				// Builds a new SavedSearch from the DTO and hands it straight to update, with no
				// duplicate-name check. It always returns 1 rather than an id.
				SearchConfig searchConfig = searchConfigDAO.findByConfigCode(advancedSearchDTO.getConfigCode());
				SavedSearch savedSearch = SearchConfigHelper.buildSaveSearch(advancedSearchDTO, name, searchResultView, userid,
						searchConfig);			
				savedSearchDAO.update(savedSearch);
				return 1L;
		
	}
	
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public Long updateSavedSearch(AdvancedSearchDTO advancedSearchDTO, String name, SearchResultView searchResultView,
			Long userid) {
		// The saved search is found by the DTO's savedSearchId. Its stored name is kept, and the
		// name parameter is not used.
		SavedSearch oldSavedSearch = savedSearchDAO.findById(advancedSearchDTO.getSavedSearchId());		
		SearchConfig searchConfig = searchConfigDAO.findByConfigCode(advancedSearchDTO.getConfigCode());
		SavedSearch newSavedSearch = SearchConfigHelper.buildSaveSearch(advancedSearchDTO, oldSavedSearch.getSearchName(), searchResultView,
				userid, searchConfig);
		
		
		Set<SavedSearchCriteria> savedSearchCriterias = newSavedSearch.getSavedSearchCriterias();	
		// New child rows are reparented to the loaded entity before its collections are filled,
		// so they are saved under the existing saved search.
		for(SavedSearchCriteria savedSearchCriteria:savedSearchCriterias) {
			savedSearchCriteria.setSavedSearch(oldSavedSearch);
		}
		
		
		Set<SavedSearchSortCriteria> savedSearchSortCriterias  = newSavedSearch.getSavedSearchSortCriterias();
		for(SavedSearchSortCriteria savedSearchSortCriteria:savedSearchSortCriterias) {
			savedSearchSortCriteria.setSavedSearch(oldSavedSearch);
		}
		
		// The criteria set removes orphans, so its contents are replaced; the sort set doesn't, so
		// its old rows are deleted first.
		oldSavedSearch.getSavedSearchCriterias().clear();
		oldSavedSearch.getSavedSearchCriterias().addAll(savedSearchCriterias);
		// Bulk HQL delete of every sort row of this saved search, run before the new sort set is
		// attached so old and new rows don't coexist.
		Query deleteOldSortCriterias = savedSearchDAO.getQueryObject("delete from SavedSearchSortCriteria where savedSearch = :savedSearch");
		deleteOldSortCriterias.setParameter("savedSearch", oldSavedSearch);
		savedSearchDAO.executeHQLDMLQuery(deleteOldSortCriterias);
		// The sort collection reference is swapped for the new set, which update then saves.
		oldSavedSearch.setSavedSearchSortCriterias(savedSearchSortCriterias);
	    savedSearchDAO.update(oldSavedSearch);
		// Always returns 1 rather than an id.
		return 1L;
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public AdvancedSearchDTO loadSaveSearch(Long savedSearchId) {
		// SearchConfigHelper turns the stored entity back into a DTO that can be passed to the
		// search methods.
		SavedSearch savedSearch=savedSearchDAO.findById(savedSearchId);
		AdvancedSearchDTO advancedSearchDTO=SearchConfigHelper.loadSavedSearch(savedSearch);
		return advancedSearchDTO;
	}

	@Override
	public void setTranslationData(Map<String, Object> translationData) {
		// Stores the caller's map itself, so later changes to it are seen by every search.
		this.translationData = translationData;
	}

	@Override
	public Map<String, Object> getTranslationData() {
		return translationData;
	}

	@Override
	public Map<String, String> getResultColumnTranslationsMap() {
		// This is an unchecked cast. It throws NullPointerException if setTranslationData has not
		// yet been called.
		Map<String, String> resultColumnTranslationsMap = (Map<String, String>) translationData
				.get("RESULT_COLUMNS");
		return resultColumnTranslationsMap;
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public CBSearchResult executeSearch(AdvancedSearchDTO advancedSearchDTO) {
		// Passes -1 for both page and size, which turns paging off. The call goes through this and
		// not the Spring proxy, so the target's own transaction settings are not reapplied; this
		// method's transaction covers it.
		return executeSearch(advancedSearchDTO, (long) -1, -1);
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public Object[] findAcademyLocationNameAndAddress(Long academyLocationId) {
		// Returns the first matching row as academyName, addressText, cityName, displayName and
		// path, in that order.
		final String sql = "SELECT academyName, addressText,`cityName`, `displayName`,`path` FROM academy_location"
				   +" INNER JOIN `location_addresses` ON `location_addresses`.locationId=academy_location.locationId"
				   +" INNER JOIN address ON location_addresses.`addressId`=address.id INNER JOIN city ON city.id=address.cityId"
				   +" WHERE academy_location.id="+academyLocationId;
					List<Object[]> resultRows = searchEngineDAO.executeQuery(sql);
					if (resultRows.isEmpty()) {
						// When no location matches, an empty array is returned instead of null, so
						// callers check the array's length.
						return new Object[] {};
					}
					Object[] result = resultRows.get(0);
					return result;
	}
	
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public List<ResultDocument> findExportData(ExportListDTO exportListDTO) {
		// Maps export filter param codes to column names of application_export_all_view. Several
		// codes share a column; for example, all three STAGE_FEE_STATUS codes filter BILL_STATUS.
		Map<String, String> screenNameMap = new HashMap<>();
		screenNameMap.put("APPLICATION_ID", "APPLICATION_ID");
		screenNameMap.put("APPLICATION_STATUS", "APPLICATION_CURRENT_STATUS");
		screenNameMap.put("STAGE_STATUS", "STAGE_STATUS");
		screenNameMap.put("ADMISSION_STATUS", "ADMISSION_VIEW_STATUS");
		screenNameMap.put("PROGRAM_STATUS", "PROGRAM_STATUS");
		screenNameMap.put("BATCH", "BATCH_ID");
		screenNameMap.put("SEAT_TYPE", "SEAT_TYPE_ID");
		screenNameMap.put("END_DATE", "END_DATE");
		screenNameMap.put("APPICANT_PRINT_NAME", "APPLICATION_ID");
		screenNameMap.put("ACAD_LOC_ID", "ACADEMY_LOCATION_ID");
		screenNameMap.put("SELECTION_PROCESS", "SELECTION_PROCESS");
		screenNameMap.put("SELECTION_PROCESS_STAGE", "CURRENT_STAGE_ID");
		screenNameMap.put("MOBILE_NO", "MOBILE_NUMBER");
		screenNameMap.put("EMAIL_ID", "EMAIL");
		screenNameMap.put("PROGRAM", "PROGRAM_ID");
		screenNameMap.put("COUNTRY_ID", "COUNTRY_ID");
		screenNameMap.put("COUNTRY", "COUNTRY");
		screenNameMap.put("STAGE_FEE_APPLICABLE", "WHETHER_FEE_PLAN_APPLICABLE");
		screenNameMap.put("STAGE_FEE_STATUS", "BILL_STATUS");
		screenNameMap.put("STAGE_FEE_STATUS_SETTLED", "BILL_STATUS");
		screenNameMap.put("STAGE_FEE_STATUS_NOT_SETTLED", "BILL_STATUS");
		screenNameMap.put("intakeYear", "INTAKE_YEAR_ID");
		// END_DATE was put earlier, and this second put replaces it, so END_DATE filters
		// APPLICATION_DATE just as START_DATE does.
		screenNameMap.put("END_DATE", "APPLICATION_DATE");
		screenNameMap.put("START_DATE", "APPLICATION_DATE");
		screenNameMap.put("PROGRAM_GROUP", "PROGRAM_GROUP");
		screenNameMap.put("ALTERNATE_EMAIL_ID", "ALTERNATE_EMAIL_ID");
		screenNameMap.put("ENQUIRY_NO", "ENQUIRY_NO");
		screenNameMap.put("APPLICATION_PRIMERY_ID", "APPLICATION_PRIMERY_ID");
		screenNameMap.put("APPLICATION_OWNER_ID", "APPLICATION_OWNER_ID");
		screenNameMap.put("NATIONAL_ID", "NATIONAL_ID");
		screenNameMap.put("PRE_ELIGIBILITY", "PRE_ELIGIBILITY_ID");
		screenNameMap.put("MODE_OF_DELIVERY_ID", "MODE_OF_DELIVERY_ID");
		screenNameMap.put("REGISTRATION_TYPE", "REGISTRATION_TYPE");
		screenNameMap.put("PAYMENT_PENDING_ELIGIBILITY", "APPLICATION_CURRENT_STATUS");
		screenNameMap.put("PAYMENT_PENDING_ELIGIBILITY_NOT_IN", "APPLICATION_CURRENT_STATUS");
		
		
		// queryString keeps the raw result keys, comma-joined, for mapping row cells back to keys,
		// while selectColumns holds the same keys as quoted identifiers for the SQL.
		String queryString = "";
		StringBuilder selectColumns = new StringBuilder();
		if (exportListDTO.getSearchResultViewColumns() != null) {
			List<SearchResultViewColumn> searchResultViewColumns = exportListDTO.getSearchResultViewColumns();
			for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
				if (!searchResultViewColumn.getResultKey().equals("APPLICANT_DOCUMENT_STATUS")) {
					queryString += searchResultViewColumn.getResultKey() + ",";
					if (selectColumns.length() > 0) selectColumns.append(',');
					selectColumns.append(quoteIdentifier(searchResultViewColumn.getResultKey()));
				}
			}
			searchResultViewColumns.removeIf(column->column.getResultKey().equals("APPLICANT_DOCUMENT_STATUS"));
			// Drops the trailing comma, so "A,B," becomes "A,B".
			queryString = queryString.replaceAll(",$", "").trim();
		}
		
		String whereClause = "";
		// A BasicSearchDTO must be present. A null criteria list skips filtering, while an empty
		// one yields a lone where that is stripped further down.
		List<BasicSearchCriteriaDTO> searchCriterias = exportListDTO.getBasicSearchDTO().getSearchCriterias();
		if (searchCriterias!=null) {
			whereClause = whereClause + " where ";
			int i=0;	
			for (BasicSearchCriteriaDTO basicSearchCriteriaDTO : searchCriterias) {
				i++;
				// Range bounds compare the first param value: START_DATE gives
				// APPLICATION_DATE>='v' and, and END_DATE gives APPLICATION_DATE<='v' and.
				if (basicSearchCriteriaDTO.getParamCode().equals("START_DATE")) {
				 whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+ ">='"+escapeSqlLiteral(basicSearchCriteriaDTO.getParamValues()[0])+"' and ";
				}else if (basicSearchCriteriaDTO.getParamCode().equals("END_DATE")) {
					 whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+ "<='"+escapeSqlLiteral(basicSearchCriteriaDTO.getParamValues()[0])+"' and ";
				}else if (basicSearchCriteriaDTO.getParamCode().equals("STAGE_FEE_STATUS_NOT_SETTLED")) {
					 whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+ "!='"+escapeSqlLiteral(basicSearchCriteriaDTO.getParamValues()[0])+"' and ";
				}
				else if (basicSearchCriteriaDTO.getParamCode().equals("APPLICATION_PRIMERY_ID")) {
					StringBuilder applicationPrimeryId = new StringBuilder();
					for (Object n : basicSearchCriteriaDTO.getParamValues()) {
					    if (applicationPrimeryId.length() > 0) applicationPrimeryId.append( ',' );
					    	applicationPrimeryId.append("'").append( escapeSqlLiteral(n) ).append("'" );
					}
					// Each value is escaped and quoted, so values x and y give
					// APPLICATION_PRIMERY_ID in ( 'x','y' ). No joiner is added here; the block
					// after the branches adds one.
					whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+" in ( "+applicationPrimeryId.toString()+" )";
				}
				else if (basicSearchCriteriaDTO.getParamCode().equals("EMAIL_ID")) {
					StringBuilder emailIds = new StringBuilder();
					for (Object n : basicSearchCriteriaDTO.getParamValues()) {
					    if (emailIds.length() > 0) emailIds.append( ',' );
					    emailIds.append("'").append( escapeSqlLiteral(n) ).append("'" );
					}
					whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+" in ( "+emailIds.toString()+" ) and ";
				}
				else if (basicSearchCriteriaDTO.getParamCode().equals("NATIONAL_ID")) {
					StringBuilder nationalId = new StringBuilder();
					for (Object n : basicSearchCriteriaDTO.getParamValues()) {
					    if (nationalId.length() > 0) nationalId.append( ',' );
					    	nationalId.append("'").append( escapeSqlLiteral(n) ).append("'" );
					}
					whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+" in ( "+nationalId.toString()+" ) and ";
				}
				else if(basicSearchCriteriaDTO.getParamCode().equals("ACAD_LOC_ID")) {
					StringBuilder academyLocationId = new StringBuilder();
					for (Object n : basicSearchCriteriaDTO.getParamValues()) {
					    if (academyLocationId.length() > 0) academyLocationId.append( ',' );
					    	academyLocationId.append("'").append( escapeSqlLiteral(n) ).append("'" );
					}
					whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+" in ( "+academyLocationId.toString()+" )";
					
				}else if(basicSearchCriteriaDTO.getParamCode().equals("REGISTRATION_TYPE")) {
					
					// Only the text "false", in any case, selects Full Time; any other first value
					// selects Part Time.
					String value = basicSearchCriteriaDTO.getParamValues()[0].toString().equalsIgnoreCase("false") ? "Full Time" : "Part Time";
					
					whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+ "='"+value+"'";
				}
				else if(basicSearchCriteriaDTO.getParamCode().equals("PAYMENT_PENDING_ELIGIBILITY")) {
					StringBuilder paymentPendingStatus = new StringBuilder();
					for (Object n : basicSearchCriteriaDTO.getParamValues()) {
						if (paymentPendingStatus.length() > 0) paymentPendingStatus.append( ',' );
						paymentPendingStatus.append("'").append( escapeSqlLiteral(n) ).append("'" );
					}
					whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+" in ( "+paymentPendingStatus.toString()+" )";
					
				}
				else if(basicSearchCriteriaDTO.getParamCode().equals("PAYMENT_PENDING_ELIGIBILITY_NOT_IN")) {
					StringBuilder paymentPendingStatus = new StringBuilder();
					for (Object n : basicSearchCriteriaDTO.getParamValues()) {
						if (paymentPendingStatus.length() > 0) paymentPendingStatus.append( ',' );
						paymentPendingStatus.append("'").append( escapeSqlLiteral(n) ).append("'" );
					}
					whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+" not in ( "+paymentPendingStatus.toString()+" )";
					
				}
				else {
					// Any other code becomes an equality on its mapped column using only the first
					// param value.
					whereClause = whereClause+screenNameMap.get(basicSearchCriteriaDTO.getParamCode())+ "='"+escapeSqlLiteral(basicSearchCriteriaDTO.getParamValues()[0])+"'";
				}
				
				// i counts the criteria handled so far, so the final criterion gets no joiner.
				if (searchCriterias.size()>1 && searchCriterias.size()!=i) {					 
					 // A clause already ending in " and " gets no second joiner. The IN-list
					 // branches for APPLICATION_PRIMERY_ID, ACAD_LOC_ID and the two PAYMENT_PENDING
					 // codes, REGISTRATION_TYPE and the plain equality end without a joiner, so it
					 // is appended here unless this is the last criterion.
					 if (!whereClause.endsWith(" and ")) {
						 whereClause = whereClause+" and ";
					 }
				}
			}
			whereClause = whereClause.replaceAll(" and $", "").trim();
			whereClause = whereClause.replaceAll(" where$", "").trim();
		}
		String exportQuery = "select "+selectColumns.toString()+" from application_export_all_view "+ whereClause;
		exportQuery = exportQuery.replaceAll(" where$", "").trim();
		List<Object[]> resultsRows = searchEngineDAO.executeQueryExport(exportQuery);
		List<ResultDocument> resultDocuments = new ArrayList<>();
		// Row cells are assigned to keys by position, so the select list and this split must stay
		// in the same order. SERIAL_NO numbers the rows from 1.
		String[] split = queryString.split(",");
		int serialNoCount = 1;
		for (Object[] resultRowColumns : resultsRows) {
			ResultDocument resultDocument = new ResultDocument();
			int indexVal = 0;
			resultDocument.put("SERIAL_NO", serialNoCount);
			for (String string : split) {
				resultDocument.put(string, resultRowColumns[indexVal]);
				indexVal++;
			}
			resultDocuments.add(resultDocument);
			serialNoCount++;
		}
		return resultDocuments;
	}

	// Escapes a value for use inside a quoted SQL string literal
	private String escapeSqlLiteral(Object value) {
		// Doubles backslashes first and then single quotes, so it's becomes it''s and a\b becomes
		// a\\b. A null value becomes the text null.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	// Quotes a column name as a backtick-delimited SQL identifier
	private String quoteIdentifier(String name) {
		// Doubles any backtick inside the name, so a`b becomes `a``b`.
		return "`" + String.valueOf(name).replace("`", "``") + "`";
	}
	
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public Object[] findUserGridData(Long portalId, String gridName,Long userId) {
		List<Object[]> resultRows = null;
		// Looks first for the user's own override of the named grid on that portal.
		String sql = "SELECT `dguo`.`jsonObject`,`dataGridId`, `dguo`.`id`,`userId`, `externalUserId` FROM `data_grid_user_override` dguo left outer JOIN `data_grid` dg ON `dg`.id=`dguo`.dataGridId  WHERE `dg`.`gridName`='"+escapeSqlLiteral(gridName)+"' and `dg`.`portalId`="+portalId+" and `dguo`.`userId`="+userId;	
		resultRows = searchEngineDAO.executeQuery(sql);
		if (resultRows.isEmpty()) {
		// With no override, it falls back to the grid's default row. Callers can tell the two
		// apart by length: the override row has five cells (jsonObject, dataGridId, override id,
		// userId, externalUserId) and the default row has two (jsonObject, id).
		sql = "SELECT `jsonObject`,`id` FROM `data_grid` WHERE gridName='"+escapeSqlLiteral(gridName)+"'and portalId="+portalId;
		resultRows = searchEngineDAO.executeQuery(sql);
		}
		if (resultRows.isEmpty()) {
			return new Object[] {};
		}
		return resultRows.get(0);
	}
	
	/**
	 * Runs the same setup as executeSearchCriteria, but does not run a count query. The returned
	 * count is the number of rows fetched, capped at noOfRecords; executeCBSearchCount gives the
	 * total match count. Returns null when the DoNotUse test turns the search off.
	 */
	private CBSearchResult executeSearchCriteriaOptimized(AdvancedSearchDTO advancedSearchDTO, Long pageNo, Integer noOfRecords,
	                                                      SearchResultView searchResultView) {
	    SearchCriteria searchCriteria = advancedSearchDTO.getCbSearchCriteria();
	    CBSearchResult cbSearchResult = null;
	    SearchConfig searchConfig = searchConfigDAO.findByConfigCode(advancedSearchDTO.getConfigCode());
	    advancedSearchDTO = defaultSeachCriteria(advancedSearchDTO, searchConfig);
	    searchResultView = searchResultViewDetails(advancedSearchDTO, searchResultView, searchConfig);
	    List<SearchTableColumn> searchTableColumns = searchTableColumnDetails(searchResultView, searchCriteria);
	    Set<Long> searchCriteriaOperatorIds = SearchConfigHelper.findSearchCriteriaOperatorId(searchCriteria);
	    boolean isMatchOperator = isMatchOperator(advancedSearchDTO, searchCriteriaOperatorIds);
	    
	    if (isMatchOperator) {
			searchCriteriaOperatorIds.add(OperatorEnum.STRING_IS_IN_LIST.getOperatorId());
			searchCriteriaOperatorIds.add(OperatorEnum.NUMBER_IS_IN_LIST.getOperatorId());

			List<SearchCriteriaOperator> searchCriteriaOperators = findSearchCriteriaOperators(
					searchCriteriaOperatorIds);

			List<SearchSQLGroup> searchSQLGroups = SearchConfigHelper
					.convertSearchSQLGroupSetToList(searchResultView.getSearchSQLGroups());
			Collections.sort(searchSQLGroups, new SearchSQLGroup());
			SearchSQLGroup firstSearchSQLGroup = null;
			if (searchSQLGroups.size() != 0) {
				firstSearchSQLGroup = searchSQLGroups.get(0);
				searchSQLGroups.remove(firstSearchSQLGroup);
			}
			SQLQueryModelBuilder sqlQueryModelBuilder = new SQLQueryModelBuilder(advancedSearchDTO, searchConfig,
					searchTableColumns, searchCriteriaOperators, searchResultView);
			SQLQueryModel sqlMainQueryModel = sqlQueryModelBuilder.buildMainSelectQueryModel(pageNo, noOfRecords,
					firstSearchSQLGroup);
			GroupQueryGenerator queryGenerator = new GroupQueryGenerator();
			if (pageNo != -1 && noOfRecords != -1) {
				queryGenerator.setApplyPaging(true);
			} else {
				queryGenerator.setApplyPaging(false);
			}
			queryGenerator.setSqlQueryModel(sqlMainQueryModel);
			CountQueryGenerator countQueryGenerator = new CountQueryGenerator();
			countQueryGenerator.setSqlQueryModel(sqlMainQueryModel);
			if (sqlMainQueryModel.getPageModel().getNoOfRecords().intValue() == 5000) {
				sqlMainQueryModel.getPageModel().setNoOfRecords(5000);
			}
			Long count = 0L;
			ExecutorService executor = ThreadPool.getExecutor();
			
			// The main query runs on the calling thread; group queries follow in mergeSqlGroups.
			List<ResultDocument> mainQueryResultDocuments = searchEngineDAO.executeQuery(queryGenerator.generateQuery(),
					sqlQueryModelBuilder.getSelectColumnModels());
			mergeSqlGroups(searchSQLGroups, sqlQueryModelBuilder, queryGenerator, mainQueryResultDocuments);
			
			// These four views use the enhancer that also collects ids and then preloads the
			// lookup-formatter maps. All other views use the plain enhancer. The maps are fields
			// of this shared service, so one search at a time fills and reads them.
			synchronized (this) {
				if (searchResultView.getViewCode() != null
						&& (searchResultView.getViewCode().equalsIgnoreCase("APPLICATION_LIST")||
								searchResultView.getViewCode().equalsIgnoreCase("ALL_COLUMNS_APPLICATION_LIST")
								||searchResultView.getViewCode().equalsIgnoreCase("STUDENT_LIST")
								||searchResultView.getViewCode().equalsIgnoreCase("ALL_COLUMNS_STUDENT_LIST"))) {

					extractApplicationAdditionalDetails(searchResultView, searchConfig, mainQueryResultDocuments);
				}else {
					searchResultEnhancer(searchConfig, mainQueryResultDocuments);	
				}
				// Formatting runs in the same lock as the map loading, because the lookup
				// formatters read the maps that were just filled.
				extractSearchResultViewColumn(searchResultView, mainQueryResultDocuments);
			}
			executor.shutdown();
			count = (long) mainQueryResultDocuments.size();
			// With noOfRecords 20, fetching 25 rows reports 20 while the list keeps all 25. With
			// -1 the count is simply the row count.
			if(noOfRecords != -1 && count>noOfRecords) count = (long)noOfRecords;
			cbSearchResult = new CBSearchResult(mainQueryResultDocuments, count);
			
		}
		return cbSearchResult;
	}
	
	private void extractApplicationAdditionalDetails(SearchResultView searchResultView, SearchConfig searchConfig,
			List<ResultDocument> mainQueryResultDocuments) {
		
		// The helper appends ids to these buffers while indexing the documents, so the map loaders
		// below receive comma-joined id lists.
		StringBuffer pbsIds = new StringBuffer();
		StringBuffer applicationIds = new StringBuffer();
		StringBuffer ids = new StringBuffer();
		// program over all search enhancer will execute here
		searchResultEnhancer(searchConfig, mainQueryResultDocuments, pbsIds, applicationIds, ids);

		Set<SearchResultViewColumn> setSearchResultViewColumns = searchResultView.getSearchResultViewColumns();
		// Each view column that uses one of the three lookup formatters triggers the matching map
		// load. Two columns with the same formatter run the same query twice.
		setSearchResultViewColumns.stream().forEach(searchResultViewColumn ->{
	
			if(!StringUtils.isEmpty(searchResultViewColumn.getFormatter()) && searchResultViewColumn.getFormatter().equals(APPLICATION_ENQUIRY_MODE_FORMATTER))
				findApplicationEnquiryModes(applicationIds);
			if(!StringUtils.isEmpty(searchResultViewColumn.getFormatter()) && searchResultViewColumn.getFormatter().equals(PROG_BATCH_SEAT_ID_TO_IS_OFFER_LETTER_FORMATTER))
				findOfferLetterApplicable(pbsIds);
			
			if(!StringUtils.isEmpty(searchResultViewColumn.getFormatter()) && searchResultViewColumn.getFormatter().equals(STUDENT_ID_TO_APPLICATION_ID_FORMATTER))
				findStudentsApplicationIds(ids);
		});

	}

	private Future<Long> getRecordsCount(Integer noOfRecords, CountQueryGenerator countQueryGenerator,
			ExecutorService executor) {
		// A null future is returned for -1. getDataCount then uses the row count and does not
		// touch the future.
		Future<Long> future =null;
		if (noOfRecords != -1) {
			Callable<Long> task = () -> {
				return searchEngineDAO.executeCountQuery(countQueryGenerator.generateQuery());
			};
			 future = executor.submit(task);
		}
		return future;
	}

	private void mergeSqlGroups(List<SearchSQLGroup> searchSQLGroups, SQLQueryModelBuilder sqlQueryModelBuilder,
			GroupQueryGenerator queryGenerator, List<ResultDocument> mainQueryResultDocuments) {
		// Nothing happens when no groups remain after the first or when the main query returned no
		// rows.
		if (!(searchSQLGroups.size() == 0 || mainQueryResultDocuments.size() == 0)) {
			List<SQLQueryModel> sqlGroupQueryModels = new ArrayList<>();
			for (SearchSQLGroup searchSQLGroup : searchSQLGroups) {
				// Every group model is built from the main rows before any group query runs.
				sqlGroupQueryModels.add(sqlQueryModelBuilder.buildGroupSelectQueryModel(searchSQLGroup,
						mainQueryResultDocuments));
			}

			for (SQLQueryModel sqlGroupQueryModel : sqlGroupQueryModels) {
				// The generator shared with the main query is switched to each group model with
				// paging off, and it stays pointed at the last group afterwards.
				queryGenerator.setApplyPaging(false);
				queryGenerator.setSqlQueryModel(sqlGroupQueryModel);

				List<String> keys = ResultDocumentHelper.findKeys(sqlGroupQueryModel);
				List<String> aggregationColumns = ResultDocumentHelper.findAggregationColumns(keys,
						sqlGroupQueryModel);

				// The main documents are re-indexed for each group, because each group can have
				// its own key columns.
				Map<Object, ResultDocument> mainQueryResultDocumentMap = ResultDocumentHelper
						.buildMainQueryResultDocumentMap(keys, mainQueryResultDocuments);
				List<ResultDocument> groupQueryResultDocuments = searchEngineDAO.executeQueryThroughExecutor(queryGenerator.generateQuery(),
						sqlGroupQueryModel.getColumns());

				// Aggregation columns from the group rows are written into the main documents that
				// share their key values.
				ResultDocumentHelper.mergeResultDocuments(keys, aggregationColumns, mainQueryResultDocumentMap,
						groupQueryResultDocuments);

			}
		}
	}
	
	private void searchResultEnhancer(SearchConfig searchConfig, List<ResultDocument> mainQueryResultDocuments) {
		// Indexes the documents by id; when none have an id, no enhancer runs.
		Set<SearchResultEnhancer> searchResultEnhancers = searchConfig.getSearchResultEnhancers();
		Map<Object, ResultDocument> mainQueryResultDocumentMap = ResultDocumentHelper
				.buildMainQueryResultDocumentMapWithID(mainQueryResultDocuments);
		if (mainQueryResultDocumentMap.keySet().size() > 0) {
			for (SearchResultEnhancer searchResultEnhancer : searchResultEnhancers) {
				String params = StringUtils.collectionToDelimitedString(mainQueryResultDocumentMap.keySet(), ",");
				String resultEnhancerSql = searchResultEnhancer.getSqlQuery();
				// Every occurrence of the PARAMIDs token in the enhancer's SQL is replaced with
				// the comma-joined ids, for example 4,9.
				resultEnhancerSql = resultEnhancerSql.replace("PARAMIDs", params);

				Map<Integer, String> columnAliasMap = new HashMap<>();
				String resultColumnsAlias = searchResultEnhancer.getResultColumnsAlias();
				String[] columnAliases = StringUtils.delimitedListToStringArray(resultColumnsAlias, ",");
				Integer i = 1;
				// Result position 0 is always named SERIAL_NO and the configured aliases follow
				// from 1, so aliases "A,B" give {0:SERIAL_NO, 1:A, 2:B}.
				columnAliasMap.put(0, "SERIAL_NO");
				for (String string : columnAliases) {
					columnAliasMap.put(i++, string);
				}
				List<ResultDocument> enhancerInfoResultDocuments = searchEngineDAO.executeEnhancerSQLQuery(resultEnhancerSql,
						columnAliasMap);
				Map<Object, List<ResultDocument>> enhancerInfoResultDocumentMap = ResultDocumentHelper
						.buildEnhancerInfoResultDocumentMap(enhancerInfoResultDocuments);
				// Enhancer rows are grouped by key and merged into the main documents using the
				// enhancer's merge key.
				ResultDocumentHelper.mergeEnhancerInfoResultDocuments(searchResultEnhancer.getMergeKey(),
						enhancerInfoResultDocumentMap, mainQueryResultDocuments);
			}
		}
	}

	/**
	 * With -1 the count is the number of rows already fetched. Otherwise it waits for the count
	 * query, and fails if that fails or is interrupted.
	 */
	private Long getDataCount(Integer noOfRecords, Future<Long> future,
			List<ResultDocument> mainQueryResultDocuments) {
		if(noOfRecords==-1) {
			// This returns the list size; the ternary gives 0 only when the size is already 0.
			return (mainQueryResultDocuments.size()>0)? (long) mainQueryResultDocuments.size():0L;
		}
		Long count =0L;
		try {
			count = future.get();
		} catch (InterruptedException | ExecutionException e) {
			// The trace goes to standard error before the exception is wrapped; an interrupt also
			// restores the thread's interrupt flag.
			e.printStackTrace();
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			throw new IllegalStateException("Count query failed", e);
		}
		return count;	
	}

	private void extractSearchResultViewColumn(SearchResultView searchResultView,
			List<ResultDocument> mainQueryResultDocuments) {
		
		Set<SearchResultViewColumn> setSearchResultViewColumns = searchResultView.getSearchResultViewColumns();
		List<SearchResultViewColumn> searchResultViewColumns = buildFormatterResultColums(setSearchResultViewColumns);

		// Replaces studentApplicationIds with every admission's student-to-code pair before
		// formatting. This runs after extractApplicationAdditionalDetails, so it overrides the
		// filtered map loaded there.
		studentListAdvanceSearchApplicationId();
		// execute the result formatters
		for (int k = 0; k < mainQueryResultDocuments.size(); k++) {
			for (int j = 0; j < searchResultViewColumns.size(); j++) {
				try {
					ResultFormatter resultFormatter = (ResultFormatter) translationData
							.get(searchResultViewColumns.get(j).getFormatter());
					Object value = mainQueryResultDocuments.get(k).get(searchResultViewColumns.get(j).getResultKey());

					// The three lookup formatters skip the ResultFormatter path and go to the map
					// reads in the else branch.
					if (!searchResultViewColumns.get(j).getFormatter().equalsIgnoreCase(APPLICATION_ENQUIRY_MODE_FORMATTER) &&
							!searchResultViewColumns.get(j).getFormatter().equalsIgnoreCase(PROG_BATCH_SEAT_ID_TO_IS_OFFER_LETTER_FORMATTER)&&
							!searchResultViewColumns.get(j).getFormatter().equalsIgnoreCase(STUDENT_ID_TO_APPLICATION_ID_FORMATTER)) {
						// && binds tighter than ||, so a value is formatted when it is non-null
						// and non-empty, or when the formatter is one of the three that handle
						// nulls.
						if (value != null && !value.equals("") || searchResultViewColumns.get(j).getFormatter()
								.equalsIgnoreCase("NULL_TO_DASH_FORMATTER")
								|| searchResultViewColumns.get(j).getFormatter()
										.equalsIgnoreCase("NULL_TO_YES_NO_FORMATTER")
								|| searchResultViewColumns.get(j).getFormatter()
										.equalsIgnoreCase("DECEASED_FULL_NAME_FORMATTER")) {
							Map<String, Object> formatParam = ResultDocumentHelper
									.buildFormatParams(searchResultViewColumns.get(j));
							Object formattedObject = resultFormatter.format(value, mainQueryResultDocuments.get(k),
									formatParam);
							mainQueryResultDocuments.get(k).put(searchResultViewColumns.get(j).getResultKey(),
									formattedObject);
						}
					} else {
						Object formattedObject =null;
						if(searchResultViewColumns.get(j).getFormatter().equalsIgnoreCase(PROG_BATCH_SEAT_ID_TO_IS_OFFER_LETTER_FORMATTER)) {
							// Maps are keyed by the value's text. A missing key stores null in the
							// cell, and a null value or null map throws here, which the catch
							// below logs while leaving the cell as it was.
							formattedObject = programBatchOfferLetterApplicable.get(value.toString());
						}
						else if(searchResultViewColumns.get(j).getFormatter().equalsIgnoreCase(STUDENT_ID_TO_APPLICATION_ID_FORMATTER)) {
							formattedObject = studentApplicationIds.get(value.toString());
						}
						else {
							formattedObject =  applicationEnquiryModeMap.get(value.toString());
						}
						mainQueryResultDocuments.get(k).put(searchResultViewColumns.get(j).getResultKey(), formattedObject);
					}

				} catch (Exception e) {
					LOGGER.info("Exception :: "+e.getMessage());
				}
			}
		}

	}

	private void studentListAdvanceSearchApplicationId() {
		studentApplicationIds = new HashMap<>(0);
		// This query has no filter, so it reads every admission. When a student has several
		// admissions, the last row returned wins.
		final String sql = "select a.studentId,app.code from admission a inner join application_program ap on ap.id=a.applicationProgramId"
				+ " inner join application app on app.id=ap.applicationId";
			List<Object[]> resultRows = searchEngineDAO.executeQuery(sql);
		if (!resultRows.isEmpty()) {
			for (Object[] object : resultRows) {
				studentApplicationIds.put(object[0].toString(), object[1]);
			}
		}
	}
	
	/**
	 * Returns false only when STRING_MATCHES is among the criteria's operators and the first
	 * top-level criterion's first operand is the text DoNotUse. Only that first criterion is
	 * inspected. On false, callers skip the search and return null or 0.
	 */
	private boolean isMatchOperator(AdvancedSearchDTO advancedSearchDTO,
			Set<Long> searchCriteriaOperatorIds) {
		boolean isMatchOperator = true;
		// Only the presence of STRING_MATCHES matters; every other operator id leaves the flag
		// unchanged.
		for (long oId : searchCriteriaOperatorIds) {
			if (oId == OperatorEnum.STRING_MATCHES.getOperatorId() && advancedSearchDTO.getCbSearchCriteria().getSearchCriterias() != null) {
				if (advancedSearchDTO.getCbSearchCriteria().getSearchCriterias().get(0).getAdvancedSearchCriteria() != null
						&& advancedSearchDTO.getCbSearchCriteria().getSearchCriterias().get(0).getAdvancedSearchCriteria()
								.getOperands() != null
						&& advancedSearchDTO.getCbSearchCriteria().getSearchCriterias().get(0).getAdvancedSearchCriteria()
								.getOperands()[0].toString().equals("DoNotUse")) {
					isMatchOperator = false;
				}	
			}
		}
		return isMatchOperator;
	}

	private List<SearchTableColumn> searchTableColumnDetails(SearchResultView searchResultView,
			SearchCriteria searchCriteria) {
		List<Long> searchTableColumnIds = SearchConfigHelper.findSearchTableColumnsForWhere(searchCriteria);
		// An empty list is returned when the criteria reference no WHERE columns.
		List<SearchTableColumn> searchTableColumns = new ArrayList<>(0);
		if (searchTableColumnIds.size() > 0) {
			searchTableColumns = searchTableColumnDAO.findSearchTableColumns(searchTableColumnIds);
			// Mirrors the override block in executeSearchCriteria: category overrides for
			// FACULTY_LIST, STUDENT_LIST and UserList views, with UserList using FACULTY_LIST
			// categories.
			if (searchResultView.getViewCode() != null
					&& (searchResultView.getViewCode().equalsIgnoreCase("FACULTY_LIST") || searchResultView
							.getViewCode().equalsIgnoreCase("STUDENT_LIST")||searchResultView
									.getViewCode().equalsIgnoreCase("UserList"))) {
				String viewCodeTemp = searchResultView.getViewCode();
				if (searchResultView.getViewCode().equalsIgnoreCase("UserList")) {
					viewCodeTemp ="FACULTY_LIST";
				}
				List<SearchTableColumnCustomCategory> columnCustomCategories = searchTableColumnCustomCategoryService
						.findBySearchTableColumnAndViewCode(searchTableColumnIds, viewCodeTemp);
				Map<Long, SearchTableColumnCustomCategory> searchTableColumnIdAndCategory = new HashMap<>();

				for (SearchTableColumnCustomCategory columnCustomCategory : columnCustomCategories) {
					searchTableColumnIdAndCategory.put(columnCustomCategory.getSearchTableColumnId(),
							columnCustomCategory);
				}

				for (SearchTableColumn searchTableColumn : searchTableColumns) {
					fillSearchTableColumn(searchTableColumnIdAndCategory, searchTableColumn);
				}
			}
		}
		return searchTableColumns;
	}

	private void fillSearchTableColumn(Map<Long, SearchTableColumnCustomCategory> searchTableColumnIdAndCategory,
			SearchTableColumn searchTableColumn) {
		// A column with no category entry is left unchanged. When an entry exists, all six fields
		// are copied, including any nulls.
		SearchTableColumnCustomCategory columnCustomCategory = searchTableColumnIdAndCategory
				.get(searchTableColumn.getId());
		if (columnCustomCategory != null) {
			searchTableColumn.setDisplayCode(columnCustomCategory.getDisplayCode());
			searchTableColumn.setCustomFieldConfigId(columnCustomCategory.getCustomFieldConfigId());
			searchTableColumn.setTableColumnReff(columnCustomCategory.getTableColumnReff());
			searchTableColumn.setWhetherOccupied(columnCustomCategory.getWhetherOccupied());
			searchTableColumn.setWhetherSimpleCatagory(columnCustomCategory.getWhetherSimpleCatagory());
			searchTableColumn.setWhetherStandardMaster(columnCustomCategory.getWhetherStandardMaster());
		}
	}

	private AdvancedSearchDTO defaultSeachCriteria(AdvancedSearchDTO advancedSearchDTO, SearchConfig searchConfig) {
		Set<DefaultSearchCriterias> defaultSearchCriteriasSet = searchConfig.getDefaultSearchCriterias();
		// Defaults are merged only when the config defines some. The helper returns the DTO to
		// use, so callers reassign it.
		if (defaultSearchCriteriasSet.size() > 0) {
			List<DefaultSearchCriterias> defaultSearchCriteriaList = new ArrayList<>(defaultSearchCriteriasSet);
			advancedSearchDTO = SearchConfigHelper.addDefaultSearchCriteria(advancedSearchDTO,
					defaultSearchCriteriaList);
		}
		return advancedSearchDTO;
	}

	private SearchResultView searchResultViewDetails(AdvancedSearchDTO advancedSearchDTO,
			SearchResultView searchResultView, SearchConfig searchConfig) {
		// Resolution order is the given view, then the DTO's view code, then the cached default
		// for the config code, then the config's default view, which is loaded by id and cached.
		if (searchResultView == null) {
			String searchResultViewCode = null;
			if (advancedSearchDTO.getViewCode() == null) {
				if (defaultSearchResultViewMap.containsKey(advancedSearchDTO.getConfigCode())) {
					searchResultViewCode = defaultSearchResultViewMap.get(advancedSearchDTO.getConfigCode());
				} else {
					searchResultViewCode = searchResultViewService.findById(searchConfig.getSearchResultView().getId())
							.getViewCode();
					defaultSearchResultViewMap.put(advancedSearchDTO.getConfigCode(), searchResultViewCode);
				}
			} else {
				searchResultViewCode = advancedSearchDTO.getViewCode();
			}

			// The view is always reloaded by code, even when the code came from the cache.
			searchResultView = searchResultViewDAO.findByViewCode(searchResultViewCode);
		}
		return searchResultView;
	}
	
	private void searchResultEnhancer(SearchConfig searchConfig, List<ResultDocument> mainQueryResultDocuments,
			StringBuffer pbsIds, StringBuffer applicationIds, StringBuffer ids) {
		Set<SearchResultEnhancer> searchResultEnhancers = searchConfig.getSearchResultEnhancers();
		// Indexes the documents like searchResultEnhancer, and also appends ids to the three
		// buffers for the lookup-map loaders.
		Map<Object, ResultDocument> mainQueryResultDocumentMap = ResultDocumentHelper
				.buildMainQueryResultDocumentMapWithIDNew(mainQueryResultDocuments, pbsIds, applicationIds, ids);
		if (mainQueryResultDocumentMap.keySet().size() > 0) {
			for (SearchResultEnhancer searchResultEnhancer : searchResultEnhancers) {
				String params = StringUtils.collectionToDelimitedString(mainQueryResultDocumentMap.keySet(), ",");
				String resultEnhancerSql = searchResultEnhancer.getSqlQuery();
				resultEnhancerSql = resultEnhancerSql.replace("PARAMIDs", params);

				Map<Integer, String> columnAliasMap = new HashMap<>();
				String resultColumnsAlias = searchResultEnhancer.getResultColumnsAlias();
				String[] columnAliases = StringUtils.delimitedListToStringArray(resultColumnsAlias, ",");
				Integer i = 1;
				columnAliasMap.put(0, "SERIAL_NO");
				for (String string : columnAliases) {
					columnAliasMap.put(i++, string);
				}
				List<ResultDocument> enhancerInfoResultDocuments = searchEngineDAO.executeEnhancerSQLQuery(resultEnhancerSql,
						columnAliasMap);
				Map<Object, List<ResultDocument>> enhancerInfoResultDocumentMap = ResultDocumentHelper
						.buildEnhancerInfoResultDocumentMap(enhancerInfoResultDocuments);
				ResultDocumentHelper.mergeEnhancerInfoResultDocuments(searchResultEnhancer.getMergeKey(),
						enhancerInfoResultDocumentMap, mainQueryResultDocuments);
			}
		}
	}
	
	@Transactional(readOnly = true, propagation=Propagation.REQUIRED)
	public void findApplicationEnquiryModes(StringBuffer applicationIds) {
		// The map is set to null first and stays null when no ids are given. The lookups in
		// extractSearchResultViewColumn then throw per cell, and the catch there logs it. The
		// annotation applies only to calls made through the Spring proxy, not to internal calls
		// through this.
		this.applicationEnquiryModeMap=null;
		if(!StringUtils.isEmpty(applicationIds.toString())) {
		this.applicationEnquiryModeMap=new HashMap<>(0);
		final String sql="SELECT e.itemValue, a.id FROM application_enquiry_multiple_mode aemm LEFT OUTER JOIN\r\n" + 
				"    application a ON a.id = aemm.applicationId LEFT OUTER JOIN enquiry_mode e ON e.id = aemm.enquiryModeId\r\n"
				+ "WHERE  a.id IN ("+applicationIds.toString()+")";
		List<Object[]> resultRows = searchEngineDAO.executeQuery(sql);
		if (!resultRows.isEmpty()) {
			for (Object[] object : resultRows) {
				// Modes for the same application are joined with commas in row order, so rows
				// (Phone,7) and (Email,7) give "7" to "Phone,Email".
				if(applicationEnquiryModeMap.containsKey(object[1].toString()))
				{
					applicationEnquiryModeMap.replace(object[1].toString(),applicationEnquiryModeMap.get(object[1].toString()).toString().concat(",").concat(object[0].toString()));
				}
				else
				{
					applicationEnquiryModeMap.put(object[1].toString(), object[0].toString());
				}
			}
		}
		}
	}
	
	@Transactional(readOnly = true, propagation=Propagation.REQUIRED)
	public void findOfferLetterApplicable(StringBuffer pbsIds) {
		this.programBatchOfferLetterApplicable=null;
		if(!StringUtils.isEmpty(pbsIds.toString())) {
			// Removes a single leading comma from the caller's own buffer, so ",12,15" becomes
			// "12,15".
			if(pbsIds.toString().startsWith(",")) {
				pbsIds = pbsIds.deleteCharAt(0);
			}
		this.programBatchOfferLetterApplicable=new HashMap<>(0);
		final String sql="SELECT distinct pbsc.id, pspac.whetherofferLetterApplicable FROM prog_slctn_process_admisn_conf pspac INNER JOIN\r\n" + 
				"    program_selection_process psp ON pspac.programSelectionProcessId = psp.id\r\n" + 
				"        LEFT OUTER JOIN prog_batch_seat_config pbsc ON psp.programBatchSeatConfigId = pbsc.id WHERE  pbsc.id IN ("+pbsIds+")";
		List<Object[]> resultRows = searchEngineDAO.executeQuery(sql);
		if (!resultRows.isEmpty()) {
			for (Object[] object : resultRows) {
				// This is a plain substring test against the id list text. Rows that pass get
				// "Applicable" when the flag's text parses as true, and "Not Applicable"
				// otherwise, including a null flag.
				if(!pbsIds.toString().contains(object[0].toString()))
				{
					programBatchOfferLetterApplicable.put(object[0].toString(), "Not Configured");
				}
               else if(object[1]!=null  && Boolean.parseBoolean(object[1].toString())) {
            	   programBatchOfferLetterApplicable.put(object[0].toString(), "Applicable");
                }
                else {
                	programBatchOfferLetterApplicable.put(object[0].toString(), "Not Applicable");
                }
				
			}
		}
		}
	}
	@Transactional(readOnly = true, propagation=Propagation.REQUIRED)
	public void findStudentsApplicationIds(StringBuffer ids) {
		// Like the other loaders, it resets the map to null and leaves it null when given no ids.
		this.studentApplicationIds=null;
		if(!StringUtils.isEmpty(ids.toString())) {
			String val = ids.toString();
		this.studentApplicationIds=new HashMap<>(0);
		final String sql="select a.studentId,app.code from admission a inner join application_program ap on ap.id=a.applicationProgramId"
				+ " inner join application app on app.id=ap.applicationId where a.studentId IN ("+val+")";
		List<Object[]> resultRows = searchEngineDAO.executeQuery(sql);
		if (!resultRows.isEmpty()) {
			for (Object[] object : resultRows) {
				// When a student has several admissions, the last row returned wins.
				studentApplicationIds.put(object[0].toString(), object[1]);
			}
		}
		}
	}

	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	private List<SearchCriteriaOperator> findSearchCriteriaOperators(Set<Long> searchCriteriaOperatorIds) {
		// Loads every operator and indexes it by id. Ids in the set with no operator are dropped,
		// and the result follows the set's iteration order. The annotation on this private method
		// is not applied by Spring's proxy, so it runs in the caller's transaction.
		Map<Long, SearchCriteriaOperator> map = new HashMap<>();
		MapUtils.populateMap(map, searchCriteriaOperatorDAO.findAll(), SearchCriteriaOperator::getId);
		List<SearchCriteriaOperator> values = 
		searchCriteriaOperatorIds.stream()
           .map(map::get)
           .filter(Objects::nonNull)
           .collect(Collectors.toList());
		
		return values;
	}
	
	@Override
	@Transactional(readOnly=true,propagation=Propagation.REQUIRED)
	public Long executeCBSearchCount(AdvancedSearchDTO advancedSearchDTO, Long pageNo, Integer noOfRecords,
			SearchResultView searchResultView) {
		// Both branches make the same call. The count is also printed to standard output.
		Long count = 0L;
		if(searchResultView == null) {
			count = executeSearchTotalCount(advancedSearchDTO, pageNo, noOfRecords, null);
		}else {
			count = executeSearchTotalCount(advancedSearchDTO, pageNo, noOfRecords, searchResultView);
		}
		System.out.println(">>>>>>>>>>> "+count);
		return count;
	}
	
private Long executeSearchTotalCount(AdvancedSearchDTO advancedSearchDTO, Long pageNo, Integer noOfRecords,
			SearchResultView searchResultView) {
		// Repeats the search setup but runs only the count query, so the result is the total match
		// count regardless of page. Returns 0 when the DoNotUse test turns the search off.
		SearchCriteria searchCriteria = advancedSearchDTO.getCbSearchCriteria();
		Long count = 0L;
		SearchConfig searchConfig = searchConfigDAO.findByConfigCode(advancedSearchDTO.getConfigCode());
		advancedSearchDTO = defaultSeachCriteria(advancedSearchDTO, searchConfig);
		searchResultView = searchResultViewDetails(advancedSearchDTO, searchResultView, searchConfig);
		List<SearchTableColumn> searchTableColumns = searchTableColumnDetails(searchResultView, searchCriteria);
		Set<Long> searchCriteriaOperatorIds = SearchConfigHelper.findSearchCriteriaOperatorId(searchCriteria);
		boolean isMatchOperator = isMatchOperator(advancedSearchDTO, searchCriteriaOperatorIds);
		if (isMatchOperator) {
			searchCriteriaOperatorIds.add(OperatorEnum.STRING_IS_IN_LIST.getOperatorId());
			searchCriteriaOperatorIds.add(OperatorEnum.NUMBER_IS_IN_LIST.getOperatorId());
			List<SearchCriteriaOperator> searchCriteriaOperators = findSearchCriteriaOperators(
					searchCriteriaOperatorIds);
			List<SearchSQLGroup> searchSQLGroups = SearchConfigHelper
					.convertSearchSQLGroupSetToList(searchResultView.getSearchSQLGroups());
			Collections.sort(searchSQLGroups, new SearchSQLGroup());
			SearchSQLGroup firstSearchSQLGroup = null;
			if (searchSQLGroups.size() != 0) {
				firstSearchSQLGroup = searchSQLGroups.get(0);
				searchSQLGroups.remove(firstSearchSQLGroup);
			}
			SQLQueryModelBuilder sqlQueryModelBuilder = new SQLQueryModelBuilder(advancedSearchDTO, searchConfig,
					searchTableColumns, searchCriteriaOperators, searchResultView);
			SQLQueryModel sqlMainQueryModel = sqlQueryModelBuilder.buildMainSelectQueryModel(pageNo, noOfRecords,
					firstSearchSQLGroup);
			GroupQueryGenerator queryGenerator = new GroupQueryGenerator();
			if (pageNo != -1 && noOfRecords != -1) {
				queryGenerator.setApplyPaging(true);
			} else {
				queryGenerator.setApplyPaging(false);
			}
			queryGenerator.setSqlQueryModel(sqlMainQueryModel);
			CountQueryGenerator countQueryGenerator = new CountQueryGenerator();
			countQueryGenerator.setSqlQueryModel(sqlMainQueryModel);
			if (sqlMainQueryModel.getPageModel().getNoOfRecords().intValue() == 5000) {
				sqlMainQueryModel.getPageModel().setNoOfRecords(5000);
			}
			ExecutorService executor = ThreadPool.getExecutor();
			// Passing 0 instead of -1 makes getRecordsCount submit the count query. getDataCount
			// then waits for it and does not touch the null list; a failed or interrupted count
			// ends as IllegalStateException.
			Future<Long> future = getRecordsCount(0, countQueryGenerator, executor);
			count = getDataCount(0, future, null);
			executor.shutdown();
		}
	return count;	
	}
	private Long executeAdvanceSearchTotalCount(AdvancedSearchDTO advancedSearchDTO, Long pageNo, Integer noOfRecords,
			SearchResultView searchResultView) {
		// Runs the full search, including groups, enhancers and formatting, and returns how many
		// rows were fetched, or 0 when the DoNotUse test turns the search off.
		SearchCriteria searchCriteria = advancedSearchDTO.getCbSearchCriteria();
		CBSearchResult cbSearchResult = null;
		SearchConfig searchConfig = searchConfigDAO.findByConfigCode(advancedSearchDTO.getConfigCode());
		advancedSearchDTO = defaultSeachCriteria(advancedSearchDTO, searchConfig);
		searchResultView = searchResultViewDetails(advancedSearchDTO, searchResultView, searchConfig);
		List<SearchTableColumn> searchTableColumns = searchTableColumnDetails(searchResultView, searchCriteria);
		Set<Long> searchCriteriaOperatorIds = SearchConfigHelper.findSearchCriteriaOperatorId(searchCriteria);
		boolean isMatchOperator = isMatchOperator(advancedSearchDTO, searchCriteriaOperatorIds);
		
		if (isMatchOperator) {
			searchCriteriaOperatorIds.add(OperatorEnum.STRING_IS_IN_LIST.getOperatorId());
			searchCriteriaOperatorIds.add(OperatorEnum.NUMBER_IS_IN_LIST.getOperatorId());

			List<SearchCriteriaOperator> searchCriteriaOperators = findSearchCriteriaOperators(
					searchCriteriaOperatorIds);

			List<SearchSQLGroup> searchSQLGroups = SearchConfigHelper
					.convertSearchSQLGroupSetToList(searchResultView.getSearchSQLGroups());
			Collections.sort(searchSQLGroups, new SearchSQLGroup());
			SearchSQLGroup firstSearchSQLGroup = null;
			if (searchSQLGroups.size() != 0) {
				firstSearchSQLGroup = searchSQLGroups.get(0);
				searchSQLGroups.remove(firstSearchSQLGroup);
			}
			SQLQueryModelBuilder sqlQueryModelBuilder = new SQLQueryModelBuilder(advancedSearchDTO, searchConfig,
					searchTableColumns, searchCriteriaOperators, searchResultView);
			SQLQueryModel sqlMainQueryModel = sqlQueryModelBuilder.buildMainSelectQueryModel(pageNo, noOfRecords,
					firstSearchSQLGroup);
			GroupQueryGenerator queryGenerator = new GroupQueryGenerator();
			if (pageNo != -1 && noOfRecords != -1) {
				queryGenerator.setApplyPaging(true);
			} else {
				queryGenerator.setApplyPaging(false);
			}
			queryGenerator.setSqlQueryModel(sqlMainQueryModel);
			CountQueryGenerator countQueryGenerator = new CountQueryGenerator();
			countQueryGenerator.setSqlQueryModel(sqlMainQueryModel);
			if (sqlMainQueryModel.getPageModel().getNoOfRecords().intValue() == 5000) {
				sqlMainQueryModel.getPageModel().setNoOfRecords(5000);
			}
			Long count = 0L;
			ExecutorService executor = ThreadPool.getExecutor();
			
			List<ResultDocument> mainQueryResultDocuments = searchEngineDAO.executeQuery(queryGenerator.generateQuery(),
					sqlQueryModelBuilder.getSelectColumnModels());
			mergeSqlGroups(searchSQLGroups, sqlQueryModelBuilder, queryGenerator, mainQueryResultDocuments);
			// Uses the same locked enhancement and formatting as executeSearchCriteriaOptimized,
			// since the lookup maps are shared fields.
			synchronized (this) {
				if (searchResultView.getViewCode() != null
						&& (searchResultView.getViewCode().equalsIgnoreCase("APPLICATION_LIST")||
								searchResultView.getViewCode().equalsIgnoreCase("ALL_COLUMNS_APPLICATION_LIST")
								||searchResultView.getViewCode().equalsIgnoreCase("STUDENT_LIST")
								||searchResultView.getViewCode().equalsIgnoreCase("ALL_COLUMNS_STUDENT_LIST"))) {

					extractApplicationAdditionalDetails(searchResultView, searchConfig, mainQueryResultDocuments);
				}else {
					searchResultEnhancer(searchConfig, mainQueryResultDocuments);	
				}
				extractSearchResultViewColumn(searchResultView, mainQueryResultDocuments);
			}
			executor.shutdown();
			count = (long) mainQueryResultDocuments.size();
			return count;
		}
		return 0L;
	}

}
