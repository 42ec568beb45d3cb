-- Sample data: the search config USER_LIST over users joined to department, its result views,
-- basic search config, operators, a grid layout, one academy location and report roles.
SET FOREIGN_KEY_CHECKS = 0;

INSERT INTO department (id, deptName, academyName, location) VALUES
 (1, 'Computer Science', 'JSPM Academy', 'Pune'),
 (2, 'Commerce', 'JSPM Academy', 'Mumbai'),
 (3, 'Mechanical', 'COMP Institute', 'Pune');

INSERT INTO users (id, firstName, middleName, lastName, email, dob, userType, active, salary, departmentId) VALUES
 (1, 'Asha', NULL, 'Rao', 'asha@example.org', '1990-04-12', 'STAFF', 1, 50000, 1),
 (2, 'Ravi', 'Kumar', 'Shah', 'ravi@example.org', '1985-11-03', 'ADMIN', 1, 72000, 2),
 (3, 'Meera', NULL, 'Iyer', 'meera@example.org', '1998-01-20', 'STUDENT', 0, NULL, 1),
 (4, 'John', 'Paul', 'Dsouza', 'john@example.org', '1979-07-30', 'STAFF', 1, 64000, 3),
 (5, 'Fatima', NULL, 'Khan', 'fatima@example.org', '2001-09-15', 'STUDENT', 1, NULL, 2),
 (6, 'Kiran', NULL, 'Patel', 'kiran@example.org', '1992-02-28', 'STAFF', 0, 58000, 3);

INSERT INTO roles (id, roleName) VALUES (1, 'Add Saved Search Report'), (2, 'View Saved Search Report');
INSERT INTO city (id, cityName) VALUES (1, 'Pune');
INSERT INTO address (id, addressText, cityId) VALUES (1, '12 College Road', 1);
INSERT INTO academy_location (id, academyName, locationId, displayName, path) VALUES
 (1, 'JSPM Academy', 1, 'JSPM Pune Campus', 'academy1.png');
INSERT INTO location_addresses (id, locationId, addressId) VALUES (1, 1, 1);
INSERT INTO user_academy_locations (id, userId, academyLocationId) VALUES (1, 1, 1), (2, 2, 1);
INSERT INTO user_acad_loc_roles (id, userAcadLocationId, roleId) VALUES (1, 1, 1), (2, 1, 2), (3, 2, 2);

-- Grid layout of USER_LIST on portal 1, and user 2's own layout of it.
INSERT INTO data_grid (id, gridName, portalId, jsonObject) VALUES
 (1, 'USER_LIST', 1, '[{"dataIndex":"FIRST_NAME","sequence":1,"columnVisibility":"SHOW"},{"dataIndex":"LAST_NAME","sequence":2,"columnVisibility":"SHOW"},{"dataIndex":"EMAIL","sequence":3,"columnVisibility":"HIDE"},{"dataIndex":"DEPTNAME","sequence":4,"columnVisibility":"SHOW"}]');
INSERT INTO data_grid_user_override (id, dataGridId, userId, externalUserId, jsonObject) VALUES
 (1, 1, 2, NULL, '[{"dataIndex":"EMAIL","sequence":1,"columnVisibility":"SHOW"},{"dataIndex":"FIRST_NAME","sequence":2,"columnVisibility":"SHOW"},{"dataIndex":"LAST_NAME","sequence":3,"columnVisibility":"REMOVE"}]');

INSERT INTO ui_translation (id, objectName, keyName, defaultValue, customerDefineValue) VALUES
 (1, 'CB_FILTER', 'DEPTNAME', 'Department', NULL),
 (2, 'CB_FILTER', 'ACADEMYNAME', 'Academy', 'Institute');

INSERT INTO result_column_translations (id, resultKey, displayCode) VALUES
 (1, 'DEPTNAME', 'Department'), (2, 'ACADEMYNAME', 'Academy');

-- One row per OperatorEnum constant; the id is the enum's.
INSERT INTO search_criteria_operator (id, dataType, noOfOperands, operatorClause, operatorName, prefix, postfix) VALUES
 (1, 'STRING', 1, 'LIKE', 'Contains', '''%', '%'''),
 (2, 'STRING', 1, 'LIKE', 'Ends With', '''%', ''''),
 (3, 'STRING', 1, 'LIKE', 'Starts With', '''', '%'''),
 (4, 'STRING', 1, '=', 'Matches', '''', ''''),
 (5, 'STRING', 1, 'NOT LIKE', 'Does Not Start With', '''', '%'''),
 (6, 'STRING', 1, 'NOT LIKE', 'Does Not Contain', '''%', '%'''),
 (7, 'STRING', 1, '!=', 'Is Not Equal To', '''', ''''),
 (8, 'STRING', 0, 'IS NULL', 'Is Null', '', ''),
 (9, 'STRING', -1, 'IN', 'Is in List', '''', ''''),
 (10, 'STRING', -1, 'NOT IN', 'Is Not In List', '''', ''''),
 (11, 'NUMBER', 1, '=', 'Equal', '', ''),
 (12, 'NUMBER', 1, '!=', 'Not Equal', '', ''),
 (13, 'NUMBER', 1, '<', 'Less Than', '', ''),
 (14, 'NUMBER', 1, '<=', 'Less Than Or Equal To', '', ''),
 (15, 'NUMBER', 1, '>', 'Greater Than', '', ''),
 (16, 'NUMBER', 1, '>=', 'Greater Than Or Equal To', '', ''),
 (17, 'NUMBER', 0, 'IS NULL', 'Is Null', '', ''),
 (18, 'NUMBER', -1, 'IN', 'Is in List', '', ''),
 (19, 'NUMBER', 2, 'BETWEEN', 'Is Between', '', ''),
 (20, 'NUMBER', 2, 'NOT BETWEEN', 'Is Not Between', '', ''),
 (21, 'NUMBER', -1, 'NOT IN', 'Is Not In List', '', ''),
 (22, 'DATE', 1, '=', 'Is', '''', ''''),
 (23, 'DATE', 1, '!=', 'Is Not', '''', ''''),
 (24, 'DATE', 1, '<', 'Is Before', '''', ''''),
 (25, 'DATE', 1, '>', 'Is After', '''', ''''),
 (26, 'DATE', 2, 'BETWEEN', 'Is Between', '''', ''''),
 (27, 'DATE', 0, 'IS NULL', 'Is Null', '', ''),
 (28, 'BOOLEAN', 0, 'IS TRUE', 'Is True', '', ''),
 (29, 'BOOLEAN', 0, 'IS NOT TRUE', 'Is Not True', '', ''),
 (30, 'ENUM', 1, '=', 'Equal To', '''', ''''),
 (31, 'ENUM', 1, '!=', 'Not Equal To', '''', ''''),
 (32, 'ENUM', -1, 'IN', 'Is in List', '''', ''''),
 (33, 'ENUM', -1, 'NOT IN', 'Is Not In List', '''', ''''),
 (34, 'ENUM', 0, 'IS NULL', 'Is Null', '', ''),
 (35, 'DATE', 1, '<=', 'Is Less Or Equal', '''', ''''),
 (36, 'DATE', 1, '>=', 'Is Greater Or Equal', '''', ''''),
 (39, 'DATE', 2, 'NOT BETWEEN', 'Is Not Between', '''', ''''),
 (40, 'ENUM', 0, 'IS NOT NULL', 'Is Not Null', '', ''),
 (41, 'DATE', 0, 'IS NOT NULL', 'Is Not Null', '', '');

INSERT INTO search_table (id, dbTableName) VALUES (1, 'users'), (2, 'department');

INSERT INTO search_table_column (id, searchTableId, columnName, displayCode, virtualField, dataType, enumType,
    whetherOccupied, whetherSimpleCatagory, whetherStandardMaster) VALUES
 (1, 1, 'id', 'User Id', '0', 'NUMBER', NULL, 1, 0, 0),
 (2, 1, 'firstName', 'First Name', '0', 'STRING', NULL, 1, 0, 0),
 (3, 1, 'lastName', 'Last Name', '0', 'STRING', NULL, 1, 0, 0),
 (4, 1, 'email', 'Email', '0', 'STRING', NULL, 1, 0, 0),
 (5, 1, 'dob', 'Date Of Birth', '0', 'DATE', NULL, 1, 0, 0),
 (6, 1, 'userType', 'User Type', '0', 'ENUM', 'UserTypeEnum', 1, 0, 0),
 (7, 1, 'active', 'Active', '0', 'BOOLEAN', NULL, 1, 0, 0),
 (8, 1, 'salary', 'Salary', '0', 'NUMBER', NULL, 1, 0, 0),
 (9, 1, 'firstName,lastName#CONCAT', 'Full Name', '0', 'STRING', NULL, 1, 0, 0),
 (10, 1, 'middleName', 'Middle Name', '0', 'STRING', NULL, 1, 0, 0),
 (11, 1, 'departmentId', 'Department Id', '1', 'NUMBER', NULL, 1, 0, 0),
 (12, 2, 'deptName', 'Department', '0', 'STRING', NULL, 1, 0, 0),
 (13, 2, 'academyName', 'Academy', '0', 'STRING', NULL, 1, 0, 0),
 (14, 2, 'location', 'Location', '0', 'STRING', NULL, 1, 0, 0),
 (15, 2, 'budget', 'Budget', '0', 'NUMBER', NULL, 0, 0, 0);

INSERT INTO search_table_relation (id, joinClause, fromTableId, toTableId) VALUES
 (1, 'FROMTABLE.departmentId = TOTABLE.id', 1, 2);

INSERT INTO search_config (id, configCode, rootSearchConfigTableId, defaultSearchResultViewId) VALUES (1, 'USER_LIST', 1, 1);

INSERT INTO search_config_table (id, searchConfigId, searchTableId, alias, displayCode, displayOrder, whetherSubQuery,
    joinType, availableForCriteriaSearch, relationLinkId, joinClause) VALUES
 (1, 1, 1, 'T1', 'user_cd', 1, 0, 'INNER', 1, NULL, 1),
 (2, 1, 2, 'T2', 'department_cd', 2, 0, 'LEFT', 1, 1, 1);

INSERT INTO search_result_view (id, viewCode, searchConfigId) VALUES (1, 'USER_LIST', 1), (2, 'ALL_COLUMNS_USER_LIST', 1),
 (3, 'DEPT_SUMMARY', 1);

-- DEPT_SUMMARY: users counted per department in the main query (its first SQL group), and their
-- salaries summed per department by a second SQL group merged into the rows.
INSERT INTO search_aggregation_column (id, aggregateFunction, aliasName, searchTableId, searchTableColumnId) VALUES
 (1, 'COUNT', 'USER_COUNT', 1, 1), (2, 'SUM', 'TOTAL_SALARY', 1, 8);
INSERT INTO search_sql_group (id, groupName, groupOrder, searchResultViewId) VALUES
 (1, 'USERS_BY_DEPT', 1, 3), (2, 'SALARY_BY_DEPT', 2, 3);
INSERT INTO search_sql_group_by (id, groupByOrder, searchResultViewColumnId, searchSQLGroupId) VALUES
 (1, 1, 41, 1), (2, 1, 41, 2);

INSERT INTO search_result_formatter_params (id, `key`, param, whetherResultColumn) VALUES (1, 'MIDDLE_NAME', NULL, 0);

INSERT INTO search_result_view_column (id, searchResultViewId, searchConfigTableId, searchTableColumnId, resultKey, displayCode,
    visibility, displayOrder, whetherHyperlink, sortable, formatter, formatParams) VALUES
 (1, 1, 1, 1, 'USER_ID', 'User Id', 1, 1, 0, 1, NULL, NULL),
 (2, 1, 1, 2, 'FIRST_NAME', 'First Name', 1, 2, 0, 1, NULL, NULL),
 (3, 1, 1, 3, 'LAST_NAME', 'Last Name', 1, 3, 0, 1, NULL, NULL),
 (4, 1, 1, 4, 'EMAIL', 'Email', 1, 4, 0, 1, NULL, NULL),
 (5, 1, 1, 5, 'DOB', 'Date Of Birth', 1, 5, 0, 1, NULL, NULL),
 (6, 1, 1, 6, 'USER_TYPE', 'User Type', 1, 6, 0, 1, NULL, NULL),
 (7, 1, 1, 7, 'ACTIVE', 'Active', 1, 7, 0, 1, NULL, NULL),
 (8, 1, 1, 8, 'SALARY', 'Salary', 1, 8, 0, 1, NULL, NULL),
 (9, 1, 1, 9, 'FULL_NAME', 'Full Name', 1, 9, 0, 1, NULL, NULL),
 (10, 1, 1, 10, 'MIDDLE_NAME', 'Middle Name', 1, 10, 0, 1, 'NULL_TO_DASH_FORMATTER', 1),
 (11, 1, 2, 12, 'DEPTNAME', 'Department', 1, 11, 0, 1, NULL, NULL),
 (12, 1, 2, 13, 'ACADEMYNAME', 'Academy', 1, 12, 0, 1, NULL, NULL),
 (13, 1, 2, 14, 'LOCATION', 'Location', 1, 13, 0, 1, NULL, NULL),
 (21, 2, 1, 1, 'USER_ID', 'User Id', 1, 1, 0, 1, NULL, NULL),
 (22, 2, 1, 2, 'FIRST_NAME', 'First Name', 1, 2, 0, 1, NULL, NULL),
 (23, 2, 1, 3, 'LAST_NAME', 'Last Name', 1, 3, 0, 1, NULL, NULL),
 (24, 2, 1, 4, 'EMAIL', 'Email', 1, 4, 0, 1, NULL, NULL),
 (25, 2, 1, 5, 'DOB', 'Date Of Birth', 1, 5, 0, 1, NULL, NULL),
 (26, 2, 1, 6, 'USER_TYPE', 'User Type', 1, 6, 0, 1, NULL, NULL),
 (27, 2, 1, 7, 'ACTIVE', 'Active', 1, 7, 0, 1, NULL, NULL),
 (28, 2, 1, 8, 'SALARY', 'Salary', 1, 8, 0, 1, NULL, NULL),
 (29, 2, 1, 9, 'FULL_NAME', 'Full Name', 1, 9, 0, 1, NULL, NULL),
 (30, 2, 1, 10, 'MIDDLE_NAME', 'Middle Name', 1, 10, 0, 1, 'NULL_TO_DASH_FORMATTER', 1),
 (31, 2, 2, 12, 'DEPTNAME', 'Department', 1, 11, 0, 1, NULL, NULL),
 (32, 2, 2, 13, 'ACADEMYNAME', 'Academy', 1, 12, 0, 1, NULL, NULL),
 (33, 2, 2, 14, 'LOCATION', 'Location', 1, 13, 0, 1, NULL, NULL),
 (34, 2, 2, 15, 'BUDGET', 'Budget', 1, 14, 0, 1, NULL, NULL);
INSERT INTO search_result_view_column (id, searchResultViewId, searchConfigTableId, searchTableColumnId, resultKey, displayCode,
    visibility, displayOrder, whetherHyperlink, sortable, searchAggregateColumnId, searchSQLGroupId) VALUES
 (41, 3, 2, 12, 'DEPTNAME', 'Department', 1, 1, 0, 1, NULL, NULL),
 (42, 3, 1, 1, 'USER_COUNT', 'Users', 1, 2, 0, 1, 1, 1),
 (43, 3, 1, 8, 'TOTAL_SALARY', 'Total Salary', 1, 3, 0, 1, 2, 2);

-- Basic search USER_LIST: DEPTNAME, ACADEMYNAME and USER_TYPE in an AND group, FIRST_NAME and
-- LAST_NAME in an OR group.
INSERT INTO basic_search_config (id, configCode, searchConfigId) VALUES (1, 'USER_LIST', 1);
INSERT INTO basic_search_config_param (id, basicSearchConfigId, paramCode, logicalGroupName, searchConfigTableId,
    searchTableColumnId, searchCriteriaOperatorId) VALUES
 (1, 1, 'DEPTNAME', 'AND_GROUP', 2, 12, 9),
 (2, 1, 'ACADEMYNAME', 'AND_GROUP', 2, 13, 1),
 (3, 1, 'USER_TYPE', 'AND_GROUP', 1, 6, 30),
 (4, 1, 'FIRST_NAME', 'NAME_OR_GROUP', 1, 2, 3),
 (5, 1, 'LAST_NAME', 'NAME_OR_GROUP', 1, 3, 3);


-- Menus (module 001_oblaro): two portals, each with a module under a parent module; features are
-- found by code within the portal of their module's parent.
INSERT INTO portals (id, portalName, portalDesc) VALUES (1, 'Admin Portal', 'admin'), (2, 'Staff Portal', 'staff');
INSERT INTO system_module (id, portalId, parentModuleId) VALUES (1, 1, NULL), (2, 1, 1), (3, 2, NULL), (4, 2, 3);
INSERT INTO feature (id, code, systemModuleId) VALUES (1, 'USER_MGMT', 2), (2, 'USER_LIST', 2), (3, 'USER_MGMT', 4);
INSERT INTO privilege (id, code) VALUES (1, 'VIEW'), (2, 'EDIT');
INSERT INTO feature_privilege (id, featureId, privilegeId) VALUES (1, 1, 1), (2, 2, 1), (3, 2, 2), (4, 3, 1);

-- Rows of the exports by view, for two academy locations.
INSERT INTO application_export_all_view (APPLICATION_ID, APPLICANT_NAME, EMAIL, APPLICATION_DATE, APPLICATION_CURRENT_STATUS,
    PROGRAM_ID, REGISTRATION_TYPE, ACADEMY_LOCATION_ID, LOCATION) VALUES
 ('APP-001', 'Neha Joshi', 'neha@example.org', '2026-01-10', 'SUBMITTED', 5, 'Full Time', 1, 'Pune'),
 ('APP-002', 'Arjun Mehta', 'arjun@example.org', '2026-02-03', 'APPROVED', 5, 'Part Time', 1, 'Pune'),
 ('APP-003', 'Sara Thomas', 'sara@example.org', '2026-02-20', 'SUBMITTED', 7, 'Full Time', 2, 'Mumbai'),
 ('APP-004', 'Vikram Rao', 'vikram@example.org', '2026-03-15', 'REJECTED', 7, 'Full Time', 2, 'Mumbai');

SET FOREIGN_KEY_CHECKS = 1;
