/*
 * Turns a list of ResultDocument rows into PDF bytes with DynamicJasper and JasperReports.
 * createPDF fills the shared dynamicReportBuilder field with one String column per
 * SearchResultViewColumn and then calls exportToPdf. exportToPdf builds the report, turns every
 * value into text, fills the report from a bean-collection data source, mirrors element positions
 * for right-to-left output, and exports the result to a byte array. Calling exportToPdf on its own
 * uses whatever columns the builder holds at that moment.
 */
package in.oblaro.cb.util;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.core.layout.HorizontalBandAlignment;
import ar.com.fdvs.dj.core.layout.LayoutManager;
import ar.com.fdvs.dj.domain.AutoText;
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
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class PDFDoc {

	/**
	 * Shared by createPDF and exportToPdf. Each createPDF starts a new one, so its columns are its
	 * own.
	 */
	DynamicReportBuilder dynamicReportBuilder = new DynamicReportBuilder();
	/**
	 * Column order follows the map's Integer keys 0 to size-1. If a key is missing, get returns
	 * null and the getResultKey call throws NullPointerException. A null whetherRTL fails on
	 * unboxing at the first if.
	 */
	public byte[] createPDF(List<ResultDocument> resultDocuments, Map<Integer, SearchResultViewColumn> searchResultViewColumnMap, Boolean whetherRTL) throws ColumnBuilderException, JRException {
		dynamicReportBuilder = new DynamicReportBuilder();
		Page pageLayout = Page.Page_Letter_Landscape();
		// Leaves 100 points of the landscape page width out of the space that the columns share.
		int pageWidth = pageLayout.getWidth() - 100;
		dynamicReportBuilder.setReportName("First Report");
		dynamicReportBuilder.setPageSizeAndOrientation(Page.Page_Letter_Landscape());
		dynamicReportBuilder.addAutoText(new AutoText("My_First_Report", (byte) 1, HorizontalBandAlignment.CENTER, 400));
		dynamicReportBuilder.setPrintBackgroundOnOddRows(true);
		// Both branches load the same font file with Identity-H encoding, and right-to-left output
		// only changes the font name.
		Font font = new Font(8, "Calibri", "/fonts/arial.ttf", Font.PDF_ENCODING_Identity_H_Unicode_with_horizontal_writing, false);
		if(whetherRTL) {
			font = new Font(8, "DejaVu Serif", "/fonts/arial.ttf", Font.PDF_ENCODING_Identity_H_Unicode_with_horizontal_writing, false);
		}
		Style detailStyle = new Style();
	    detailStyle.setFont(font);
	    // Relative stretching together with stretch-with-overflow lets a long value grow its cell,
	    // and the other cells in the row stretch to the same height.
	    detailStyle.setStreching(Stretching.RELATIVE_TO_BAND_HEIGHT);
	    detailStyle.setStretchWithOverflow(true);
	    if(whetherRTL)
	    	detailStyle.setHorizontalAlign(HorizontalAlign.RIGHT);
	    else detailStyle.setHorizontalAlign(HorizontalAlign.LEFT);
	    detailStyle.setVerticalAlign(VerticalAlign.MIDDLE);
	    detailStyle.setFont(font);
	    detailStyle.setBorder(Border.PEN_1_POINT());
		Integer columnCount = searchResultViewColumnMap.size();
		for(int columnNo=0; columnNo < columnCount; columnNo ++) {
			SearchResultViewColumn searchResultViewColumn = searchResultViewColumnMap.get(columnNo);
			String columnName = searchResultViewColumn.getResultKey();
			ColumnBuilder column = ColumnBuilder.getNew();
			column.setTitle(searchResultViewColumn.getDisplayCode());
			// Uses integer division: with 692 points and 10 columns, each column gets 69 points
			// and 2 points go unused.
			column.setWidth(pageWidth / columnCount);
			column.setFixedWidth(false);
			column.setHeaderStyle(detailStyle);
			column.setStyle(detailStyle);
			// Left-to-right data cells take the shared data style; right-to-left ones keep
			// detailStyle, with its right alignment and font.
			if(!whetherRTL)
				column.setStyle(FontStyle.COLUMN_DATA_STYLE);
			// The resultKey serves as both the field name and its description. The String type
			// matches the text conversion that exportToPdf performs before filling.
			column.setColumnProperty(columnName, String.class.getName(), columnName);
			dynamicReportBuilder.addColumn(column.build());
		}
		return exportToPdf(resultDocuments, new ClassicLayoutManager(), whetherRTL);
	}

	  /**
	   * Changes the caller's ResultDocuments in place: null values become empty strings and all
	   * other values become their toString text. The report comes from the builder field, so
	   * createPDF must have configured it first.
	   */
	  public byte[] exportToPdf(List<ResultDocument> resultDocuments, LayoutManager layout, Boolean whetherRTL) throws JRException {
		    DynamicReport dynamicReport = dynamicReportBuilder.build();
		    // every column is declared as String, so all values are converted to text
		    for(ResultDocument resultDocument : resultDocuments) {
		    	for(String key : resultDocument.keySet()) {
		    		Object object = resultDocument.get(key);
		    		if(null != object)
		    			resultDocument.put(key, object.toString());
		    		else resultDocument.put(key, "");
		    	}
		    }
		    Map params = new HashMap();
	        // The fill uses an Arabic (Algeria) locale for both directions, passed through the
	        // REPORT_LOCALE parameter.
	        Locale locale = new Locale("ar", "DZ");
	        params.put("REPORT_LOCALE", locale);
		    JRDataSource dataSource = new JRBeanCollectionDataSource(resultDocuments);
		    JasperPrint jasperPrint = DynamicJasperHelper.generateJasperPrint(dynamicReport, layout, dataSource, params);
		    // Mirroring runs after filling and before export, so the output comes out mirrored.
		    if(whetherRTL)
		    	mirrorLayoutManager(jasperPrint);
		    ByteArrayOutputStream bos = new ByteArrayOutputStream();
		    JasperExportManager.exportReportToPdfStream(jasperPrint, bos);
		    return bos.toByteArray();
		  }

	  // flips every element horizontally for right-to-left output
	  public static void mirrorLayoutManager(JasperPrint print) {
		    int pageWidth = print.getPageWidth();
		    Iterator it = print.getPages().iterator();
		    while (it.hasNext()) {
		      JRPrintPage page = (JRPrintPage) it.next();
		      mirrorLayout(page.getElements(), pageWidth);
		    }
		  }

		  protected static void mirrorLayout(List elements, int totalWidth) {
		    Iterator it = elements.iterator();
		    while (it.hasNext()) {
		      JRPrintElement element = (JRPrintElement) it.next();
		      // Measures the same distance from the opposite edge: with total width 700, x 50 and
		      // element width 100, the new x is 700 - 50 - 100 = 550.
		      int mirrorX = totalWidth - element.getX() - element.getWidth();
		      element.setX(mirrorX);
		      if (element instanceof JRPrintFrame) {
		        JRPrintFrame frame = (JRPrintFrame) element;
		        // Frame children are positioned relative to their frame, so they are mirrored
		        // across the frame's width rather than the page's.
		        mirrorLayout(frame.getElements(), frame.getWidth());
		      }
		    }
		  }
		  
	  /**
	   * Sample run with ten rows, each holding a single key, and ten columns keyed column0 to
	   * column9 with titles colValue0 to colValue9, rendered left-to-right.
	   */
	  public static void main(String[] args) throws ColumnBuilderException, JRException, IOException {
		  List<ResultDocument> resultDocuments = new ArrayList<>();
		  for(int i=0;i<10;i++) {
			  ResultDocument rd = new ResultDocument();
			  rd.put("column" + i, "column" + i);
			  resultDocuments.add(rd);
		  }
		  Map<Integer, SearchResultViewColumn> searchResultViewColumnMap = new HashMap<>();
		  for(int j=0;j<10;j++) {
			  SearchResultViewColumn searchResultViewColumn = new SearchResultViewColumn();
			  searchResultViewColumn.setDisplayCode("colValue" + j);
			  searchResultViewColumn.setResultKey("column" + j);
			  searchResultViewColumnMap.put(j, searchResultViewColumn);
		  }
		  PDFDoc pdfDoc = new PDFDoc();
		  // Files.write creates the file at this fixed Windows path, or overwrites an existing
		  // one.
		  Files.write(Paths.get("d:\\myPDF.pdf"), pdfDoc.createPDF(resultDocuments, searchResultViewColumnMap, false));
	  }
}
