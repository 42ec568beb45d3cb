/*
 * Turns an advanced search request and its configuration metadata into SQL query models: a paged
 * main query, and a grouped follow-up query for each SQL group. initialize derives the view column
 * list, the ordered tables and the id-keyed lookups that both build methods share. Each build
 * picks the needed view columns and converts criteria into a where part. It then collects every
 * referenced table with all its ancestors and emits joins in the configured table order. The group
 * build needs the main query's result documents. Both builds overwrite the select column list that
 * getSelectColumnModels returns.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.entity.SearchSQLGroup;
import in.oblaro.cb.entity.SearchSQLGroupBy;
import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.enumeration.LogicalOperatorEnum;
import in.oblaro.cb.enumeration.SearchCriteriaTypeEnum;
import in.oblaro.cb.helper.SQLModelHelper;
import in.oblaro.cb.helper.SearchConfigHelper;
import in.oblaro.cb.helper.WherePartConverter;
import in.oblaro.cb.model.FromPartModel;
import in.oblaro.cb.model.GroupByModel;
import in.oblaro.cb.model.JoinTableModel;
import in.oblaro.cb.model.PageModel;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.SQLQueryModel;
import in.oblaro.cb.model.SelectColumnModel;
import in.oblaro.cb.model.SortModel;
import in.oblaro.cb.model.WherePartModel;
import in.oblaro.cb.model.advanced.AdvancedSearchCriteria;
import in.oblaro.cb.model.advanced.AdvancedSearchDTO;
import in.oblaro.cb.model.advanced.SearchCriteria;
import in.oblaro.cb.model.advanced.SearchSortCriteriaDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SQLQueryModelBuilder {

	private AdvancedSearchDTO advancedSearchDTO;
	private SearchConfig searchConfig;
	private SearchResultView searchResultView;

	private List<SearchTableColumn> searchTableColumns;
	private List<SearchCriteriaOperator> searchCriteriaOperators;
	private List<SearchResultViewColumn> searchResultViewColumns;

	/**
	 * Configured tables in join-emission order; the required-alias sets only filter this list, so
	 * they never reorder it.
	 */
	private List<SearchConfigTable> orderedSearchConfigTables;

	/**
	 * Id-keyed lookups built in initialize and handed to each WherePartConverter. The group build
	 * adds entries to the table column map, and those entries persist for later calls on the same
	 * builder.
	 */
	private Map<Long, SearchConfigTable> searchConfigTableLookup;
	private Map<Long, SearchTableColumn> searchTableColumnLookup;
	private Map<Long, SearchCriteriaOperator> searchCriteriaOperatorLookup;
	private Map<Long, SearchResultViewColumn> searchResultViewLookup;
	
	/**
	 * Holds the columns of the most recent build call, since each build replaces it; it is null
	 * until a build runs.
	 */
	List<SelectColumnModel> selectColumnModels;

	/**
	 * Handed to the select column helper in the main build, and whatever it holds afterwards is
	 * appended after the configured joins. It is created once in initialize and never emptied
	 * here, so its entries carry over to later main builds on this builder.
	 */
	List<JoinTableModel> categoryJoinTableModels;

	/**
	 * All lookups are derived right away, so searchConfig, searchResultView and the column and
	 * operator lists must be complete and non-null at construction.
	 */
	public SQLQueryModelBuilder(AdvancedSearchDTO advancedSearchDTO, SearchConfig searchConfig,
			List<SearchTableColumn> searchTableColumns, List<SearchCriteriaOperator> searchCriteriaOperators,
			SearchResultView searchResultView) {
		this.advancedSearchDTO = advancedSearchDTO;
		this.searchConfig = searchConfig;
		this.searchTableColumns = searchTableColumns;
		this.searchCriteriaOperators = searchCriteriaOperators;
		this.searchResultView = searchResultView;
		initialize();
	}

	/**
	 * Calling this again rebuilds every lookup from the stored inputs and replaces the category
	 * join list with a new empty one.
	 */
	public void initialize() {
		Set<SearchResultViewColumn> setSearchResultViewColumns = searchResultView.getSearchResultViewColumns();
		
			// The list follows the view's set iteration order.
			searchResultViewColumns = new ArrayList<>(setSearchResultViewColumns);
		orderedSearchConfigTables = SearchConfigHelper.findSearchConfigTableOrderedList(searchConfig);
		searchResultViewLookup = SearchConfigHelper.buildSearchResultViewColumnMap(searchResultViewColumns);
		searchConfigTableLookup = SearchConfigHelper.buildSearchConfigTableMap(searchConfig);
		searchTableColumnLookup = SearchConfigHelper.buildSearchTableColumnMap(searchTableColumns);
		searchCriteriaOperatorLookup = SearchConfigHelper.buildSearchCriteriaOperatorMap(searchCriteriaOperators);
		categoryJoinTableModels = new ArrayList<>();
	}

	/**
	 * pageNo is 1-based, and both paging values are unboxed, so neither may be null. When
	 * firstSearchSQLGroup is given, its group columns are selected and grouped along with the
	 * plain columns; when it is null, the group-by part stays null.
	 */
	public SQLQueryModel buildMainSelectQueryModel(Long pageNo, Integer noOfRecords, SearchSQLGroup firstSearchSQLGroup) {
		List<SearchResultViewColumn> requiredSearchResultViewColumns = new ArrayList<>();
		requiredSearchResultViewColumns.addAll(SQLModelHelper.getSimpleSelectSearchResultViewColumns(searchResultViewColumns));
		
		if(firstSearchSQLGroup!=null)
			requiredSearchResultViewColumns.addAll(SQLModelHelper.getGroupSelectSearchResultViewColumns(searchResultViewColumns,firstSearchSQLGroup.getId()));
		
		// The category join list is passed in so the helper can record extra joins that it needs
		// for the selected columns.
		selectColumnModels = SQLModelHelper.buildSelectColumnModels(requiredSearchResultViewColumns,categoryJoinTableModels);

		List<GroupByModel> groupByModels = null; 
		if(firstSearchSQLGroup!=null)
		{
			groupByModels = new ArrayList<>();
			GroupByModel groupByModel = null;
			List<SearchSQLGroupBy> searchSQLGroupBies = SearchConfigHelper.convertSearchSQLGroupBySetToList(firstSearchSQLGroup.getSearchSQLGroupBies());
			// SearchSQLGroupBy serves as its own comparator, which fixes the order of the GROUP BY
			// entries.
			Collections.sort(searchSQLGroupBies, new SearchSQLGroupBy());
			for(SearchSQLGroupBy searchSQLGroupBy: searchSQLGroupBies)
			{
				groupByModel = new GroupByModel();
				// Each group-by entry copies its view column's table column name, table alias,
				// result key (used as the column alias) and SQL function.
				groupByModel.setColumnName(searchSQLGroupBy.getSearchResultViewColumn()
								.getSearchTableColumn()
								.getColumnName());
				groupByModel.setTableAliasName(searchSQLGroupBy
						.getSearchResultViewColumn()
						.getSearchConfigurationTable()
						.getAlias());
				groupByModel.setColumnAliasName(searchSQLGroupBy.getSearchResultViewColumn()
						.getResultKey());
				groupByModel.setSqlFunction(searchSQLGroupBy
						.getSearchResultViewColumn()
						.getSqlFunction());
				
				groupByModels.add(groupByModel);
			}
		}
		
		// FROM always starts at the configuration's root table, and every other table enters
		// through the joins below.
		FromPartModel fromPartModel = SQLModelHelper.buildFromPart(searchConfig.getSearchConfigurationTable());

		// The criteria must be non-null, because their type is read without a check.
		SearchCriteria searchCriteria = advancedSearchDTO.getCbSearchCriteria();
		WherePartConverter wherePartConverter = new WherePartConverter(searchConfigTableLookup,
				searchCriteriaOperatorLookup, searchTableColumnLookup);
		WherePartModel wherePartModel = null;
		// Because && binds tighter than ||, a where part is built for an SQL criterion, or for a
		// LOGICAL one with at least one child. A childless LOGICAL criterion, or any other type,
		// leaves the where part null.
		if(searchCriteria.getType().name().equals("LOGICAL")&& searchCriteria.getSearchCriterias().size()>0 || searchCriteria.getType().name().equals("SQL")) {
			wherePartModel = new WherePartModel();
			wherePartModel = wherePartConverter.convertSearchCriteria(searchCriteria);
		}

		List<SearchSortCriteriaDTO> searchSortCriterias = advancedSearchDTO.getSortCriterias();
		// With no sort criteria in the request, the view's default sort is used.
		if (searchSortCriterias == null || searchSortCriterias.size() <= 0) {
			searchSortCriterias = SQLModelHelper.buildDefaultSortCriterias(searchResultView);
			
		}
		List<SortModel> sortModels = null;
		// sortModels stays null when even the default yields no criteria.
		if(searchSortCriterias!=null && searchSortCriterias.size()>0)
		{
			sortModels = SQLModelHelper.buildSortModel(searchSortCriterias, searchResultViewLookup);
		}
		
		
		PageModel pageModel = new PageModel();
		pageModel.setNoOfRecords(noOfRecords);
		// For example, pageNo 3 with 20 records gives offset (3-1)*20 = 40, and page 1 always
		// gives offset 0.
		pageModel.setOffset((pageNo-1) * noOfRecords);

		Set<SearchConfigTable> referencedSearchConfigTables = new HashSet<>();
		for (SearchResultViewColumn searchResultViewColumn : requiredSearchResultViewColumns) {
			referencedSearchConfigTables.add(searchResultViewColumn.getSearchConfigurationTable());
		}
		// Tables used only by filters are added too, so their columns are joined even when nothing
		// from them is selected.
		referencedSearchConfigTables.addAll(wherePartConverter.getRequiredSearchConfigTables());
		Set<String> requiredSearchConfigTableAliases = prepareRequiredSearchConfigTable(referencedSearchConfigTables);

		List<JoinTableModel> joinTableModels = new ArrayList<>();
		
		
		// Iterating the ordered list, rather than the alias set, keeps join order independent of
		// hash set ordering.
		for (SearchConfigTable searchConfigTable : orderedSearchConfigTables) {
			if (requiredSearchConfigTableAliases.contains(searchConfigTable.getAlias())) {
				joinTableModels.add(SQLModelHelper.buildJoinModel(searchConfigTable));
			}
		}
		
		// Category joins always come after all configured joins.
		if(categoryJoinTableModels!=null && categoryJoinTableModels.size()>0)
			for(JoinTableModel joinTableModel : categoryJoinTableModels) {
				joinTableModels.add(joinTableModel);
			}

		SQLQueryModel sqlQueryModel = new SQLQueryModel();

		sqlQueryModel.setFromPart(fromPartModel);
		sqlQueryModel.setJoinItems(joinTableModels);
		sqlQueryModel.setColumns(selectColumnModels);
		sqlQueryModel.setWherePart(wherePartModel);
		sqlQueryModel.setSortElements(sortModels);
		sqlQueryModel.setPageModel(pageModel);
		sqlQueryModel.setGroupByModels(groupByModels);

		return sqlQueryModel;
	}
	/**
	 * Collects the aliases of each referenced table and of every ancestor reached through
	 * getSearchConfigurationTable. For example, a column on table C whose parent is B, whose
	 * parent is A, gives {C, B, A}. Shared ancestors are stored once because the result is a set.
	 */
	private Set<String> prepareRequiredSearchConfigTable(Set<SearchConfigTable> referencedSearchConfigTables) {
		SearchConfigTable parentSearchConfigTable;
		Set<String> requiredSearchConfigTables = new HashSet<>();
		for (SearchConfigTable searchConfigTable : referencedSearchConfigTables) {
			parentSearchConfigTable = searchConfigTable;
			// The do-while reads the alias before testing, so every referenced table must be
			// non-null, and each parent chain must end in null for the loop to stop.
			do {
				requiredSearchConfigTables.add(parentSearchConfigTable.getAlias());
				parentSearchConfigTable = parentSearchConfigTable.getSearchConfigurationTable();
			} while (parentSearchConfigTable != null);
		}

		return requiredSearchConfigTables;
	}

	/**
	 * Builds a grouped query for one SQL group that is restricted to values found in the main
	 * query's result documents. No sort or page model is set. It replaces selectColumnModels and
	 * adds to the shared table column lookup.
	 */
	public SQLQueryModel buildGroupSelectQueryModel(SearchSQLGroup searchSQLGroup, List<ResultDocument> mainQueryResultDocuments) {
		Set<SearchSQLGroupBy> searchSQLGroupBies = searchSQLGroup.getSearchSQLGroupBies();
		
		List<SearchResultViewColumn> groupSearchResultViewColumns = new ArrayList<>();
		
		
		List<GroupByModel> groupByModels = new ArrayList<>();
		GroupByModel groupByModel = new GroupByModel();
		
		// The per-group-by conditions are joined under one AND.
		SearchCriteria searchCriteria = new SearchCriteria();
		searchCriteria.setType(SearchCriteriaTypeEnum.LOGICAL);
		searchCriteria.setLogicalOperator(LogicalOperatorEnum.AND);
		searchCriteria.setSearchCriterias(new ArrayList<>());
		
		
		for(SearchSQLGroupBy searchSQLGroupBy : searchSQLGroupBies) {
			groupByModel = new GroupByModel();
			groupByModel.setColumnName(searchSQLGroupBy.getSearchResultViewColumn().getSearchTableColumn().getColumnName());
			groupByModel.setTableAliasName(searchSQLGroupBy.getSearchResultViewColumn().getSearchConfigurationTable().getAlias());
			groupByModel.setColumnAliasName(searchSQLGroupBy.getSearchResultViewColumn().getResultKey());
			groupByModel.setSqlFunction(searchSQLGroupBy.getSearchResultViewColumn().getSqlFunction());
			
			groupByModels .add(groupByModel);
			
			groupSearchResultViewColumns.add(searchSQLGroupBy.getSearchResultViewColumn());
			// The column is registered in the shared lookup before the converter below is created,
			// so the map the converter receives includes it.
			searchTableColumnLookup.put(searchSQLGroupBy.getSearchResultViewColumn().getSearchTableColumn().getId(), searchSQLGroupBy.getSearchResultViewColumn().getSearchTableColumn());
			
			// Each group-by gets an SQL-type child condition built from the main results for that
			// column.
			AdvancedSearchCriteria advancedSearchCriteria = SQLModelHelper.buildAdvancedSearchCriteria(mainQueryResultDocuments, searchSQLGroupBy);
			SearchCriteria childSearchCriteria = new SearchCriteria();
			childSearchCriteria.setType(SearchCriteriaTypeEnum.SQL);
			childSearchCriteria.setAdvancedSearchCriteria(advancedSearchCriteria);
			
			searchCriteria.getSearchCriterias().add(childSearchCriteria);
		}
		
		List<SearchResultViewColumn> requiredSearchResultViewColumns = new ArrayList<>();
		requiredSearchResultViewColumns.addAll(SQLModelHelper.getGroupSelectSearchResultViewColumns(searchResultViewColumns , searchSQLGroup.getId()));
		requiredSearchResultViewColumns.addAll(groupSearchResultViewColumns);
		
		// No category join list is passed here, so the group query gets only the configured joins.
		selectColumnModels = SQLModelHelper.buildSelectColumnModels(requiredSearchResultViewColumns);
		
		FromPartModel fromPartModel = SQLModelHelper.buildFromPart(searchConfig.getSearchConfigurationTable());
		WherePartConverter wherePartConverter = new WherePartConverter(searchConfigTableLookup, searchCriteriaOperatorLookup, searchTableColumnLookup);
		WherePartModel wherePartModel =wherePartConverter.convertSearchCriteria(searchCriteria);
		
		Set<SearchConfigTable> referencedSearchConfigTables = new HashSet<>();
		for (SearchResultViewColumn searchResultViewColumn : requiredSearchResultViewColumns) {
			referencedSearchConfigTables.add(searchResultViewColumn.getSearchConfigurationTable());
		}
		referencedSearchConfigTables.addAll(wherePartConverter.getRequiredSearchConfigTables());
		
		Set<String> requiredSearchConfigTableAliases = prepareRequiredSearchConfigTable(referencedSearchConfigTables);

		List<JoinTableModel> joinTableModels = new ArrayList<>();
		for (SearchConfigTable searchConfigTable : orderedSearchConfigTables) {
			if (requiredSearchConfigTableAliases.contains(searchConfigTable.getAlias())) {
				joinTableModels.add(SQLModelHelper.buildJoinModel(searchConfigTable));
			}
		}
		
		// Sort elements and the page model are left unset, which makes this query unsorted and
		// unpaged.
		SQLQueryModel sqlQueryModel = new SQLQueryModel();
		sqlQueryModel	.setColumns(selectColumnModels);
		sqlQueryModel	.setFromPart(fromPartModel);
		sqlQueryModel	.setJoinItems(joinTableModels);
		sqlQueryModel	.setWherePart(wherePartModel);
		sqlQueryModel	.setGroupByModels(groupByModels);
		
		
		return sqlQueryModel;
	}

	/**
	 * Returns the columns from the latest build call, or null if no build has run.
	 */
	public List<SelectColumnModel> getSelectColumnModels() {
		return selectColumnModels;
	}

	public void setSelectColumnModels(List<SelectColumnModel> selectColumnModels) {
		this.selectColumnModels = selectColumnModels;
	}
	
}
