/*
 * Maps search_table_column_custom_category, whose rows repeat the column settings held by
 * SearchTableColumn, with the same names, lengths and nullability, and add a viewCode. It refers
 * to a SearchTableColumn only through a plain searchTableColumnId number, not a mapped
 * association, while its SearchTable parent is a lazy many-to-one that must be set. There are no
 * collections on this side. As in the other entities, annotations are on the getters, so the
 * provider uses property access.
 */
package in.oblaro.cb.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "search_table_column_custom_category")
public class SearchTableColumnCustomCategory implements java.io.Serializable {

    private Long id;
    private Long searchTableColumnId;
    private SearchTable searchTable;
    private String columnName;
    private String displayCode;
    private String virtualField;
    private String dataType;
    private String enumType;
    private String criteriaPrivilegeLevel;
    private Boolean whetherOccupied;
    private Boolean whetherSimpleCatagory;
    private Boolean whetherStandardMaster;
    private String tableColumnReff;
    private Long customFieldConfigId;
    private String viewCode;

    public SearchTableColumnCustomCategory() {
    }

    public SearchTableColumnCustomCategory(SearchTable searchTable) {
        this.searchTable = searchTable;
    }

    /**
     * Ids come from their own sequence, search_table_column_custom_category_seq, so a row's id is
     * unrelated to the searchTableColumnId it carries.
     */
    @SequenceGenerator(name = "generator", sequenceName = "search_table_column_custom_category_seq")
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
    @Column(name = "id", unique = true, nullable = false)
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Lazy and not null: the parent table must be set, for example through the one-argument
     * constructor, before the row is inserted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "searchTableId", nullable = false)
    public SearchTable getSearchTable() {
        return this.searchTable;
    }

    public void setSearchTable(SearchTable searchTable) {
        this.searchTable = searchTable;
    }

    @Column(name = "columnName", length = 100)
    public String getColumnName() {
        return this.columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    @Column(name = "displayCode", length = 50)
    public String getDisplayCode() {
        return this.displayCode;
    }

    public void setDisplayCode(String displayCode) {
        this.displayCode = displayCode;
    }

    @Column(name = "virtualField", length = 20)
    public String getVirtualField() {
        return this.virtualField;
    }

    public void setVirtualField(String virtualField) {
        this.virtualField = virtualField;
    }

    /**
     * Not nullable, yet neither constructor assigns it, so it has to be set before the row is
     * saved.
     */
    @Column(name = "whetherOccupied", nullable = false)
    public Boolean getWhetherOccupied() {
        return this.whetherOccupied;
    }

    public void setWhetherOccupied(Boolean whetherOccupied) {
        this.whetherOccupied = whetherOccupied;
    }

    @Column(name = "dataType", length = 20)
    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    @Column(name = "criteriaPrivilegeLevel", length = 20)
    public String getCriteriaPrivilegeLevel() {
        return this.criteriaPrivilegeLevel;
    }

    public void setCriteriaPrivilegeLevel(String criteriaPrivilegeLevel) {
        this.criteriaPrivilegeLevel = criteriaPrivilegeLevel;
    }

    @Column(name = "enumType", length = 100)
    public String getEnumType() {
        return enumType;
    }

    public void setEnumType(String enumType) {
        this.enumType = enumType;
    }

    @Column(name = "whetherSimpleCatagory")
    public Boolean getWhetherSimpleCatagory() {
        return whetherSimpleCatagory;
    }

    public void setWhetherSimpleCatagory(Boolean whetherSimpleCatagory) {
        this.whetherSimpleCatagory = whetherSimpleCatagory;
    }

    @Column(name = "whetherStandardMaster")
    public Boolean getWhetherStandardMaster() {
        return whetherStandardMaster;
    }

    public void setWhetherStandardMaster(Boolean whetherStandardMaster) {
        this.whetherStandardMaster = whetherStandardMaster;
    }

    /**
     * Up to 100 characters, the same limit as columnName and enumType here.
     */
    @Column(name = "tableColumnReff", length = 100)
    public String getTableColumnReff() {
        return tableColumnReff;
    }

    public void setTableColumnReff(String tableColumnReff) {
        this.tableColumnReff = tableColumnReff;
    }

    @Column(name = "customFieldConfigId")
    public Long getCustomFieldConfigId() {
        return customFieldConfigId;
    }

    public void setCustomFieldConfigId(Long customFieldConfigId) {
        this.customFieldConfigId = customFieldConfigId;
    }

    /**
     * A bare numeric reference, not a many-to-one, so the provider neither loads the matching
     * SearchTableColumn nor joins to it; the column allows null.
     */
    @Column(name = "searchTableColumnId")
    public Long getSearchTableColumnId() {
        return searchTableColumnId;
    }

    public void setSearchTableColumnId(Long searchTableColumnId) {
        this.searchTableColumnId = searchTableColumnId;
    }

    /**
     * No length is given, so the JPA default of 255 characters applies when the schema is
     * generated.
     */
    @Column(name = "viewCode")
    public String getViewCode() {
        return viewCode;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }
}
