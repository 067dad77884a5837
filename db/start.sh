#!/bin/bash
# Starts the local MariaDB server (as root), loads the library schema and lets root log in over
# TCP with the password of internalFrame5.connection(), keeping socket login for this script.
set -e
cd "$(dirname "$0")"
service mariadb start
mysql < library.sql
mysql -e "ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('<DB_PASSWORD>')"
