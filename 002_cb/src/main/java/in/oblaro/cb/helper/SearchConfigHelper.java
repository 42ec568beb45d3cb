/*
 * Static helpers that convert search configuration and saved searches between entity and DTO
 * forms. The config tables of a search are ordered by a level-by-level walk out from the root
 * table, and several helpers build id-keyed lookup maps. Column and operator ids are gathered from
 * a criteria tree by recursion. buildSaveSearch turns an AdvancedSearchDTO into a SavedSearch with
 * a saved criteria tree and numbered sort criteria, and loadSavedSearch rebuilds the DTO from it.
 * Operand arrays go through operandToString and come back through stringToOperand.
 * addDefaultSearchCriteria appends configured defaults under the root criteria.
 */
package in.oblaro.cb.helper;

import in.oblaro.cb.entity.DefaultSearchCriterias;
import in.oblaro.cb.entity.SavedSearch;
import in.oblaro.cb.entity.SavedSearchCriteria;
import in.oblaro.cb.entity.SavedSearchSortCriteria;
import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.entity.SearchSQLGroup;
import in.oblaro.cb.entity.SearchSQLGroupBy;
import in.oblaro.cb.entity.SearchTable;
import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.entity.SearchTableRelation;
import in.oblaro.cb.enumeration.LogicalOperatorEnum;
import in.oblaro.cb.enumeration.SearchCriteriaTypeEnum;
import in.oblaro.cb.enumeration.SortOrderEnum;
import in.oblaro.cb.model.advanced.AdvancedSearchCriteria;
import in.oblaro.cb.model.advanced.AdvancedSearchDTO;
import in.oblaro.cb.model.advanced.SearchCriteria;
import in.oblaro.cb.model.advanced.SearchSortCriteriaDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class SearchConfigHelper {

	public static SearchTable findRootEntity() {
		return null;
	}

	public static List<Long> findSearchRelations() {
		return new ArrayList<Long>();
	}

	/**
	 * Copies the set into a list and orders it from the root table. The root itself is not in the
	 * result, so a config holding only the root gives an empty list.
	 */
	public static List<SearchConfigTable> findSearchConfigTableOrderedList(SearchConfig searchConfig) {
		Set<SearchConfigTable> searchConfigTables = searchConfig.getSearchConfigurationTables();
		List<SearchConfigTable> originalSearchConfigTables = new ArrayList<>(searchConfigTables);

		SearchConfigTable rootSearchConfigTable = searchConfig.getSearchConfigurationTable();

		List<SearchConfigTable> orderedSearchConfigTables = getSearchConfigTableOrderedList(originalSearchConfigTables,
				rootSearchConfigTable);

		return orderedSearchConfigTables;
	}

	/**
	 * Level-by-level walk. The bucket is used as a queue that starts with the root. Each pass
	 * takes the head and appends every unplaced table whose parent link has the head's id to both
	 * the queue and the result, then drops the head. So every table comes after its parent. For
	 * example, with A and C under root R and B under A, the result is A and C, in set order, then
	 * B. Tables that do not link back to the root are left out.
	 */
	private static List<SearchConfigTable> getSearchConfigTableOrderedList(
			List<SearchConfigTable> originalSearchConfigTables, SearchConfigTable rootSearchConfigTable) {

		List<SearchConfigTable> orderedSearchConfigTables = new ArrayList<>();

		int searchConfigTableItemsCount = originalSearchConfigTables.size();

		// If only the root item is present in search config tables
		if (searchConfigTableItemsCount == 1) {
			return orderedSearchConfigTables;
		}

		// Queue of tables whose children are still to be found; get(0) plus remove makes it
		// first-in, first-out.
		List<SearchConfigTable> searchConfigTableBucket = new ArrayList<>();
		searchConfigTableBucket.add(rootSearchConfigTable);

		do {
			SearchConfigTable bucketItem = searchConfigTableBucket.get(0);
			for (SearchConfigTable currentSearchConfigurationTable : originalSearchConfigTables) {
				// Each table enters the result, and so the queue, at most once, which bounds the
				// loop even when parent links form a cycle.
				if (!orderedSearchConfigTables.contains(currentSearchConfigurationTable)) {
					SearchConfigTable relationLinkSearchConfigurationTable = currentSearchConfigurationTable
							.getSearchConfigurationTable();
					if (relationLinkSearchConfigurationTable != null
							&& bucketItem.getId() == relationLinkSearchConfigurationTable.getId()) {
						searchConfigTableBucket.add(currentSearchConfigurationTable);
						orderedSearchConfigTables.add(currentSearchConfigurationTable);
					}
				}
			}

			// Remove the processed bucket item
			searchConfigTableBucket.remove(bucketItem);

		} while (!searchConfigTableBucket.isEmpty());

		return orderedSearchConfigTables;

	}

	public static Integer findCountOfGroupEntities() {
		return null;
	}

	/**
	 * Keys each config table by id; if two tables share an id, the one iterated later replaces the
	 * other.
	 */
	public static Map<Long, SearchConfigTable> buildSearchConfigTableMap(SearchConfig searchConfig) {

		Map<Long, SearchConfigTable> searchConfigTableMap = new HashMap<Long, SearchConfigTable>();

		Set<SearchConfigTable> searchConfigTables = searchConfig.getSearchConfigurationTables();
		for (SearchConfigTable searchConfigTable : searchConfigTables) {
			searchConfigTableMap.put(searchConfigTable.getId(), searchConfigTable);
		}

		return searchConfigTableMap;
	}

	/**
	 * Objects.equals compares the ids by value, and two null ids count as equal.
	 */
	public static Boolean isSourceInSearchRelation(Long searchTableId, SearchTableRelation searchTableRelation) {

		Long sourceTableId = searchTableRelation.getSearchTableByFromTableId().getId();
		if (Objects.equals(searchTableId, sourceTableId)) {
			return true;
		}
		return false;
	}

	public static List<Long> findSearchTableColumnsForWhere(SearchCriteria searchCriteria) {

		List<Long> searchTableColumnIds = findSearchTableColumn(searchCriteria, new ArrayList<Long>());

		return searchTableColumnIds;
	}

	/**
	 * The same accumulator list is passed down and returned, so each recursive call fills it
	 * directly. The result holds distinct column ids in first-seen depth-first order. Criteria of
	 * any type other than LOGICAL or SQL add nothing.
	 */
	private static List<Long> findSearchTableColumn(SearchCriteria searchCriteria, List<Long> searchTableColumnIds) {

		if (searchCriteria.getType().equals(SearchCriteriaTypeEnum.LOGICAL)) {

			List<SearchCriteria> childSearchCriteria = searchCriteria.getSearchCriterias();

			for (SearchCriteria childSearchCriterion : childSearchCriteria) {
				List<Long> childColumnIds = findSearchTableColumn(childSearchCriterion, searchTableColumnIds);

				// childColumnIds is the accumulator itself, so this loop finds every id already
				// present and adds nothing.
				for (Long id : childColumnIds) {
					if (!searchTableColumnIds.contains(id)) {
						searchTableColumnIds.add(id);
					}
				}
			}

		} else if (searchCriteria.getType().equals(SearchCriteriaTypeEnum.SQL)) {

			AdvancedSearchCriteria advancedSearchCriteria = searchCriteria.getAdvancedSearchCriteria();
			if (!searchTableColumnIds.contains(advancedSearchCriteria.getSearchTableColumnId())) {
				searchTableColumnIds.add(advancedSearchCriteria.getSearchTableColumnId());
			}

		}

		return searchTableColumnIds;
	}

	public static Set<Long> findSearchCriteriaOperatorId(SearchCriteria searchCriteria) {

		Set<Long> searchCriteriaOperatorIds = findSearchCriteriaOperator(searchCriteria, new HashSet<Long>());

		return searchCriteriaOperatorIds;
	}

	/**
	 * Same recursion as findSearchTableColumn, but into a set, so duplicates vanish and order is
	 * not kept.
	 */
	private static Set<Long> findSearchCriteriaOperator(SearchCriteria searchCriteria,
			Set<Long> searchCriteriaOperatorIds) {

		if (searchCriteria.getType().equals(SearchCriteriaTypeEnum.LOGICAL)) {

			List<SearchCriteria> childSearchCriteria = searchCriteria.getSearchCriterias();

			for (SearchCriteria childSearchCriterion : childSearchCriteria) {
				Set<Long> childOperatorIds = findSearchCriteriaOperator(childSearchCriterion, searchCriteriaOperatorIds);
				for (Long id : childOperatorIds) {
					searchCriteriaOperatorIds.add(id);
				}
			}

		} else if (searchCriteria.getType().equals(SearchCriteriaTypeEnum.SQL)) {

			AdvancedSearchCriteria advancedSearchCriteria = searchCriteria.getAdvancedSearchCriteria();
			searchCriteriaOperatorIds.add(advancedSearchCriteria.getSearchCriteriaOperatorId());
		}

		return searchCriteriaOperatorIds;
	}

	/**
	 * Id-to-entity lookup. The same pattern is used for operators and result view columns below,
	 * where a duplicate id keeps the later entry.
	 */
	public static Map<Long, SearchTableColumn> buildSearchTableColumnMap(List<SearchTableColumn> searchTableColumns) {

		Map<Long, SearchTableColumn> searchTableColumnMap = new HashMap<Long, SearchTableColumn>();

		for (SearchTableColumn searchTableColumn : searchTableColumns) {
			searchTableColumnMap.put(searchTableColumn.getId(), searchTableColumn);
		}

		return searchTableColumnMap;
	}

	public static List<SearchResultViewColumn> findSearchResultViewColumns() {
		return new ArrayList<>();
	}

	public List<SearchConfigTable> findSearchConfigTableForGrouping() {
		return new ArrayList<>();
	}

	public static Map<Long, SearchCriteriaOperator> buildSearchCriteriaOperatorMap(
			List<SearchCriteriaOperator> searchCriteriaOperators) {

		Map<Long, SearchCriteriaOperator> searchCriteriaOperatorMap = new HashMap<Long, SearchCriteriaOperator>();

		for (SearchCriteriaOperator searchCriteriaOperator : searchCriteriaOperators) {
			searchCriteriaOperatorMap.put(searchCriteriaOperator.getId(), searchCriteriaOperator);
		}

		return searchCriteriaOperatorMap;
	}

	public static Map<Long, SearchResultViewColumn> buildSearchResultViewColumnMap(
			List<SearchResultViewColumn> searchResultViewColumns) {

		Map<Long, SearchResultViewColumn> searchResultViewColumnMap = new HashMap<Long, SearchResultViewColumn>();

		for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
			searchResultViewColumnMap.put(searchResultViewColumn.getId(), searchResultViewColumn);
		}

		return searchResultViewColumnMap;
	}

	/**
	 * Only the root saved criteria gets the back reference to the SavedSearch. Nested nodes reach
	 * it through their parent links. Sort criteria are attached only when the DTO has a non-null
	 * list.
	 */
	public static SavedSearch buildSaveSearch(AdvancedSearchDTO advancedSearchDTO, String name,
			SearchResultView searchResultView, Long userid, SearchConfig searchConfig) {
		SavedSearch savedSearch = new SavedSearch();
		savedSearch.setSearchName(name);
		savedSearch.setUserId(userid);
		savedSearch.setSearchConfiguration(searchConfig);
		savedSearch.setSearchResultView(searchResultView);

		// The last argument is a blank criteria whose type is null. buildSavedSearchCriterias
		// treats it as "no parent", so a LOGICAL root is stored without a parent link.
		SavedSearchCriteria savedSearchCriteria = buildSavedSearchCriterias(advancedSearchDTO.getCbSearchCriteria(),
				new SavedSearchCriteria(), new HashSet<SavedSearchCriteria>(), new SavedSearchCriteria());
		savedSearchCriteria.setSavedSearch(savedSearch);

		Set<SavedSearchCriteria> savedSearchCriterias = new HashSet<>();
		savedSearchCriterias.add(savedSearchCriteria);
		savedSearch.setSavedSearchCriterias(savedSearchCriterias);

		if (advancedSearchDTO.getSortCriterias() != null) {
			savedSearch.setSavedSearchSortCriterias(buildSortCriterias(advancedSearchDTO.getSortCriterias(), savedSearch));
		}
		return savedSearch;
	}

	/**
	 * Sequence numbers start at 0 in list order. The result is a HashSet, so sortSequence is the
	 * only record of that order. Each column is a new SearchResultViewColumn carrying just the id,
	 * as a reference.
	 */
	private static Set<SavedSearchSortCriteria> buildSortCriterias(List<SearchSortCriteriaDTO> sortCriterias,
			SavedSearch savedSearch) {
		Set<SavedSearchSortCriteria> savedSearchSortCriterias = new HashSet<SavedSearchSortCriteria>();
		Integer i = 0;
		for (SearchSortCriteriaDTO searchSortCriteria : sortCriterias) {
			SearchResultViewColumn searchResultViewColumn = new SearchResultViewColumn();
			searchResultViewColumn.setId(searchSortCriteria.getSearchResultViewColumnId());
			SavedSearchSortCriteria sortCriteria = new SavedSearchSortCriteria();
			sortCriteria.setSavedSearch(savedSearch);
			sortCriteria.setSearchResultViewColumn(searchResultViewColumn);
			sortCriteria.setSortOrder(searchSortCriteria.getSortOrder().toString());
			sortCriteria.setSortSequence(i++);
			savedSearchSortCriterias.add(sortCriteria);
		}
		return savedSearchSortCriterias;
	}

	/**
	 * Mirrors the DTO tree. A LOGICAL node stores its operator text and links to the parent unless
	 * the parent is the blank sentinel. Each child is then built into a fresh node with its own
	 * fresh set and added to this node's set. An SQL node becomes a leaf whose table, operator and
	 * column are new entities holding only ids. A node of any other type is returned unchanged.
	 */
	public static SavedSearchCriteria buildSavedSearchCriterias(SearchCriteria searchCriteria,
			SavedSearchCriteria savedSearchCriteria, Set<SavedSearchCriteria> savedSearchCriterias,
			SavedSearchCriteria parent) {

		if (searchCriteria.getType().equals(SearchCriteriaTypeEnum.LOGICAL)) {
			savedSearchCriteria.setLogicalOperator(searchCriteria.getLogicalOperator().toString());
			// A parent with a null criteria type is the blank sentinel passed from
			// buildSaveSearch.
			if (parent.getCriteriaType() == null) {
				savedSearchCriteria.setSavedSearchCriteria(null);
			} else {
				savedSearchCriteria.setSavedSearchCriteria(parent);
			}
			savedSearchCriteria.setCriteriaType("LOGICAL");
			setVisibilityAndEditableCriteria(savedSearchCriteria, searchCriteria);

			List<SearchCriteria> childSearchCriterias = searchCriteria.getSearchCriterias();

			for (SearchCriteria childSearchCriterion : childSearchCriterias) {
				SavedSearchCriteria childSavedSearchCriteria = buildSavedSearchCriterias(childSearchCriterion,
						new SavedSearchCriteria(), new HashSet<SavedSearchCriteria>(), savedSearchCriteria);

				savedSearchCriterias.add(childSavedSearchCriteria);
				// The same set instance is assigned again after each child. A LOGICAL node with no
				// children never has a set assigned here.
				savedSearchCriteria.setSavedSearchCriterias(savedSearchCriterias);
			}

		} else if (searchCriteria.getType().equals(SearchCriteriaTypeEnum.SQL)) {

			AdvancedSearchCriteria advancedSearchCriteria = searchCriteria.getAdvancedSearchCriteria();
			SearchConfigTable searchConfigTable = new SearchConfigTable();
			searchConfigTable.setId(advancedSearchCriteria.getSearchConfigEntityId());
			SearchCriteriaOperator searchCriteriaOperator = new SearchCriteriaOperator();
			searchCriteriaOperator.setId(advancedSearchCriteria.getSearchCriteriaOperatorId());
			SearchTableColumn searchTableColumn = new SearchTableColumn();
			searchTableColumn.setId(advancedSearchCriteria.getSearchTableColumnId());
			// A single operand is stored as its toString, and several are joined by
			// operandToString. For example, [5] gives "5", [3, 7] gives "3|7" and ["a", "b"] gives
			// "a$#$b". stringToOperand reads these back. A null array leaves operandValue unset.
			Object[] operand = advancedSearchCriteria.getOperands();
			if (operand != null) {
				StringBuilder operands = new StringBuilder();
				if (operand.length == 1) {
					operands.append(operand[0].toString());
				} else {
					operands = operandToString(operand);
				}
				savedSearchCriteria.setOperandValue(operands.toString());
			}
			savedSearchCriteria.setSavedSearchCriteria(parent);
			savedSearchCriteria.setCriteriaType("SQL");
			savedSearchCriteria.setSearchCriteriaOperator(searchCriteriaOperator);
			savedSearchCriteria.setSearchConfigTable(searchConfigTable);
			savedSearchCriteria.setSearchTableColumn(searchTableColumn);
			setVisibilityAndEditableCriteria(savedSearchCriteria, searchCriteria);
		}

		return savedSearchCriteria;
	}

	/**
	 * Each of the three flags defaults to true when the DTO leaves it null.
	 */
	private static void setVisibilityAndEditableCriteria(SavedSearchCriteria savedSearchCriteria,
			SearchCriteria searchCriteria) {
		if (searchCriteria.getVisibility() == null) {
			savedSearchCriteria.setVisibility(true);
		} else {
			savedSearchCriteria.setVisibility(searchCriteria.getVisibility());
		}

		if (searchCriteria.getWhetherEditable() == null) {
			savedSearchCriteria.setWhetherEditable(true);
		} else {
			savedSearchCriteria.setWhetherEditable(searchCriteria.getWhetherEditable());
		}

		if (searchCriteria.getWhetherDefault() == null) {
			savedSearchCriteria.setWhetherDefault(true);
		} else {
			savedSearchCriteria.setWhetherDefault(searchCriteria.getWhetherDefault());
		}
	}

	/**
	 * The first element's type picks the separator: "$#$" for String and "|" for Integer. If the
	 * first element is any other type, the result is empty. i is only a flag meaning "not the
	 * first element". For example, ["x", "y", "z"] gives "x$#$y$#$z".
	 */
	private static StringBuilder operandToString(Object[] operand) {
		StringBuilder operands = new StringBuilder();
		if (operand[0] instanceof String) {
			Integer i = 0;
			for (Object object : operand) {
				if (i == 1)
					operands.append("$#$" + object.toString());
				else
					operands.append(object.toString());
				i = 1;
			}
		} else if (operand[0] instanceof Integer) {
			Integer i = 0;
			for (Object object : operand) {
				if (i == 1)
					operands.append("|" + object.toString());
				else
					operands.append(object.toString());
				i = 1;
			}
		}
		return operands;
	}

	/**
	 * Sort criteria are copied in the iteration order of the set, and sortSequence is not read
	 * here.
	 */
	public static AdvancedSearchDTO loadSavedSearch(SavedSearch savedSearch) {

		AdvancedSearchDTO advancedSearchDTO = new AdvancedSearchDTO();
		advancedSearchDTO.setSavedSearchId(savedSearch.getId());
		advancedSearchDTO.setConfigCode(savedSearch.getSearchConfiguration().getConfigCode());

		Set<SavedSearchSortCriteria> sortCriterias = savedSearch.getSavedSearchSortCriterias();
		List<SearchSortCriteriaDTO> searchSortCriterias = new ArrayList<>();

		for (SavedSearchSortCriteria savedSearchSortCriteria : sortCriterias) {
			SearchSortCriteriaDTO searchSortCriteria = new SearchSortCriteriaDTO();
			searchSortCriteria.setSearchResultViewColumnId(savedSearchSortCriteria.getSearchResultViewColumn().getId());
			searchSortCriteria.setSortOrder(SortOrderEnum.create(savedSearchSortCriteria.getSortOrder()));
			searchSortCriterias.add(searchSortCriteria);
		}
		advancedSearchDTO.setSortCriterias(searchSortCriterias);

		SearchCriteria rootSearchCriteria = new SearchCriteria();
		Set<SavedSearchCriteria> savedSearchCriterias = savedSearch.getSavedSearchCriterias();

		// buildSaveSearch stores exactly one root criteria. Each pass replaces rootSearchCriteria, so
		// only the last one iterated is kept. With none, an empty SearchCriteria is returned.
		for (SavedSearchCriteria savedSearchCriteria : savedSearchCriterias) {
			// Each pass replaces the previous result rather than merging.
			rootSearchCriteria = convert(savedSearchCriteria);
		}
		advancedSearchDTO.setCbSearchCriteria(rootSearchCriteria);

		return advancedSearchDTO;
	}

	/**
	 * Inverse of buildSavedSearchCriterias, keyed on the literal type strings "LOGICAL" and "SQL"
	 * written there. Children come back in the set's iteration order. A node of any other type
	 * yields an empty SearchCriteria. LogicalOperatorEnum.valueOf throws IllegalArgumentException
	 * when the stored text matches no constant name.
	 */
	private static SearchCriteria convert(SavedSearchCriteria savedSearchCriteria) {
		SearchCriteria searchCriteria = new SearchCriteria();
		if (savedSearchCriteria.getCriteriaType().equals("LOGICAL")) {
			searchCriteria.setType(SearchCriteriaTypeEnum.LOGICAL);
			searchCriteria.setVisibility(savedSearchCriteria.getVisibility());
			searchCriteria.setWhetherEditable(savedSearchCriteria.getWhetherEditable());
			searchCriteria.setWhetherDefault(savedSearchCriteria.getWhetherDefault());
			searchCriteria.setLogicalOperator(LogicalOperatorEnum.valueOf(savedSearchCriteria.getLogicalOperator()));

			List<SearchCriteria> searchCriterias = new ArrayList<>();
			Set<SavedSearchCriteria> childSavedSearchCriterias = savedSearchCriteria.getSavedSearchCriterias();
			for (SavedSearchCriteria childSavedSearchCriteria : childSavedSearchCriterias) {
				searchCriterias.add(convert(childSavedSearchCriteria));
			}
			searchCriteria.setSearchCriterias(searchCriterias);
		} else if (savedSearchCriteria.getCriteriaType().equals("SQL")) {
			AdvancedSearchCriteria advancedSearchCriteria = new AdvancedSearchCriteria();
			advancedSearchCriteria.setSearchConfigEntityId(savedSearchCriteria.getSearchConfigTable().getId());
			advancedSearchCriteria.setSearchTableColumnId(savedSearchCriteria.getSearchTableColumn().getId());
			advancedSearchCriteria.setSearchCriteriaOperatorId(savedSearchCriteria.getSearchCriteriaOperator().getId());
			// Leaf operands are decoded from the stored text, and a null value gives null
			// operands.
			advancedSearchCriteria.setOperands(stringToOperand(savedSearchCriteria.getOperandValue()));
			searchCriteria.setAdvancedSearchCriteria(advancedSearchCriteria);
			searchCriteria.setType(SearchCriteriaTypeEnum.SQL);
			searchCriteria.setVisibility(savedSearchCriteria.getVisibility());
			searchCriteria.setWhetherEditable(savedSearchCriteria.getWhetherEditable());
			searchCriteria.setWhetherDefault(savedSearchCriteria.getWhetherDefault());
		}

		return searchCriteria;
	}

	/**
	 * Decodes what buildSavedSearchCriterias stored. Integers joined with "|" become Integers. A
	 * value holding "$#$" becomes the Strings between each whole "$#$". Anything else, such as a
	 * text holding "|", becomes a single operand: Integer if it parses, else String. For
	 * example "3|7|9" gives [3, 7, 9], "42" gives [42] and "abc" gives ["abc"]. A null value gives
	 * null.
	 */
	private static Object[] stringToOperand(String operandValue) {

		Integer i = 0;
		Object[] o = null;

		if (operandValue == null) {
			return o;
		}

		// This branch needs at least one "|" and nothing but digits, "-" and "|". "3|-7" gives [3,
		// -7]. StringTokenizer skips empty tokens, so "3||7" gives [3, 7]. A lone "-" token makes
		// Integer.parseInt throw NumberFormatException, which is not caught here.
		if (operandValue.contains("|") && operandValue.matches("[-0-9|]+")) {
			StringTokenizer st = new StringTokenizer(operandValue, "|");
			o = new Object[st.countTokens()];
			while (st.hasMoreTokens()) {
				String s = st.nextToken();
				o[i++] = Integer.parseInt(s);
			}
		} else if (operandValue.contains("$#$")) {
			// Pattern.quote makes "$" and "#" literal. split drops trailing empty strings, so
			// "a$#$b$#$" gives ["a", "b"].
			String[] st = operandValue.split(Pattern.quote("$#$"));
			o = new Object[st.length];
			for (String s : st) {
				o[i++] = s;
			}
		} else if (null != operandValue) {
			o = new Object[1];
			// "-5" gives -5. A number beyond int range, such as "2147483648", fails to parse and
			// is kept as the String.
			try {
				Integer m = Integer.parseInt(operandValue);
				o[i++] = m;
			} catch (Exception e) {
				o[i++] = operandValue;
			}
		}
		return o;
	}

	/**
	 * True when the view has at least one SQL group.
	 */
	public static Boolean hasGroupByBehaviour(SearchResultView searchResultView) {

		return searchResultView.getSearchSQLGroups().size() != 0;
	}

	/**
	 * The list follows the set's iteration order; the next helper does the same for group-by
	 * entries.
	 */
	public static List<SearchSQLGroup> convertSearchSQLGroupSetToList(Set<SearchSQLGroup> searchSQLGroupSet) {
		List<SearchSQLGroup> searchSQLGroups = new ArrayList<>(searchSQLGroupSet);
		return searchSQLGroups;
	}

	public static List<SearchSQLGroupBy> convertSearchSQLGroupBySetToList(Set<SearchSQLGroupBy> searchSQLGroupBySet) {
		List<SearchSQLGroupBy> searchSQLGroupBies = new ArrayList<>(searchSQLGroupBySet);
		return searchSQLGroupBies;
	}

	/**
	 * Appends one SQL leaf per configured default to the root's own child list, so the defaults
	 * combine under the root's logical operator. The visibility, editable and default flags stay
	 * null, so buildSavedSearchCriterias would store them as true. The same DTO is returned.
	 */
	public static AdvancedSearchDTO addDefaultSearchCriteria(AdvancedSearchDTO advancedSearchDTO,
			List<DefaultSearchCriterias> defaultSearchCriteriaList) {

		SearchCriteria uisearchCriteria = advancedSearchDTO.getCbSearchCriteria();
		List<SearchCriteria> searchCriterias = uisearchCriteria.getSearchCriterias();

		for (DefaultSearchCriterias defaultSearchCriteria : defaultSearchCriteriaList) {
			AdvancedSearchCriteria advancedSearchCriteria = new AdvancedSearchCriteria();
			advancedSearchCriteria.setSearchConfigEntityId(defaultSearchCriteria.getSearchConfigurationTable().getId());
			advancedSearchCriteria.setSearchTableColumnId(defaultSearchCriteria.getSearchTableColumn().getId());
			advancedSearchCriteria
					.setSearchCriteriaOperatorId(defaultSearchCriteria.getSearchCriteriaOperator().getId());
			// A null operand value leaves the operands unset instead of calling stringToOperand.
			if (defaultSearchCriteria.getOperandValue() != null) {
				advancedSearchCriteria.setOperands(stringToOperand(defaultSearchCriteria.getOperandValue()));
			}
			SearchCriteria childSearchCriteria = new SearchCriteria();
			childSearchCriteria.setAdvancedSearchCriteria(advancedSearchCriteria);
			childSearchCriteria.setType(SearchCriteriaTypeEnum.SQL);
			searchCriterias.add(childSearchCriteria);
		}
		// The list was changed in place, so these setters hand back the same objects.
		uisearchCriteria.setSearchCriterias(searchCriterias);
		advancedSearchDTO.setCbSearchCriteria(uisearchCriteria);
		return advancedSearchDTO;
	}
}
