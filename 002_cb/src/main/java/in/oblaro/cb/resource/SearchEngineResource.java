/*
 * Exposes the search engine over REST under the /cb/ path: running basic and advanced searches,
 * saving and loading searches, exporting results to Excel, PDF or a zip of per-location workbooks,
 * and serving the configuration the search screens need. Basic requests are turned into advanced
 * ones by the search engine service. An optional result view is built from the columns in the
 * request, the service runs the query, and the rows are wrapped in a GridData page or rendered to
 * bytes by a document generator. Export endpoints parse a JSON ExportListDTO from a form field and
 * fill in the academy name, address and logo before searching. The configuration endpoints swap
 * entity collections for filtered copies while Dozer maps them, then put the originals back.
 */
package in.oblaro.cb.resource;

import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;

import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;

import in.oblaro.cb.common.wsentity.AdvancedSearchConfigResponse;
import in.oblaro.cb.common.wsentity.WSOperandValue;
import in.oblaro.cb.common.wsentity.WSSavedSearchTreeModel;
import in.oblaro.cb.common.wsentity.WSSavedsearch;
import in.oblaro.cb.common.wsentity.WSSearchConfigTable;
import in.oblaro.cb.common.wsentity.WSSearchCriteriaOperator;
import in.oblaro.cb.common.wsentity.WSSearchResultView;
import in.oblaro.cb.common.wsentity.WSSearchResultViewColumn;
import in.oblaro.cb.common.wsentity.WSSearchTableColumn;
import in.oblaro.cb.entity.SavedSearch;
import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.entity.SearchResultView;
import in.oblaro.cb.entity.SearchResultViewColumn;
import in.oblaro.cb.entity.SearchTableColumnCustomCategory;
import in.oblaro.cb.enumeration.DataTypeEnum;
import in.oblaro.cb.helper.SearchConfigHelper;
import in.oblaro.cb.model.CBSearchResult;
import in.oblaro.cb.model.GridData;
import in.oblaro.cb.model.JsonObject;
import in.oblaro.cb.model.ResultDocument;
import in.oblaro.cb.model.advanced.AdvancedSearchDTO;
import in.oblaro.cb.model.basic.BasicSearchDTO;
import in.oblaro.cb.model.basic.ExportListDTO;
import in.oblaro.cb.service.SavedSearchService;
import in.oblaro.cb.service.SearchConfigService;
import in.oblaro.cb.service.SearchCriteriaOperatorService;
import in.oblaro.cb.service.SearchEngineService;
import in.oblaro.cb.service.SearchResultViewService;
import in.oblaro.cb.service.SearchTableColumnCustomCategoryService;
import in.oblaro.cb.util.ExcelDoc;
import in.oblaro.cb.util.PDFDocGenerator;
import in.oblaro.cb.util.XcelDocGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

import net.sf.jasperreports.engine.JRException;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.dozer.DozerBeanMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stateless apart from the injected services, the configured image directory and the injected
 * servlet request; every endpoint builds its own working objects per call.
 */
@Api ("SearchEngine")
@Component
@Path("/cb/")
public class SearchEngineResource {

	@Autowired
	private SearchEngineService searchEngineService;

	// Dozer mapper used in both directions: WS request objects to persistent entities (result
	// views) and entities to WS response objects (saved searches, configs, operators).
	@Autowired
	private DozerBeanMapper mapper;

	@Autowired
	private SearchConfigService searchConfigService;

	@Autowired
	SearchTableColumnCustomCategoryService searchTableColumnCustomCategoryService;

	@Autowired
	private SearchCriteriaOperatorService searchCriteriaOperatorService;

	@Autowired
	private SearchResultViewService searchResultViewService;

	@Autowired
	private SavedSearchService savedSearchService;

	// Directory from configuration that holds academy location logos and is passed to ExcelDoc; it
	// differs from the webapp-relative directories built by getImageDirectory and
	// getAcadLocImageDirectory.
	@Value("${document.constant.image.dir}")
	private String imageDir;

	// Injected by JAX-RS; only used to resolve real paths under the servlet context for image
	// directories.
	@Context
	private HttpServletRequest request;

	// Converts the basic criteria into an advanced DTO and runs the search with no explicit result
	// view. The total count and the rows are wrapped in a GridData together with the caller's page
	// number and page size.
	@ApiOperation ("Execute Basic Search")
	@POST
	@Path("executeBasicSearch")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes ({MediaType.APPLICATION_JSON, MediaType.APPLICATION_FORM_URLENCODED})
	public GridData executeSearch(BasicSearchDTO basicSearchDTO, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) {

		AdvancedSearchDTO advancedSearchDTO = searchEngineService.transformToAdvanceSearchDTO(basicSearchDTO);
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(advancedSearchDTO, pageNo, noOfRecords);
		Long count = cbSearchResult.getTotalCount();
		GridData<ResultDocument> gridData = new GridData<ResultDocument>(pageNo, count, cbSearchResult.getResultDocuments(), noOfRecords);
		return gridData;
	}

	// Runs an advanced search whose columns may come inline in the DTO; returns null instead of a
	// GridData when the service returns no result object.
	@POST
	@Path("executeAdvanceSearch")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiOperation ("Execute Search")
	public GridData executeSearch(@ApiParam ("advancedSearchDTO") AdvancedSearchDTO advancedSearchDTO, @ApiParam ("page") @QueryParam("page") Long pageNo, @ApiParam ("limit") @QueryParam("limit") Integer noOfRecords) {
		// A null view code means only inline columns are used; when the DTO carries none, the view
		// stays null and the service chooses the columns.
		SearchResultView searchResultView = buildSearchResultView(advancedSearchDTO, null);
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(advancedSearchDTO, pageNo, noOfRecords, searchResultView);
		GridData<ResultDocument> gridData = null;
		if (cbSearchResult != null) {
			gridData = new GridData<ResultDocument>(pageNo, cbSearchResult.getTotalCount(), cbSearchResult.getResultDocuments(), noOfRecords);
		}
		return gridData;
	}

	/**
	 * This method will build search result view if required
	 * 
	 * @param advancedSearchDTO
	 * @return
	 */
	private SearchResultView buildSearchResultView(AdvancedSearchDTO advancedSearchDTO, String viewCode) {
		// Inline columns take precedence over a view code. For example, a DTO with three columns
		// plus viewCode "X" yields a view mapped from those three columns and the code is ignored.
		// An empty column list plus a view code yields a bare SearchResultView carrying only the
		// stored view's id. With neither, null is returned.
		SearchResultView searchResultView = null;
		if (advancedSearchDTO.getSearchResultViewColumns() != null && advancedSearchDTO.getSearchResultViewColumns().size() > 0) {
			WSSearchResultView wsSearchResultView = new WSSearchResultView();
			wsSearchResultView.setSearchResultViewColumns(advancedSearchDTO.getSearchResultViewColumns());
			wsSearchResultView.setSearchSQLGroups(advancedSearchDTO.getSearchSQLGroups());
			// The SQL groups are copied along with the columns so the mapped entity keeps the
			// grouping that belongs to them.
			searchResultView = mapper.map(wsSearchResultView, SearchResultView.class);
		} else if (viewCode != null) {
			// Only the id is set, so the result refers to the stored view by identity instead of
			// copying its columns.
			searchResultView = new SearchResultView();
			searchResultView.setId(searchResultViewService.findByViewCode(viewCode).getId());
		}
		return searchResultView;
	}

	/**
	 * This method save search and returns search id
	 * 
	 * @param advancedSearchDTO
	 * @return
	 */
	@POST
	@Path("saveSearch")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Long saveSearch(AdvancedSearchDTO advancedSearchDTO, @QueryParam("name") String name, @QueryParam("viewCode") String viewCode, @QueryParam("userid") Long userid, @QueryParam("moduleName") String moduleName) {
		// The view code fallback lets a saved search point at an existing stored view when the
		// client sent no inline columns; the service returns the new saved search's id.
		SearchResultView searchResultView = buildSearchResultView(advancedSearchDTO, viewCode);
		return searchEngineService.saveSearch(advancedSearchDTO, name, moduleName, searchResultView, userid);
	}

	@POST
	@Path("updateSearch")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Long updateSearch(AdvancedSearchDTO advancedSearchDTO, @QueryParam("name") String name, @QueryParam("viewCode") String viewCode, @QueryParam("userid") Long userid) {
		// Same view resolution as saveSearch, but the service updates an existing saved search and
		// no module name is passed.
		SearchResultView searchResultView = buildSearchResultView(advancedSearchDTO, viewCode);
		return searchEngineService.updateSavedSearch(advancedSearchDTO, name, searchResultView, userid);
	}

	/**
	 * Loads a saved search together with its sorted result view columns
	 * 
	 * @param savedSearchId
	 * @return
	 */
	@GET
	@Path("loadSavedSearch")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public AdvancedSearchDTO loadSavedSearch(@QueryParam("id") Long savedSearchId) {
		// The helper rebuilds the criteria from the saved entity; the result view is mapped
		// separately because its columns have to be sorted before they are attached to the DTO.
		SavedSearch savedSearch = savedSearchService.findById(savedSearchId);
		AdvancedSearchDTO advancedSearchDTO = SearchConfigHelper.loadSavedSearch(savedSearch);

		// Add result view details
		WSSearchResultView wsSearchResultView = mapper.map(savedSearch.getSearchResultView(), WSSearchResultView.class);

		// A fresh WSSearchResultViewColumn serves as the comparator; the mapped list is sorted in
		// place.
		Collections.sort(wsSearchResultView.getSearchResultViewColumns(), new WSSearchResultViewColumn());
		advancedSearchDTO.setSearchResultViewColumns(wsSearchResultView.getSearchResultViewColumns());
		return advancedSearchDTO;
	}

	@GET
	@Path("findAllSavedSearch")
	@Produces(MediaType.APPLICATION_JSON)
	public List<WSSavedsearch> findAllSavedSearch(@QueryParam("userid") Long userid, @QueryParam("configCode") String configCode) {
		// The config code is resolved to an id first because saved searches are looked up by user
		// and config id; each entity is mapped one to one, so duplicates are kept.
		SearchConfig searchConfig = searchConfigService.findSearchConfigByCode(configCode);
		List<WSSavedsearch> savedSearches = new ArrayList<WSSavedsearch>();
		List<SavedSearch> savedSearchs = savedSearchService.findAllSavedSearchsByUser(userid, searchConfig.getId());
		for (SavedSearch savedSearch : savedSearchs) {
			WSSavedsearch wsSavedsearch = mapper.map(savedSearch, WSSavedsearch.class);
			savedSearches.add(wsSavedsearch);
		}
		return savedSearches;
	}

	@GET
	@Path("findAllSavedReportsByModule")
	@Produces(MediaType.APPLICATION_JSON)
	public List<WSSavedsearch> findAllSavedReportsByModule(@QueryParam("userid") Long userid, @QueryParam("moduleName") String moduleName) {
		List<WSSavedsearch> savedSearches = new ArrayList<WSSavedsearch>();
		// Unlike findAllReportsSavedSearch, this list is not de-duplicated by name; every saved
		// report the service returns is mapped.
		List<SavedSearch> savedSearchs = savedSearchService.findAllReportSavedSearches(userid, moduleName);
		for (SavedSearch savedSearch : savedSearchs) {
			WSSavedsearch wsSavedsearch = mapper.map(savedSearch, WSSavedsearch.class);
			savedSearches.add(wsSavedsearch);
		}
		return savedSearches;
	}

	@GET
	@Path("findAllReportsSavedSearch")
	@Produces(MediaType.APPLICATION_JSON)
	public WSSavedSearchTreeModel findAllReportsSavedSearch(@QueryParam("userid") Long userid, @QueryParam("moduleName") String moduleName, @QueryParam("node") String node) {
		// The root node has empty text and is not a leaf; its children are one node per distinct
		// search name. The node query parameter is not read.
		WSSavedSearchTreeModel wsSavedSearchTree = new WSSavedSearchTreeModel();
		wsSavedSearchTree.setText("");
		wsSavedSearchTree.setLeaf(false);
		List<WSSavedSearchTreeModel> savedSearches = new ArrayList<WSSavedSearchTreeModel>();
		Map<String, String> searchNameMap = new HashMap<String, String>();
		List<SavedSearch> savedSearchs = savedSearchService.findAllReportSavedSearches(userid, moduleName);
		for (SavedSearch savedSearch : savedSearchs) {
			// The map serves as a set of names already seen, so the first entity in service order
			// wins. For example, names A, B, A produce children A (the first one) and B.
			if (!searchNameMap.containsKey(savedSearch.getSearchName())) {
				WSSavedSearchTreeModel wsSavedsearch = mapper.map(savedSearch, WSSavedSearchTreeModel.class);
				savedSearches.add(wsSavedsearch);
				searchNameMap.put(savedSearch.getSearchName(), savedSearch.getSearchName());
			}
		}
		wsSavedSearchTree.setChildren(savedSearches);
		return wsSavedSearchTree;
	}

	@POST
	@Path("executeSavedSearch")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public GridData executeSavedSearch(@QueryParam("id") Long savedSearchId) {
		// Always runs page 1 with 10 rows, whatever the saved search was last viewed with.
		AdvancedSearchDTO advancedSearchDTO = searchEngineService.loadSaveSearch(savedSearchId);
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(advancedSearchDTO, 1L, 10);
		GridData<ResultDocument> gridData = new GridData<ResultDocument>(1L, cbSearchResult.getTotalCount(), cbSearchResult.getResultDocuments(), 10);
		return gridData;
	}

	@POST
	@Path("exportToExcel")
	@Produces("application/vnd.ms-excel")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public Response exportToExcel(@FormParam("exportListDTO") String exportListDTOString, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) throws JsonParseException, JsonMappingException, IOException, ColumnBuilderException, JRException {
		// EXPORT BASIC SEARCH
		ExportListDTO exportListDTO = new ObjectMapper().readValue(exportListDTOString, ExportListDTO.class);
		// Called before the search so the location name, address and logo path are on the DTO when
		// the workbook header is rendered.
		fillAcademyLocationDetails(exportListDTO);
		AdvancedSearchDTO advancedSearchDTO = searchEngineService.transformToAdvanceSearchDTO(exportListDTO.getBasicSearchDTO());
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(advancedSearchDTO, pageNo, noOfRecords, buildSearchResultView(advancedSearchDTO, null));
		// This path passes the configured imageDir and the config service to the generator,
		// whereas advExportToExcel passes the webapp jasperImages directory and null.
		byte[] excelFile = new ExcelDoc().generateXLSXWithTemplateOptimized(exportListDTO, cbSearchResult.getResultDocuments(), imageDir, searchConfigService);
		ResponseBuilder responseBuilder = Response.ok(excelFile);
		// Quoted filename built from user id and title; for example, user 7 with title "Report"
		// gives attachment; filename="7_Report.xlsx".
		String filename = "attachment; filename=\"" + exportListDTO.getUserId() + "_" + exportListDTO.getReportTitle() + ".xlsx\"";
		responseBuilder.header("Content-Disposition", filename);
		return responseBuilder.build();
	}

	// Splits the search result by its LOCATION value and writes one workbook per location to a
	// temp file. The temp files are then zipped into memory and each file is deleted once its zip
	// entry is written.
	@POST
	@Path("exportToExcelByAL")
	@Produces("application/vnd.ms-excel")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public Response exportToExcelByAL(@FormParam("exportListDTO") String exportListDTOString, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) throws JsonParseException, JsonMappingException, IOException, ColumnBuilderException, JRException {
		// EXPORT BASIC SEARCH
		ExportListDTO exportListDTO = new ObjectMapper().readValue(exportListDTOString, ExportListDTO.class);
		fillAcademyLocationDetails(exportListDTO);
		AdvancedSearchDTO advancedSearchDTO = searchEngineService.transformToAdvanceSearchDTO(exportListDTO.getBasicSearchDTO());
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(advancedSearchDTO, pageNo, noOfRecords, buildSearchResultView(advancedSearchDTO, null));

		List<File> files = new ArrayList<File>();

		List<ResultDocument> rsList = cbSearchResult.getResultDocuments();

		// Group result documents by location
		Map<String, List<ResultDocument>> uniqueLocMap = new HashMap<String, List<ResultDocument>>();
		for (ResultDocument rs : rsList) {
			// String.valueOf turns a missing location into the key "null", so all rows without a
			// location land in one group and one workbook.
			String location = String.valueOf(rs.get("LOCATION"));
			List<ResultDocument> locationDocuments = null;

			// Every list stored in the map is non-null and mutable, so re-putting the same list
			// after adding to it keeps the grouping intact.
			if (uniqueLocMap.containsKey(location)) {
				locationDocuments = uniqueLocMap.get(location);
				if (locationDocuments == null) {
					locationDocuments = new ArrayList<ResultDocument>();
				}
				locationDocuments.add(rs);
			} else {
				locationDocuments = new ArrayList<ResultDocument>();
				locationDocuments.add(rs);
			}
			uniqueLocMap.put(location, locationDocuments);
		}

		// HashMap iteration order decides the order of workbooks in the zip, not the order of the
		// search rows.
		Iterator<String> it = uniqueLocMap.keySet().iterator();
		List<ResultDocument> tempList = null;
		while (it.hasNext()) {
			String key = it.next();
			tempList = uniqueLocMap.get(key);
			if (tempList != null) {
				byte[] excelFile = new ExcelDoc().generateXLSXWithSXSSFWorkbook(exportListDTO, uniqueLocMap.get(key), imageDir);
				// createTempFile needs a prefix of at least three characters, so short keys are
				// padded with underscores (for example "NY" becomes "NY_"); the generated temp
				// name, not the bare location, becomes the zip entry name.
				File tempFile = File.createTempFile(StringUtils.rightPad(key, 3, '_'), ".xlsx");
				// The stream is closed before the file is read back for zipping, so the whole
				// workbook is on disk.
				try (FileOutputStream fos = new FileOutputStream(tempFile)) {
					fos.write(excelFile);
				}
				files.add(tempFile);
			}
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(baos);

		String fileName = null;
		// One 8 KB buffer is reused for every file.
		byte[] bytes = new byte[8192];

		for (File file : files) {
			try (FileInputStream fis = new FileInputStream(file.getPath())) {

				fileName = file.getName();

				zos.putNextEntry(new ZipEntry(fileName));

				int bytesRead = 0;
				int bytesBuffered = 0;
				// The counter makes the zip stream flush after more than 4 KB has been copied. For
				// example, a 20000-byte file read as 8192, 8192 and 3616 bytes flushes after each
				// of the first two reads but not after the third. The counter starts at zero again
				// for the next file.
				while ((bytesRead = fis.read(bytes)) != -1) {
					zos.write(bytes, 0, bytesRead);
					bytesBuffered += bytesRead;
					if (bytesBuffered > 4 * 1024) {
						bytesBuffered = 0;
						zos.flush();
					}
				}

				// Closing the entry completes it before the next putNextEntry starts another one.
				zos.closeEntry();
			}
			// The temp file is deleted only after its entry is fully written; Files.delete throws
			// if the file is already gone, which aborts the whole request.
			java.nio.file.Path path = Paths.get(file.getPath());
			cleanUp(path);
		}

		// Closing the zip stream writes the archive's central directory, so this must happen
		// before toByteArray or the returned bytes would not form a readable zip.
		zos.flush();
		baos.flush();
		zos.close();
		baos.close();

		ResponseBuilder responseBuilder = Response.ok(new ByteArrayInputStream(baos.toByteArray()));
		StringBuffer sb = new StringBuffer();
		// Unquoted filename of the form Application_List_<academy name>.zip, using the name set by
		// fillAcademyLocationDetails.
		sb.append("attachment; filename=").append("Application_List").append("_").append(exportListDTO.getAcademyName()).append(".zip");
		String filename = sb.toString();
		responseBuilder.header("Content-Disposition", filename);
		return responseBuilder.build();
	}

	// Uses the advanced DTO carried in the export request as is, without the basic-to-advanced
	// conversion, and renders with the webapp jasperImages directory and no config service.
	@POST
	@Path("advExportToExcel")
	@Produces("application/vnd.ms-excel")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public Response advExportToExcel(@FormParam("exportListDTO") String exportListDTOString, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) throws JsonParseException, JsonMappingException, IOException, ColumnBuilderException, JRException {
		// ADVANCED EXPORT
		ExportListDTO exportListDTO = new ObjectMapper().readValue(exportListDTOString, ExportListDTO.class);
		fillAcademyLocationDetails(exportListDTO);
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(exportListDTO.getAdvancedSearchDTO(), pageNo, noOfRecords, buildSearchResultView(exportListDTO.getAdvancedSearchDTO(), null));
		List<ResultDocument> resultDocuments = cbSearchResult.getResultDocuments();
		byte[] excelFile = new ExcelDoc().generateXLSXWithTemplateOptimized(exportListDTO, resultDocuments, getImageDirectory(), null);
		ResponseBuilder responseBuilder = Response.ok(excelFile);
		String filename = "attachment; filename=\"" + exportListDTO.getUserId() + "_" + exportListDTO.getReportTitle() + ".xlsx\"";
		responseBuilder.header("Content-Disposition", filename);
		return responseBuilder.build();
	}

	@POST
	@Path("exportToExcel1")
	@Produces("application/vnd.ms-excel")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public Response exportToExcel1(@FormParam("exportListDTO") String exportListDTOString, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) throws JsonParseException, JsonMappingException, IOException, ColumnBuilderException, JRException {
		// Produces an .xls workbook through XcelDocGenerator, which receives only the DTO and the
		// rows, with no image directory.
		ExportListDTO exportListDTO = new ObjectMapper().readValue(exportListDTOString, ExportListDTO.class);
		fillAcademyLocationDetails(exportListDTO);
		AdvancedSearchDTO advancedSearchDTO = searchEngineService.transformToAdvanceSearchDTO(exportListDTO.getBasicSearchDTO());
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(advancedSearchDTO, pageNo, noOfRecords, buildSearchResultView(advancedSearchDTO, null));
		byte[] excelFile = new XcelDocGenerator().createXcel(exportListDTO, cbSearchResult.getResultDocuments());
		ResponseBuilder responseBuilder = Response.ok(excelFile);
		String filename = "attachment; filename=\"" + exportListDTO.getUserId() + "_" + exportListDTO.getReportTitle() + ".xls\"";
		responseBuilder.header("Content-Disposition", filename);
		return responseBuilder.build();
	}

	// Basic-search PDF export rendered with the webapp jasperImages directory; unlike the Excel
	// exports, the filename is not quoted.
	@POST
	@Path("exportToPdf")
	@Produces("application/pdf")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public Response exportToPdf(@FormParam("exportListDTO") String exportListDTOString, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) throws ColumnBuilderException, JRException, JsonParseException, JsonMappingException, IOException {
		// EXPORT BASIC SEARCH
		ExportListDTO exportListDTO = new ObjectMapper().readValue(exportListDTOString, ExportListDTO.class);
		fillAcademyLocationDetails(exportListDTO);
		AdvancedSearchDTO advancedSearchDTO = searchEngineService.transformToAdvanceSearchDTO(exportListDTO.getBasicSearchDTO());
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(advancedSearchDTO, pageNo, noOfRecords, buildSearchResultView(advancedSearchDTO, null));
		byte[] pdfFile = new PDFDocGenerator().createPDF(exportListDTO, cbSearchResult.getResultDocuments(), getImageDirectory(), searchConfigService);
		ResponseBuilder responseBuilder = Response.ok(pdfFile);
		String filename = "attachment; filename=" + exportListDTO.getUserId() + "_" + exportListDTO.getReportTitle() + ".pdf";
		responseBuilder.header("Content-Disposition", filename);
		return responseBuilder.build();
	}

	// Same as exportToPdf, except the advanced DTO inside the export request is searched directly.
	@POST
	@Path("advExportToPdf")
	@Produces("application/pdf")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public Response advExportToPdf(@FormParam("exportListDTO") String exportListDTOString, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) throws ColumnBuilderException, JRException, JsonParseException, JsonMappingException, IOException {
		// ADVANCED EXPORT
		ExportListDTO exportListDTO = new ObjectMapper().readValue(exportListDTOString, ExportListDTO.class);
		fillAcademyLocationDetails(exportListDTO);
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(exportListDTO.getAdvancedSearchDTO(), pageNo, noOfRecords, buildSearchResultView(exportListDTO.getAdvancedSearchDTO(), null));
		List<ResultDocument> resultDocuments = cbSearchResult.getResultDocuments();
		byte[] pdfFile = new PDFDocGenerator().createPDF(exportListDTO, resultDocuments, getImageDirectory(), searchConfigService);
		ResponseBuilder responseBuilder = Response.ok(pdfFile);
		String filename = "attachment; filename=" + exportListDTO.getUserId() + "_" + exportListDTO.getReportTitle() + ".pdf";
		responseBuilder.header("Content-Disposition", filename);
		return responseBuilder.build();
	}

	// The service returns one location row as an array, and only some positions are read: 1 and 2
	// are joined as the address, 3 is the academy name and 4 is a logo file name under imageDir.
	// For example, a row with "12 Main St", "Pune", "Academy", "logo.png" at those positions gives
	// the address "12 Main St , Pune".
	private void fillAcademyLocationDetails(ExportListDTO exportListDTO) {
		Object[] object = searchEngineService.findAcademyLocationNameAndAddress(exportListDTO.getAcademyLocationId());

		// An empty array leaves the DTO untouched, so name, address and image path keep whatever
		// the client sent.
		if (object.length > 0) {
			exportListDTO.setAcademyName(object[3].toString());

			// With no logo name the image path is left unset; with a name whose file does not
			// exist, the webapp headerLogo directory's academiaLogo.png is used instead.
			if (object[4] != null) {
				File imageFile = new File(imageDir + File.separatorChar + object[4].toString());

				if (imageFile.exists()) {
					exportListDTO.setImagePath(imageDir + File.separatorChar + object[4].toString());
				} else {
					exportListDTO.setImagePath(getAcadLocImageDirectory() + File.separatorChar + "academiaLogo.png");
				}
			}

			exportListDTO.setAddress(object[1].toString() + " , " + object[2].toString());
		}
	}

	@GET
	@Path("getSearchData")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public AdvancedSearchConfigResponse getSearchUIData(@QueryParam("configCode") String configCode, @QueryParam("viewCode") String viewCode) {
		// Builds the whole search screen configuration: the tables and columns usable as criteria,
		// the operators per data type, the requested result view and an optional all-columns view.
		// The config's table set and the views' column sets are replaced by filtered sets only
		// while they are mapped, then restored.
		SearchConfig searchConfig = searchConfigService.findSearchConfigByCode(configCode);

		// The same set reference as the next line; it is kept so the entity can be given back its
		// full table set at the end of the method.
		Set<SearchConfigTable> originalSearchConfigTables = searchConfig.getSearchConfigurationTables();

		Set<SearchConfigTable> searchConfigurationTables = searchConfig.getSearchConfigurationTables();
		Set<SearchConfigTable> availableSearchConfigTables = new HashSet<SearchConfigTable>();
		for (SearchConfigTable searchConfigTable : searchConfigurationTables) {
			// Only tables flagged as available for criteria search are handed to the mapper.
			if (searchConfigTable.getAvailableForCriteriaSearch()) {
				availableSearchConfigTables.add(searchConfigTable);
			}
		}
		searchConfig.setSearchConfigurationTables(availableSearchConfigTables);
		AdvancedSearchConfigResponse advancedSearchConfigResponse = mapper.map(searchConfig, AdvancedSearchConfigResponse.class);
		Map<DataTypeEnum, List<WSSearchCriteriaOperator>> searchCriteriaOperatorsMap = new HashMap<DataTypeEnum, List<WSSearchCriteriaOperator>>();
		List<WSSearchConfigTable> wsSearchConfigTables = advancedSearchConfigResponse.getWsSearchConfigTables();

		// Maps search table column id to its custom category for the three list views; it stays
		// empty for every other view code.
		Map<Long, SearchTableColumnCustomCategory> searchTableColumnIdAndOccupied = new HashMap<Long, SearchTableColumnCustomCategory>();

		for (WSSearchConfigTable wsSearchConfigTable : wsSearchConfigTables) {
			wsSearchConfigTable.setSearchConfigId(advancedSearchConfigResponse.getSearchConfigId());
			List<WSSearchTableColumn> searchTableColumns = wsSearchConfigTable.getWsSearchTableColumns();
			List<WSSearchTableColumn> realSearchTableColumns = new ArrayList<WSSearchTableColumn>();

			// The isEmpty guard means only the first qualifying person_cd table fills the map; if
			// the service returns no categories, a later person_cd table queries again.
			if (searchTableColumnIdAndOccupied.isEmpty() && wsSearchConfigTable.getDisplayCode().equalsIgnoreCase("person_cd") && (viewCode.equalsIgnoreCase("FACULTY_LIST") || viewCode.equalsIgnoreCase("STUDENT_LIST") || viewCode.equalsIgnoreCase("UserList"))) {
				String viewCodeTemp = viewCode;
				// UserList has no categories of its own here and reuses those stored under
				// FACULTY_LIST.
				if (viewCode.equalsIgnoreCase("UserList")) {
					viewCodeTemp = "FACULTY_LIST";
				}
				this.getSearchTableColumnIdAndOccupiedMap(searchTableColumnIdAndOccupied, viewCodeTemp);
			}

			for (WSSearchTableColumn wsSearchTableColumn : searchTableColumns) {
				List<WSSearchCriteriaOperator> wsSearchCriteriaOperators = new ArrayList<WSSearchCriteriaOperator>();
				// Each column carries its table's id so the client can tell which table it belongs
				// to.
				wsSearchTableColumn.setTableId(wsSearchConfigTable.getId());

				try {
					// Operators are fetched once per data type and cached in the map. For example,
					// the first STRING column triggers a query and later STRING columns reuse the
					// cached list. A data type name not in DataTypeEnum makes valueOf throw, and
					// the catch below skips it.
					if (!searchCriteriaOperatorsMap.containsKey(DataTypeEnum.valueOf(wsSearchTableColumn.getDataType()))) {
						List<SearchCriteriaOperator> searchCriteriaOperators = searchCriteriaOperatorService.findSearchCriteriaOperatorsByDataType(wsSearchTableColumn.getDataType());
						for (SearchCriteriaOperator searchCriteriaOperator : searchCriteriaOperators) {
							// The two list operators are excluded case-insensitively from every
							// data type's operator list.
							if (!("Is in List").equalsIgnoreCase(searchCriteriaOperator.getOperatorName())
									&& !("Is Not In List").equalsIgnoreCase(searchCriteriaOperator.getOperatorName())) {
								WSSearchCriteriaOperator wsSearchCriteriaOperator = mapper.map(searchCriteriaOperator, WSSearchCriteriaOperator.class);
								wsSearchCriteriaOperators.add(wsSearchCriteriaOperator);
							}
						}
						// The list is cached even when filtering left it empty, so that data type
						// is not queried again.
						searchCriteriaOperatorsMap.put(DataTypeEnum.valueOf(wsSearchTableColumn.getDataType()), wsSearchCriteriaOperators);
					}
				} catch (Exception e) {
					// unknown data types get no operators
				}

				// Columns whose virtual field is "1" are never offered as criteria.
				if (!wsSearchTableColumn.getVirtualField().equals("1")) {
					// A column with no category entry is kept only if its own occupied flag is
					// set.
					if (searchTableColumnIdAndOccupied.isEmpty() || !searchTableColumnIdAndOccupied.containsKey(wsSearchTableColumn.getId())) {
						if (wsSearchTableColumn.getWhetherOccupied()) {
							realSearchTableColumns.add(wsSearchTableColumn);
						}
					} else if (searchTableColumnIdAndOccupied.containsKey(wsSearchTableColumn.getId()) && searchTableColumnIdAndOccupied.get(wsSearchTableColumn.getId()).getWhetherOccupied()) {
						wsSearchTableColumn.setDisplayCode(searchTableColumnIdAndOccupied.get(wsSearchTableColumn.getId()).getDisplayCode());
						if (viewCode.equalsIgnoreCase(searchTableColumnIdAndOccupied.get(wsSearchTableColumn.getId()).getViewCode()) || (viewCode.equalsIgnoreCase("UserList") && searchTableColumnIdAndOccupied.get(wsSearchTableColumn.getId()).getViewCode().equalsIgnoreCase("FACULTY_LIST"))) {
							realSearchTableColumns.add(wsSearchTableColumn);
						}
					}
				}
			}
			// The table's column list is replaced by the filtered list, which may be empty.
			wsSearchConfigTable.setWsSearchTableColumns(realSearchTableColumns);
		}
		// A fresh WSSearchConfigTable serves as the comparator for ordering the tables.
		Collections.sort(wsSearchConfigTables, new WSSearchConfigTable());

		advancedSearchConfigResponse.setWsSearchConfigTables(wsSearchConfigTables);
		// Runs after the loop, so an ENUM entry already cached from the columns is kept, and ENUM
		// operators are present even when no column has that type.
		addEnumOperators(searchCriteriaOperatorsMap);
		advancedSearchConfigResponse.setSearchCriteriaOperators(searchCriteriaOperatorsMap);

		SearchResultView searchResultView = searchResultViewService.findByViewCode(viewCode);
		// The full column set is saved so the view entity can be restored once its filtered set
		// has been mapped.
		Set<SearchResultViewColumn> originalSearchResultViewColumns = searchResultView.getSearchResultViewColumns();
		if (searchResultView != null) {
			for (SearchResultViewColumn srvc : searchResultView.getSearchResultViewColumns()) {
				// Category display codes replace the table columns' own display codes for columns
				// that appear in the category map.
				if (!searchTableColumnIdAndOccupied.isEmpty() && searchTableColumnIdAndOccupied.containsKey(srvc.getSearchTableColumn().getId())) {
					srvc.getSearchTableColumn().setDisplayCode(searchTableColumnIdAndOccupied.get(srvc.getSearchTableColumn().getId()).getDisplayCode());
				}
			}
		}

		// Views other than the three list views only drop unoccupied columns; the list views apply
		// the category-aware filter, with UserList again mapped to FACULTY_LIST.
		if (!(searchResultView.getViewCode().equalsIgnoreCase("FACULTY_LIST") || searchResultView.getViewCode().equalsIgnoreCase("STUDENT_LIST") || searchResultView.getViewCode().equalsIgnoreCase("UserList"))) {
			searchResultView.setSearchResultViewColumns(this.removeUnusedCustomFields(searchResultView.getSearchResultViewColumns()));
		} else {
			String viewCodeTemp = searchResultView.getViewCode();
			if (searchResultView.getViewCode().equalsIgnoreCase("UserList")) {
				viewCodeTemp = "FACULTY_LIST";
			}
			searchResultView.setSearchResultViewColumns(this.removeUnusedCustomFieldsByViewCode(searchResultView.getSearchResultViewColumns(), viewCodeTemp));
		}

		// The filtered view is mapped, its columns are sorted with the WSSearchResultViewColumn
		// comparator, and the result is attached to the response.
		WSSearchResultView wsSearchResultView = mapper.map(searchResultView, WSSearchResultView.class);
		List<WSSearchResultViewColumn> searchResultViewColumns = wsSearchResultView.getSearchResultViewColumns();
		Collections.sort(searchResultViewColumns, new WSSearchResultViewColumn());
		wsSearchResultView.setSearchResultViewColumns(searchResultViewColumns);
		advancedSearchConfigResponse.setWsSearchResultView(wsSearchResultView);
		searchResultView.setSearchResultViewColumns(originalSearchResultViewColumns);

		// The companion view code is "ALL_COLUMNS_" followed by the config code, for example
		// "ALL_COLUMNS_STUDENT" for config code "STUDENT"; when that view is missing or has no
		// columns, the response gets no all-columns view.
		SearchResultView allColumnsSearchResultView = searchResultViewService.findByViewCode("ALL_COLUMNS_" + configCode);

		if (allColumnsSearchResultView != null) {
			if (allColumnsSearchResultView.getSearchResultViewColumns() != null && allColumnsSearchResultView.getSearchResultViewColumns().size() > 0) {

				for (SearchResultViewColumn srvc : allColumnsSearchResultView.getSearchResultViewColumns()) {
					if (!searchTableColumnIdAndOccupied.isEmpty() && searchTableColumnIdAndOccupied.containsKey(srvc.getSearchTableColumn().getId())) {
						srvc.getSearchTableColumn().setDisplayCode(searchTableColumnIdAndOccupied.get(srvc.getSearchTableColumn().getId()).getDisplayCode());
					}
				}

				Set<SearchResultViewColumn> originalAllColumnsSearchResultViewColumns = allColumnsSearchResultView.getSearchResultViewColumns();

				// The filtering mode here follows the requested view's code, not the all-columns
				// view's own code.
				if (!(searchResultView.getViewCode().equalsIgnoreCase("FACULTY_LIST") || searchResultView.getViewCode().equalsIgnoreCase("STUDENT_LIST") || searchResultView.getViewCode().equalsIgnoreCase("UserList"))) {
					allColumnsSearchResultView.setSearchResultViewColumns(this.removeUnusedCustomFields(allColumnsSearchResultView.getSearchResultViewColumns()));
				} else {
					String viewCodeTemp = searchResultView.getViewCode();
					if (searchResultView.getViewCode().equalsIgnoreCase("UserList")) {
						viewCodeTemp = "FACULTY_LIST";
					}
					allColumnsSearchResultView.setSearchResultViewColumns(this.removeUnusedCustomFieldsByViewCode(allColumnsSearchResultView.getSearchResultViewColumns(), viewCodeTemp));
				}

				WSSearchResultView allColumnSearchResultView = mapper.map(allColumnsSearchResultView, WSSearchResultView.class);
				List<WSSearchResultViewColumn> wsSearchResultViewColumns = allColumnSearchResultView.getSearchResultViewColumns();
				Collections.sort(wsSearchResultViewColumns, new WSSearchResultViewColumn());
				allColumnSearchResultView.setSearchResultViewColumns(wsSearchResultViewColumns);
				advancedSearchConfigResponse.setAllColumnSearchResultView(allColumnSearchResultView);
				// Restores the all-columns view's full column set after mapping.
				allColumnsSearchResultView.setSearchResultViewColumns(originalAllColumnsSearchResultViewColumns);
			}
		}
		// Puts back the config's full table set that was replaced before mapping.
		searchConfig.setSearchConfigurationTables(originalSearchConfigTables);
		return advancedSearchConfigResponse;
	}

	/**
	 * Adds the ENUM operators, except "Is in List" and "Is Not In List", if
	 * they are not present yet.
	 * 
	 * @param searchCriteriaOperatorsMap
	 */
	private void addEnumOperators(Map<DataTypeEnum, List<WSSearchCriteriaOperator>> searchCriteriaOperatorsMap) {
		List<WSSearchCriteriaOperator> wsSearchCriteriaOperators = new ArrayList<WSSearchCriteriaOperator>();
		if (!searchCriteriaOperatorsMap.containsKey(DataTypeEnum.ENUM)) {
			// The data type is passed by name, the same way the per-column lookups pass it.
			List<SearchCriteriaOperator> searchCriteriaOperators = searchCriteriaOperatorService.findSearchCriteriaOperatorsByDataType("ENUM");
			for (SearchCriteriaOperator searchCriteriaOperator : searchCriteriaOperators) {
				if (!("Is in List").equalsIgnoreCase(searchCriteriaOperator.getOperatorName())
						&& !("Is Not In List").equalsIgnoreCase(searchCriteriaOperator.getOperatorName())) {
					WSSearchCriteriaOperator wsSearchCriteriaOperator = mapper.map(searchCriteriaOperator, WSSearchCriteriaOperator.class);
					wsSearchCriteriaOperators.add(wsSearchCriteriaOperator);
				}
			}

			searchCriteriaOperatorsMap.put(DataTypeEnum.ENUM, wsSearchCriteriaOperators);
		}
	}

	/**
	 * @param viewCode
	 * @param portalId
	 * @param userId
	 * @return
	 */
	@GET
	@Path("getSeacrhResultViewData")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public WSSearchResultView getSearchResultViewData(@QueryParam("viewCode") String viewCode, @QueryParam("portalId") Long portalId, @QueryParam("userId") Long userId) {

		// Returns one result view for a grid: it filters the columns the same way getSearchUIData
		// does, then applies the user's saved grid layout, sorts, and restores the entity's full
		// column set.
		SearchResultView searchResultView = searchResultViewService.findByViewCode(viewCode);

		Set<SearchResultViewColumn> originalSearchResultViewColumns = searchResultView.getSearchResultViewColumns();
		if (!(searchResultView.getViewCode().equalsIgnoreCase("FACULTY_LIST") || searchResultView.getViewCode().equalsIgnoreCase("STUDENT_LIST") || searchResultView.getViewCode().equalsIgnoreCase("UserList"))) {
			searchResultView.setSearchResultViewColumns(this.removeUnusedCustomFields(searchResultView.getSearchResultViewColumns()));
		} else {
			String viewCodeTemp = searchResultView.getViewCode();
			if (searchResultView.getViewCode().equalsIgnoreCase("UserList")) {
				viewCodeTemp = "FACULTY_LIST";
			}
			searchResultView.setSearchResultViewColumns(this.removeUnusedCustomFieldsByViewCode(searchResultView.getSearchResultViewColumns(), viewCodeTemp));
		}
		WSSearchResultView wsSearchResultView = mapper.map(searchResultView, WSSearchResultView.class);
		List<WSSearchResultViewColumn> searchResultViewColumns = wsSearchResultView.getSearchResultViewColumns();
		// The user layout is applied to the mapped WS columns before sorting, so the saved
		// sequence numbers take part in the sort.
		List<WSSearchResultViewColumn> searchResultViewColumnsWithChanges = dataGridChanges(portalId, userId, viewCode, searchResultViewColumns);
		Collections.sort(searchResultViewColumnsWithChanges, new WSSearchResultViewColumn());
		wsSearchResultView.setSearchResultViewColumns(searchResultViewColumnsWithChanges);
		searchResultView.setSearchResultViewColumns(originalSearchResultViewColumns);
		return wsSearchResultView;
	}

	/**
	 * Applies the user's saved grid order and visibility to the columns
	 * 
	 * @param portalId
	 * @param userId
	 * @param viewCode
	 * @param searchResultViewColumns
	 */
	private List<WSSearchResultViewColumn> dataGridChanges(Long portalId, Long userId, String viewCode, List<WSSearchResultViewColumn> searchResultViewColumns) {
		// The saved layout for this portal, view and user comes back as a JSON array in the first
		// element. For each saved entry that matches a column's result key, the display order is
		// set from its sequence. REMOVE deletes the column, HIDE makes it invisible and any other
		// value makes it visible. Kept columns are collected separately.
		List<WSSearchResultViewColumn> searchResultViewColumnsTemp = new ArrayList<WSSearchResultViewColumn>();
		Object[] obj = searchEngineService.findUserGridData(portalId, viewCode, userId);
		List<JsonObject> list = new ArrayList<JsonObject>();
		if (obj != null && obj.length > 0) {
			list = stringToJSONObject(obj[0]);
		}
		for (JsonObject json : list) {
			for (int i = 0; i < searchResultViewColumns.size(); i++) {
				if (json.getDataIndex().equals(searchResultViewColumns.get(i).getResultKey())) {
					searchResultViewColumns.get(i).setDisplayOrder(json.getSequence().intValue());
					if (json.getColumnVisibility().equalsIgnoreCase("REMOVE")) {
						searchResultViewColumns.remove(i);
					} else {
						searchResultViewColumns.get(i).setVisibility(!json.getColumnVisibility().equalsIgnoreCase("HIDE"));
						searchResultViewColumnsTemp.add(searchResultViewColumns.get(i));
					}
				}
			}
		}
		// If any saved entry kept a column, only the kept columns are returned and columns with no
		// saved entry are dropped. For example, columns a, b, c with entries a (sequence 2, shown)
		// and b (REMOVE) return just [a]. With no saved layout, the input list is returned.
		if (searchResultViewColumnsTemp.isEmpty()) {
			return searchResultViewColumns;
		} else {
			return searchResultViewColumnsTemp;
		}
	}

	// Parses the value's string form as a JSON array of grid entries; on a parse failure the stack
	// trace is printed and an empty list is returned, so the grid stays as configured.
	private List<JsonObject> stringToJSONObject(Object obj) {
		ObjectMapper mapper = new ObjectMapper();
		List<JsonObject> jsonObjects = new ArrayList<JsonObject>();
		try {
			jsonObjects = Arrays.asList(mapper.readValue(obj.toString(), JsonObject[].class));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonObjects;
	}

	// Returns a new set holding only columns whose table column is occupied; the input set is not
	// changed.
	private Set<SearchResultViewColumn> removeUnusedCustomFields(Set<SearchResultViewColumn> searchResultViewColumns) {
		Set<SearchResultViewColumn> finalSearchResultViewColumns = new HashSet<SearchResultViewColumn>();
		for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
			if (searchResultViewColumn.getSearchTableColumn().getWhetherOccupied()) {
				finalSearchResultViewColumns.add(searchResultViewColumn);
			}
		}
		return finalSearchResultViewColumns;
	}

	// Columns that have a category for this view code are kept only when that category is occupied
	// and its view code matches. The table column entity is then marked occupied and given the
	// category's custom field config, reference, simple-category and standard-master values.
	// Columns without a category fall back to their own occupied flag.
	private Set<SearchResultViewColumn> removeUnusedCustomFieldsByViewCode(Set<SearchResultViewColumn> searchResultViewColumns, String viewCode) {
		Map<Long, SearchTableColumnCustomCategory> searchTableColumnIdAndOccupied = new HashMap<Long, SearchTableColumnCustomCategory>();
		this.getSearchTableColumnIdAndOccupiedMap(searchTableColumnIdAndOccupied, viewCode);
		Set<SearchResultViewColumn> finalSearchResultViewColumns = new HashSet<SearchResultViewColumn>();
		for (SearchResultViewColumn searchResultViewColumn : searchResultViewColumns) {
			if (searchTableColumnIdAndOccupied.containsKey(searchResultViewColumn.getSearchTableColumn().getId())) {
				if (searchTableColumnIdAndOccupied.get(searchResultViewColumn.getSearchTableColumn().getId()).getWhetherOccupied() && viewCode.equalsIgnoreCase(searchTableColumnIdAndOccupied.get(searchResultViewColumn.getSearchTableColumn().getId()).getViewCode())) {
					searchResultViewColumn.getSearchTableColumn().setWhetherOccupied(true);
					searchResultViewColumn.getSearchTableColumn().setCustomFieldConfigId(searchTableColumnIdAndOccupied.get(searchResultViewColumn.getSearchTableColumn().getId()).getCustomFieldConfigId());
					searchResultViewColumn.getSearchTableColumn().setTableColumnReff(searchTableColumnIdAndOccupied.get(searchResultViewColumn.getSearchTableColumn().getId()).getTableColumnReff());
					searchResultViewColumn.getSearchTableColumn().setWhetherSimpleCatagory(searchTableColumnIdAndOccupied.get(searchResultViewColumn.getSearchTableColumn().getId()).getWhetherSimpleCatagory());
					searchResultViewColumn.getSearchTableColumn().setWhetherStandardMaster(searchTableColumnIdAndOccupied.get(searchResultViewColumn.getSearchTableColumn().getId()).getWhetherStandardMaster());
					finalSearchResultViewColumns.add(searchResultViewColumn);
				}
			} else {
				if (searchResultViewColumn.getSearchTableColumn().getWhetherOccupied()) {
					finalSearchResultViewColumns.add(searchResultViewColumn);
				}
			}
		}
		return finalSearchResultViewColumns;
	}

	// Fills the caller's map, keyed by search table column id, with the categories for one view
	// code; the service is called with no specific column, and a later category with the same id
	// overwrites an earlier one.
	public void getSearchTableColumnIdAndOccupiedMap(Map<Long, SearchTableColumnCustomCategory> searchTableColumnIdAndOccupied, String viewCode) {
		List<SearchTableColumnCustomCategory> categories = searchTableColumnCustomCategoryService.findBySearchTableColumnAndViewCode(null, viewCode);
		for (SearchTableColumnCustomCategory category : categories) {
			searchTableColumnIdAndOccupied.put(category.getSearchTableColumnId(), category);
		}
	}

	// Webapp-relative resources/images/jasperImages directory, resolved through the servlet
	// context on each call.
	private String getImageDirectory() {
		String imageDir = request.getServletContext().getRealPath("resources") + File.separator + "images" + File.separator + "jasperImages";
		return imageDir;
	}

	// Webapp-relative resources/images/headerLogo directory, used for the default academy logo.
	private String getAcadLocImageDirectory() {
		String imageDir = request.getServletContext().getRealPath("resources") + File.separator + "images" + File.separator + "headerLogo";
		return imageDir;
	}

	@POST
	@Path("getOperandValues")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public List<WSOperandValue> getOperandValues(AdvancedSearchDTO advancedSearchDTO, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) {
		// Lists the distinct values of one column under the current criteria, for example to fill
		// an operand picker; the result view holds only that column, marked for DISTINCT.
		CBSearchResult cbSearchResult = searchEngineService.executeSearch(advancedSearchDTO, pageNo, noOfRecords, buildOperandSearchResultView(advancedSearchDTO));
		List<WSOperandValue> operandValues = buildOperandValues(advancedSearchDTO.getOperandValueColumn(), cbSearchResult.getResultDocuments());
		return operandValues;
	}

	/**
	 * Builds operand values from the given column of the result documents
	 * 
	 * @param wsSearchResultViewColumn
	 * @param resultDocuments
	 * @return
	 */
	private List<WSOperandValue> buildOperandValues(WSSearchResultViewColumn wsSearchResultViewColumn, List<ResultDocument> resultDocuments) {
		List<WSOperandValue> operandValues = new ArrayList<WSOperandValue>();

		for (ResultDocument resultDocument : resultDocuments) {
			WSOperandValue operandValue = new WSOperandValue();
			// Objects.toString with a null default keeps a missing value as null instead of the
			// text "null".
			operandValue.setValue(Objects.toString(resultDocument.get(wsSearchResultViewColumn.getResultKey()), null));
			operandValues.add(operandValue);
		}

		return operandValues;
	}

	/**
	 * This method will build search result view for Distinct value of operand
	 * 
	 * @param advancedSearchDTO
	 * @return
	 */
	private SearchResultView buildOperandSearchResultView(AdvancedSearchDTO advancedSearchDTO) {
		SearchResultView searchResultView = null;

		WSSearchResultView wsSearchResultView = new WSSearchResultView();
		List<WSSearchResultViewColumn> searchResultViewColumns = new ArrayList<WSSearchResultViewColumn>();
		// The suffix is appended to the column object held by the request DTO itself, so the same
		// object later read by buildOperandValues carries the changed name.
		advancedSearchDTO.getOperandValueColumn().getSearchTableColumn().setColumnName(advancedSearchDTO.getOperandValueColumn().getSearchTableColumn().getColumnName() + "#DISTINCT");
		searchResultViewColumns.add(advancedSearchDTO.getOperandValueColumn());
		wsSearchResultView.setSearchResultViewColumns(searchResultViewColumns);
		wsSearchResultView.setSearchSQLGroups(advancedSearchDTO.getSearchSQLGroups());
		searchResultView = mapper.map(wsSearchResultView, SearchResultView.class);
		return searchResultView;
	}

	@POST
	@Path("exportToExcelByView")
	@Produces("application/vnd.ms-excel")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public Response exportToExcelViews(@FormParam("exportListDTO") String exportListDTOString, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) throws JsonParseException, JsonMappingException, IOException, ColumnBuilderException, JRException {
		// Rows come from the service's findExportData, which receives the whole export DTO instead
		// of a search run here; the workbook is streamed through the SXSSF generator.
		ExportListDTO exportListDTO = new ObjectMapper().readValue(exportListDTOString, ExportListDTO.class);
		fillAcademyLocationDetails(exportListDTO);
		List<ResultDocument> resultDocuments = searchEngineService.findExportData(exportListDTO);
		byte[] excelFile = new ExcelDoc().generateXLSXWithSXSSFWorkbook(exportListDTO, resultDocuments, imageDir);
		ResponseBuilder responseBuilder = Response.ok(excelFile);
		String filename = "attachment; filename=\"" + exportListDTO.getUserId() + "_" + exportListDTO.getReportTitle() + ".xlsx\"";
		responseBuilder.header("Content-Disposition", filename);
		return responseBuilder.build();

	}

	@POST
	@Path("exportToPdfByView")
	@Produces("application/pdf")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public Response exportToPdfViews(@FormParam("exportListDTO") String exportListDTOString, @QueryParam("page") Long pageNo, @QueryParam("limit") Integer noOfRecords) throws ColumnBuilderException, JRException, JsonParseException, JsonMappingException, IOException {
		ExportListDTO exportListDTO = new ObjectMapper().readValue(exportListDTOString, ExportListDTO.class);
		fillAcademyLocationDetails(exportListDTO);

		// Same row source as exportToExcelViews, rendered as a PDF with the webapp jasperImages
		// directory.
		List<ResultDocument> resultDocuments = searchEngineService.findExportData(exportListDTO);

		byte[] pdfFile = new PDFDocGenerator().createPDF(exportListDTO, resultDocuments, getImageDirectory(), searchConfigService);
		ResponseBuilder responseBuilder = Response.ok(pdfFile);
		String filename = "attachment; filename=" + exportListDTO.getUserId() + "_" + exportListDTO.getReportTitle() + ".pdf";
		responseBuilder.header("Content-Disposition", filename);

		return responseBuilder.build();
	}

	// Files.delete throws NoSuchFileException when the path is missing and
	// DirectoryNotEmptyException for a non-empty directory; both propagate to the caller.
	public void cleanUp(java.nio.file.Path path) throws NoSuchFileException, DirectoryNotEmptyException, IOException {

		Files.delete(path);
	}

	// Returns only the row count for the basic criteria, passing page 0, limit 0 and no result
	// view to the count query.
	@ApiOperation ("Execute Basic Search")
	@POST
	@Path("executeBasicSearchCount")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes ({MediaType.APPLICATION_JSON, MediaType.APPLICATION_FORM_URLENCODED})
	public Long executeBasicSearchCount(BasicSearchDTO basicSearchDTO) {

		AdvancedSearchDTO advancedSearchDTO = searchEngineService.transformToAdvanceSearchDTO(basicSearchDTO);
		return searchEngineService.executeCBSearchCount(advancedSearchDTO, 0L, 0, null);

	}

	@POST
	@Path("executeAdvanceSearchCount")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiOperation ("Execute Search")
	public Long executeAdvanceSearchCount(@ApiParam ("advancedSearchDTO") AdvancedSearchDTO advancedSearchDTO, @ApiParam ("page") @QueryParam("page") Long pageNo, @ApiParam ("limit") @QueryParam("limit") Integer noOfRecords) {
		// Count for advanced criteria: the view is built from the DTO's inline columns, and the
		// service is given fixed page 0 and limit 0.
		SearchResultView searchResultView = buildSearchResultView(advancedSearchDTO, null);
		return searchEngineService.executeCBSearchCount(advancedSearchDTO, 0L, 0, searchResultView);
	}

}
