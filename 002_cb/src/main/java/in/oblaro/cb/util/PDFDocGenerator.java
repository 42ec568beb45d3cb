/*
 * Builds a PDF table report from a list of result documents. createPDF turns the DTO's view
 * columns into DynamicJasper columns with shared header and data styles, and picks portrait or
 * landscape Legal paper with a matching template. exportToPdfOptimized then fills the report
 * through a swap-file virtualizer and exports it to a byte array. The builder field is the state
 * shared between these steps, so columns must be added before a build method runs. For
 * right-to-left output the filled pages are mirrored horizontally before export, and fillParameter
 * with convert supplies the header parameters.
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
import ar.com.fdvs.dj.domain.constants.Transparency;
import ar.com.fdvs.dj.domain.constants.VerticalAlign;

import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.helper.ResultDocumentHelper;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.UITranslationModel;
import in.oblaro.cb.model.basic.ExportListDTO;
import in.oblaro.cb.service.SearchConfigService;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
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
import net.sf.jasperreports.engine.fill.JRSwapFileVirtualizer;
import net.sf.jasperreports.engine.util.JRSwapFile;

import org.apache.commons.lang.StringUtils;

public class PDFDocGenerator {
	/**
	 * Shared by createPDF and the export methods. addColumn calls accumulate here, so a second
	 * createPDF on the same instance would repeat the earlier columns; each report needs a fresh
	 * instance.
	 */
	DynamicReportBuilder dynamicReportBuilder = new DynamicReportBuilder();

	/**
	 * Mirrors every page of a filled report in place, using the print's page width as the span, so
	 * the width must already be final when this runs.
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
			// Reflects the element's box across its container. With a width of 612, an element at
			// x 20 that is 100 wide moves to 612 - 20 - 100 = 492, so its right edge lands where
			// its left edge was.
			int mirrorX = totalWidth - element.getX() - element.getWidth();
			element.setX(mirrorX);
			if (element instanceof JRPrintFrame) {
				JRPrintFrame frame = (JRPrintFrame) element;
				// Frame children have x relative to the frame, so they are mirrored within the
				// frame's own width rather than the page's.
				mirrorLayout(frame.getElements(), frame.getWidth());
			}
		}
	}

	/**
	 * Renders a sample report with twenty one-key documents and three columns. The blank search
	 * criteria keeps convert from running, so the null service is never touched.
	 */
	public static void main(String arg[]) throws ColumnBuilderException, JRException {
		List<ResultDocument> resultDocuments = new ArrayList<>();

		for (int i = 0; i < 20; i++) {
			ResultDocument rd = new ResultDocument();
			rd.put("column" + i, "column" + i);
			resultDocuments.add(rd);
		}
		ExportListDTO exportListDTO = new ExportListDTO();
		exportListDTO.setAcademyName("Sample Academy");
		exportListDTO.setAddress("Sample Street");
		exportListDTO.setReportTitle("Sample USetr List Report");
		exportListDTO.setSearchCriteriaString("");

		List<SearchResultViewColumn> searchResultViewColumns = new ArrayList<>();

		SearchResultViewColumn s1 = new SearchResultViewColumn();
		s1.setDisplayCode("Assessment Scheme Number");
		s1.setDisplayOrder(1);
		s1.setResultKey("Assessment Scheme Number");
		searchResultViewColumns.add(s1);

		SearchResultViewColumn s2 = new SearchResultViewColumn();
		s2.setDisplayCode("Course Name");
		s2.setDisplayOrder(2);
		s2.setResultKey("Course Name");
		searchResultViewColumns.add(s2);

		SearchResultViewColumn s3 = new SearchResultViewColumn();
		s3.setDisplayCode("Sequence Name");
		s3.setDisplayOrder(3);
		s3.setResultKey("Sequence Name");
		searchResultViewColumns.add(s3);

		exportListDTO.setSearchResultViewColumns(searchResultViewColumns);
		exportListDTO.setUserId("U123");
		exportListDTO.setWhetherRTL(false);

		exportListDTO.setImagePath("c:\\academia\\image\\");
		new PDFDocGenerator().createPDF(exportListDTO, resultDocuments, "c:\\academia\\image", null);
	}

	public byte[] createPDF(ExportListDTO exportListDTO, List<ResultDocument> resultDocuments, String imageDir,
			SearchConfigService searchConfigService) throws ColumnBuilderException, JRException {

		String fontName = "SansSerif";
		if (exportListDTO.getWhetherRTL()) {
			fontName = "SansSerif";
		}

		Page pageLayout = Page.Page_Legal_Portrait();
		// The usable width for columns is the page width less 50 points; the width later handed to
		// the export is the full page width.
		int pageWidth = pageLayout.getWidth() - 50;

		// More than six view columns switches to landscape Legal. The same test at the template
		// choice below keeps paper and template in step, so change both together.
		if (exportListDTO.getSearchResultViewColumns() != null
				&& exportListDTO.getSearchResultViewColumns().size() > 6) {
			pageLayout = Page.Page_Legal_Landscape();
			pageWidth = pageLayout.getWidth() - 50;
		}

		dynamicReportBuilder.setPageSizeAndOrientation(pageLayout);

		Font headerFont = new Font(9, fontName, "/fonts/arial.ttf", null, true);
		headerFont.setBold(true);
		Font dataFont = new Font(9, fontName, "/fonts/arial.ttf", Font.PDF_ENCODING_Identity_H_Unicode_with_horizontal_writing, false);
		
		Style headerStyle = new Style();
		headerStyle.setBorder(Border.THIN());
		headerStyle.setFont(headerFont);
		headerStyle.setTransparency(Transparency.OPAQUE);
		
		
		headerStyle.setVerticalAlign(VerticalAlign.MIDDLE);
		headerStyle.setBackgroundColor(Color.decode("#F5E5AC"));
		if (exportListDTO.getWhetherRTL()) {
			headerStyle.setHorizontalAlign(HorizontalAlign.RIGHT);
		} else {
			headerStyle.setHorizontalAlign(HorizontalAlign.LEFT);
		}

		Style dataStyle = new Style();
		dataStyle.setFont(dataFont);
		dataStyle.setStreching(Stretching.RELATIVE_TO_BAND_HEIGHT);
		dataStyle.setBorder(Border.THIN());
		dataStyle.setStretchWithOverflow(true);
		
		
		if (exportListDTO.getWhetherRTL()) {
			dataStyle.setHorizontalAlign(HorizontalAlign.RIGHT);
		} else {
			dataStyle.setHorizontalAlign(HorizontalAlign.LEFT);
		}

		dataStyle.setVerticalAlign(VerticalAlign.MIDDLE);
		dataStyle.setFont(dataFont);

		// The map is read with keys 0 to size - 1, which gives the column order; a missing key
		// yields null, and the getResultKey call below then throws NullPointerException.
		Map<Integer, SearchResultViewColumn> searchResultViewColumnMap = ResultDocumentHelper
				.buildHeaderColumns(exportListDTO.getSearchResultViewColumns());

		Integer columnCount = searchResultViewColumnMap.size();
		for (int columnNo = 0; columnNo < columnCount; columnNo++) {
			SearchResultViewColumn searchResultViewColumn = searchResultViewColumnMap.get(columnNo);
			String columnName = searchResultViewColumn.getResultKey();
			// image columns are not rendered in the PDF
			if(!columnName.equalsIgnoreCase("PERSON_IMAGE") && !columnName.equalsIgnoreCase("EVENT_BANNER_URL")) {
				ColumnBuilder column = ColumnBuilder.getNew();
				column.setTitle(searchResultViewColumn.getDisplayCode());
				// Width uses integer division by the full column count, skipped image columns
				// included. For example, 562 points over 3 columns gives 187 each, so skipped
				// columns still shrink the others.
				column.setWidth(pageWidth / columnCount);
				column.setFixedWidth(false);
				column.setHeaderStyle(headerStyle);
				column.setStyle(dataStyle);
				// Every column is bound as a String under its result key, which is why the export
				// step turns all values into strings first.
				column.setColumnProperty(columnName, String.class.getName(), columnName);
				dynamicReportBuilder.addColumn(column.build());
			}
		}

		if (exportListDTO.getSearchResultViewColumns() != null
				&& exportListDTO.getSearchResultViewColumns().size() > 6) {
			dynamicReportBuilder.setTemplateFile("templates/pdfTemplateLandScapeNew.jrxml");
		} else {
			dynamicReportBuilder.setTemplateFile("templates/pdfTemplateNew.jrxml");
		}
		// Passes the full page width, not pageWidth; the export sets it on the filled print.
		return exportToPdfOptimized(resultDocuments, new ClassicLayoutManager(), exportListDTO, imageDir,
				pageLayout.getWidth(), searchConfigService);
	}

	/**
	 * Matches exportToPdfOptimized but fills without a virtualizer, so all filled pages stay in
	 * memory, and it builds its parameters inline rather than through fillParameter.
	 */
	public byte[] exportToPdf(List<ResultDocument> resultDocuments, LayoutManager layout, ExportListDTO exportListDTO,
			String imageDir, int width, SearchConfigService searchConfigService) throws JRException {

		DynamicReport dynamicReport = dynamicReportBuilder.build();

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

		imageDir = imageDir.replace("\\", File.separator);
		imageDir = imageDir.replace("/", File.separator);
		imageDir = imageDir + File.separator;
		Map parameters = new HashMap();
		Locale locale = new Locale("ar", "DZ");
		parameters.put(JRParameter.REPORT_LOCALE, locale);
		parameters.put("reportTitle", exportListDTO.getReportTitle());
		parameters.put("userId", exportListDTO.getUserId());
		parameters.put("academyName", exportListDTO.getAcademyName());
		parameters.put("address", exportListDTO.getAddress());
		parameters.put("FILE_PATH", exportListDTO.getImagePath());
		if (StringUtils.isNotBlank(exportListDTO.getSearchCriteriaString())) {
			parameters.put("searchCriteriaString", convert(exportListDTO.getSearchCriteriaString(), searchConfigService));
		} 
		if (exportListDTO.getSearchCriteriaString() != null && exportListDTO.getSearchCriteriaString().length() != 0) {
			exportListDTO.setSearchCriteriaString("Search Criteria: - " + exportListDTO.getSearchCriteriaString());
		}

		parameters.put("searchFilter", exportListDTO.getSearchCriteriaString());

		JRDataSource ds = new JRBeanCollectionDataSource(resultDocuments);

		JasperPrint jasperPrint = DynamicJasperHelper.generateJasperPrint(dynamicReport, layout, ds, parameters);
		jasperPrint.setPageWidth(width);

		if (exportListDTO.getWhetherRTL()) {
			mirrorLayoutManager(jasperPrint);
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		JasperExportManager.exportReportToPdfStream(jasperPrint, bos);

		return bos.toByteArray();

	}

	/**
	 * Turns a comma-separated list of key:value filters into display text. Each key is looked up
	 * in the CB_FILTER translations and shown as the customer value if set, else the default;
	 * unknown keys are title-cased with underscores as spaces, so course_name:Math with no
	 * translation gives Course Name : Math. Only the part after the first colon is kept.
	 */
	public String convert(String str, SearchConfigService searchConfigService) {
	       StringBuilder ret = new StringBuilder();
	       UITranslationModel valueObj;
	       Map<String, UITranslationModel> map = searchConfigService.findTranslationbyObjectAndKey("CB_FILTER", null);
	       String[] x = str.split(",");
	       for (String st : x) {
	    	   String[] st2 = st.split(":");
	    	   // Keys are trimmed before lookup, so ' course_name' and 'course_name' find the same
	    	   // translation.
	    	   valueObj = map.get(st2[0].trim());
	    	   if(null != valueObj) {
	    		   ret.append(((valueObj.getCustomerDefineValue() != null)?valueObj.getCustomerDefineValue():valueObj.getDefaultValue()) + (st2.length > 1 ? " : " + st2[1].trim() : "")  + ",");  
	    	   }else {
					if(st2.length>1){
						StringUtils.capitalize(st2[0].replace("_", " "));
						ret.append(toCamelCase(st2[0].replace("_", " ")).trim() + " : " + st2[1].trim()  + ",");
					} else {
						StringUtils.capitalize(st2[0].replace("_", " "));
						ret.append(toCamelCase(st2[0].replace("_", " ")).trim()  + ",");
					}
				}
	       }
	       // Drops the comma appended after the last entry.
	       return ret.substring(0, ret.length()-1).toString();

    }
	
	/**
	 * Capitalises the first letter of each space-separated word and lowercases the rest, so COURSE
	 * NAME becomes Course Name; null gives null.
	 */
	public static String toCamelCase(final String init) {
	    if (init == null)
	        return null;

	    final StringBuilder ret = new StringBuilder(init.length());

	    for (final String word : init.split(" ")) {
	        if (!word.isEmpty()) {
	            ret.append(Character.toUpperCase(word.charAt(0)));
	            ret.append(word.substring(1).toLowerCase());
	        }
	        // A space follows each word until the output is as long as the input, so none trails
	        // the last word: for course name, the check after Name finds length 11 and stops.
	        if (!(ret.length() == init.length()))
	            ret.append(" ");
	    }

	    return ret.toString();
	}
	
	
	/**
	 * Used by createPDF. It fills through a swap-file virtualizer so large reports need not keep
	 * every page in memory, and it cleans up the virtualizer in a finally block.
	 */
	public byte[] exportToPdfOptimized(List<ResultDocument> resultDocuments, LayoutManager layout,
			ExportListDTO exportListDTO, String imageDir, int width, SearchConfigService searchConfigService) throws JRException {

		DynamicReport dynamicReport = dynamicReportBuilder.build();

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

		// Normalises both slash kinds to the platform separator and appends one. For example,
		// c:\academia\image becomes c:/academia/image/ where the separator is '/', and this
		// directory holds the swap file.
		imageDir = imageDir.replace("\\", File.separator);
		imageDir = imageDir.replace("/", File.separator);
		imageDir = imageDir + File.separator;

		// Keeps up to 300 filled pages in memory and swaps the rest to a file in imageDir. The
		// file uses 2048-byte blocks and grows by at least 1024 blocks; the true flag makes the
		// virtualizer own the swap file, so cleanup disposes of it.
		JRSwapFileVirtualizer virtualizer = new JRSwapFileVirtualizer(300, new JRSwapFile(imageDir, 2048, 1024), true);
		try {
			Map parameters = fillParameter(exportListDTO, searchConfigService);
			// The virtualizer only takes effect when passed as the REPORT_VIRTUALIZER fill
			// parameter.
			parameters.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
			JRDataSource ds = new JRBeanCollectionDataSource(resultDocuments);
			JasperPrint jasperPrint = DynamicJasperHelper.generateJasperPrint(dynamicReport, layout, ds, parameters);
			jasperPrint.setPageWidth(width);

			if (exportListDTO.getWhetherRTL()) {
				mirrorLayoutManager(jasperPrint);
			}

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			JasperExportManager.exportReportToPdfStream(jasperPrint, bos);
			return bos.toByteArray();
		} finally {
			// Runs only after export, because the exporter reads the swapped pages, and also
			// when filling or export throws.
			virtualizer.cleanup();
		}

	}
	
	/**
	 * Builds the template parameters from the DTO. As a side effect it rewrites the DTO's search
	 * criteria with a 'Search Criteria: - ' prefix, so calling it twice on one DTO doubles the
	 * prefix.
	 */
	private Map fillParameter(ExportListDTO exportListDTO, SearchConfigService searchConfigService) {
		Map parameters = new HashMap();
		// The report locale is Arabic (Algeria) whatever the RTL flag says.
		Locale locale = new Locale("ar", "DZ");
		parameters.put(JRParameter.REPORT_LOCALE, locale);
		parameters.put("reportTitle", exportListDTO.getReportTitle());
		parameters.put("userId", exportListDTO.getUserId());
		parameters.put("academyName", exportListDTO.getAcademyName());
		parameters.put("address", exportListDTO.getAddress());
		parameters.put("FILE_PATH", exportListDTO.getImagePath());
		// convert runs on the raw criteria before the prefix below is added. Whitespace-only
		// criteria skip convert but still get the prefix, since that test checks length only.
		if (StringUtils.isNotBlank(exportListDTO.getSearchCriteriaString())) {
			parameters.put("searchCriteriaString", convert(exportListDTO.getSearchCriteriaString(), searchConfigService));
		} 
		if (exportListDTO.getSearchCriteriaString() != null && exportListDTO.getSearchCriteriaString().length() != 0) {
			exportListDTO.setSearchCriteriaString("Search Criteria: - " + exportListDTO.getSearchCriteriaString());
		}

		// searchFilter gets the prefixed raw text, while searchCriteriaString gets the translated
		// text and is absent when the criteria are blank.
		parameters.put("searchFilter", exportListDTO.getSearchCriteriaString());
		return parameters;
	}	
}
