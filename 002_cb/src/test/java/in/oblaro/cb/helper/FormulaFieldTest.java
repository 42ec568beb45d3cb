/*
 * Checks how formula columns, written as a comma-separated list followed by # and a function name,
 * are rendered. It covers both a WHERE criterion built by WherePartConverter and a select item
 * built by SelectColumnModel. Each helper builds just enough objects to render one column under
 * alias T1, and the asserts pin the exact text, including spaces and the quoted separator.
 */
package in.oblaro.cb.helper;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.enumeration.SearchCriteriaTypeEnum;
import in.oblaro.cb.model.SelectColumnModel;
import in.oblaro.cb.model.advanced.AdvancedSearchCriteria;
import in.oblaro.cb.model.advanced.SearchCriteria;

/**
 * Formula fields ("col1,col2,...#FUNCTION") keep every column in the WHERE part and the select list.
 */
public class FormulaFieldTest {

	/**
	 * Wires a converter with one table, one blank operator and one column under ids 1, 3 and 2,
	 * which the criterion names. It returns only the property text, so the operator's empty fields
	 * do not affect the result.
	 */
	private static String whereProperty(String columnName) {
		SearchConfigTable table = new SearchConfigTable();
		table.setAlias("T1");
		table.setIsSubQuery(false);
		SearchTableColumn column = new SearchTableColumn();
		column.setColumnName(columnName);
		AdvancedSearchCriteria advancedSearchCriteria = new AdvancedSearchCriteria();
		advancedSearchCriteria.setSearchConfigEntityId(1L);
		advancedSearchCriteria.setSearchTableColumnId(2L);
		advancedSearchCriteria.setSearchCriteriaOperatorId(3L);
		SearchCriteria criteria = new SearchCriteria();
		criteria.setType(SearchCriteriaTypeEnum.SQL);
		criteria.setAdvancedSearchCriteria(advancedSearchCriteria);
		WherePartConverter converter = new WherePartConverter(Collections.singletonMap(1L, table),
				Collections.singletonMap(3L, new SearchCriteriaOperator()), Collections.singletonMap(2L, column));
		return converter.convertSearchCriteria(criteria).getWherePartProperty();
	}

	/**
	 * Renders the same column as a select item aliased FULL_NAME, to check that the expansion
	 * matches there too.
	 */
	private static String select(String columnName) {
		SelectColumnModel model = new SelectColumnModel();
		model.setTableAliasName("T1");
		model.setColumnName(columnName);
		model.setAliasName("FULL_NAME");
		return model.toSql();
	}

	@Test
	public void everyColumnOfTheFormulaIsKept() {
		// Each column gets the T1 prefix and a quoted space between items, so a,bb,cc#CONCAT
		// becomes CONCAT ( T1.a," ",T1.bb," ",T1.cc ).
		assertEquals("CONCAT ( T1.a,\" \",T1.bb,\" \",T1.cc )", whereProperty("a,bb,cc#CONCAT"));
		assertEquals("CONCAT ( T1.a,\" \",T1.bb )", whereProperty("a,bb#CONCAT"));
		assertEquals("CONCAT ( T1.firstName,\" \",T1.lastName ) AS FULL_NAME", select("firstName,lastName#CONCAT"));
		assertEquals("CONCAT ( T1.a,\" \",T1.bb,\" \",T1.cc ) AS FULL_NAME", select("a,bb,cc#CONCAT"));
	}

	@Test
	public void functionCallsAndLiteralsGetNoAlias() {
		// NOW() keeps no T1 prefix whether it comes first or second. CONCAT puts the quoted space
		// between items, while TIMEDIFF separates them with commas alone.
		assertEquals("CONCAT ( T1.code,\" \",NOW() )", whereProperty("code,NOW()#CONCAT"));
		assertEquals("TIMEDIFF ( NOW(),T1.startTime )", whereProperty("NOW(),startTime#TIMEDIFF"));
	}
}
