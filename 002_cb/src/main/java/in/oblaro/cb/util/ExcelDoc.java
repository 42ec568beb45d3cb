/*
 * Turns lists of search result documents into spreadsheet bytes, either as a plain .xls grid or as
 * .xlsx reports built on a template loaded from the classpath. The .xlsx exports share one layout:
 * heading cells above row 7, a header row at 7 naming the view columns, one row per document from
 * row 8, then two blank rows and three footer lines. Column positions come from
 * ResultDocumentHelper.buildHeaderColumns, and any column whose display code is "Event Banner" is
 * left out, with later cells shifted left. The two streaming exports hand the data rows to
 * createObjectCells, which calls createCell and imageSettingToExcel per cell, while convert and
 * toCamelCase reformat the filter text. Each .xlsx export reloads the template into the one
 * instance field.
 */
package in.oblaro.cb.util;

import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;

import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.helper.ResultDocumentHelper;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.UITranslationModel;
import in.oblaro.cb.model.basic.BasicSearchCriteriaDTO;
import in.oblaro.cb.model.basic.BasicSearchDTO;
import in.oblaro.cb.model.basic.ExportListDTO;
import in.oblaro.cb.service.SearchConfigService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelDoc {

	/**
	 * Holds the workbook loaded from the template by whichever generate method ran last; every
	 * generate call overwrites it, so two exports running at once on one instance would share it.
	 */
	private XSSFWorkbook myXssfWorkbookTemplate;

	/**
	 * Writes one header row from columnAliasMap, whose keys must be the column positions 0 to
	 * size-1, then one row per document, looking each cell's value up by the alias at that
	 * position. A data row's cell count follows that document's entry count rather than the alias
	 * count. The RTL flag mirrors the sheet and right-aligns every header and data cell.
	 */
	public byte[] createXLS(List<ResultDocument> resultDocuments, Map<Integer, String> columnAliasMap, Boolean isRTL)
			throws IOException {

		/* create a new excel workbook */
		HSSFWorkbook myWorkBook = new HSSFWorkbook();
		HSSFSheet mySheet = myWorkBook.createSheet();
		HSSFCellStyle myRightAlignStyle = myWorkBook.createCellStyle();
		myRightAlignStyle.setAlignment(HorizontalAlignment.RIGHT);
		if (isRTL) {
			mySheet.setRightToLeft(true);
		}

		HSSFCellStyle style = myWorkBook.createCellStyle();
		HSSFFont font = myWorkBook.createFont();
		font.setColor(IndexedColors.BLACK.getIndex());
		style.setFont(font);

		/* get the first sheet row and cell */
		HSSFRow myRow = null;
		HSSFCell myCell = null;

		// Row 0 holds the header; data starts at row 1 because rowNum is post-incremented.
		Integer rowNum = 0;
		/* create header row */

		myRow = mySheet.createRow(rowNum++);
		for (int cellNum = 0; cellNum < columnAliasMap.size(); cellNum++) {
			myCell = myRow.createCell(cellNum);
			if (isRTL) {
				myCell.setCellStyle(myRightAlignStyle);
			}
			myCell.setCellValue(columnAliasMap.get(cellNum));
		}
		/* create data row */
		for (ResultDocument resultDocument : resultDocuments) {
			myRow = mySheet.createRow(rowNum++);
			for (int cellNum = 0; cellNum < resultDocument.size(); cellNum++) {
				myCell = myRow.createCell(cellNum);
				if (isRTL) {
					myCell.setCellStyle(myRightAlignStyle);
				}
				Object valString = resultDocument.get(columnAliasMap.get(cellNum));
				// Every value is written as text via toString, so numbers and dates land in the
				// sheet as strings.
				myCell.setCellValue(valString.toString());
			}
		}

		/* create output stream */

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The bytes are captured in memory, so the result is the whole .xls file; a write failure
		// is rethrown as an IOException carrying the original exception's text.
		try {
			myWorkBook.write(bos);
			myWorkBook.close();
		}
		/* if any error then show */
		catch (IOException e) {
			throw new IOException("Error while Deleting file at path : " + e);
		}

		finally {
			myWorkBook.close();
		}

		return bos.toByteArray();
	}

	/**
	 * Fills a copy of the filter template: academy name in row 1, report title in row 3 and
	 * converted filter text in row 5, all in column 0 and in cells the template already contains.
	 * Header and data formatting are taken from the template's own cells at rows 7 and 8, so
	 * editing the template restyles the export. When searchConfigService is null, the filter
	 * labels are kept as written instead of translated.
	 */
	public byte[] generateXLSXWithTemplate(ExportListDTO exportListDTO, List<ResultDocument> resultDocuments,
			String imageDir, SearchConfigService searchConfigService) throws IOException {

		// The template is read from the classpath on every call, so each export starts from an
		// unmodified copy.
		URL url = this.getClass().getClassLoader().getResource("templates/DataExportExcelTemplateNewFilter.xlsx");
		myXssfWorkbookTemplate = new XSSFWorkbook(url.openStream());

		XSSFSheet firstXssfSheet = myXssfWorkbookTemplate.getSheetAt(0);
		// getRow and getCell return only what the template holds, so rows 1, 3, 5, 7 and 8 must
		// exist with a cell in column 0.
		XSSFCell AcademyNameCell = firstXssfSheet.getRow(1).getCell(0);
		AcademyNameCell.setCellValue(exportListDTO.getAcademyName());

		XSSFCell reportNameCell = firstXssfSheet.getRow(3).getCell(0);
		reportNameCell.setCellValue(exportListDTO.getReportTitle());

		XSSFCell filters = firstXssfSheet.getRow(5).getCell(0);
		if (StringUtils.isNotBlank(exportListDTO.getSearchCriteriaString())) {
			filters.setCellValue(searchConfigService != null ? convert(exportListDTO.getSearchCriteriaString(), searchConfigService)
					: convert(exportListDTO.getSearchCriteriaString()));
		} else {
			filters.setCellValue("");
		}

		/* get the first sheet row and cell */
		XSSFRow myXssfRow = null;
		XSSFCell myXssfCell = null;

		// Rows 0 to 6 belong to the template heading area; the column header goes at row 7.
		Integer rowNum = 7;

		CellStyle myRightAlignStyle = myXssfWorkbookTemplate.createCellStyle();
		myRightAlignStyle.setAlignment(HorizontalAlignment.RIGHT);
		if (exportListDTO.getWhetherRTL()) {
			firstXssfSheet.setRightToLeft(true);
		}

		// Both styles are read before createRow(7) and the first data row replace those template
		// rows, because the replacement drops the old cells while the style objects stay in the
		// workbook.
		XSSFCell headerCell = firstXssfSheet.getRow(7).getCell(0);
		XSSFCellStyle headerStyle = headerCell.getCellStyle();

		XSSFCell dataCell = firstXssfSheet.getRow(8).getCell(0);
		XSSFCellStyle dataStyle = dataCell.getCellStyle();

		// These style objects come from the template and are shared, so right-aligning them
		// affects every cell that uses them.
		if (exportListDTO.getWhetherRTL()) {
			headerStyle.setAlignment(HorizontalAlignment.RIGHT);
			dataStyle.setAlignment(HorizontalAlignment.RIGHT);
		}
		/* create header row */
		myXssfRow = firstXssfSheet.createRow(rowNum++);

		Integer START_CELL = 0;
		int rk = START_CELL;

		// Marks a column to leave out of the export; the header compares it case-sensitively,
		// while the data loop ignores case.
		String EVENT_BANNER_URL = "Event Banner";
		Map<Integer, SearchResultViewColumn> searchResultViewColumnMap = ResultDocumentHelper
				.buildHeaderColumns(exportListDTO.getSearchResultViewColumns());
		// rk counts only written header cells, so skipped columns leave no gap: with columns A,
		// Event Banner, B the header lands in cells 0 and 1.
		for (int cellNum = START_CELL; cellNum < searchResultViewColumnMap.size() + START_CELL; cellNum++) {
			if (!EVENT_BANNER_URL.equals(searchResultViewColumnMap.get(cellNum - START_CELL).getDisplayCode())) {
				myXssfCell = myXssfRow.createCell(rk);
				myXssfCell.setCellStyle(headerStyle);
				myXssfCell.setCellValue(searchResultViewColumnMap.get(cellNum - START_CELL).getDisplayCode());
				rk++;
			}
		}
		/* create data row */
		for (ResultDocument resultDocument : resultDocuments) {
			myXssfRow = firstXssfSheet.createRow(rowNum);

			int k = 0;
			// This loop runs to the document's entry count, not the column count; positions with
			// no map entry fail the null check and are skipped, and k keeps data cells aligned
			// with the compacted header.
			for (int cellNum = START_CELL; cellNum < resultDocument.size() + START_CELL; cellNum++) {
				if (searchResultViewColumnMap.get(cellNum - START_CELL) != null
						&& !EVENT_BANNER_URL.equalsIgnoreCase(searchResultViewColumnMap.get(cellNum - START_CELL).getDisplayCode())) {
					myXssfCell = myXssfRow.createCell(k);

					myXssfCell.setCellStyle(dataStyle);

					// Embed person image
					final String resultkey = searchResultViewColumnMap.get(cellNum - START_CELL).getResultKey();
					// An image column leaves the cell empty and floats a picture over it, loaded
					// from imageDir joined directly to the stored name, so imageDir must end with
					// a path separator; a missing file leaves the cell blank.
					if (resultkey.equalsIgnoreCase("PERSON_IMAGE")) {
						Object imgName = resultDocument.get(searchResultViewColumnMap.get(cellNum - START_CELL).getResultKey());
						if (imgName != null && new File(imageDir + imgName.toString()).exists()) {
							try {
								// Read the image data
								FileInputStream stream = new FileInputStream(imageDir + imgName.toString());
								final CreationHelper helper = myXssfWorkbookTemplate.getCreationHelper();
								// Create the drawing object that is the
								// parent of any drawing object.
								Drawing drawing = firstXssfSheet.createDrawingPatriarch();
								// Create an anchor that is attached to the
								// worksheet.
								ClientAnchor anchor = helper.createClientAnchor();
								anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);
								// Add the picture to the workbook.
								// Pass the stream for the image. Also
								// determine the type of image you are reading.
								final int pictureIndex = myXssfWorkbookTemplate.addPicture(stream, Workbook.PICTURE_TYPE_PNG);
								// The picture is anchored at the written cell k and the current
								// data row.
								anchor.setCol1(k);
								anchor.setRow1(rowNum);
								// Create a picture in the drawing using the
								// resolved anchor object and the
								// index of the picture.
								final Picture pict = drawing.createPicture(anchor, pictureIndex);
								// With only the top-left corner set, resize computes the
								// bottom-right corner from the picture's own size, here 1.003
								// times its width and its full height.
								pict.resize(1.003, 1);
								stream.close();
							} catch (final FileNotFoundException e) {
								throw new IOException("Error while Deleting file at path : " + e);
							}
						}
					} else {
						// Setting Data to Columns
						Object valString = resultDocument.get(searchResultViewColumnMap.get(cellNum - START_CELL).getResultKey());
						if (valString != null) {
							myXssfCell.setCellValue(valString.toString());
						} else {
							// A missing value is shown as a dash rather than an empty cell.
							myXssfCell.setCellValue("-");
						}
					}
					k++;
				}

			}
			rowNum++;

		}
		// Two blank rows separate the data from the footer: after three documents at rows 8 to 10,
		// rowNum is 11, so the footer lines go to rows 13, 14 and 15.
		rowNum = rowNum + 2;
		myXssfRow = firstXssfSheet.createRow(rowNum++);
		myXssfCell = myXssfRow.createCell(0);
		myXssfCell.setCellValue("Generated By : " + exportListDTO.getUserId());

		myXssfRow = firstXssfSheet.createRow(rowNum++);
		myXssfCell = myXssfRow.createCell(0);
		myXssfCell.setCellValue("Powered By : Academia ERP");

		myXssfRow = firstXssfSheet.createRow(rowNum++);
		XSSFCell dateCell = myXssfRow.createCell(0);
		// The timestamp uses the server's default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		dateCell.setCellValue("On :" + dateFormat.format(new Date()));

		/* create output stream */

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			myXssfWorkbookTemplate.write(bos);
		} catch (IOException e) {
			throw new IOException("Error while Deleting file at path : " + e);
		} finally {
			// Closing in finally releases the template workbook even when writing fails; on
			// success the bytes are already in bos.
			myXssfWorkbookTemplate.close();
		}

		return bos.toByteArray();
	}

	/**
	 * Streams the export through an SXSSFWorkbook wrapped around the blank template, so only a
	 * window of rows is held in memory. The academy name goes in row 1, column 0 and the report
	 * title in row 5, column 3, both with a bold 14-point style; no filter text is written. Styles
	 * are built here rather than read from the template, and createObjectCells writes the data
	 * rows.
	 */
	public byte[] generateXLSXWithSXSSFWorkbook(ExportListDTO exportListDTO, List<ResultDocument> resultDocuments,
			String imageDir) throws IOException {

		URL url = this.getClass().getClassLoader().getResource("templates/DataExportBlankExcelTemplate.xlsx");

		myXssfWorkbookTemplate = new XSSFWorkbook(url.openStream());

		/* get the first sheet row and cell */
		SXSSFRow myXssfRow = null;
		SXSSFCell myXssfCell = null;

		Integer rowNum = 7;

		SXSSFWorkbook workbook = new SXSSFWorkbook(myXssfWorkbookTemplate);
		// Rows flushed out of the window go to temporary files, and this setting gzips them to
		// save disk space at some CPU cost.
		workbook.setCompressTempFiles(true);

		SXSSFSheet firstXssfSheet = workbook.getSheetAt(0);
		// Only the most recent 1000 rows stay editable and older ones are flushed, so rows must be
		// created in ascending order, as this method does from row 1 to the last footer line.
		firstXssfSheet.setRandomAccessWindowSize(1000);

		Font headingFont = workbook.createFont();
		headingFont.setBold(true);
		headingFont.setFontHeightInPoints((short) 14);
		CellStyle headingStyle = workbook.createCellStyle();
		headingStyle.setAlignment(HorizontalAlignment.LEFT);
		headingStyle.setFont(headingFont);

		myXssfRow = firstXssfSheet.createRow(1);
		myXssfCell = myXssfRow.createCell(0);
		myXssfCell.setCellValue(exportListDTO.getAcademyName());
		myXssfCell.setCellStyle(headingStyle);

		myXssfRow = firstXssfSheet.createRow(5);
		myXssfCell = myXssfRow.createCell(3);
		myXssfCell.setCellValue(exportListDTO.getReportTitle());
		myXssfCell.setCellStyle(headingStyle);

		CellStyle myRightAlignStyle = workbook.createCellStyle();
		myRightAlignStyle.setAlignment(HorizontalAlignment.RIGHT);

		Font font = workbook.createFont();
		font.setBold(true);
		CellStyle headerStyle = workbook.createCellStyle();
		headerStyle.setWrapText(true);
		headerStyle.setFont(font);

		CellStyle dataStyle = workbook.createCellStyle();
		if (exportListDTO.getWhetherRTL()) {
			firstXssfSheet.setRightToLeft(true);
			headerStyle.setAlignment(HorizontalAlignment.RIGHT);
			dataStyle.setAlignment(HorizontalAlignment.RIGHT);
		}
		/* create header row */
		myXssfRow = firstXssfSheet.createRow(rowNum++);

		Integer START_CELL = 0;
		int rk = START_CELL;

		String EVENT_BANNER_URL = "Event Banner";
		Map<Integer, SearchResultViewColumn> searchResultViewColumnMap = ResultDocumentHelper
				.buildHeaderColumns(exportListDTO.getSearchResultViewColumns());
		for (int cellNum = START_CELL; cellNum < searchResultViewColumnMap.size() + START_CELL; cellNum++) {
			if (!EVENT_BANNER_URL.equals(searchResultViewColumnMap.get(cellNum - START_CELL).getDisplayCode())) {
				myXssfCell = myXssfRow.createCell(rk);
				myXssfCell.setCellStyle(headerStyle);
				myXssfCell.setCellValue(searchResultViewColumnMap.get(cellNum - START_CELL).getDisplayCode());
				rk++;
			}
		}
		/* create data row */
		rowNum = createObjectCells(resultDocuments, imageDir, rowNum, workbook, firstXssfSheet, dataStyle, START_CELL,
				EVENT_BANNER_URL, searchResultViewColumnMap);

		rowNum = rowNum + 2;
		myXssfRow = firstXssfSheet.createRow(rowNum++);
		myXssfCell = myXssfRow.createCell(0);
		myXssfCell.setCellValue("Generated By : " + exportListDTO.getUserId());

		myXssfRow = firstXssfSheet.createRow(rowNum++);
		myXssfCell = myXssfRow.createCell(0);
		myXssfCell.setCellValue("Powered By : Academia ERP");

		myXssfRow = firstXssfSheet.createRow(rowNum++);
		Cell dateCell = myXssfRow.createCell(0);
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		dateCell.setCellValue("On :" + dateFormat.format(new Date()));

		/* create output stream */

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			workbook.write(bos);
		} catch (IOException e) {
			throw new IOException("Error while Deleting file at path : " + e);
		} finally {
			// dispose deletes the temporary files backing the flushed rows, and because it sits in
			// finally it also runs when writing fails.
			workbook.dispose();
			workbook.close();
		}

		return bos.toByteArray();
	}

	/**
	 * Builds sample data and writes the streaming export to a local file for a manual check. Each
	 * outer pass nests a ten-entry document under key column+i in the one row document and adds
	 * that row to the list. Columns 4 to 6 of the ten view columns are marked not visible, and the
	 * four criteria alternate between two parameter codes.
	 */
	public static void main(String[] args) throws ColumnBuilderException, JRException, IOException {
		List<ResultDocument> resultDocuments = new ArrayList<>();
		ResultDocument row = new ResultDocument();
		for (int i = 0; i < 10; i++) {
			ResultDocument rd = new ResultDocument();

			for (int j = 0; j < 10; j++) {
				rd.put("column" + i, "column" + j);
			}
			row.put("column" + i, rd);
			resultDocuments.add(row);
		}

		Map<Integer, SearchResultViewColumn> searchResultViewColumnMap = new HashMap<>();
		SearchResultViewColumn searchResultViewColumn;
		for (int j = 0; j < 10; j++) {
			searchResultViewColumn = new SearchResultViewColumn();
			searchResultViewColumn.setDisplayCode("colValue" + j);
			searchResultViewColumn.setResultKey("column" + j);
			searchResultViewColumn.setDisplayOrder(j);

			if (j > 3 && j < 7) {
				searchResultViewColumn.setVisibility(false);
			} else {
				searchResultViewColumn.setVisibility(true);
			}
			searchResultViewColumnMap.put(j, searchResultViewColumn);
		}

		List<BasicSearchCriteriaDTO> searchCriterias = new ArrayList<>();
		BasicSearchCriteriaDTO basicSearchCriteriaDTO;
		for (int k = 0; k < 4; k++) {
			basicSearchCriteriaDTO = new BasicSearchCriteriaDTO();
			Object[] s = new Object[4];
			if (k % 2 == 0) {
				basicSearchCriteriaDTO.setParamCode("AcademyId");
				s[0] = 1;
				s[1] = 7;
				s[2] = 3;
				s[3] = 6;
			} else {
				basicSearchCriteriaDTO.setParamCode("UserName");
				s[0] = "As";
				s[1] = "gh";

			}
			basicSearchCriteriaDTO.setParamValues(s);
			searchCriterias.add(basicSearchCriteriaDTO);
		}

		ExportListDTO exportListDTO = new ExportListDTO();
		exportListDTO.setAcademyLocationId(1L);
		exportListDTO.setAcademyName("Implerials College Of Engg");
		exportListDTO.setAddress("Pune");
		exportListDTO.setSearchCriteriaString("Search Criteria : Academy Name: JSPM ,  Location : Pune");
		exportListDTO.setUserId("SYSADMIN");
		exportListDTO.setWhetherRTL(false);
		exportListDTO.setSearchResultViewColumns(new ArrayList<>(searchResultViewColumnMap.values()));
		exportListDTO.setBasicSearchDTO(new BasicSearchDTO());
		exportListDTO.getBasicSearchDTO().setSearchCriterias(searchCriterias);

		try (FileOutputStream fileOuputStream = new FileOutputStream("d:\\XCELEXP123.xlsx")) {
			fileOuputStream.write(new ExcelDoc().generateXLSXWithSXSSFWorkbook(exportListDTO, resultDocuments, "images/AcademiaLogo.png"));
		}
	}

	/**
	 * Reformats a comma-separated filter string into one "label : value" line per part, taking
	 * labels from the CB_FILTER translations. Each part is split on colons and only the first two
	 * pieces are used, so "a:b:c" yields "a : b" and a part without a colon is dropped. A label
	 * found in the map shows its customer-defined text, or its default text when that is null;
	 * otherwise underscores become spaces and toCamelCase turns "first_name" into "First Name".
	 */
	public static String convert(String str, SearchConfigService searchConfigService) {
		StringBuilder ret = new StringBuilder();
		Map<String, UITranslationModel> map = searchConfigService.findTranslationbyObjectAndKey("CB_FILTER", null);
		for (String st : str.split(",")) {
			String[] st2 = st.split(":");
			if (st2.length > 1) {
				UITranslationModel valueObj = map.get(st2[0].trim());
				if(null != valueObj){
					ret.append((valueObj.getCustomerDefineValue() != null ? valueObj.getCustomerDefineValue() : valueObj.getDefaultValue()) + " : " + st2[1].trim() + "\n");
				} else {
					StringUtils.capitalize(st2[0].replace("_", " "));
					ret.append(toCamelCase(st2[0].replace("_", " ")).trim() + " : " + st2[1].trim() + "\n");
				}
			}
		}
		// Strips the newline after the last line; an input with no usable part returns an empty
		// string instead.
		if (ret.length() == 0) {
			return "";
		}
		return ret.substring(0, ret.length() - 1).toString();
	}

	/**
	 * Splits the same way as the translated overload but keeps labels as written after trimming:
	 * "Name: A, City : B" becomes "Name : A" and "City : B" on two lines.
	 */
	public static String convert(String str) {
		StringBuilder ret = new StringBuilder();
		for (String st : str.split(",")) {
			String[] st2 = st.split(":");
			if (st2.length > 1) {
				ret.append(st2[0].trim() + " : " + st2[1].trim() + "\n");
			}
		}
		if (ret.length() == 0) {
			return "";
		}
		return ret.substring(0, ret.length() - 1).toString();
	}

	/**
	 * Capitalises the first letter of each space-separated word and lowercases the rest, so "URL
	 * id" becomes "Url Id"; null returns null. A space follows each word until the output reaches
	 * the input's length, which keeps runs of spaces: for "first name", "First" is 5 of 10 chars
	 * so a space is added, then "Name" reaches 10 and nothing follows.
	 */
	public static String toCamelCase(final String init) {
		if (init == null) {
			return null;
		}
		final StringBuilder ret = new StringBuilder(init.length());
		for (final String word : init.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(Character.toUpperCase(word.charAt(0)));
				ret.append(word.substring(1).toLowerCase());
			}
			// Because split drops trailing empty strings, "name " yields "Name" at 4 of 5 chars
			// and gets one trailing space, which the caller trims.
			if (!(ret.length() == init.length())) {
				ret.append(" ");
			}
		}
		return ret.toString();
	}

	/**
	 * Uses the same streaming layout as generateXLSXWithSXSSFWorkbook, but createfilterCells
	 * writes the heading rows, so the title sits in row 3 and the converted filter text in row 5.
	 * The workbook is closed by try-with-resources.
	 */
	public byte[] generateXLSXWithTemplateOptimized(ExportListDTO exportListDTO, List<ResultDocument> resultDocuments,
			String imageDir, SearchConfigService searchConfigService) throws IOException {
		URL url = this.getClass().getClassLoader().getResource("templates/DataExportBlankExcelTemplate.xlsx");

		myXssfWorkbookTemplate = new XSSFWorkbook(url.openStream());

		/* get the first sheet row and cell */
		SXSSFRow myXssfRow = null;
		SXSSFCell myXssfCell = null;

		Integer rowNum = 7;

		// Temporary files are left uncompressed here, unlike in the other streaming method.
		try (SXSSFWorkbook workbook = new SXSSFWorkbook(myXssfWorkbookTemplate)) {
			{
				final SXSSFSheet firstXssfSheet = workbook.getSheetAt(0);
				firstXssfSheet.setRandomAccessWindowSize(1000);

				Font headingFont = workbook.createFont();
				headingFont.setBold(true);
				headingFont.setFontHeightInPoints((short) 14);
				CellStyle headingStyle = workbook.createCellStyle();
				headingStyle.setAlignment(HorizontalAlignment.LEFT);
				headingStyle.setFont(headingFont);

				createfilterCells(exportListDTO, searchConfigService, firstXssfSheet, headingStyle);

				CellStyle myRightAlignStyle = workbook.createCellStyle();
				myRightAlignStyle.setAlignment(HorizontalAlignment.RIGHT);

				Font font = workbook.createFont();
				font.setBold(true);
				CellStyle headerStyle = workbook.createCellStyle();
				headerStyle.setWrapText(true);
				headerStyle.setFont(font);

				CellStyle dataStyle = workbook.createCellStyle();
				// Boolean.TRUE.equals treats a null flag as left-to-right instead of failing on
				// unboxing.
				if (Boolean.TRUE.equals(exportListDTO.getWhetherRTL())) {
					firstXssfSheet.setRightToLeft(true);
					headerStyle.setAlignment(HorizontalAlignment.RIGHT);
					dataStyle.setAlignment(HorizontalAlignment.RIGHT);
				}
				/* create header row */
				myXssfRow = firstXssfSheet.createRow(rowNum++);

				Integer START_CELL = 0;
				int rk = START_CELL;

				String EVENT_BANNER_URL = "Event Banner";
				Map<Integer, SearchResultViewColumn> searchResultViewColumnMap = ResultDocumentHelper
						.buildHeaderColumns(exportListDTO.getSearchResultViewColumns());
				for (int cellNum = START_CELL; cellNum < searchResultViewColumnMap.size() + START_CELL; cellNum++) {
					if (!EVENT_BANNER_URL.equals(searchResultViewColumnMap.get(cellNum - START_CELL).getDisplayCode())) {
						myXssfCell = myXssfRow.createCell(rk);
						myXssfCell.setCellStyle(headerStyle);
						myXssfCell.setCellValue(searchResultViewColumnMap.get(cellNum - START_CELL).getDisplayCode());
						rk++;
					}
				}
				/* create data row */
				rowNum = createObjectCells(resultDocuments, imageDir, rowNum, workbook, firstXssfSheet, dataStyle, START_CELL,
						EVENT_BANNER_URL, searchResultViewColumnMap);

				rowNum = rowNum + 2;
				myXssfRow = firstXssfSheet.createRow(rowNum++);
				myXssfCell = myXssfRow.createCell(0);
				myXssfCell.setCellValue("Generated By : " + exportListDTO.getUserId());

				myXssfRow = firstXssfSheet.createRow(rowNum++);
				myXssfCell = myXssfRow.createCell(0);
				myXssfCell.setCellValue("Powered By : Academia ERP");

				myXssfRow = firstXssfSheet.createRow(rowNum++);
				Cell dateCell = myXssfRow.createCell(0);
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
				dateCell.setCellValue("On :" + dateFormat.format(new Date()));

				// The byte array is taken before the finally block disposes the temporary files
				// and before the outer block closes the workbook.
				try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
					workbook.write(bos);

					return bos.toByteArray();

				} catch (IOException e) {
					throw new IOException("Error while Deleting file at path : " + e);
				} finally {
					workbook.dispose();
				}
			}
		}
	}

	/**
	 * Writes rows 1, 3 and 5 in column 0; the name and title get the heading style while the
	 * filter cell keeps the default style. Calling it before the header row keeps row creation
	 * ascending, as the streaming sheet requires once rows are flushed. The filter cell gets an
	 * empty string when the criteria text is blank or null.
	 */
	private void createfilterCells(ExportListDTO exportListDTO, SearchConfigService searchConfigService, SXSSFSheet firstXssfSheet,
			CellStyle headingStyle) {
		SXSSFCell myXssfCell = firstXssfSheet.createRow(1).createCell(0);
		myXssfCell.setCellValue(exportListDTO.getAcademyName());
		myXssfCell.setCellStyle(headingStyle);

		myXssfCell = firstXssfSheet.createRow(3).createCell(0);
		myXssfCell.setCellValue(exportListDTO.getReportTitle());
		myXssfCell.setCellStyle(headingStyle);

		myXssfCell = firstXssfSheet.createRow(5).createCell(0);
		if (StringUtils.isNotBlank(exportListDTO.getSearchCriteriaString())) {
			if (searchConfigService != null) {
				myXssfCell.setCellValue(convert(exportListDTO.getSearchCriteriaString(), searchConfigService));
			} else {
				myXssfCell.setCellValue(convert(exportListDTO.getSearchCriteriaString()));
			}
		} else {
			myXssfCell.setCellValue("");
		}
	}

	/**
	 * Writes one row per document starting at rowNum and returns the index just past the last one,
	 * which the caller uses to place the footer; an empty list returns rowNum unchanged. k is the
	 * compacted column index matching the header row, and every written cell gets dataStyle before
	 * createCell fills it.
	 */
	private Integer createObjectCells(List<ResultDocument> resultDocuments, String imageDir, Integer rowNum, SXSSFWorkbook workbook,
			SXSSFSheet firstXssfSheet, CellStyle dataStyle, Integer START_CELL, String EVENT_BANNER_URL,
			Map<Integer, SearchResultViewColumn> searchResultViewColumnMap) throws IOException {
		for (ResultDocument resultDocument : resultDocuments) {
			SXSSFRow myXssfRow = firstXssfSheet.createRow(rowNum);

			int k = 0;
			// The loop runs over the column count, so every column gets a cell whatever the
			// document holds. Positions with no column in the map are skipped by the null check.
			for (int cellNum = START_CELL; cellNum < searchResultViewColumnMap.size() + START_CELL; cellNum++) {
				if (searchResultViewColumnMap.get(cellNum - START_CELL) != null && !EVENT_BANNER_URL
						.equalsIgnoreCase(searchResultViewColumnMap.get(cellNum - START_CELL).getDisplayCode())) {

					SXSSFCell myXssfCell = myXssfRow.createCell(k);
					myXssfCell.setCellStyle(dataStyle);

					createCell(imageDir, rowNum, workbook, firstXssfSheet, START_CELL, searchResultViewColumnMap,
							myXssfCell, resultDocument, cellNum);
					k++;
				}

			}
			rowNum++;

		}
		return rowNum;
	}

	/**
	 * Fills one data cell for the view column at position cellNum. An image column gets a picture
	 * anchored on the cell's own compacted column index and no text; any other column gets the
	 * value's text, or a dash when the document holds nothing for the key.
	 */
	private void createCell(String imageDir, Integer rowNum, SXSSFWorkbook workbook, SXSSFSheet firstXssfSheet, Integer START_CELL,
			Map<Integer, SearchResultViewColumn> searchResultViewColumnMap, SXSSFCell myXssfCell, ResultDocument resultDocument,
			int cellNum) throws IOException {
		// Embed person image
		final String resultkey = searchResultViewColumnMap.get(cellNum - START_CELL).getResultKey();
		if (resultkey.equalsIgnoreCase("PERSON_IMAGE")) {
			Object imgName = resultDocument.get(searchResultViewColumnMap.get(cellNum - START_CELL).getResultKey());
			// imageDir and the name are joined without a separator, and a missing file leaves the
			// cell empty.
			if (imgName != null && new File(imageDir + imgName.toString()).exists()) {
				imageSettingToExcel(imageDir, rowNum, workbook, firstXssfSheet, myXssfCell.getColumnIndex(), imgName);
			}
		} else {
			// Setting Data to Columns
			Object valString = resultDocument.get(searchResultViewColumnMap.get(cellNum - START_CELL).getResultKey());
			if (valString != null) {
				myXssfCell.setCellValue(valString.toString());
			} else {
				myXssfCell.setCellValue("-");
			}
		}
	}

	/**
	 * Reads the whole image file into memory, adds it to the workbook as PNG, anchors it at column
	 * cellNum and row rowNum, and sizes it from the image's own dimensions.
	 */
	private void imageSettingToExcel(String imageDir, Integer rowNum, SXSSFWorkbook workbook, SXSSFSheet firstXssfSheet, int cellNum,
			Object imgName) throws IOException {
		try {
			// Read the image data
			FileInputStream stream = new FileInputStream(imageDir + imgName.toString());
			// createDrawingPatriarch returns the sheet's existing drawing once one exists, so all
			// pictures on the sheet share one drawing.
			final CreationHelper helper = workbook.getCreationHelper();
			// Create the drawing object that is the
			// parent of any drawing object.
			Drawing drawing = firstXssfSheet.createDrawingPatriarch();
			// Create an anchor that is attached to the
			// worksheet.
			ClientAnchor anchor = helper.createClientAnchor();
			anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);

			// Add the picture to the workbook.
			// Pass the byte array that contains the
			// stream for the image. Also determine the type of image
			final int pictureIndex = workbook.addPicture(IOUtils.toByteArray(stream), Workbook.PICTURE_TYPE_PNG);
			anchor.setCol1(cellNum);
			anchor.setRow1(rowNum);

			// Create a picture in the drawing using the
			// resolved anchor object and the
			// index of the picture.
			final Picture pict = drawing.createPicture(anchor, pictureIndex);
			pict.resize(1.003, 1);
			stream.close();
		} catch (final FileNotFoundException e) {
			// A file that disappears after the caller's exists check reaches the caller as an
			// IOException.
			throw new IOException("Error while Deleting file at path : " + e);
		}
	}

}
