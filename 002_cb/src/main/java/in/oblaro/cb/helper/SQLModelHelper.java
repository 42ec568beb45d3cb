/*
 * Converts stored search configuration entities into the models used to build a query: select
 * columns, the FROM table, join clauses, sort orders and a follow-up criterion built from earlier
 * results. Result view columns are first split into plain columns and per-group aggregated
 * columns, then mapped to SelectColumnModel entries. One overload also appends LEFT JOINs for
 * dropdown lookup columns to a list the caller passes in. buildJoinModel fills a relation's
 * join-clause template with table aliases. buildAdvancedSearchCriteria turns the distinct values
 * of a group-by column from a first query's results into a criterion for a second query.
 */
package in.oblaro.cb.helper;

import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.entity.SearchResultViewSort;
import in.oblaro.cb.entity.SearchSQLGroupBy;
import in.oblaro.cb.entity.SearchTable;
import in.oblaro.cb.entity.SearchTableRelation;
import in.oblaro.cb.enumeration.DataTypeEnum;
import in.oblaro.cb.enumeration.SortOrderEnum;
import in.oblaro.cb.model.FromPartModel;
import in.oblaro.cb.model.JoinTableModel;
import in.oblaro.cb.model.PageModel;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.SelectColumnModel;
import in.oblaro.cb.model.SortModel;
import in.oblaro.cb.model.advanced.AdvancedSearchCriteria;
import in.oblaro.cb.model.advanced.SearchSortCriteriaDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SQLModelHelper {

    /**
     * Column name and data type always come from the view column's own table column; an aggregate
     * function, when present, is only set alongside them.
     */
    public static List<SelectColumnModel> buildSelectColumnModel(List<SearchResultViewColumn> searchResultViewColumns) {

        List<SelectColumnModel> selectColumnModels = new ArrayList<>();
        for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
            SelectColumnModel selectColumnModel = new SelectColumnModel();
            selectColumnModel.setTableAliasName(searchResultViewColumn.getSearchConfigurationTable().getAlias());
            selectColumnModel.setColumnName(searchResultViewColumn.getSearchTableColumn().getColumnName());
            selectColumnModel.setAliasName(searchResultViewColumn.getResultKey());
            // DataTypeEnum.valueOf throws IllegalArgumentException when the stored data type
            // string is not one of its constants.
            selectColumnModel.setDataType(DataTypeEnum.valueOf(searchResultViewColumn.getSearchTableColumn().getDataType()));
            if (searchResultViewColumn.getSearchAggregationColumn() != null) {
                selectColumnModel.setAggregateFunction(searchResultViewColumn.getSearchAggregationColumn().getAggregateFunction());
            }
            if (searchResultViewColumn.getSqlFunction() != null) {
                selectColumnModel.setSqlFunction(searchResultViewColumn.getSqlFunction());
            }
            selectColumnModels.add(selectColumnModel);
        }
        return selectColumnModels;
    }

    /**
     * When the view column is aggregated, the column name and data type come from the aggregation
     * column's table column instead, and no SQL function is set.
     */
    public static List<SelectColumnModel> buildSelectColumnModels(List<SearchResultViewColumn> searchResultViewColumns) {
        List<SelectColumnModel> selectColumnModels = new ArrayList<>();
        for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
            SelectColumnModel selectColumnModel = new SelectColumnModel();
            selectColumnModel.setTableAliasName(searchResultViewColumn.getSearchConfigurationTable().getAlias());
            selectColumnModel.setAliasName(searchResultViewColumn.getResultKey());
            if (searchResultViewColumn.getSearchAggregationColumn() == null) {
                selectColumnModel.setColumnName(searchResultViewColumn.getSearchTableColumn().getColumnName());
                selectColumnModel.setDataType(DataTypeEnum.valueOf(searchResultViewColumn.getSearchTableColumn().getDataType()));
                if (searchResultViewColumn.getSqlFunction() != null) {
                    selectColumnModel.setSqlFunction(searchResultViewColumn.getSqlFunction());
                }
            } else {
                selectColumnModel.setColumnName(searchResultViewColumn.getSearchAggregationColumn().getSearchTableColumn().getColumnName());
                selectColumnModel.setDataType(DataTypeEnum.valueOf(searchResultViewColumn.getSearchAggregationColumn().getSearchTableColumn().getDataType()));
                selectColumnModel.setAggregateFunction(searchResultViewColumn.getSearchAggregationColumn().getAggregateFunction());
            }
            selectColumnModels.add(selectColumnModel);
        }
        return selectColumnModels;
    }

    /**
     * Maps columns the same way as the single-argument overload and also adds a lookup join for
     * dropdown columns; categoryJoinTableModels is filled as a side effect, so it must be a
     * mutable list.
     */
    public static List<SelectColumnModel> buildSelectColumnModels(List<SearchResultViewColumn> searchResultViewColumns, List<JoinTableModel> categoryJoinTableModels) {
        List<SelectColumnModel> selectColumnModels = new ArrayList<>();
        for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
            SelectColumnModel selectColumnModel = new SelectColumnModel();
            selectColumnModel.setTableAliasName(searchResultViewColumn.getSearchConfigurationTable().getAlias());
            selectColumnModel.setAliasName(searchResultViewColumn.getResultKey());
            if (searchResultViewColumn.getSearchAggregationColumn() == null) {
                selectColumnModel.setColumnName(searchResultViewColumn.getSearchTableColumn().getColumnName());
                selectColumnModel.setDataType(DataTypeEnum.valueOf(searchResultViewColumn.getSearchTableColumn().getDataType()));
                if (searchResultViewColumn.getSqlFunction() != null) {
                    selectColumnModel.setSqlFunction(searchResultViewColumn.getSqlFunction());
                }
            } else {
                selectColumnModel.setColumnName(searchResultViewColumn.getSearchAggregationColumn().getSearchTableColumn().getColumnName());
                selectColumnModel.setDataType(DataTypeEnum.valueOf(searchResultViewColumn.getSearchAggregationColumn().getSearchTableColumn().getDataType()));
                selectColumnModel.setAggregateFunction(searchResultViewColumn.getSearchAggregationColumn().getAggregateFunction());
            }
            //To manage fields which contain dropdown values.
            if ((searchResultViewColumn.getSearchTableColumn().getWhetherSimpleCatagory() ||
                    searchResultViewColumn.getSearchTableColumn().getWhetherStandardMaster()) &&
                    searchResultViewColumn.getSearchTableColumn().getCustomFieldConfigId() != null &&
                    searchResultViewColumn.getSearchTableColumn().getTableColumnReff() != null) {

                //Getting required details regarding category.
                String tableColumn = searchResultViewColumn.getSearchTableColumn().getTableColumnReff();
                // The reference must have the form table#column and is split at the first '#';
                // without a '#', indexOf returns -1 and substring throws
                // StringIndexOutOfBoundsException. E.g. "grade_master#name" on column gradeId
                // gives table grade_master, column name and alias grade_master_gradeId_Alias.
                String catagoryTableName = tableColumn.substring(0, tableColumn.indexOf('#'));
                String catagoryTableColumnName = tableColumn.substring(tableColumn.indexOf('#') + 1, tableColumn.length());
                // Adding the source column name keeps the alias distinct when two columns point at
                // the same lookup table.
                String catagoryTableAlias = catagoryTableName + "_" + searchResultViewColumn.getSearchTableColumn().getColumnName() + "_Alias";

                //Building a JoinTableModel in order to build a related join statement.
                JoinTableModel joinModel = new JoinTableModel();
                // With config alias s, the example gives join table "grade_master
                // grade_master_gradeId_Alias" and condition grade_master_gradeId_Alias.id =
                // s.gradeId. A LEFT JOIN keeps rows that have no matching lookup row.
                joinModel.setJoinCondition(catagoryTableAlias + ".id = " + searchResultViewColumn.getSearchConfigurationTable().getAlias() + "." + searchResultViewColumn.getSearchTableColumn().getColumnName());
                joinModel.setJoinTable(catagoryTableName + " " + catagoryTableAlias);
                joinModel.setJoinType("LEFT JOIN");
                categoryJoinTableModels.add(joinModel);

                //Reassigning values of the SelectColumnModel which useful for query building.
                //Otherwise current value goes treated as id.
                selectColumnModel.setTableAliasName(catagoryTableAlias);
                selectColumnModel.setColumnName(catagoryTableColumnName);
                selectColumnModel.setAliasName(searchResultViewColumn.getResultKey());
            }
            selectColumnModels.add(selectColumnModel);
        }
        return selectColumnModels;
    }

    /**
     * Drops columns that are both aggregated and in a SQL group, which are the ones
     * getGroupSelectSearchResultViewColumns returns. It also drops columns whose table column has
     * whetherOccupied explicitly false. Aggregated columns with no group, and columns with a null
     * whetherOccupied, are kept.
     */
    public static List<SearchResultViewColumn> getSimpleSelectSearchResultViewColumns(List<SearchResultViewColumn> searchResultViewColumns) {
        List<SearchResultViewColumn> simpleSelectSearchResultViewColumns = new ArrayList<SearchResultViewColumn>();
        for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
            if ((searchResultViewColumn.getSearchAggregationColumn() != null && searchResultViewColumn.getSearchSQLGroup() != null)
                    || (searchResultViewColumn.getSearchTableColumn() != null && searchResultViewColumn.getSearchTableColumn().getWhetherOccupied() != null && !searchResultViewColumn.getSearchTableColumn().getWhetherOccupied()))//this condition skip Un occupied fields
                continue;
            simpleSelectSearchResultViewColumns.add(searchResultViewColumn);
        }
        // A new SearchResultViewColumn serves as the Comparator, so the order comes from its
        // compare method.
        Collections.sort(simpleSelectSearchResultViewColumns, new SearchResultViewColumn());
        return simpleSelectSearchResultViewColumns;
    }

    /**
     * Keeps only aggregated columns whose SQL group id equals searchSQLGroupId, in input order and
     * unsorted. Comparing longValue avoids comparing Long references. A null searchSQLGroupId
     * throws once an aggregated, grouped column is reached.
     */
    public static List<SearchResultViewColumn> getGroupSelectSearchResultViewColumns(List<SearchResultViewColumn> searchResultViewColumns, Long searchSQLGroupId) {
        List<SearchResultViewColumn> groupSelectSearchResultViewColumns = new ArrayList<SearchResultViewColumn>();
        for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
            if (searchResultViewColumn.getSearchAggregationColumn() == null || searchResultViewColumn.getSearchSQLGroup() == null || searchResultViewColumn.getSearchSQLGroup().getId().longValue() != searchSQLGroupId.longValue())
                continue;
            groupSelectSearchResultViewColumns.add(searchResultViewColumn);
        }
        return groupSelectSearchResultViewColumns;
    }

    /**
     * Pairs the underlying database table name with this configuration entry's alias.
     */
    public static FromPartModel buildFromPart(SearchConfigTable searchConfigTable) {
        SearchTable searchTable = searchConfigTable.getSearchTableBySearchTableId();
        FromPartModel fromPartModel = new FromPartModel();
        fromPartModel.setAliasName(searchConfigTable.getAlias());
        fromPartModel.setTableName(searchTable.getDbTableName());
        return fromPartModel;
    }

    public static JoinTableModel buildJoinModel(SearchConfigTable searchConfigTable) {
        JoinTableModel joinTableModel = new JoinTableModel();
        SearchTableRelation searchTableRelation = searchConfigTable.getSearchTableRelation();
        SearchConfigTable relationLinkSearchConfigTable = searchConfigTable.getSearchConfigurationTable();
        Long searchTableId = searchConfigTable.getSearchTableBySearchTableId().getId();
        String dbTableName = searchConfigTable.getSearchTableBySearchTableId().getDbTableName();
        String joinFromTableAlias;
        String joinToTableAlias;
        // The relation's join clause is written in terms of its source and target. When this table
        // is the relation's source, its alias fills FROMTABLE and the linked config table's alias
        // fills TOTABLE; otherwise the two swap.
        if (SearchConfigHelper.isSourceInSearchRelation(searchTableId, searchTableRelation)) {
            joinFromTableAlias = searchConfigTable.getAlias();
            joinToTableAlias = relationLinkSearchConfigTable.getAlias();
        } else {
            joinFromTableAlias = relationLinkSearchConfigTable.getAlias();
            joinToTableAlias = searchConfigTable.getAlias();
        }
        String joinCondition = searchTableRelation.getJoinClause();
        // String.replace substitutes every occurrence; e.g. the clause FROMTABLE.id =
        // TOTABLE.studentId with aliases a and b becomes a.id = b.studentId.
        joinCondition = joinCondition.replace("FROMTABLE", joinFromTableAlias);
        joinCondition = joinCondition.replace("TOTABLE", joinToTableAlias);
        // A stored join type of LEFT, for example, becomes LEFT JOIN.
        joinTableModel.setJoinType(searchConfigTable.getJoinType() + " JOIN");
        joinTableModel.setJoinTable(searchConfigTable.getSearchTableBySearchTableId().getDbTableName() + " " + searchConfigTable.getAlias());
        joinTableModel.setJoinCondition(joinCondition);

        // For the STUDENT_LIST configuration, the plain table is replaced by a derived table that
        // holds only the row with the highest id for each admissionId and progBatchPeriodConfigId
        // pair. It keeps the same alias, so the join condition built above still applies.
        if ("program_batch_students".equals(dbTableName) && searchConfigTable.getSearchConfiguration().getConfigCode().equalsIgnoreCase("STUDENT_LIST")) {

            String subQuery = String.format(
                    "(SELECT pbs.* FROM program_batch_students pbs INNER JOIN (SELECT admissionId, progBatchPeriodConfigId, MAX(id) AS max_id FROM program_batch_students GROUP BY admissionId, progBatchPeriodConfigId) latest ON pbs.id = latest.max_id) %s",
                    searchConfigTable.getAlias()
            );
            joinTableModel.setJoinTable(subQuery);
        }

        return joinTableModel;
    }

    /**
     * Each criterion's column id must be a key in searchResultViewColumnMap; otherwise the lookup
     * returns null and reading its result key fails. Sorting is by the column's result key, the
     * same alias the select columns use, with the order enum's toString as the direction.
     */
    public static List<SortModel> buildSortModel(List<SearchSortCriteriaDTO> searchSortCriterias, Map<Long, SearchResultViewColumn> searchResultViewColumnMap) {
        List<SortModel> sortModels = new ArrayList<SortModel>();
        for (SearchSortCriteriaDTO searchSortCriteria : searchSortCriterias) {
            SortModel sortModel = new SortModel();
            SearchResultViewColumn searchResultViewColumn = searchResultViewColumnMap.get(searchSortCriteria.getSearchResultViewColumnId());
            sortModel.setSortColumn(searchResultViewColumn.getResultKey());
            sortModel.setSortOrder(searchSortCriteria.getSortOrder().toString());
            sortModels.add(sortModel);
        }
        return sortModels;
    }

    public static PageModel buildPagingModel() {
        return null;
    }

    /**
     * Collects the distinct non-null values of the group-by column from the primary results and
     * uses them as operands of a criterion on that column; e.g. values 5, 5, 7 and null give
     * operands {5, 7}. Operand order follows HashSet iteration, so it is unspecified.
     */
    public static AdvancedSearchCriteria buildAdvancedSearchCriteria(List<ResultDocument> primaryResultDataList, SearchSQLGroupBy searchSQLGroupBy) {
        Set<Object> operands = new HashSet<Object>();
        SearchResultViewColumn searchResultViewColumn = searchSQLGroupBy.getSearchResultViewColumn();
        String aliasName = searchResultViewColumn.getResultKey();
        for (ResultDocument resultDocument : primaryResultDataList) {
            if (resultDocument.get(aliasName) != null) {
                operands.add(resultDocument.get(aliasName));
            }
        }
        AdvancedSearchCriteria advancedSearchCriteria = new AdvancedSearchCriteria();
        String columnDataType = searchResultViewColumn.getSearchTableColumn().getDataType();
        //Setting default operator
        if (columnDataType.equals("STRING")) {
            advancedSearchCriteria.setSearchCriteriaOperatorId(9l);
        } else if (columnDataType.equals("IDENTITY") || columnDataType.equals("NUMBER")) {
            advancedSearchCriteria.setSearchCriteriaOperatorId(18l);
        }
        advancedSearchCriteria.setSearchConfigEntityId(searchResultViewColumn.getSearchConfigurationTable().getId());
        advancedSearchCriteria.setSearchTableColumnId(searchResultViewColumn.getSearchTableColumn().getId());
        advancedSearchCriteria.setOperands(operands.toArray());
        return advancedSearchCriteria;
    }

    /**
     * Copies the view's sort set into a list and orders it with SearchResultViewSort's compare
     * method, which gives the set a defined order. SortOrderEnum.valueOf throws
     * IllegalArgumentException if a stored sort order string matches no constant.
     */
    public static List<SearchSortCriteriaDTO> buildDefaultSortCriterias(SearchResultView searchResultView) {
        List<SearchSortCriteriaDTO> searchSortCriteriaDTOs = new ArrayList<SearchSortCriteriaDTO>();
        Set<SearchResultViewSort> searchResultViewSortsSet = searchResultView.getSearchResultViewSorts();
        List<SearchResultViewSort> searchResultViewSorts = new ArrayList<>(searchResultViewSortsSet);
        Collections.sort(searchResultViewSorts, new SearchResultViewSort());
        for (SearchResultViewSort searchResultViewSort : searchResultViewSorts) {
            SearchSortCriteriaDTO searchSortCriteriaDTO = new SearchSortCriteriaDTO();
            searchSortCriteriaDTO.setSearchResultViewColumnId(searchResultViewSort.getSearchResultViewColumn().getId());
            searchSortCriteriaDTO.setSortOrder(SortOrderEnum.valueOf(searchResultViewSort.getSortOrder()));
            searchSortCriteriaDTOs.add(searchSortCriteriaDTO);
        }
        return searchSortCriteriaDTOs;
    }
}
