/*
 * Runs the basic and advanced searches, their counts and the operand lookup over HTTP against the
 * sample rows. Advanced criteria trees are built with sql and logical, wrapped by advanced, and
 * checked through the FIRST_NAME column and the counts that come back. The builders are
 * package-visible statics so that SavedSearchTest can reuse them. Expected name lists depend on
 * the sort sent, which is BY_ID for most checks.
 */
package in.oblaro.cb.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

/**
 * The search jobs of /cb/ over HTTP on the sample USER_LIST config (users joined to department).
 */
public class SearchTest extends WebServiceTestSupport {

	/**
	 * Builds one leaf from table, column and operator ids. Jackson writes the operands as a JSON
	 * array; with none, the field is left out. For example, sql(1, 7, 28) ends in
	 * "searchCriteriaOperatorId":28}}.
	 */
	static String sql(long table, long column, long operator, Object... operands) throws Exception {
		return "{\"type\":\"SQL\",\"advancedSearchCriteria\":{\"searchConfigEntityId\":" + table + ",\"searchTableColumnId\":" + column
				+ ",\"searchCriteriaOperatorId\":" + operator + (operands.length == 0 ? "" : ",\"operands\":" + JSON.writeValueAsString(operands)) + "}}";
	}

	/**
	 * Joins child JSON that is already built. logical("AND") with no children gives an empty list,
	 * which the tests use to match all rows.
	 */
	static String logical(String operator, String... children) {
		return "{\"type\":\"LOGICAL\",\"logicalOperator\":\"" + operator + "\",\"searchCriterias\":[" + String.join(",", children) + "]}";
	}

	/**
	 * When sorts is null the sortCriterias field is omitted entirely.
	 */
	static String advanced(String viewCode, String criteria, String sorts) {
		return "{\"configCode\":\"USER_LIST\",\"viewCode\":\"" + viewCode + "\",\"cbSearchCriteria\":" + criteria
				+ (sorts == null ? "" : ",\"sortCriterias\":" + sorts) + "}";
	}

	/**
	 * Numbers come back as their digit text, so counts, ids and formatted amounts are compared as
	 * strings.
	 */
	static List<String> column(JsonNode rows, String key) {
		List<String> values = new ArrayList<>();
		for (JsonNode row : rows) {
			values.add(row.get(key).asText());
		}
		return values;
	}

	/**
	 * page=-1 and limit=-1 are sent, and the tests expect every match back in a single response.
	 */
	private static List<String> firstNames(String criteria, String sorts) throws Exception {
		return column(post("/cb/executeAdvanceSearch?page=-1&limit=-1", advanced("USER_LIST", criteria, sorts)).get("rows"), "FIRST_NAME");
	}

	/**
	 * Sorts on view column 1 ascending, so expected lists follow that column's order.
	 */
	private static final String BY_ID = "[{\"searchResultViewColumnId\":1,\"sortOrder\":\"ASC\"}]";

	@Test
	public void basicSearchGroupsParametersAndPages() throws Exception {
		// DEPTNAME has two values, while FIRST_NAME and LAST_NAME have one each.
		String body = "{\"configCode\":\"USER_LIST\",\"searchCriterias\":[{\"paramCode\":\"DEPTNAME\",\"paramValues\":[\"Computer Science\",\"Commerce\"]},"
				+ "{\"paramCode\":\"FIRST_NAME\",\"paramValues\":[\"A\"]},{\"paramCode\":\"LAST_NAME\",\"paramValues\":[\"K\"]}],"
				+ "\"sortCriterias\":" + BY_ID + "}";
		// records counts the rows of this page; executeBasicSearchCount gives the total.
		JsonNode grid = post("/cb/executeBasicSearch?page=1&limit=1", body);
		assertEquals(1, grid.get("records").asInt());
		assertEquals("[Asha]", column(grid.get("rows"), "FIRST_NAME").toString());
		// limit 10 returns both matches, and page 2 with limit 1 gives the second one alone.
		assertEquals("[Asha, Fatima]", column(post("/cb/executeBasicSearch?page=1&limit=10", body).get("rows"), "FIRST_NAME").toString());
		assertEquals("[Fatima]", column(post("/cb/executeBasicSearch?page=2&limit=1", body).get("rows"), "FIRST_NAME").toString());
	}

	@Test
	public void basicSearchCountDropsUnknownParameters() throws Exception {
		String body = "{\"configCode\":\"USER_LIST\",\"searchCriterias\":[{\"paramCode\":\"DEPTNAME\",\"paramValues\":[\"Commerce\"]},"
				+ "{\"paramCode\":\"NO_SUCH_PARAM\",\"paramValues\":[\"x\"]}]}";
		// The unknown NO_SUCH_PARAM is dropped instead of failing, so the count is that of
		// DEPTNAME Commerce alone, 2.
		assertEquals(2, post("/cb/executeBasicSearchCount", body).asInt());
		assertEquals(3, post("/cb/executeBasicSearchCount",
				"{\"configCode\":\"USER_LIST\",\"searchCriterias\":[{\"paramCode\":\"USER_TYPE\",\"paramValues\":[\"STAFF\"]}]}").asInt());
	}

	@Test
	public void advancedSearchJoinsFormatsAndSorts() throws Exception {
		// An AND of a two-operand leaf on column 8 with an OR of two leaves; one of them is on the
		// joined table 2.
		String criteria = logical("AND", sql(1, 8, 19, 50000, 70000), logical("OR", sql(2, 14, 9, "Pune"), sql(1, 5, 24, "1980-01-01")));
		JsonNode grid = post("/cb/executeAdvanceSearch?page=1&limit=10",
				advanced("USER_LIST", criteria, "[{\"searchResultViewColumnId\":8,\"sortOrder\":\"DESC\"}]"));
		// There are three rows, sorted by view column 8 descending. FULL_NAME joins first and last
		// name, and a missing MIDDLE_NAME is shown as -.
		assertEquals(3, grid.get("records").asInt());
		JsonNode rows = grid.get("rows");
		assertEquals("[John, Kiran, Asha]", column(rows, "FIRST_NAME").toString());
		assertEquals("[Mechanical, Mechanical, Computer Science]", column(rows, "DEPTNAME").toString());
		assertEquals("[John Dsouza, Kiran Patel, Asha Rao]", column(rows, "FULL_NAME").toString());
		assertEquals("[Paul, -, -]", column(rows, "MIDDLE_NAME").toString());
	}

	@Test
	public void advancedSearchCountCountsAllMatchingRows() throws Exception {
		// The count ignores page and limit: it answers 4 even though limit is 2.
		assertEquals(4, post("/cb/executeAdvanceSearchCount?page=1&limit=2", advanced("USER_LIST", logical("AND", sql(1, 7, 28)), null)).asInt());
	}

	/**
	 * Picks the view-1 column with this resultKey; if several match the last one wins, and if none
	 * match null is sent. It is posted as operandValueColumn with an empty AND, and the values are
	 * sorted so the server's order does not matter.
	 */
	private static List<String> operandValues(String resultKey) throws Exception {
		JsonNode operandColumn = null;
		for (JsonNode column : get("/cbdata/getSeacrhResultViewData?srvid=1").get("searchResultViewColumns")) {
			if (column.get("resultKey").asText().equals(resultKey)) {
				operandColumn = column;
			}
		}
		String body = "{\"configCode\":\"USER_LIST\",\"viewCode\":\"USER_LIST\",\"cbSearchCriteria\":" + logical("AND")
				+ ",\"operandValueColumn\":" + JSON.writeValueAsString(operandColumn) + "}";
		List<String> values = column(post("/cb/getOperandValues?page=1&limit=10", body), "value");
		Collections.sort(values);
		return values;
	}

	@Test
	public void operandValuesAreTheColumnsDistinctValues() throws Exception {
		assertEquals("[Mumbai, Pune]", operandValues("LOCATION").toString());
		// Salaries come formatted with two decimals. A row without a salary gives the text null,
		// which sorts after the digits.
		assertEquals("[50000.00, 58000.00, 64000.00, 72000.00, null]", operandValues("SALARY").toString());
	}

	@Test
	public void operatorFamiliesSelectTheirRows() throws Exception {
		assertEquals("[Asha, Ravi, Meera, Fatima, Kiran]", firstNames(logical("AND", sql(1, 2, 1, "a")), BY_ID).toString());
		assertEquals("[Asha, Ravi, Fatima]", firstNames(logical("AND", sql(2, 12, 9, "Computer Science", "Commerce"), sql(1, 7, 28)), BY_ID).toString());
		assertEquals("[Meera, Fatima]", firstNames(logical("AND", sql(1, 8, 17)), BY_ID).toString());
		// a negated list of more than 1000 values, sent in bunches
		Object[] notIn = new Object[1001];
		// Index 0 holds one real first name, and indexes 1 to 1000 hold n1 to n1000, giving 1001
		// values in all.
		notIn[0] = "John";
		for (int i = 1; i < notIn.length; i++) {
			notIn[i] = "n" + i;
		}
		// Only the row named at index 0 is excluded, so five rows remain.
		assertEquals("[Asha, Ravi, Meera, Fatima, Kiran]", firstNames(logical("AND", sql(1, 2, 10, notIn)), BY_ID).toString());
		assertEquals("[Asha, Kiran]", firstNames(logical("AND", sql(1, 5, 26, "1990-01-01", "1995-12-31")), BY_ID).toString());
		assertEquals("[Ravi]", firstNames(logical("AND", sql(1, 6, 30, "ADMIN")), BY_ID).toString());
		assertEquals("[Meera, Kiran]", firstNames(logical("AND", sql(1, 7, 29)), BY_ID).toString());
	}

	@Test
	public void formulaFieldIsSearchedAsOneValue() throws Exception {
		// One operand holding both first and last name matches the column 9 value of exactly one
		// row.
		assertEquals("[Ravi]", firstNames(logical("AND", sql(1, 9, 4, "Ravi Shah")), null).toString());
	}

	@Test
	public void pagingAndSortOrder() throws Exception {
		String all = logical("AND");
		// Page 2 with limit 4 over the six rows holds rows 5 and 6, so records is 2.
		JsonNode page = post("/cb/executeAdvanceSearch?page=2&limit=4", advanced("USER_LIST", all, BY_ID));
		assertEquals(2, page.get("records").asInt());
		assertEquals("[Fatima, Kiran]", column(page.get("rows"), "FIRST_NAME").toString());
		// Sorts by view column 11 ascending first, with column 1 descending breaking ties.
		assertEquals("[Fatima, Ravi, Meera, Asha, Kiran, John]",
				firstNames(all, "[{\"searchResultViewColumnId\":11,\"sortOrder\":\"ASC\"},{\"searchResultViewColumnId\":1,\"sortOrder\":\"DESC\"}]").toString());
	}

	@Test
	public void sqlGroupsAreMergedIntoTheRows() throws Exception {
		// The DEPT_SUMMARY view, sorted by its view column 41 ascending, gives one row per
		// department.
		JsonNode grid = post("/cb/executeAdvanceSearch?page=1&limit=10",
				advanced("DEPT_SUMMARY", logical("AND", sql(1, 7, 28)), "[{\"searchResultViewColumnId\":41,\"sortOrder\":\"ASC\"}]"));
		assertEquals(3, grid.get("records").asInt());
		JsonNode rows = grid.get("rows");
		assertEquals("[Commerce, Computer Science, Mechanical]", column(rows, "DEPTNAME").toString());
		// USER_COUNT and TOTAL_SALARY come from SQL groups merged into each department row; the
		// first row's total is 72000.
		assertEquals("[2, 1, 1]", column(rows, "USER_COUNT").toString());
		assertEquals(72000, rows.get(0).get("TOTAL_SALARY").asInt());
	}
}
