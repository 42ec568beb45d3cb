/*
 * Builds a single-table A4 portrait PDF from result documents and a column map keyed 0 to n-1.
 * createPDF turns each map entry into a DynamicJasper column on the shared builder and sets the
 * template. exportToPdf then converts the values to strings, fills the report and exports it to
 * bytes. When whetherRTL is set, it switches to a DejaVu Serif font, right-aligns text and mirrors
 * the filled pages.
 */
package in.oblaro.cb.util;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.core.layout.LayoutManager;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;
import ar.com.fdvs.dj.domain.builders.DynamicReportBuilder;
import ar.com.fdvs.dj.domain.constants.Border;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.Page;
import ar.com.fdvs.dj.domain.constants.Stretching;
import ar.com.fdvs.dj.domain.constants.VerticalAlign;

import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.model.ResultDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class TempPDFDocGenerator {
	/**
	 * Columns accumulate here across createPDF calls, so each report needs a new instance.
	 */
	DynamicReportBuilder dynamicReportBuilder = new DynamicReportBuilder();

	public byte[] createPDF(List<ResultDocument> resultDocuments,
			Map<Integer, SearchResultViewColumn> searchResultViewColumnMap, Boolean whetherRTL, String userId,
			String configCode) throws ColumnBuilderException, JRException {

		Page pageLayout = Page.Page_A4_Portrait();
		// Each column's share comes from the page width less 50 points; every map entry becomes a
		// column, with no image keys skipped.
		int pageWidth = pageLayout.getWidth() - 50;
		dynamicReportBuilder.setPageSizeAndOrientation(Page.Page_A4_Portrait());
		Font font = new Font(8, "Calibri", "/fonts/arial.ttf", Font.PDF_ENCODING_Identity_H_Unicode_with_horizontal_writing, false);

		if (whetherRTL) {
			font = new Font(8, "DejaVu Serif", "/fonts/arial.ttf", Font.PDF_ENCODING_Identity_H_Unicode_with_horizontal_writing, false);
		}

		Style detailStyle = new Style();
		detailStyle.setFont(font);
		detailStyle.setStreching(Stretching.RELATIVE_TO_BAND_HEIGHT);
		detailStyle.setStretchWithOverflow(true);
		if (whetherRTL) {
			detailStyle.setHorizontalAlign(HorizontalAlign.RIGHT);
		} else {
			detailStyle.setHorizontalAlign(HorizontalAlign.LEFT);
		}
		detailStyle.setVerticalAlign(VerticalAlign.MIDDLE);
		detailStyle.setFont(font);
		detailStyle.setBorder(Border.PEN_1_POINT());

		Integer columnCount = searchResultViewColumnMap.size();
		for (int columnNo = 0; columnNo < columnCount; columnNo++) {
			SearchResultViewColumn searchResultViewColumn = searchResultViewColumnMap.get(columnNo);
			String columnName = searchResultViewColumn.getResultKey();

			ColumnBuilder column = ColumnBuilder.getNew();
			column.setTitle(searchResultViewColumn.getDisplayCode());
			// Integer division: with 545 usable points and 20 columns each gets 27, and the
			// remainder is dropped.
			column.setWidth(pageWidth / columnCount);
			column.setFixedWidth(false);
			// The later setHeaderStyle call replaces detailStyle, so headers end up with the
			// shared column header style.
			column.setHeaderStyle(detailStyle);
			column.setStyle(detailStyle);
			column.setHeaderStyle(FontStyle.COLUMN_HEADER_STYLE);
			column.setColumnProperty(columnName, String.class.getName(), columnName);
			dynamicReportBuilder.addColumn(column.build());
		}
		dynamicReportBuilder.setTemplateFile("templates/SampleTemplate.jrxml");
		return exportToPdf(resultDocuments, new ClassicLayoutManager(), whetherRTL, userId, configCode);
	}

	/**
	 * setPageWidth is not called here, so the print keeps the width the fill produces; the title
	 * goes in as ReportTitle with a capital R.
	 */
	public byte[] exportToPdf(List<ResultDocument> resultDocuments, LayoutManager layout, Boolean whetherRTL,
			String userId, String configCode) throws JRException {

		DynamicReport dynamicReport = dynamicReportBuilder.build();

		// Values are rewritten in place as strings, with null as an empty string, to suit the
		// String-typed columns; the caller's documents change.
		for (ResultDocument resultDocument : resultDocuments) {
			for (String key : resultDocument.keySet()) {
				Object object = resultDocument.get(key);
				if (null != object) {
					resultDocument.put(key, object.toString());
				} else {
					resultDocument.put(key, "");
				}
			}
		}

		Map parameters = new HashMap();
		Locale locale = new Locale("ar", "DZ");
		parameters.put(JRParameter.REPORT_LOCALE, locale);
		parameters.put("ReportTitle", configCode);
		parameters.put("userId", userId);
		JRDataSource ds = new JRBeanCollectionDataSource(resultDocuments);
		JasperPrint jasperPrint = DynamicJasperHelper.generateJasperPrint(dynamicReport, layout, ds, parameters);

		if (whetherRTL) {
			mirrorLayoutManager(jasperPrint);
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		JasperExportManager.exportReportToPdfStream(jasperPrint, bos);

		return bos.toByteArray();

	}

	/**
	 * Flips every element horizontally across the page width, after filling and before export.
	 */
	public static void mirrorLayoutManager(JasperPrint print) {
		int pageWidth = print.getPageWidth();
		for (Iterator it = print.getPages().iterator(); it.hasNext();) {
			JRPrintPage page = (JRPrintPage) it.next();
			mirrorLayout(page.getElements(), pageWidth);
		}
	}

	protected static void mirrorLayout(List elements, int totalWidth) {
		for (Iterator it = elements.iterator(); it.hasNext();) {
			JRPrintElement element = (JRPrintElement) it.next();
			// For a page 595 wide, an element at x 40 that is 200 wide moves to 595 - 40 - 200 =
			// 355.
			int mirrorX = totalWidth - element.getX() - element.getWidth();
			element.setX(mirrorX);
			if (element instanceof JRPrintFrame) {
				JRPrintFrame frame = (JRPrintFrame) element;
				// Frame children are positioned inside the frame, so they are mirrored within its
				// width.
				mirrorLayout(frame.getElements(), frame.getWidth());
			}
		}
	}

	/**
	 * Writes a sample report of twenty documents, each holding one key from column0 to column19,
	 * with one matching column per key, so each row fills one cell.
	 */
	public static void main(String arg[]) throws ColumnBuilderException, JRException, IOException {

		List<ResultDocument> resultDocuments = new ArrayList<>();

		for (int i = 0; i < 20; i++) {
			ResultDocument rd = new ResultDocument();
			rd.put("column" + i, "column" + i);
			resultDocuments.add(rd);
		}

		Map<Integer, SearchResultViewColumn> searchResultViewColumnMap = new HashMap<>();
		for (int j = 0; j < 20; j++) {
			SearchResultViewColumn searchResultViewColumn = new SearchResultViewColumn();
			searchResultViewColumn.setDisplayCode("colValue" + j);
			searchResultViewColumn.setResultKey("column" + j);
			searchResultViewColumnMap.put(j, searchResultViewColumn);
		}

		Files.write(Paths.get("d:\\myPDFxx.pdf"),
				new TempPDFDocGenerator().createPDF(resultDocuments, searchResultViewColumnMap, false, "S123ss", "CC"));
	}
}
