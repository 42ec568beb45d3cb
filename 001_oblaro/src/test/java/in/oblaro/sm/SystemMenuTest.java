/*
 * Tests the menu pipeline from end to end against the database that the Spring context connects
 * to. JAXB reads the sample XML into DTOs, a converter turns the first tree into entities using
 * look-ups through SystemMenuService, and SystemMenuDAO saves the tree inside a
 * TransactionTemplate. The expected ids, codes and counts come from the sample data, so a
 * different database or menu file breaks the assertions.
 */
package in.oblaro.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.bind.JAXB;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import in.oblaro.cb.exception.CriteriaBuilderException;
import in.oblaro.sm.dao.SystemMenuDAO;
import in.oblaro.sm.entity.SystemMenu;
import in.oblaro.sm.helper.SystemMenuDtoTOEntityConverter;
import in.oblaro.sm.helper.converter;
import in.oblaro.sm.model.SystemMenuDTO;
import in.oblaro.sm.model.SystemMenusListDTO;
import in.oblaro.sm.service.SystemMenuService;
import in.oblaro.sm.xmlparser.Reader;

/**
 * The menu reader, converter and save through the module's Spring context, on the sample database.
 */
public class SystemMenuTest {

	/**
	 * The path is relative and is resolved against the working directory, so the tests must run
	 * from the module folder.
	 */
	private static final File MENU_XML = new File("src/main/java/in/oblaro/sm/xmlparser/menu.xml");
	private static ClassPathXmlApplicationContext context;
	private static TransactionTemplate transaction;

	@BeforeClass
	public static void startContext() {
		// One context serves the whole class, so all tests share its beans and database, and rows
		// that a test saves stay there for the others.
		context = new ClassPathXmlApplicationContext("menuContext.xml");
		transaction = new TransactionTemplate(context.getBean(PlatformTransactionManager.class));
	}

	@AfterClass
	public static void closeContext() {
		context.close();
	}

	private static SystemMenuDTO readMenu() {
		// Reads the file again on each call, so every test gets its own DTO objects. Only the
		// first menu tree is used.
		return JAXB.unmarshal(MENU_XML, SystemMenusListDTO.class).getSystemMenus().get(0);
	}

	@Test
	public void readerParsesTheMenuFile() {
		// Runs the reader only for its side effects; the assertions check the file through JAXB
		// directly.
		Reader.main(new String[0]);
		SystemMenuDTO root = readMenu();
		assertEquals(Long.valueOf(1), root.getPortalId());
		assertEquals(2, root.getSystemMenus().size());
		assertEquals("USER_LIST", root.getSystemMenus().get(0).getChildMenus().get(0).getDisplayCode());
		assertEquals(0, root.getChildMenus().size());
	}

	@Test
	public void convertedTreeIsSavedWithParentsPortalAndPrivileges() {
		SystemMenu root = new SystemMenuDtoTOEntityConverter().convertSystemMenuDtoToEntity(readMenu(),
				context.getBean(SystemMenuService.class));
		// Saving the root inside a transaction is expected to save all six menus. create returns
		// the root's generated id.
		Long id = transaction.execute(status -> context.getBean(SystemMenuDAO.class).create(root));

		// display code -> "parent display code/portal/feature privilege" as stored
		Map<String, String> rows = new TreeMap<>();
		// Assumes the six menus got consecutive ids starting at the root's, so the range from id
		// to id + 6 selects exactly that tree. The self join gives a null parent for the root.
		for (Map<String, Object> row : new org.springframework.jdbc.core.JdbcTemplate(context.getBean(javax.sql.DataSource.class))
				.queryForList("SELECT m.displayCode, p.displayCode AS parent, m.portalId, m.featurePrivilegeId FROM system_menu m"
						+ " LEFT JOIN system_menu p ON p.id = m.parentMenuId WHERE m.id >= ? AND m.id < ?", id, id + 6)) {
			rows.put((String) row.get("displayCode"), row.get("parent") + "/" + row.get("portalId") + "/" + row.get("featurePrivilegeId"));
		}
		// Every menu gets portal 1. The root and the third-level menus carry a feature privilege,
		// and the two second-level menus carry none.
		assertEquals("{ADMINISTRATION=null/1/1, EDIT_USERS=USERS/1/3, REPORTS=ADMINISTRATION/1/null, SAVED_REPORTS=REPORTS/1/1,"
				+ " USERS=ADMINISTRATION/1/null, USER_LIST=USERS/1/2}", rows.toString());
	}

	@Test
	public void featuresAreFoundWithinThePortalOfTheirParentModule() {
		SystemMenuService service = context.getBean(SystemMenuService.class);
		assertEquals(Long.valueOf(1), service.findfeatureIdbyPortalAndFeatureCode(1L, "USER_MGMT"));
		// The same feature code resolves to a different feature in each portal: 1 in portal 1 and
		// 3 in portal 2.
		assertEquals(Long.valueOf(3), service.findfeatureIdbyPortalAndFeatureCode(2L, "USER_MGMT"));
		assertNull(service.findfeatureIdbyPortalAndFeatureCode(2L, "USER_LIST"));
		assertNotNull(service.findFeaturePrivilegeByFeatureIdAndPrivilegeId(2L, service.findPrivilegeIdbyPrevelegeCode("EDIT")));
		// Feature 2 grants EDIT but feature 1 does not, so this pair look-up returns null.
		assertNull(service.findFeaturePrivilegeByFeatureIdAndPrivilegeId(1L, service.findPrivilegeIdbyPrevelegeCode("EDIT")));
	}

	@Test
	public void onlyTheRootAndThirdLevelGetPrivileges() {
		SystemMenu root = new SystemMenuDtoTOEntityConverter().convertSystemMenuDtoToEntity(readMenu(),
				context.getBean(SystemMenuService.class));
		assertEquals(Long.valueOf(1), root.getFeaturePrivilege().getId());
		for (SystemMenu subMenu : root.getSystemMenus()) {
			assertNull(subMenu.getFeaturePrivilege());
			assertEquals(root, subMenu.getSystemMenu());
			for (SystemMenu childMenu : subMenu.getSystemMenus()) {
				assertNotNull(childMenu.getFeaturePrivilege());
				assertEquals(subMenu, childMenu.getSystemMenu());
			}
		}
	}

	@Test
	public void olderConverterBuildsEachMenuFromItsOwnEntry() {
		converter older = new converter();
		SystemMenuService service = context.getBean(SystemMenuService.class);
		// This first result is thrown away. The tree checked below comes from a second conversion
		// on a freshly read DTO, so the check also covers a converter instance that has already
		// run once.
		older.convertSystemMenuDtoToEntity(readMenu(), service);
		// submenu -> its children, each with the number of its own children
		Map<String, Set<String>> tree = new TreeMap<>();
		for (SystemMenu subMenu : older.convertSystemMenuDtoToEntity(readMenu(), service).getSystemMenus()) {
			Set<String> children = new TreeSet<>();
			for (SystemMenu childMenu : subMenu.getSystemMenus()) {
				// Each entry holds a display code and a child count. The sorted map and set make
				// toString independent of insertion order.
				children.add(childMenu.getDisplayCode() + "/" + childMenu.getSystemMenus().size());
			}
			tree.put(subMenu.getDisplayCode(), children);
		}
		assertEquals("{REPORTS=[SAVED_REPORTS/0], USERS=[EDIT_USERS/0, USER_LIST/0]}", tree.toString());
	}

	@Test
	public void aFailedBatchSaveFailsAndKeepsNoneOfTheBatch() {
		SystemMenu valid = new SystemMenu();
		valid.setDisplayCode("BATCH_MENU");
		try {
			transaction.execute(status -> {
				// The second menu has no display code, so its save is expected to throw after the
				// first menu has already been passed to create.
				context.getBean(SystemMenuDAO.class).createAll(Arrays.asList(valid, new SystemMenu()));
				return null;
			});
			fail("a menu without display code was saved");
		} catch (CriteriaBuilderException expected) {
			// The exception left the transaction callback, and the test expects the rollback to
			// undo the valid first menu as well.
			assertEquals(Integer.valueOf(0), new org.springframework.jdbc.core.JdbcTemplate(context.getBean(javax.sql.DataSource.class))
					.queryForObject("SELECT COUNT(*) FROM system_menu WHERE displayCode = 'BATCH_MENU'", Integer.class));
		}
	}
}
