#!/usr/bin/env bash
# Starts MariaDB on this machine if it isn't running, then (re)creates the database `cb`, its user
# and the schema and sample data of the search service. Run as root (or with sudo).
set -euo pipefail
cd "$(dirname "$0")"
DB=${CB_DB:-cb}

if ! mariadb-admin ping --silent 2>/dev/null; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mariadbd-safe --user=mysql >/dev/null 2>&1 &)
    for _ in $(seq 1 60); do
        mariadb-admin ping --silent 2>/dev/null && break
        sleep 1
    done
fi

mariadb <<SQL
DROP DATABASE IF EXISTS \`$DB\`;
CREATE DATABASE \`$DB\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'cb'@'localhost' IDENTIFIED BY 'cb';
GRANT ALL PRIVILEGES ON \`$DB\`.* TO 'cb'@'localhost';
FLUSH PRIVILEGES;
SQL
cat schema.sql application-schema.sql sample-data.sql | mariadb "$DB"
echo "database $DB ready"
