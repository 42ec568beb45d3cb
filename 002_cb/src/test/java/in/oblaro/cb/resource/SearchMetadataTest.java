/*
 * Reads the search metadata endpoints under /cbdata and /cb and checks their shape against the
 * sample database. It covers config tables with their columns, operators grouped by data type, and
 * result view columns with their links. Each test makes one or two GET requests and picks out
 * fields with values.
 */
package in.oblaro.cb.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

public class SearchMetadataTest extends WebServiceTestSupport {

	/**
	 * Reads one field of each array element as text, in array order. A JSON null gives the text
	 * null, and a missing field makes get return null, so asText throws.
	 */
	private static List<String> values(JsonNode array, String field) {
		List<String> values = new ArrayList<>();
		for (JsonNode node : array) {
			values.add(node.get(field).asText());
		}
		return values;
	}

	@Test
	public void advancedSearchDataGivesTablesOperatorsAndSortedView() throws Exception {
		// scid and srvid pick config 1 and result view 1; the operators in the answer are keyed by
		// data type name.
		JsonNode response = get("/cbdata/getAdvancedSearchData?scid=1&srvid=1");
		assertEquals(1, response.get("searchConfigId").asInt());
		assertEquals(2, response.get("wsSearchConfigTables").size());
		for (JsonNode table : response.get("wsSearchConfigTables")) {
			assertTrue(table.get("wsSearchTableColumns").size() > 0);
		}
		JsonNode operators = response.get("searchCriteriaOperators");
		assertTrue(values(operators.get("STRING"), "operatorName").contains("Is in List"));
		assertEquals(2, operators.get("BOOLEAN").size());
		List<String> keys = values(response.get("wsSearchResultView").get("searchResultViewColumns"), "resultKey");
		// The view's columns come back ordered, with USER_ID first and LOCATION last.
		assertEquals("USER_ID", keys.get(0));
		assertEquals("LOCATION", keys.get(keys.size() - 1));
	}

	@Test
	public void resultViewDataByIdMapsColumnLinks() throws Exception {
		JsonNode columns = get("/cbdata/getSeacrhResultViewData?srvid=1").get("searchResultViewColumns");
		assertEquals(13, columns.size());
		// Index 9 of view 1 is expected to be MIDDLE_NAME. It is linked to config table 1 and
		// search column 10, and has no SQL group.
		JsonNode middleName = columns.get(9);
		assertEquals("MIDDLE_NAME", middleName.get("resultKey").asText());
		assertEquals(1, middleName.get("searchConfigurationTableId").asInt());
		assertEquals(10, middleName.get("searchTableColumnId").asInt());
		assertEquals("STRING", middleName.get("dataType").asText());
		assertTrue(middleName.get("searchSQLGroupId").isNull());
	}

	@Test
	public void searchDataKeepsOccupiedRealColumnsAndDropsListOperators() throws Exception {
		// getSearchData is expected to drop departmentId and the unused budget column but keep the
		// concatenated name column. For STRING, NUMBER and ENUM it also leaves out both list
		// operators.
		JsonNode response = get("/cb/getSearchData?configCode=USER_LIST&viewCode=USER_LIST");
		List<String> columns = new ArrayList<>();
		for (JsonNode table : response.get("wsSearchConfigTables")) {
			columns.addAll(values(table.get("wsSearchTableColumns"), "columnName"));
		}
		assertTrue(columns.contains("firstName,lastName#CONCAT"));
		assertFalse("virtual column", columns.contains("departmentId"));
		assertFalse("unoccupied column", columns.contains("budget"));
		JsonNode operators = response.get("searchCriteriaOperators");
		for (String type : new String[] { "STRING", "NUMBER", "ENUM" }) {
			List<String> names = values(operators.get(type), "operatorName");
			assertFalse(names.contains("Is in List"));
			assertFalse(names.contains("Is Not In List"));
		}
		assertEquals(13, response.get("wsSearchResultView").get("searchResultViewColumns").size());
		List<String> allColumns = values(response.get("allColumnSearchResultView").get("searchResultViewColumns"), "resultKey");
		assertFalse("unoccupied column", allColumns.contains("BUDGET"));
	}

	@Test
	public void resultViewDataAppliesGridLayoutAndUserOverride() throws Exception {
		// With portalId, user 1 gets the portal grid layout of four columns, with EMAIL, the
		// third, hidden.
		JsonNode portal = get("/cb/getSeacrhResultViewData?viewCode=USER_LIST&portalId=1&userId=1").get("searchResultViewColumns");
		assertEquals("[FIRST_NAME, LAST_NAME, EMAIL, DEPTNAME]", values(portal, "resultKey").toString());
		assertFalse(portal.get(2).get("visibility").asBoolean());

		// User 2 has their own layout, which overrides the portal: two columns, EMAIL first and
		// visible.
		JsonNode own = get("/cb/getSeacrhResultViewData?viewCode=USER_LIST&portalId=1&userId=2").get("searchResultViewColumns");
		assertEquals("[EMAIL, FIRST_NAME]", values(own, "resultKey").toString());
		assertTrue(own.get(0).get("visibility").asBoolean());
	}
}
