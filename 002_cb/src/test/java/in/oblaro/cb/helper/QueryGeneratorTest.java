/*
 * Checks the SQL text built by the simple, group and count query generators, SQLModelHelper's join
 * building, and WherePartConverter's criteria on sub-query tables. It also checks
 * ResultDocumentHelper's merging of group rows and the ordering comparators of several entities.
 * model() builds one query shape that the generator tests render and then vary: two select
 * columns, a root table, one left join, an empty AND where part, one sort key, and a page of 10
 * rows from offset 20.
 */
package in.oblaro.cb.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import in.oblaro.cb.common.wsentity.WSSearchConfigurationTable;
import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.entity.SearchResultViewSort;
import in.oblaro.cb.entity.SearchSQLGroup;
import in.oblaro.cb.entity.SearchTable;
import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.entity.SearchTableRelation;
import in.oblaro.cb.enumeration.SearchCriteriaTypeEnum;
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
import in.oblaro.cb.model.advanced.SearchCriteria;

public class QueryGeneratorTest {

	/**
	 * A new model is built on each call, so a test that changes group-bys or the table name does
	 * not affect the others.
	 */
	private static SQLQueryModel model() {
		SQLQueryModel model = new SQLQueryModel();
		SelectColumnModel name = new SelectColumnModel();
		name.setTableAliasName("u");
		name.setColumnName("firstName");
		name.setAliasName("FIRST_NAME");
		SelectColumnModel dept = new SelectColumnModel();
		dept.setTableAliasName("d");
		dept.setColumnName("deptName");
		dept.setAliasName("DEPTNAME");
		model.setColumns(Arrays.asList(name, dept));
		FromPartModel from = new FromPartModel();
		from.setTableName("users");
		from.setAliasName("u");
		model.setFromPart(from);
		JoinTableModel join = new JoinTableModel();
		join.setJoinType("LEFT JOIN");
		join.setJoinTable("department d");
		join.setJoinCondition("d.id = u.departmentId");
		model.setJoinItems(Collections.singletonList(join));
		// The where part has no sub-parts, which each generator renders as WHERE ().
		WherePartModel where = new WherePartModel();
		where.setConjunction("AND");
		where.setWhereParts(new ArrayList<WherePartModel>());
		model.setWherePart(where);
		SortModel sort = new SortModel();
		sort.setSortColumn("FIRST_NAME");
		sort.setSortOrder("DESC");
		model.setSortElements(Collections.singletonList(sort));
		// Offset 20 with 10 records renders as LIMIT  20,10, with two spaces after LIMIT.
		PageModel page = new PageModel();
		page.setOffset(20L);
		page.setNoOfRecords(10);
		model.setPageModel(page);
		return model;
	}

	/**
	 * The column alias is the column name in upper case. A null function gives a bare column.
	 */
	private static GroupByModel groupBy(String alias, String column, String function) {
		GroupByModel groupBy = new GroupByModel();
		groupBy.setTableAliasName(alias);
		groupBy.setColumnName(column);
		groupBy.setColumnAliasName(column.toUpperCase());
		groupBy.setSqlFunction(function);
		return groupBy;
	}

	/**
	 * The simple query orders its parts as select list, FROM, joins, WHERE, ORDER BY on the result
	 * alias, then LIMIT offset,count. With paging off, the LIMIT part is dropped.
	 */
	@Test
	public void simpleQueryHasSelectJoinsWhereOrderAndLimit() {
		SimpleQueryGenerator generator = new SimpleQueryGenerator();
		generator.setSqlQueryModel(model());
		assertEquals("SELECT u.firstName AS FIRST_NAME,d.deptName AS DEPTNAME FROM users u"
				+ " LEFT JOIN department d ON d.id = u.departmentId WHERE () ORDER BY FIRST_NAME DESC LIMIT  20,10",
				generator.generateQuery());
		generator.setApplyPaging(false);
		assertEquals(false, generator.generateQuery().contains("LIMIT"));
	}

	/**
	 * GROUP BY comes after WHERE and before ORDER BY and lists each group-by through its toSql, so
	 * no alias appears. Paging is off first to check the whole text; turned on, the LIMIT part is
	 * appended at the end.
	 */
	@Test
	public void groupQueryGroupsWithoutAliasAndPagesOnlyWhenAsked() {
		SQLQueryModel model = model();
		model.setGroupByModels(Arrays.asList(groupBy("d", "deptName", null), groupBy("u", "dob", "YEAR")));
		GroupQueryGenerator generator = new GroupQueryGenerator();
		generator.setSqlQueryModel(model);
		generator.setApplyPaging(false);
		assertEquals("SELECT u.firstName AS FIRST_NAME,d.deptName AS DEPTNAME FROM users u"
				+ " LEFT JOIN department d ON d.id = u.departmentId WHERE ()"
				+ " GROUP BY d.deptName,YEAR(u.dob) ORDER BY FIRST_NAME DESC", generator.generateQuery());
		generator.setApplyPaging(true);
		assertEquals(true, generator.generateQuery().endsWith(" LIMIT  20,10"));
	}

	/**
	 * With no group-bys, the count takes the root alias's id column and adds neither ORDER BY nor
	 * LIMIT.
	 */
	@Test
	public void countQueryCountsIdsOrDistinctGroups() {
		SQLQueryModel model = model();
		CountQueryGenerator generator = new CountQueryGenerator();
		generator.setSqlQueryModel(model);
		assertEquals("SELECT COUNT(u.id) FROM users u LEFT JOIN department d ON d.id = u.departmentId WHERE ()",
				generator.generateQuery());

		model.setGroupByModels(Collections.singletonList(groupBy("d", "deptName", null)));
		// A single group-by counts its distinct values directly.
		assertEquals(true, generator.generateQuery().startsWith("SELECT COUNT(DISTINCT(d.deptName)) FROM users u"));

		model.setGroupByModels(Arrays.asList(groupBy("d", "deptName", null), groupBy("u", "dob", "YEAR")));
		// Several group-bys are joined in one CONCAT with '-' between them, each wrapped in
		// IFNULL(...,'#'). A row with a null part therefore still forms a distinct value; for
		// example, a null department and year 1990 give #-1990.
		assertEquals(true, generator.generateQuery().startsWith(
				"SELECT COUNT(DISTINCT(CONCAT(IFNULL(d.deptName,'#'),'-',IFNULL(YEAR(u.dob),'#')))) FROM users u"));

		// An empty list counts ids, just as when there are no group-bys.
		model.setGroupByModels(new ArrayList<GroupByModel>());
		assertEquals(true, generator.generateQuery().startsWith("SELECT COUNT(u.id) FROM users u"));

		model.setGroupByModels(null);
		model.getFromPart().setTableName("students");
		// For the students table the counted column is userId instead of id, under the same alias
		// u.
		assertEquals(true, generator.generateQuery().startsWith("SELECT COUNT(u.userId) FROM students u"));
	}

	/** A table of the configuration configCode under alias, joined to parent by "FROMTABLE.<from> = TOTABLE.<to>". */
	private static SearchConfigTable configTable(String configCode, String alias, long tableId, String dbTableName,
			SearchConfigTable parent, String joinClause) {
		// Each table is built with a LEFT join and no sub-query flag. A child gets a relation
		// whose from table is the parent's table, and the asserts below show FROMTABLE and TOTABLE
		// being replaced by the parent's and the child's aliases.
		SearchTable table = new SearchTable();
		table.setId(tableId);
		table.setDbTableName(dbTableName);
		SearchConfigTable configTable = new SearchConfigTable();
		configTable.setAlias(alias);
		configTable.setIsSubQuery(false);
		configTable.setJoinType("LEFT");
		configTable.setSearchTableBySearchTableId(table);
		configTable.setSearchConfiguration(new SearchConfig());
		configTable.getSearchConfiguration().setConfigCode(configCode);
		if (parent != null) {
			SearchTableRelation relation = new SearchTableRelation();
			relation.setSearchTableByFromTableId(parent.getSearchTableBySearchTableId());
			relation.setJoinClause(joinClause);
			configTable.setSearchConfigurationTable(parent);
			configTable.setSearchTableRelation(relation);
		}
		return configTable;
	}

	@Test
	public void joinedSubqueriesKeepTheirTablesAlias() {
		SearchConfigTable students = configTable("STUDENT_LIST", "T1", 1, "students", null, null);
		// Here buildJoinModel puts program_batch_students of STUDENT_LIST into a sub-select
		// aliased pbs and names the whole sub-select T2. The condition becomes T1.id =
		// T2.studentId.
		JoinTableModel batch = SQLModelHelper.buildJoinModel(
				configTable("STUDENT_LIST", "T2", 2, "program_batch_students", students, "FROMTABLE.id = TOTABLE.studentId"));
		assertTrue(batch.getJoinTable(), batch.getJoinTable().startsWith("(SELECT pbs.* FROM program_batch_students pbs"));
		assertTrue(batch.getJoinTable(), batch.getJoinTable().endsWith(") T2"));
		assertEquals("T1.id = T2.studentId", batch.getJoinCondition());

		// a criterion on a sub-query table's formula column
		SearchConfigTable users = configTable("USER_LIST", "T1", 1, "users", null, null);
		SearchTableColumn id = new SearchTableColumn();
		id.setColumnName("id");
		id.setDataType("IDENTITY");
		// users gets an IDENTITY column id, and the department table is marked as a sub-query, so
		// the test reads the criterion from getSubquery.
		users.getSearchTableBySearchTableId().setSearchTableColumns(Collections.singleton(id));
		SearchConfigTable departments = configTable("USER_LIST", "T3", 2, "department", users, "FROMTABLE.departmentId = TOTABLE.id");
		departments.setIsSubQuery(true);
		SearchTableColumn place = new SearchTableColumn();
		place.setColumnName("deptName,location#CONCAT");
		// A one-operand = operator with a quote as prefix and postfix puts the operand in single
		// quotes after the expanded formula.
		SearchCriteriaOperator equals = new SearchCriteriaOperator();
		equals.setNoOfOperands(1);
		equals.setOperatorClause("=");
		equals.setPrefix("'");
		equals.setPostfix("'");
		AdvancedSearchCriteria advancedSearchCriteria = new AdvancedSearchCriteria();
		// Ids 3, 16 and 8 pick the department table, the formula column and the operator out of
		// the three maps.
		advancedSearchCriteria.setSearchConfigEntityId(3L);
		advancedSearchCriteria.setSearchTableColumnId(16L);
		advancedSearchCriteria.setSearchCriteriaOperatorId(8L);
		advancedSearchCriteria.setOperands(new Object[] { "Commerce Mumbai" });
		SearchCriteria criteria = new SearchCriteria();
		criteria.setType(SearchCriteriaTypeEnum.SQL);
		criteria.setAdvancedSearchCriteria(advancedSearchCriteria);
		String subquery = new WherePartConverter(Collections.singletonMap(3L, departments), Collections.singletonMap(8L, equals),
				Collections.singletonMap(16L, place)).convertSearchCriteria(criteria).getSubquery();
		// Both formula columns keep the department alias T3 inside the sub-query.
		assertTrue(subquery, subquery.contains("CONCAT ( T3.deptName,\" \",T3.location ) = 'Commerce Mumbai'"));
	}

	@Test
	public void groupRowsMergeIntoMainRowsByAnyKeyType() {
		ResultDocument main = new ResultDocument();
		main.put("DOB", Date.valueOf("1990-04-12"));
		ResultDocument group = new ResultDocument();
		group.put("DOB", Date.valueOf("1990-04-12"));
		group.put("USERS", 2);
		group.put("TOTAL", 100);
		List<String> keys = Collections.singletonList("DOB");
		// Main rows are indexed by the values of their key columns. Here the key is a
		// java.sql.Date, which matches the group row's equal Date.
		Map<Object, ResultDocument> mainRows = ResultDocumentHelper.buildMainQueryResultDocumentMap(keys, Collections.singletonList(main));
		// Merging copies USERS and TOTAL from each group row into the main row with the same key
		// and returns the main rows, so the main row object itself gains both values.
		List<ResultDocument> merged = ResultDocumentHelper.mergeResultDocuments(keys, Arrays.asList("USERS", "TOTAL"), mainRows,
				Collections.singletonList(group));
		assertEquals(Collections.singletonList(main), merged);
		assertEquals(2, main.get("USERS"));
		assertEquals(100, main.get("TOTAL"));
	}

	/**
	 * Each comparator compares by its own key (display order, sort sequence, group order or
	 * display code), so an object compared with itself gives 0.
	 */
	@Test
	public void orderingComparatorsTreatEqualKeysAsEqual() {
		SearchResultViewColumn column = new SearchResultViewColumn();
		column.setDisplayOrder(3);
		assertEquals(0, column.compare(column, column));
		SearchResultViewSort sort = new SearchResultViewSort();
		sort.setSortSequence(2L);
		assertEquals(0, sort.compare(sort, sort));
		SearchSQLGroup group = new SearchSQLGroup();
		group.setOrder(1);
		assertEquals(0, group.compare(group, group));
		WSSearchConfigurationTable table = new WSSearchConfigurationTable();
		table.setDisplayCode("user_cd");
		assertEquals(0, table.compare(table, table));
	}
}
