package in.oblaro.cb.helper;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import in.oblaro.cb.model.FromPartModel;
import in.oblaro.cb.model.GroupByModel;
import in.oblaro.cb.model.JoinTableModel;
import in.oblaro.cb.model.PageModel;
import in.oblaro.cb.model.SQLQueryModel;
import in.oblaro.cb.model.SelectColumnModel;
import in.oblaro.cb.model.SortModel;
import in.oblaro.cb.model.WherePartModel;

public class QueryGeneratorTest {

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
		WherePartModel where = new WherePartModel();
		where.setConjunction("AND");
		where.setWhereParts(new ArrayList<WherePartModel>());
		model.setWherePart(where);
		SortModel sort = new SortModel();
		sort.setSortColumn("FIRST_NAME");
		sort.setSortOrder("DESC");
		model.setSortElements(Collections.singletonList(sort));
		PageModel page = new PageModel();
		page.setOffset(20L);
		page.setNoOfRecords(10);
		model.setPageModel(page);
		return model;
	}

	private static GroupByModel groupBy(String alias, String column, String function) {
		GroupByModel groupBy = new GroupByModel();
		groupBy.setTableAliasName(alias);
		groupBy.setColumnName(column);
		groupBy.setColumnAliasName(column.toUpperCase());
		groupBy.setSqlFunction(function);
		return groupBy;
	}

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

	@Test
	public void countQueryCountsIdsOrDistinctGroups() {
		SQLQueryModel model = model();
		CountQueryGenerator generator = new CountQueryGenerator();
		generator.setSqlQueryModel(model);
		assertEquals("SELECT COUNT(u.id) FROM users u LEFT JOIN department d ON d.id = u.departmentId WHERE ()",
				generator.generateQuery());

		model.setGroupByModels(Collections.singletonList(groupBy("d", "deptName", null)));
		assertEquals(true, generator.generateQuery().startsWith("SELECT COUNT(DISTINCT(d.deptName)) FROM users u"));

		model.setGroupByModels(Arrays.asList(groupBy("d", "deptName", null), groupBy("u", "dob", "YEAR")));
		assertEquals(true, generator.generateQuery().startsWith(
				"SELECT COUNT(DISTINCT(CONCAT(IFNULL(d.deptName,'#'),'-',IFNULL(YEAR(u.dob),'#')))) FROM users u"));

		model.setGroupByModels(null);
		model.getFromPart().setTableName("students");
		assertEquals(true, generator.generateQuery().startsWith("SELECT COUNT(u.userId) FROM students u"));
	}
}
