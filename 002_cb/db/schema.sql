-- Schema of the search metadata (the entities of in.oblaro.cb.entity).

CREATE TABLE basic_search_config (
    id bigint not null,
    configCode varchar(50),
    searchConfigId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE basic_search_config_param (
    id bigint not null,
    logicalGroupName varchar(50),
    paramCode varchar(50),
    basicSearchConfigId bigint not null,
    searchConfigTableId bigint not null,
    searchCriteriaOperatorId bigint not null,
    searchTableColumnId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE default_search_criterias (
    id bigint not null,
    criteriaName varchar(100),
    operandValue varchar(200),
    searchConfigId bigint not null,
    searchConfigTableId bigint not null,
    searchCriteriaOperatorId bigint not null,
    searchTableColumnId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE result_column_translations (
    id bigint not null,
    displayCode varchar(100),
    resultKey varchar(50),
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE saved_search (
    id bigint not null,
    moduleName varchar(50),
    searchName varchar(50) not null,
    userId bigint,
    whetherPredefined bit,
    searchConfigId bigint not null,
    searchViewId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE saved_search_criteria (
    id bigint not null,
    criteriaType varchar(50) not null,
    logicalOperator varchar(20),
    operandValue varchar(200),
    visibility bit not null,
    whetherDefault bit not null,
    whetherEditable bit not null,
    savedSearchId bigint,
    parentId bigint,
    searchConfigTableId bigint,
    searchCriteriaOperatorId bigint,
    searchTableColumnId bigint,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE saved_search_sort_criteria (
    id bigint not null,
    sortOrder varchar(10),
    sortSequence integer,
    savedSearchId bigint not null,
    searchResultViewColumnId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_aggregation_column (
    id bigint not null,
    aggregateFunction varchar(20) not null,
    aliasName varchar(50) not null,
    searchTableId bigint not null,
    searchTableColumnId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_config (
    id bigint not null,
    configCode varchar(100) not null,
    rootSearchConfigTableId bigint,
    defaultSearchResultViewId bigint,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_config_table (
    id bigint not null,
    alias varchar(20),
    availableForCriteriaSearch bit not null,
    displayCode varchar(255),
    displayOrder bigint,
    whetherSubQuery bit,
    joinType varchar(20) not null,
    searchConfigId bigint not null,
    relationLinkId bigint,
    searchTableId bigint not null,
    joinClause bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_criteria_operator (
    id bigint not null,
    dataType varchar(20),
    noOfOperands integer,
    operatorClause varchar(50),
    operatorName varchar(50),
    postfix varchar(10),
    prefix varchar(10),
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_implicit_criteria (
    id bigint not null,
    securityCode varchar(100) not null,
    searchConfigId bigint not null,
    searchConfigTableId bigint not null,
    searchTableColumnId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_result_enhancer (
    id bigint not null,
    mergeKey varchar(50),
    resultColumnsAlias varchar(500),
    sqlQuery varchar(4000),
    searchConfigId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_result_formatter_params (
    id bigint not null,
    `key` varchar(50),
    param varchar(500),
    whetherResultColumn bit,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_result_view (
    id bigint not null,
    viewCode varchar(200),
    searchConfigId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_result_view_column (
    id bigint not null,
    displayCode varchar(255),
    displayOrder integer not null,
    formatter varchar(200),
    resultKey varchar(50),
    sortable bit not null,
    sqlFunction varchar(50),
    visibility bit not null,
    whetherColorFormat bit,
    whetherHyperlink bit not null,
    whetherSchool bit,
    whetherTotalAmount bit,
    searchAggregateColumnId bigint,
    searchConfigTableId bigint not null,
    formatParams bigint,
    searchResultViewId bigint not null,
    searchSQLGroupId bigint,
    searchTableColumnId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_result_view_sort (
    id bigint not null,
    sortOrder varchar(30),
    sortSequence bigint,
    searchResultViewId bigint not null,
    searchResultViewColumnId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_sql_group (
    id bigint not null,
    groupName varchar(50),
    groupOrder integer not null,
    searchResultViewId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_sql_group_by (
    id bigint not null,
    groupByOrder integer not null,
    searchResultViewColumnId bigint not null,
    searchSQLGroupId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_table (
    id bigint not null,
    dbTableName varchar(50),
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_table_column (
    id bigint not null,
    columnName varchar(100),
    criteriaPrivilegeLevel varchar(20),
    customFieldConfigId bigint,
    dataType varchar(20),
    displayCode varchar(50),
    enumType varchar(100),
    tableColumnReff varchar(100),
    virtualField varchar(20),
    whetherOccupied bit not null,
    whetherSimpleCatagory bit,
    whetherStandardMaster bit,
    searchTableId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_table_column_custom_category (
    id bigint not null,
    columnName varchar(100),
    criteriaPrivilegeLevel varchar(20),
    customFieldConfigId bigint,
    dataType varchar(20),
    displayCode varchar(50),
    enumType varchar(100),
    searchTableColumnId bigint,
    tableColumnReff varchar(100),
    viewCode varchar(255),
    virtualField varchar(20),
    whetherOccupied bit not null,
    whetherSimpleCatagory bit,
    whetherStandardMaster bit,
    searchTableId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE search_table_relation (
    id bigint not null,
    joinClause varchar(50) not null,
    fromTableId bigint not null,
    toTableId bigint not null,
    primary key (id)
) ENGINE=InnoDB;

ALTER TABLE basic_search_config ADD FOREIGN KEY (searchConfigId) REFERENCES search_config (id);
ALTER TABLE basic_search_config_param ADD FOREIGN KEY (basicSearchConfigId) REFERENCES basic_search_config (id);
ALTER TABLE basic_search_config_param ADD FOREIGN KEY (searchConfigTableId) REFERENCES search_config_table (id);
ALTER TABLE basic_search_config_param ADD FOREIGN KEY (searchCriteriaOperatorId) REFERENCES search_criteria_operator (id);
ALTER TABLE basic_search_config_param ADD FOREIGN KEY (searchTableColumnId) REFERENCES search_table_column (id);
ALTER TABLE default_search_criterias ADD FOREIGN KEY (searchConfigId) REFERENCES search_config (id);
ALTER TABLE default_search_criterias ADD FOREIGN KEY (searchConfigTableId) REFERENCES search_config_table (id);
ALTER TABLE default_search_criterias ADD FOREIGN KEY (searchCriteriaOperatorId) REFERENCES search_criteria_operator (id);
ALTER TABLE default_search_criterias ADD FOREIGN KEY (searchTableColumnId) REFERENCES search_table_column (id);
ALTER TABLE saved_search ADD FOREIGN KEY (searchConfigId) REFERENCES search_config (id);
ALTER TABLE saved_search ADD FOREIGN KEY (searchViewId) REFERENCES search_result_view (id);
ALTER TABLE saved_search_criteria ADD FOREIGN KEY (savedSearchId) REFERENCES saved_search (id);
ALTER TABLE saved_search_criteria ADD FOREIGN KEY (parentId) REFERENCES saved_search_criteria (id);
ALTER TABLE saved_search_criteria ADD FOREIGN KEY (searchConfigTableId) REFERENCES search_config_table (id);
ALTER TABLE saved_search_criteria ADD FOREIGN KEY (searchCriteriaOperatorId) REFERENCES search_criteria_operator (id);
ALTER TABLE saved_search_criteria ADD FOREIGN KEY (searchTableColumnId) REFERENCES search_table_column (id);
ALTER TABLE saved_search_sort_criteria ADD FOREIGN KEY (savedSearchId) REFERENCES saved_search (id);
ALTER TABLE saved_search_sort_criteria ADD FOREIGN KEY (searchResultViewColumnId) REFERENCES search_result_view_column (id);
ALTER TABLE search_aggregation_column ADD FOREIGN KEY (searchTableId) REFERENCES search_table (id);
ALTER TABLE search_aggregation_column ADD FOREIGN KEY (searchTableColumnId) REFERENCES search_table_column (id);
ALTER TABLE search_config ADD FOREIGN KEY (rootSearchConfigTableId) REFERENCES search_config_table (id);
ALTER TABLE search_config ADD FOREIGN KEY (defaultSearchResultViewId) REFERENCES search_result_view (id);
ALTER TABLE search_config_table ADD FOREIGN KEY (searchConfigId) REFERENCES search_config (id);
ALTER TABLE search_config_table ADD FOREIGN KEY (relationLinkId) REFERENCES search_config_table (id);
ALTER TABLE search_config_table ADD FOREIGN KEY (searchTableId) REFERENCES search_table (id);
ALTER TABLE search_config_table ADD FOREIGN KEY (joinClause) REFERENCES search_table_relation (id);
ALTER TABLE search_implicit_criteria ADD FOREIGN KEY (searchConfigId) REFERENCES search_config (id);
ALTER TABLE search_implicit_criteria ADD FOREIGN KEY (searchConfigTableId) REFERENCES search_config_table (id);
ALTER TABLE search_implicit_criteria ADD FOREIGN KEY (searchTableColumnId) REFERENCES search_table_column (id);
ALTER TABLE search_result_enhancer ADD FOREIGN KEY (searchConfigId) REFERENCES search_config (id);
ALTER TABLE search_result_view ADD FOREIGN KEY (searchConfigId) REFERENCES search_config (id);
ALTER TABLE search_result_view_column ADD FOREIGN KEY (searchAggregateColumnId) REFERENCES search_aggregation_column (id);
ALTER TABLE search_result_view_column ADD FOREIGN KEY (searchConfigTableId) REFERENCES search_config_table (id);
ALTER TABLE search_result_view_column ADD FOREIGN KEY (formatParams) REFERENCES search_result_formatter_params (id);
ALTER TABLE search_result_view_column ADD FOREIGN KEY (searchResultViewId) REFERENCES search_result_view (id);
ALTER TABLE search_result_view_column ADD FOREIGN KEY (searchSQLGroupId) REFERENCES search_sql_group (id);
ALTER TABLE search_result_view_column ADD FOREIGN KEY (searchTableColumnId) REFERENCES search_table_column (id);
ALTER TABLE search_result_view_sort ADD FOREIGN KEY (searchResultViewId) REFERENCES search_result_view (id);
ALTER TABLE search_result_view_sort ADD FOREIGN KEY (searchResultViewColumnId) REFERENCES search_result_view_column (id);
ALTER TABLE search_sql_group ADD FOREIGN KEY (searchResultViewId) REFERENCES search_result_view (id);
ALTER TABLE search_sql_group_by ADD FOREIGN KEY (searchResultViewColumnId) REFERENCES search_result_view_column (id);
ALTER TABLE search_sql_group_by ADD FOREIGN KEY (searchSQLGroupId) REFERENCES search_sql_group (id);
ALTER TABLE search_table_column ADD FOREIGN KEY (searchTableId) REFERENCES search_table (id);
ALTER TABLE search_table_column_custom_category ADD FOREIGN KEY (searchTableId) REFERENCES search_table (id);
ALTER TABLE search_table_relation ADD FOREIGN KEY (fromTableId) REFERENCES search_table (id);
ALTER TABLE search_table_relation ADD FOREIGN KEY (toTableId) REFERENCES search_table (id);

-- Hibernate allocates ids 50 at a time; the sample rows use ids below 1000.
CREATE SEQUENCE basic_search_config_param_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE basic_search_config_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE default_search_criterias_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE result_column_translations_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE saved_search_criteria_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE saved_search_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE saved_search_sort_criteria_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_aggregation_column_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_config_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_config_table_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_criteria_operator_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_implicit_criteria_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_result_enhancer_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_result_formatter_params_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_result_view_column_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_result_view_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_result_view_sort_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_sql_group_by_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_sql_group_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_table_column_custom_category_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_table_column_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_table_relation_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE search_table_seq START WITH 1000 INCREMENT BY 50;

-- Menu tables of module 001_oblaro (in.oblaro.sm.entity).

CREATE TABLE feature (
    id bigint not null,
    code varchar(50) not null,
    systemModuleId bigint,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE feature_privilege (
    id bigint not null,
    featureId bigint not null,
    privilegeId bigint not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE portals (
    id bigint not null,
    portalDesc varchar(20),
    portalName varchar(35) not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE privilege (
    id bigint not null,
    code varchar(50) not null,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE system_menu (
    id bigint not null,
    configCode varchar(255),
    displayCode varchar(50) not null,
    displayOrder integer,
    iconCls varchar(255),
    launchView varchar(255),
    menuColorCls varchar(255),
    viewCode varchar(255),
    featurePrivilegeId bigint,
    portalId bigint,
    parentMenuId bigint,
    primary key (id)
) ENGINE=InnoDB;
CREATE TABLE system_module (
    id bigint not null,
    portalId bigint,
    parentModuleId bigint,
    primary key (id)
) ENGINE=InnoDB;

ALTER TABLE feature ADD FOREIGN KEY (systemModuleId) REFERENCES system_module (id);
ALTER TABLE feature_privilege ADD FOREIGN KEY (featureId) REFERENCES feature (id);
ALTER TABLE feature_privilege ADD FOREIGN KEY (privilegeId) REFERENCES privilege (id);
ALTER TABLE system_menu ADD FOREIGN KEY (featurePrivilegeId) REFERENCES feature_privilege (id);
ALTER TABLE system_menu ADD FOREIGN KEY (portalId) REFERENCES portals (id);
ALTER TABLE system_menu ADD FOREIGN KEY (parentMenuId) REFERENCES system_menu (id);
ALTER TABLE system_module ADD FOREIGN KEY (portalId) REFERENCES portals (id);
ALTER TABLE system_module ADD FOREIGN KEY (parentModuleId) REFERENCES system_module (id);

CREATE SEQUENCE feature_privilege_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE feature_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE portals_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE privilege_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE system_menu_seq START WITH 1000 INCREMENT BY 50;
CREATE SEQUENCE system_module_seq START WITH 1000 INCREMENT BY 50;
