-- Tables of the surrounding application that the service's own SQL reads (only the columns it reads),
-- and the tables of the sample search config USER_LIST.

CREATE TABLE department (
    id bigint not null primary key,
    deptName varchar(100),
    academyName varchar(100),
    location varchar(100),
    budget decimal(12,2)
) ENGINE=InnoDB;

CREATE TABLE users (
    id bigint not null primary key,
    firstName varchar(50),
    middleName varchar(50),
    lastName varchar(50),
    email varchar(100),
    dob date,
    userType varchar(20),
    active bit,
    salary decimal(10,2),
    departmentId bigint,
    foreign key (departmentId) references department (id)
) ENGINE=InnoDB;

CREATE TABLE roles (
    id bigint not null primary key,
    roleName varchar(100)
) ENGINE=InnoDB;

CREATE TABLE city (
    id bigint not null primary key,
    cityName varchar(100)
) ENGINE=InnoDB;

CREATE TABLE address (
    id bigint not null primary key,
    addressText varchar(255),
    cityId bigint,
    foreign key (cityId) references city (id)
) ENGINE=InnoDB;

CREATE TABLE academy_location (
    id bigint not null primary key,
    academyName varchar(100),
    locationId bigint,
    displayName varchar(100),
    path varchar(255)
) ENGINE=InnoDB;

CREATE TABLE location_addresses (
    id bigint not null primary key,
    locationId bigint,
    addressId bigint,
    foreign key (addressId) references address (id)
) ENGINE=InnoDB;

CREATE TABLE user_academy_locations (
    id bigint not null primary key,
    userId bigint,
    academyLocationId bigint,
    foreign key (userId) references users (id),
    foreign key (academyLocationId) references academy_location (id)
) ENGINE=InnoDB;

CREATE TABLE user_acad_loc_roles (
    id bigint not null primary key,
    userAcadLocationId bigint,
    roleId bigint,
    foreign key (userAcadLocationId) references user_academy_locations (id),
    foreign key (roleId) references roles (id)
) ENGINE=InnoDB;

CREATE TABLE data_grid (
    id bigint not null primary key,
    gridName varchar(100),
    portalId bigint,
    jsonObject text
) ENGINE=InnoDB;

CREATE TABLE data_grid_user_override (
    id bigint not null primary key,
    dataGridId bigint,
    userId bigint,
    externalUserId bigint,
    jsonObject text,
    foreign key (dataGridId) references data_grid (id)
) ENGINE=InnoDB;

CREATE TABLE ui_translation (
    id bigint not null primary key,
    objectName varchar(100),
    keyName varchar(100),
    defaultValue varchar(255),
    customerDefineValue varchar(255),
    russLanguage varchar(255),
    frenLanguage varchar(255),
    afriLanguage varchar(255),
    vietLanguage varchar(255)
) ENGINE=InnoDB;

CREATE TABLE application (
    id bigint not null primary key,
    code varchar(50)
) ENGINE=InnoDB;

CREATE TABLE application_program (
    id bigint not null primary key,
    applicationId bigint,
    foreign key (applicationId) references application (id)
) ENGINE=InnoDB;

CREATE TABLE admission (
    id bigint not null primary key,
    studentId bigint,
    applicationProgramId bigint,
    foreign key (applicationProgramId) references application_program (id)
) ENGINE=InnoDB;

-- Read by the exports by view; a plain table holding the view's columns.
CREATE TABLE application_export_all_view (
    APPLICATION_ID varchar(20),
    APPLICANT_NAME varchar(100),
    EMAIL varchar(100),
    APPLICATION_DATE date,
    APPLICATION_CURRENT_STATUS varchar(50),
    PROGRAM_ID bigint,
    REGISTRATION_TYPE varchar(20),
    ACADEMY_LOCATION_ID bigint,
    LOCATION varchar(100)
) ENGINE=InnoDB;
