/*
 * Builds an export of three columns and one row that lacks two of them, writes it with ExcelDoc to
 * XLSX bytes, and reads the first sheet back with POI to check the data row.
 */
package in.oblaro.cb.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.basic.ExportListDTO;

public class ExcelDocTest {

	@Test
	public void everyRequestedColumnGetsACellEvenWhenTheRowLacksItsKey() throws Exception {
		List<SearchResultViewColumn> columns = new ArrayList<>();
		for (String key : new String[] { "FIRST_NAME", "LAST_NAME", "EMAIL" }) {
			SearchResultViewColumn column = new SearchResultViewColumn();
			column.setResultKey(key);
			column.setDisplayCode(key);
			// displayOrder runs 1, 2, 3 in list order.
			column.setDisplayOrder(columns.size() + 1);
			columns.add(column);
		}
		ExportListDTO exportListDTO = new ExportListDTO();
		exportListDTO.setSearchResultViewColumns(columns);
		exportListDTO.setWhetherRTL(false);
		ResultDocument row = new ResultDocument();
		// SERIAL_NO is set although no column names it; it takes the cell before the three
		// columns.
		row.put("SERIAL_NO", 1);
		row.put("FIRST_NAME", "Asha");

		byte[] file = new ExcelDoc().generateXLSXWithTemplateOptimized(exportListDTO, Collections.singletonList(row), "", null);
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(file))) {
			// The data row is expected at index 8 of the first sheet.
			Row data = workbook.getSheetAt(0).getRow(8);
			// Four cells: the serial number, then the three columns. LAST_NAME and EMAIL are
			// missing from the row yet still get cells, and cell 3 (EMAIL) reads -.
			assertEquals(4, data.getPhysicalNumberOfCells());
			assertEquals("Asha", data.getCell(1).toString());
			assertEquals("-", data.getCell(3).toString());
		}
	}
}
