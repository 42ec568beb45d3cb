/*
 * Spring service for search-table and column lookups and for applying custom-field changes to
 * column metadata. Most methods pass straight through to the table or column DAO. When
 * updateCBCustomFields gets a view code, it first checks whether the category table is empty. If
 * it is, the method copies each column of the custom field's table into three category rows, one
 * per fixed person view, and saves them through the category service. It then always hands the
 * field, operation and view code to the column DAO.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.dao.SearchTableColumnCustomCategoryDAO;
import in.oblaro.cb.dao.SearchTableColumnDAO;
import in.oblaro.cb.dao.SearchTableDAO;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.entity.SearchTableColumn;
import in.oblaro.cb.entity.SearchTableColumnCustomCategory;
import in.oblaro.cb.model.CustomField;
import in.oblaro.cb.service.SearchTableColumnCustomCategoryService;
import in.oblaro.cb.service.SearchTableColumnService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("searchTableColumnService")
public class SearchTableColumnServiceImpl implements SearchTableColumnService{
	
	@Autowired
	SearchTableColumnDAO searchTableColumnDAO;
	
	@Autowired
	SearchTableDAO searchTableDAO;
	
	@Autowired
	SearchTableColumnCustomCategoryService searchTableColumnCustomCategoryService;
	

	/**
	 * This DAO is used only for the emptiness check in updateCBCustomFields; saves go through the
	 * category service above.
	 */
	@Autowired
	SearchTableColumnCustomCategoryDAO searchTableColumnCustomCategoryDAO;
	
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public List<Object> findSearchTableColumns(List<Long> ids) {
		return new ArrayList();
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
	public Long findSearchTableColumnIdByColumnName(Long searchTableId, String columnName) {
		return searchTableColumnDAO.findSearchTableColumnIdByColumnName(searchTableId, columnName);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public Long findSearchTableIdByTableName(String searchTableName) {
		return searchTableDAO.findSearchTableIdByTableName(searchTableName);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
	public SearchConfigTable findSearchConfigTableByTableAlias(String configCode, String tableAliasName) {
		return searchTableDAO.findSearchConfigTableByTableAlias(configCode, tableAliasName);
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void updateCBCustomFields(CustomField customField, String operation, String viewCode) {
		if(viewCode != null && !viewCode.isEmpty()) {
			// Every category row is loaded just to test emptiness, so seeding happens only while
			// the table holds no rows at all; once any row exists, calls for other tables seed
			// nothing.
			List<SearchTableColumnCustomCategory> searchTableColumnCustomCategories = searchTableColumnCustomCategoryDAO.findAll();
			// When no custom categories exist yet, copy every column of the table once per person view
			if(searchTableColumnCustomCategories == null || searchTableColumnCustomCategories.isEmpty()) {
				// The table comes from the custom field's table name. A null id skips seeding, but
				// the DAO update below still runs.
				Long searchTableId = searchTableDAO.findSearchTableIdByTableName(customField.getTableName());
				if(searchTableId != null) {
					SearchTableColumnCustomCategory columnCustomCategory = null;
					// These three codes, not the viewCode argument, are written to the seeded
					// rows; the argument only decides whether seeding is tried.
					String[] viewCodesforPerson = {"FACULTY_LIST", "STUDENT_LIST","PARENT_AND_GUARDIAN"};
					List<SearchTableColumn> searchTableColumns = searchTableColumnDAO.findBySearchTableId(searchTableId);
					for(SearchTableColumn searchTableColumn : searchTableColumns) {
						// Each column gets one category row per view code: for example, 10 columns
						// give 30 rows.
						for(int i=0; i < viewCodesforPerson.length; i++) {
							// A fresh object on each pass lets each save create its own row.
							columnCustomCategory = new SearchTableColumnCustomCategory();
							columnCustomCategory.setSearchTableColumnId(searchTableColumn.getId());
							columnCustomCategory.setSearchTable(searchTableColumn.getSearchTable());
							columnCustomCategory.setColumnName(searchTableColumn.getColumnName());
							columnCustomCategory.setDisplayCode(searchTableColumn.getDisplayCode());
							columnCustomCategory.setVirtualField(searchTableColumn.getVirtualField());
							columnCustomCategory.setDataType(searchTableColumn.getDataType());
							columnCustomCategory.setEnumType(searchTableColumn.getEnumType());
							columnCustomCategory.setCriteriaPrivilegeLevel(searchTableColumn.getCriteriaPrivilegeLevel());
							columnCustomCategory.setWhetherOccupied(searchTableColumn.getWhetherOccupied());
							columnCustomCategory.setWhetherSimpleCatagory(searchTableColumn.getWhetherSimpleCatagory());
							columnCustomCategory.setWhetherStandardMaster(searchTableColumn.getWhetherStandardMaster());
							columnCustomCategory.setTableColumnReff(searchTableColumn.getTableColumnReff());
							// Fields are copied one by one, so a field added to the column entity
							// is not carried over unless it is set here.
							columnCustomCategory.setCustomFieldConfigId(searchTableColumn.getCustomFieldConfigId());
							columnCustomCategory.setViewCode(viewCodesforPerson[i]);
							// Going through the injected service bean makes its REQUIRED
							// transaction join this one, so a failure in the later update also
							// rolls back the seeded rows.
							searchTableColumnCustomCategoryService.saveCustomCategory(columnCustomCategory);
						}
					}
				}
			}
		}
		// This runs whether or not seeding took place, including for a null or empty view code,
		// with all three arguments passed as given.
		searchTableColumnDAO.updateCBCustomFields(customField, operation, viewCode);
	}
	
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public List<SearchTableColumn> findBySearchTableId(Long searchTableId) {
		return searchTableColumnDAO.findBySearchTableId(searchTableId);
	}

	
}
