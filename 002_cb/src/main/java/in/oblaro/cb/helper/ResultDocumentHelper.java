/*
 * Joins rows from a main query with rows from a grouped or enhancer query, and prepares header
 * columns for a search result view. For group merging, findKeys supplies the group-by aliases as a
 * composite key. buildMainQueryResultDocumentMap indexes main rows by those values joined with
 * underscores, and mergeResultDocuments looks up each group row by the same joined string and
 * copies in the columns chosen by findAggregationColumns. Enhancer rows are grouped by ID and
 * attached to the main row with the same ID. Several methods change the passed-in documents in
 * place.
 */
package in.oblaro.cb.helper;

import in.oblaro.cb.entity.SearchResultFormatterParams;
import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.model.GroupByModel;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.SQLQueryModel;
import in.oblaro.cb.model.SelectColumnModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public class ResultDocumentHelper {

	/**
	 * Result keys whose values buildMainQueryResultDocumentMapWithIDNew gathers into
	 * comma-separated buffers.
	 */
	private static final String USER_ID = "USER_ID";
	private static final String PROG_BATCH_SEAT_CONFIG_ID = "PROG_BATCH_SEAT_CONFIG_ID";
	private static final String APPLICATION_PRIMERY_ID = "APPLICATION_PRIMERY_ID";

	/**
	 * Keeps every select alias that is not a group-by key; for columns A, B, COUNT with keys [A,
	 * B] the result is [COUNT].
	 */
	public static List<String> findAggregationColumns(List<String> keys, SQLQueryModel sqlGroupQueryModel) {
		List<String> aggregationColumns = new ArrayList<>();
		List<SelectColumnModel> selectColumnModels = sqlGroupQueryModel.getColumns();
		for (SelectColumnModel selectColumnModel : selectColumnModels) {
			if (!keys.contains(selectColumnModel.getAliasName())) {
				aggregationColumns.add(selectColumnModel.getAliasName());
			}
		}
		return aggregationColumns;
	}

	/**
	 * Keys follow group-by order, and both joined-key builders use this order, so the two sides
	 * produce matching strings.
	 */
	public static List<String> findKeys(SQLQueryModel sqlGroupQueryModel) {
		List<String> keys = new ArrayList<>();
		List<GroupByModel> groupByModels = sqlGroupQueryModel.getGroupByModels();
		for (GroupByModel groupByModel : groupByModels) {
			keys.add(groupByModel.getColumnAliasName());
		}
		return keys;
	}

	/**
	 * For each group row, key values are joined with "_" in key order, so keys [A, B] with values
	 * 5 and X give "5_X". Every key value must be non-null here. Matched main rows are updated in
	 * place and returned in group-row order. Group rows without a match are dropped, and main rows
	 * with no group row are not returned.
	 */
	public static List<ResultDocument> mergeResultDocuments(List<String> keys, List<String> aggregationColumns,
			Map<Object, ResultDocument> mainQueryResultDocumentMap, List<ResultDocument> groupQueryResultDocuments) {
		List<ResultDocument> mergedResultDocuments = new ArrayList<>();
		StringBuilder keyStringBuilder = new StringBuilder("");
		List<String> stringItems = new ArrayList<>();

		for (ResultDocument resultDocument : groupQueryResultDocuments) {
			// The list is reused across rows, so clearing keeps the previous row's values out of
			// this key.
			stringItems.clear();
			keyStringBuilder = new StringBuilder();
			for (String key : keys) {
				Object object = resultDocument.get(key);
				stringItems.add(object.toString());
			}
			keyStringBuilder.append(StringUtils.collectionToDelimitedString(stringItems, "_"));
			// The map must come from buildMainQueryResultDocumentMap with the same keys, or the
			// joined strings will not line up.
			ResultDocument matchedResultDocument = mainQueryResultDocumentMap.get(keyStringBuilder.toString());
			if (matchedResultDocument != null) {
				for (String key : aggregationColumns) {
					matchedResultDocument.put(key, resultDocument.get(key));
				}
				mergedResultDocuments.add(matchedResultDocument);
			}
		}

		return mergedResultDocuments;
	}

	/**
	 * Every non-null key value goes into the joined key as its toString, as in
	 * mergeResultDocuments. A later row with the same joined key replaces the earlier one.
	 */
	public static Map<Object, ResultDocument> buildMainQueryResultDocumentMap(List<String> keys,
			List<ResultDocument> mainQueryResultDocuments) {
		Map<Object, ResultDocument> mainQueryResultDocument = new HashMap<>();
		StringBuilder keyStringBuilder = new StringBuilder("");
		List<String> stringItems = new ArrayList<>();

		for (ResultDocument resultDocument : mainQueryResultDocuments) {
			stringItems.clear();
			keyStringBuilder = new StringBuilder();
			for (String key : keys) {
				Object object = resultDocument.get(key);
				// Null values are left out of the join, so keys [A, B] with A null and B "X" give
				// just "X".
				if (object != null) {
					stringItems.add(object.toString());
				}
			}
			keyStringBuilder.append(StringUtils.collectionToDelimitedString(stringItems, "_"));
			mainQueryResultDocument.put(keyStringBuilder.toString(), resultDocument);
		}
		return mainQueryResultDocument;
	}

	/**
	 * SERIAL_NO is numbered from 1 in list order and counts every row, including rows without an
	 * ID, which are then left out of the map. FOLLOWUP_PLANNED_DATE and whether_Deleted values are
	 * replaced by their string form. A later row with the same ID replaces the earlier one.
	 */
	public static Map<Object, ResultDocument> buildMainQueryResultDocumentMapWithID(
			List<ResultDocument> mainQueryResultDocuments) {
		Map<Object, ResultDocument> mainQueryResultDocument = new HashMap<>();

		String key = null;
		int i = 1;
		for (ResultDocument resultDocument : mainQueryResultDocuments) {

			resultDocument.replace("SERIAL_NO", String.valueOf(i++));
			Object object = resultDocument.get("ID");
			if (null == object) {
				continue;
			}
			key = object.toString();
			if (resultDocument.get("FOLLOWUP_PLANNED_DATE") != null) {
				Object followupDate = resultDocument.get("FOLLOWUP_PLANNED_DATE");
				resultDocument.put("FOLLOWUP_PLANNED_DATE", followupDate.toString());
			}
			if (resultDocument.get("whether_Deleted") != null) {
				Object whetherDeleted = resultDocument.get("whether_Deleted");
				resultDocument.put("whether_Deleted", whetherDeleted.toString());
			}
			mainQueryResultDocument.put(key, resultDocument);

		}
		return mainQueryResultDocument;
	}

	/**
	 * Each main row needs a non-null ID. The row's ID string selects its list from the map, and
	 * the list is stored under mergeKey. It is null when no enhancer row shares that ID. The same
	 * list that was passed in is returned, with its rows changed.
	 */
	public static List<ResultDocument> mergeEnhancerInfoResultDocuments(String mergeKey,
			Map<Object, List<ResultDocument>> enhancerInfoResultDocumentsMap,
			List<ResultDocument> mainQueryResultDocuments) {
		for (ResultDocument resultDocument : mainQueryResultDocuments) {
			Object object = resultDocument.get("ID");
			String key = object.toString();
			List<ResultDocument> enhancerInfoDocument = enhancerInfoResultDocumentsMap.get(key);
			resultDocument.put(mergeKey, enhancerInfoDocument);
		}
		return mainQueryResultDocuments;
	}

	/**
	 * Rows are grouped by their ID string, keeping input order within each list. Every row must
	 * have a non-null ID.
	 */
	public static Map<Object, List<ResultDocument>> buildEnhancerInfoResultDocumentMap(
			List<ResultDocument> enhancerInfoResultDocuments) {
		Map<Object, List<ResultDocument>> enhancerInfoResultDocumentsMap = new HashMap<>();

		for (ResultDocument resultDocument : enhancerInfoResultDocuments) {
			Object object = resultDocument.get("ID");
			String key = object.toString();
			if (enhancerInfoResultDocumentsMap.get(key) != null) {
				List<ResultDocument> resultDocumentsOfKey = enhancerInfoResultDocumentsMap.get(key);
				resultDocumentsOfKey.add(resultDocument);
				enhancerInfoResultDocumentsMap.put(key, resultDocumentsOfKey);
			} else {
				List<ResultDocument> newResultDocuments = new ArrayList<>();
				newResultDocuments.add(resultDocument);
				enhancerInfoResultDocumentsMap.put(key, newResultDocuments);
			}
		}
		return enhancerInfoResultDocumentsMap;
	}

	/**
	 * A result-column formatter yields its key and param under FormatParamMapKey and
	 * ExtraColumnParam. Any other formatter yields only its key under EnumKey.
	 */
	public static Map<String, Object> buildFormatParams(SearchResultViewColumn searchResultViewColumn) {
		Map<String, Object> formatParams = new HashMap<>();
		SearchResultFormatterParams searchResultFormatterParams = searchResultViewColumn.getSearchResultFormatterParams();
		if (searchResultFormatterParams.getWhetherResultColumn()) {
			String param = searchResultFormatterParams.getParam();
			String key = searchResultFormatterParams.getKey();
			formatParams.put("FormatParamMapKey", key);
			formatParams.put("ExtraColumnParam", param);
		} else {
			String key = searchResultFormatterParams.getKey();
			formatParams.put("EnumKey", key);
		}

		return formatParams;
	}

	/**
	 * The caller's list is sorted in place, with a SearchResultViewColumn instance as the
	 * comparator. Position 0 holds a built-in "Serial No" column reading SERIAL_NO, the value the
	 * map builders number, and the sorted columns take positions 1 to n; three columns give keys 0
	 * to 3.
	 */
	public static Map<Integer, SearchResultViewColumn> buildHeaderColumns(
			List<SearchResultViewColumn> searchResultViewColumns) {
		Collections.sort(searchResultViewColumns, new SearchResultViewColumn());
		Integer i = 1;
		String key = "SERIAL_NO";
		Map<Integer, SearchResultViewColumn> columnAliasMap = new HashMap<>();
		SearchResultViewColumn columnForSerialNo = new SearchResultViewColumn();
		columnForSerialNo.setDisplayCode("Serial No");
		columnForSerialNo.setResultKey(key);
		columnAliasMap.put(0, columnForSerialNo);
		for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
			columnAliasMap.put(i++, searchResultViewColumn);
		}
		return columnAliasMap;
	}

	/**
	 * Works like buildMainQueryResultDocumentMapWithID, but also appends each row's USER_ID,
	 * PROG_BATCH_SEAT_CONFIG_ID and APPLICATION_PRIMERY_ID to the caller's buffers. Rows with
	 * USER_ID 7, empty and 9 leave ids as "7,9". This method does not stringify the date or
	 * deleted columns.
	 */
	public static Map<Object, ResultDocument> buildMainQueryResultDocumentMapWithIDNew(
			List<ResultDocument> mainQueryResultDocuments, StringBuffer pbdIds, StringBuffer applicationIds,
			StringBuffer ids) {
		Map<Object, ResultDocument> mainQueryResultDocument = new HashMap<>();

		String key = null;
		int i = 1;
		for (ResultDocument resultDocument : mainQueryResultDocuments) {
			// The first row gets no separator. From then on, a comma is added only when the row's
			// value is non-empty and the buffer already holds text, so empty values add nothing.
			if (i != 1) {
				if (resultDocument.get(USER_ID) != null && !(resultDocument.get(USER_ID).toString() == null)
						&& !(resultDocument.get(USER_ID).toString().isEmpty()) && !(ids.toString().isEmpty())) {
					ids.append(",");
				}
				if (resultDocument.get(PROG_BATCH_SEAT_CONFIG_ID) != null
						&& !(resultDocument.get(PROG_BATCH_SEAT_CONFIG_ID).toString() == null)
						&& !(resultDocument.get(PROG_BATCH_SEAT_CONFIG_ID).toString().isEmpty())
						&& !(pbdIds.toString().isEmpty())) {
					pbdIds.append(",");
				}
				if (resultDocument.get(APPLICATION_PRIMERY_ID) != null
						&& !(resultDocument.get(APPLICATION_PRIMERY_ID).toString() == null)
						&& !(resultDocument.get(APPLICATION_PRIMERY_ID).toString().isEmpty())
						&& !(applicationIds.toString().isEmpty())) {
					applicationIds.append(",");
				}

			}

			// Every row is numbered, even one that the ID check below leaves out of the map.
			resultDocument.replace("SERIAL_NO", String.valueOf(i++));

			if (resultDocument.get(PROG_BATCH_SEAT_CONFIG_ID) != null
					&& !(resultDocument.get(PROG_BATCH_SEAT_CONFIG_ID).toString().isEmpty())) {
				pbdIds.append(resultDocument.get(PROG_BATCH_SEAT_CONFIG_ID).toString());
			}

			if (resultDocument.get(APPLICATION_PRIMERY_ID) != null
					&& !(resultDocument.get(APPLICATION_PRIMERY_ID).toString().isEmpty())) {
				applicationIds.append(resultDocument.get(APPLICATION_PRIMERY_ID).toString());
			}

			if (resultDocument.get(USER_ID) != null && !(resultDocument.get(USER_ID).toString().isEmpty())) {
				ids.append(resultDocument.get(USER_ID).toString());
			}

			// Rows without an ID have already added their values to the buffers but are not
			// indexed.
			Object object = resultDocument.get("ID");
			if (null == object) {
				continue;
			}
			key = object.toString();
			mainQueryResultDocument.put(key, resultDocument);

		}
		return mainQueryResultDocument;
	}

}
