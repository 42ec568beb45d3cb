/*
 * Calls createPDF twice on one PDFDoc with the same two columns and row. It then extracts page 1
 * of the second document and checks that the FIRST NAME heading occurs only once, so nothing from
 * the first call carries over.
 */
package in.oblaro.cb.util;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.model.ResultDocument;

public class PDFDocTest {

	@Test
	public void eachReportOfOneInstanceHasOnlyItsOwnColumns() throws Exception {
		Map<Integer, SearchResultViewColumn> columns = new HashMap<>();
		for (String key : new String[] { "FIRST_NAME", "LAST_NAME" }) {
			SearchResultViewColumn column = new SearchResultViewColumn();
			column.setResultKey(key);
			column.setDisplayCode(key.replace('_', ' '));
			// The map keys run 0 and 1 in insertion order, and the display codes become FIRST NAME
			// and LAST NAME.
			columns.put(columns.size(), column);
		}
		ResultDocument row = new ResultDocument();
		row.put("FIRST_NAME", "Asha");
		row.put("LAST_NAME", "Rao");
		PDFDoc pdfDoc = new PDFDoc();
		pdfDoc.createPDF(Collections.singletonList(row), columns, false);
		byte[] second = pdfDoc.createPDF(Collections.singletonList(row), columns, false);
		String text = new PdfTextExtractor(new PdfReader(second)).getTextFromPage(1);
		// Splitting with limit -1 keeps trailing empty parts, so pieces minus one equals the
		// number of occurrences. The extracted text doubles as the failure message.
		assertEquals(text, 1, text.split("FIRST NAME", -1).length - 1);
	}
}
