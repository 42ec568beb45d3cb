/*
 * Reads and rewrites the column rows that the search screens use to describe database tables. The
 * finder methods run Hibernate criteria on SearchTableColumn, filtering by id list, by parent
 * table id, or by parent table and column name. updateCBCustomFields instead runs native SQL
 * through the parent class's current session, in a fixed order: first the per-view custom category
 * row when a view code is given, then the shared search_table_column row, then the display codes
 * of the matching result view columns. Each call to it clears three Spring caches, so cached
 * search configurations and result views are rebuilt from the rewritten rows.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.SearchTableColumnDAO;
import in.oblaro.cb.dao.SearchTableDAO;
import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.model.CustomField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Repository;

@Repository("searchTableColumnDAO")
public class SearchTableColumnDAOImpl extends CBGenericDAOImpl<SearchTableColumn, Long> implements SearchTableColumnDAO {

	@Autowired
	SearchTableDAO searchTableDAO;

	/**
	 * Hands the entity class to the generic parent constructor, so the inherited criteria and
	 * session helpers work on SearchTableColumn.
	 */
	public SearchTableColumnDAOImpl() {
		super(SearchTableColumn.class);
	}

	@Override
	public List<SearchTableColumn> findSearchTableColumns(List<Long> ids) {
		// Returns every column whose id is in the list; ids with no row are simply absent from the
		// result.
		Criteria criteria = getCriteria(SearchTableColumn.class);
		criteria.add(Restrictions.in("id", ids));
		List<SearchTableColumn> searchTableColumns = criteria.list();
		return searchTableColumns;
	}

	@Override
	public Long findSearchTableColumnIdByColumnName(Long searchTableId, String columnName) {
		Criteria criteria = getCriteria();
		criteria.setProjection(Projections.property("id"));
		criteria.add(Restrictions.eq("searchTable.id", searchTableId));
		criteria.add(Restrictions.eq("columnName", columnName));
		return (Long) criteria.uniqueResult();
	}

	@Override
	@CacheEvict(value = { "searchConfigs", "basicSearchConfigs","searchResultViews" }, allEntries = true)
	public void updateCBCustomFields(CustomField customField, String operation, String viewCode) {
		String displayName = customField.getDisplayName();
		String tableName = customField.getTableName();
		String columnName = customField.getColumnName();
		// Starts true because every operation except DELETE marks the column as taken.
		Boolean whetherOccupied = true;
		Boolean whetherSimpleCatagory = customField.getWhetherSimpleCatagory();
		Boolean whetherStandardMaster = customField.getWhetherStandardMaster();
		String tableColumnReff = customField.getTableColumnReff();
		Long customFieldConfigId = customField.getCustomFieldConfigId();

		// The comparison is exact and case-sensitive, so "delete" or any other value keeps the
		// custom field's own values.
		if (operation.equals("DELETE")) {
			// Example: tableName "student" and columnName "custom1" give the default label
			// "cb.student.custom1".
			displayName = "cb." + tableName + "." + columnName;
			whetherSimpleCatagory = false;
			whetherStandardMaster = false;
			whetherOccupied = false;
			tableColumnReff = "";
			customFieldConfigId = null;
		}

		// Only these strings are bound by name. The flags and config id are concatenated into the
		// SQL text, so they appear as true, false or null literals, and a null config id sets the
		// column to NULL.
		Map<String, String> parameters = new HashMap<>();
		parameters.put("displayName", displayName);
		parameters.put("tableColumnReff", tableColumnReff);
		parameters.put("tableName", tableName);
		parameters.put("columnName", columnName);
		parameters.put("viewCode", viewCode);

		String sql;
		Query query;

		// A null or empty view code skips the per-view category table entirely.
		if (viewCode != null && !viewCode.isEmpty()) {
			// Updates only the category row for this table, column and view code.
			sql = "UPDATE `search_table_column_custom_category` INNER JOIN `search_table` ON `search_table`.id=`search_table_column_custom_category`.`searchTableId` SET `search_table_column_custom_category`.`displayCode`= "
					+ ":displayName,"
					+ "`search_table_column_custom_category`.`tableColumnReff`=:tableColumnReff,"
					+ "`search_table_column_custom_category`.`customFieldConfigId`=" + customFieldConfigId + " , "
					+ "`search_table_column_custom_category`.`whetherOccupied`=" + whetherOccupied + " , "
					+ "`search_table_column_custom_category`.`whetherSimpleCatagory`=" + whetherSimpleCatagory
					+ " , " + "`search_table_column_custom_category`.`whetherStandardMaster`="
					+ whetherStandardMaster + " WHERE `search_table`.`dbTableName`=:tableName"
					+ " AND `search_table_column_custom_category`.`columnName`=:columnName"
					+ " AND `search_table_column_custom_category`.`viewCode`=:viewCode";

			query = getCrntSession().createSQLQuery(sql);
			bindParameters(query, parameters);
			query.executeUpdate();

		}

		// Runs on every call, whatever the view code, so the shared column row always carries the
		// new label and flags.
		sql = "UPDATE `search_table_column` INNER JOIN `search_table` ON `search_table`.id=`search_table_column`.`searchTableId` SET `search_table_column`.`displayCode`= "
				+ ":displayName," + "`search_table_column`.`tableColumnReff`=:tableColumnReff,"
				+ "`search_table_column`.`customFieldConfigId`=" + customFieldConfigId + " , "
				+ "`search_table_column`.`whetherOccupied`=" + whetherOccupied + " , "
				+ "`search_table_column`.`whetherSimpleCatagory`=" + whetherSimpleCatagory + " , "
				+ "`search_table_column`.`whetherStandardMaster`=" + whetherStandardMaster + " WHERE `search_table`.`dbTableName`="
				+ ":tableName AND `search_table_column`.`columnName`=:columnName";

		query = getCrntSession().createSQLQuery(sql);
		bindParameters(query, parameters);
		query.executeUpdate();

		// With a view code, only that view, or the faculty or student list's family of result views,
		// is relabelled. Without one, every result view using the column is relabelled.
		if (viewCode != null && !viewCode.isEmpty()) {
			// By default the list holds just the bound viewCode.
			String viewCodeList = "(:viewCode)";

			// parent and guardian views keep their own display codes
			if (!viewCode.equalsIgnoreCase("PARENT_AND_GUARDIAN")) {

				if (viewCode.equalsIgnoreCase("FACULTY_LIST")) {
					// Example: "faculty_list" matches ignoring case and widens the update to these
					// five view codes, which are written as SQL literals.
					viewCodeList = "('FACULTY_LIST', 'ALL_COLUMNS_FACULTY_LIST', 'ALL_COLUMNS_FACULTY_TRACK_REQUEST', 'ALL_COLUMNS_USER_LIST', 'UserList')";
				} else if (viewCode.equalsIgnoreCase("STUDENT_LIST")) {
					viewCodeList = "('STUDENT_LIST', 'ALL_COLUMNS_STUDENT_LIST', 'ALL_COLUMNS_STUDENT_TRACK_REQUEST', 'ALL_COLUMNS_TERMINATE_STUDENT_LIST')";
				}

				// Joins search_result_view only so the rows can be filtered by view code.
				sql = "UPDATE `search_result_view_column` " + "INNER JOIN `search_table_column` "
						+ "ON `search_table_column`.id=`search_result_view_column`.`searchTableColumnId` "
						+ "INNER JOIN `search_table` ON `search_table`.id=`search_table_column`.`searchTableId` "
						+ "INNER JOIN `search_result_view` ON `search_result_view`.`id`= `search_result_view_column`.`searchResultViewId` "
						+ "SET `search_result_view_column`.`displayCode`=:displayName "
						+ "WHERE `search_table`.`dbTableName`=:tableName "
						+ "AND `search_table_column`.`columnName`=:columnName "
						+ "AND `search_result_view`.`viewCode`in" + viewCodeList + "";

			}

		}
		else {
			// Without the search_result_view join, every result view column for this table and
			// column is relabelled.
			sql = "UPDATE `search_result_view_column` " + "INNER JOIN `search_table_column` "
					+ "ON `search_table_column`.id=`search_result_view_column`.`searchTableColumnId` "
					+ "INNER JOIN `search_table` ON `search_table`.id=`search_table_column`.`searchTableId` "
					+ "SET `search_result_view_column`.`displayCode`=:displayName "
					+ "WHERE `search_table`.`dbTableName`=:tableName "
					+ "AND `search_table_column`.`columnName`=:columnName";
		}

		// bindParameters binds only the names this statement contains, so the unused viewCode
		// entry is left out here.
		query = getCrntSession().createSQLQuery(sql);
		bindParameters(query, parameters);
		query.executeUpdate();

	}

	// binds only the named parameters that the given query actually contains
	private void bindParameters(Query query, Map<String, String> parameters) {
		// Each value is bound as a string, and a name missing from the map is bound as null.
		for (String parameterName : query.getNamedParameters()) {
			query.setString(parameterName, parameters.get(parameterName));
		}
	}

	@Override
	public List<SearchTableColumn> findBySearchTableId(Long id) {

		// Returns every column of one search table; the list is empty when the table has none.
		Criteria criteria = getCriteria(SearchTableColumn.class);
		criteria.add(Restrictions.eq("searchTable.id", id));
		return criteria.list();
	}

}
