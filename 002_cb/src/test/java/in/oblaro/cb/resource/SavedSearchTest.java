/*
 * Saves searches through /cb/saveSearch and checks them by listing, loading, running, updating and
 * deleting them, both over HTTP and through the Spring service beans. Criteria trees come from
 * SearchTest's sql and logical helpers and are wrapped by body. save returns the new id, and the
 * later requests use it. All tests share one running server and database, so unique gives each
 * saved name a time suffix. Some tests change rows with JdbcTemplate or relabel custom fields, and
 * put the sample labels back afterwards.
 */
package in.oblaro.cb.resource;

import static in.oblaro.cb.resource.SearchTest.column;
import static in.oblaro.cb.resource.SearchTest.logical;
import static in.oblaro.cb.resource.SearchTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import in.oblaro.cb.entity.SavedSearch;
import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.model.CustomField;
import in.oblaro.cb.service.SavedSearchService;
import in.oblaro.cb.service.SearchConfigService;
import in.oblaro.cb.service.SearchResultViewService;
import in.oblaro.cb.service.SearchTableColumnCustomCategoryService;
import in.oblaro.cb.service.SearchTableColumnService;

/**
 * Saved searches over HTTP, and the saved-search and custom-field service calls through the
 * webapp's Spring context.
 */
public class SavedSearchTest extends WebServiceTestSupport {

	/**
	 * Appends System.nanoTime(), so names differ between calls and between runs in practice; this
	 * matters because saving a name already in use is refused.
	 */
	private static String unique(String name) {
		return name + System.nanoTime();
	}

	/**
	 * Builds the JSON that saveSearch and updateSearch share. The config and view codes are fixed
	 * to USER_LIST, and criteria and sorts are spliced in as raw JSON. When extra is not null it
	 * is appended after a comma as more top-level fields, for example "savedSearchId":42.
	 */
	private static String body(String criteria, String sorts, String extra) {
		return "{\"configCode\":\"USER_LIST\",\"viewCode\":\"USER_LIST\",\"cbSearchCriteria\":" + criteria
				+ ",\"sortCriterias\":" + sorts + (extra == null ? "" : "," + extra) + "}";
	}

	/**
	 * Saves under the USER_LIST view and the HR module for userId, and reads the response body as
	 * the new id. name goes into the query string as it stands, so it must need no URL encoding.
	 * An error status surfaces as the IOException thrown by call.
	 */
	private static long save(String name, long userId, String criteria, String sorts) throws IOException {
		return post("/cb/saveSearch?name=" + name + "&viewCode=USER_LIST&userid=" + userId + "&moduleName=HR",
				body(criteria, sorts, null)).asLong();
	}

	/**
	 * An AND of two leaves: table 2, column 14, operator 9 with operand Pune, and table 1, column
	 * 7, operator 28 with no operands. Several tests save it as ordinary criteria.
	 */
	private static String puneAndActive() throws Exception {
		return logical("AND", sql(2, 14, 9, "Pune"), sql(1, 7, 28));
	}

	/** The criteria of a loaded tree as sorted "column:operator:operands" strings, with the root's operator first. */
	private static List<String> criteria(JsonNode tree) {
		List<String> leaves = new ArrayList<>();
		for (JsonNode child : tree.get("searchCriterias")) {
			JsonNode leaf = child.get("advancedSearchCriteria");
			// The JsonNode values are joined through toString, so text operands keep their JSON
			// quotes. A leaf without operands shows as null, as in 7:28:null.
			leaves.add(leaf.get("searchTableColumnId") + ":" + leaf.get("searchCriteriaOperatorId") + ":" + leaf.get("operands"));
		}
		// Sorting makes the check independent of the order in which the server returns children.
		// The operator is inserted after the sort so that it stays in front.
		Collections.sort(leaves);
		leaves.add(0, tree.get("logicalOperator").asText());
		return leaves;
	}

	@Test
	public void savedSearchListsLoadsRunsAndRefusesItsNameTwice() throws Exception {
		String name = unique("PuneActive");
		// Two sort keys: view column 8 descending, then column 2 ascending. The load further down
		// checks that both keep this order.
		long id = save(name, 1, puneAndActive(), "[{\"searchResultViewColumnId\":8,\"sortOrder\":\"DESC\"},{\"searchResultViewColumnId\":2,\"sortOrder\":\"ASC\"}]");

		boolean listed = false;
		// The list may also hold searches from earlier runs. The |= keeps listed true once any
		// entry matches both the id and the name.
		for (JsonNode saved : get("/cb/findAllSavedSearch?userid=1&configCode=USER_LIST")) {
			listed |= saved.get("id").asLong() == id && saved.get("searchName").asText().equals(name);
		}
		assertTrue(listed);

		JsonNode loaded = get("/cb/loadSavedSearch?id=" + id);
		// Traced through criteria(): AND comes first, then "14:9:[\"Pune\"]" sorts before
		// "7:28:null" because '1' is less than '7'.
		assertEquals("[AND, 14:9:[\"Pune\"], 7:28:null]", criteria(loaded.get("cbSearchCriteria")).toString());
		assertEquals("[8, 2]", column(loaded.get("sortCriterias"), "searchResultViewColumnId").toString());
		assertEquals("[DESC, ASC]", column(loaded.get("sortCriterias"), "sortOrder").toString());
		assertEquals("USER_ID", loaded.get("searchResultViewColumns").get(0).get("resultKey").asText());

		// No body of its own is needed, but an empty string is still sent as JSON. The rows come
		// from running the stored criteria with its stored sort.
		JsonNode rows = post("/cb/executeSavedSearch?id=" + id, "").get("rows");
		assertEquals("[John, Asha]", column(rows, "FIRST_NAME").toString());

		// A second save of the same name for the same user must fail. call puts the status first
		// in the exception message, so the prefix check shows the server answered 500.
		try {
			save(name, 1, puneAndActive(), "[]");
			fail("a second search under the same name is refused");
		} catch (IOException expected) {
			assertTrue(expected.getMessage().startsWith("HTTP 500"));
		}
	}

	@Test
	public void updateReplacesCriteriaAndSortKeys() throws Exception {
		// The search is saved with one sort key, column 8 descending. The update below must
		// replace it completely.
		long id = save(unique("ToUpdate"), 1, puneAndActive(), "[{\"searchResultViewColumnId\":8,\"sortOrder\":\"DESC\"}]");
		String sorts = "[{\"searchResultViewColumnId\":2,\"sortOrder\":\"ASC\"},{\"searchResultViewColumnId\":1,\"sortOrder\":\"DESC\"}]";
		// updateSearch finds the record by savedSearchId in the body. The new tree is an OR of two
		// table-1 leaves, each with one operand.
		post("/cb/updateSearch?name=x&viewCode=USER_LIST&userid=1", body(logical("OR", sql(1, 6, 30, "ADMIN"), sql(1, 2, 3, "Fat")), sorts,
				"\"savedSearchId\":" + id));

		JsonNode loaded = get("/cb/loadSavedSearch?id=" + id);
		// After sorting, "2:3" comes before "6:30", which is the reverse of the order sent.
		assertEquals("[OR, 2:3:[\"Fat\"], 6:30:[\"ADMIN\"]]", criteria(loaded.get("cbSearchCriteria")).toString());
		// Only the two new keys remain, in the order sent; column 8 from the save is gone.
		assertEquals("[2, 1]", column(loaded.get("sortCriterias"), "searchResultViewColumnId").toString());
		assertEquals("[Fatima, Ravi]", column(post("/cb/executeSavedSearch?id=" + id, "").get("rows"), "FIRST_NAME").toString());
	}

	@Test
	public void reportsListPredefinedSearchesOfUsersWithTheReportRole() throws Exception {
		String predefined = unique("Predefined");
		String own = unique("Own");
		// The same criteria are saved for user 1 and for user 3. Among user 3's reports only user
		// 1's copy is expected, and every report listed must carry whetherPredefined true.
		save(predefined, 1, puneAndActive(), "[]");
		save(own, 3, puneAndActive(), "[]");

		JsonNode reports = get("/cb/findAllSavedReportsByModule?userid=3&moduleName=HR");
		List<String> names = column(reports, "searchName");
		assertTrue(names.contains(predefined));
		assertFalse(names.contains(own));
		for (JsonNode saved : reports) {
			assertTrue(saved.get("whetherPredefined").asBoolean());
		}

		String formerOwner = unique("FormerOwner");
		long moved = save(formerOwner, 1, puneAndActive(), "[]");
		// Moves ownership straight in the saved_search table, bypassing the services. The report
		// lists follow the current owner: user 3 loses the search and user 2 gains it.
		new JdbcTemplate(bean(DataSource.class)).update("UPDATE saved_search SET userId = 2 WHERE id = ?", moved);
		assertFalse(column(get("/cb/findAllSavedReportsByModule?userid=3&moduleName=HR"), "searchName").contains(formerOwner));
		assertTrue(column(get("/cb/findAllSavedReportsByModule?userid=2&moduleName=HR"), "searchName").contains(formerOwner));

		// node=root asks for the top of the report tree, which must not be a leaf. Its children
		// carry search names as text, and the HashSet size check rules out any name appearing
		// twice.
		JsonNode tree = get("/cb/findAllReportsSavedSearch?userid=3&moduleName=HR&node=root");
		assertFalse(tree.get("leaf").asBoolean());
		List<String> texts = column(tree.get("children"), "text");
		assertTrue(texts.contains(predefined));
		assertEquals(texts.size(), new java.util.HashSet<>(texts).size());
	}

	@Test
	public void operandsWithDelimiterCharactersLoadAsSaved() throws Exception {
		// Operands containing #, $ and | must load back unsplit and unchanged. The two operands of
		// the first leaf must also keep their order.
		long id = save(unique("Delimiters"), 1, logical("AND", sql(1, 2, 9, "Jo#hn", "Ra$vi"), sql(1, 3, 3, "a|b")), "[]");
		assertEquals("[AND, 2:9:[\"Jo#hn\",\"Ra$vi\"], 3:3:[\"a|b\"]]", criteria(get("/cb/loadSavedSearch?id=" + id).get("cbSearchCriteria")).toString());
	}

	@Test
	public void searchWithPickedColumnsGetsItsOwnView() throws Exception {
		// Takes the second column of view 1 and nulls its id before sending it back as the only
		// picked column. No viewCode is passed to saveSearch here.
		ObjectNode firstName = (ObjectNode) get("/cbdata/getSeacrhResultViewData?srvid=1").get("searchResultViewColumns").get(1);
		firstName.putNull("id");
		String name = unique("Picked");
		long id = post("/cb/saveSearch?name=" + name + "&userid=1&moduleName=HR",
				body(puneAndActive(), "[]", "\"searchResultViewColumns\":[" + JSON.writeValueAsString(firstName) + "]")).asLong();
		// The loaded search lists just that column. It keeps config table link 1 and has no SQL
		// group.
		JsonNode columns = get("/cb/loadSavedSearch?id=" + id).get("searchResultViewColumns");
		assertEquals("[FIRST_NAME]", column(columns, "resultKey").toString());
		assertEquals(1, columns.get(0).get("searchConfigurationTableId").asInt());
		assertTrue(columns.get(0).get("searchSQLGroupId").isNull());

		// Creates a view through the service with a unique code and the USER_LIST configuration,
		// then finds it again by that code.
		SearchResultView view = new SearchResultView();
		view.setViewCode(unique("Direct"));
		view.setSearchConfiguration(bean(SearchConfigService.class).findIdWithImplicitcriteriaByConfigcode("USER_LIST"));
		bean(SearchResultViewService.class).create(view);
		assertEquals(view.getViewCode(), bean(SearchResultViewService.class).findByViewCode(view.getViewCode()).getViewCode());
	}

	@Test
	public void savedSearchServiceCalls() throws Exception {
		SavedSearchService service = bean(SavedSearchService.class);
		// User 1 may access reports and user 3 may not, which matches the expectations of the
		// report listing test.
		assertTrue(service.checkWhetherUserCanAccessReports(1L));
		assertFalse(service.checkWhetherUserCanAccessReports(3L));

		long id = save(unique("ServiceCalls"), 1, puneAndActive(), "[]");
		CustomField location = new CustomField();
		location.setTableName("department");
		location.setColumnName("location");
		boolean found = false;
		// The search just saved must be among those found for the custom field
		// department.location. The |= keeps found true once the id matches.
		for (SavedSearch savedSearch : service.findAllSavedSearchsOfCustomField(location)) {
			found |= savedSearch.getId() == id;
		}
		assertTrue(found);

		// Criteria are removed first and then the record itself. findById returns null once the
		// record is gone.
		service.deleteSavedSearchCriterias(id);
		assertTrue(service.findById(id).getSavedSearchCriterias().isEmpty());
		service.delete(service.findById(id));
		assertNull(service.findById(id));
	}

	/**
	 * Builds a field that is neither a simple category nor a standard master; callers fill in an
	 * existing sample table and column.
	 */
	private static CustomField customField(String displayName, String tableName, String columnName) {
		CustomField customField = new CustomField();
		customField.setDisplayName(displayName);
		customField.setTableName(tableName);
		customField.setColumnName(columnName);
		customField.setWhetherSimpleCatagory(false);
		customField.setWhetherStandardMaster(false);
		return customField;
	}

	@Test
	public void customFieldRenameAndRemovalReachTheSearchMetadata() throws Exception {
		CustomField budget = customField("Yearly Budget", "department", "budget");
		SearchTableColumnService service = bean(SearchTableColumnService.class);

		// With a null view code, the UPDATE makes Yearly Budget appear among the displayCodes of
		// getSearchData's all-columns view.
		service.updateCBCustomFields(budget, "UPDATE", null);
		JsonNode all = get("/cb/getSearchData?configCode=USER_LIST&viewCode=USER_LIST").get("allColumnSearchResultView");
		assertTrue(column(all.get("searchResultViewColumns"), "displayCode").contains("Yearly Budget"));

		// After DELETE, BUDGET is gone from the all-columns view of getSearchData. View 2 still
		// lists the column at index 13, with the displayCode cb.department.budget.
		service.updateCBCustomFields(budget, "DELETE", null);
		all = get("/cb/getSearchData?configCode=USER_LIST&viewCode=USER_LIST").get("allColumnSearchResultView");
		assertFalse(column(all.get("searchResultViewColumns"), "resultKey").contains("BUDGET"));
		assertEquals("cb.department.budget", get("/cbdata/getSeacrhResultViewData?srvid=2").get("searchResultViewColumns").get(13).get("displayCode").asText());

		CustomField middleName = customField("Second Name", "users", "middleName");
		// With view code STUDENT_LIST, the label is stored for that view only. Column 10 reads
		// Second Name for STUDENT_LIST but still Middle Name for FACULTY_LIST, and column 9 under
		// PARENT_AND_GUARDIAN keeps its concatenated column name.
		service.updateCBCustomFields(middleName, "UPDATE", "STUDENT_LIST");
		SearchTableColumnCustomCategoryService categories = bean(SearchTableColumnCustomCategoryService.class);
		assertEquals("Second Name", categories.findBySearchTableColumnAndViewCode(Arrays.asList(10L), "STUDENT_LIST").get(0).getDisplayCode());
		assertEquals("Middle Name", categories.findBySearchTableColumnAndViewCode(Arrays.asList(10L), "FACULTY_LIST").get(0).getDisplayCode());
		assertEquals("firstName,lastName#CONCAT", categories.findBySearchTableColumnAndViewCode(Arrays.asList(9L), "PARENT_AND_GUARDIAN").get(0).getColumnName());
		// Restores the label so that later tests see Middle Name again.
		middleName.setDisplayName("Middle Name");
		service.updateCBCustomFields(middleName, "UPDATE", "STUDENT_LIST");

		// any other view code relabels that view alone
		CustomField location = customField("Campus", "department", "location");
		service.updateCBCustomFields(location, "UPDATE", "USER_LIST");
		// Both views are fetched while Campus is in place. The asserts below run on these saved
		// responses after the label has been restored.
		JsonNode view = get("/cbdata/getSeacrhResultViewData?srvid=1").get("searchResultViewColumns");
		JsonNode allColumns = get("/cbdata/getSeacrhResultViewData?srvid=2").get("searchResultViewColumns");
		location.setDisplayName("Location");
		service.updateCBCustomFields(location, "UPDATE", "USER_LIST");
		// View 1 shows Campus for LOCATION, while view 2 keeps Location.
		assertEquals("Campus", column(view, "displayCode").get(column(view, "resultKey").indexOf("LOCATION")));
		assertEquals("Location", column(allColumns, "displayCode").get(column(allColumns, "resultKey").indexOf("LOCATION")));
	}
}
