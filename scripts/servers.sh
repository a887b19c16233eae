#!/usr/bin/env bash
# Installs (Debian's packages) and starts MariaDB, Redis and ActiveMQ on 127.0.0.1, then creates the
# databases and users that Config/DB.ini names and loads the dp_ schema. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."

pkgs=""
for p in mariadb-server redis-server activemq; do
  dpkg -s "$p" >/dev/null 2>&1 || pkgs="$pkgs $p"
done
if [ -n "$pkgs" ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q $pkgs
fi

wait_port() { # host port seconds
  for _ in $(seq "$3"); do
    (exec 3<>"/dev/tcp/$1/$2") 2>/dev/null && return 0
    sleep 1
  done
  echo "servers: nothing listens on $1:$2" >&2; return 1
}

mysqladmin ping >/dev/null 2>&1 || service mariadb start
redis-cli -h 127.0.0.1 ping >/dev/null 2>&1 || service redis-server start || redis-server --bind 127.0.0.1 --daemonize yes
if ! (exec 3<>/dev/tcp/127.0.0.1/61616) 2>/dev/null; then
  ln -sf /etc/activemq/instances-available/main /etc/activemq/instances-enabled/main
  /etc/init.d/activemq start
fi
wait_port 127.0.0.1 3306 60
wait_port 127.0.0.1 6379 30
wait_port 127.0.0.1 61616 120

# nine databases; an Oracle user a database (the Oracle stand-in), one user for MySQL mode
sql="CREATE USER IF NOT EXISTS 'hwcdp'@'%' IDENTIFIED BY 'hwcdp_pw';"
for u in W_DBManage W_BaseData W_O W_SWP_P W_ZDZ_P W_SAT_P W_RAD_P W_NWP_P W_TYP_P; do
  db=$(echo "$u" | tr 'A-Z' 'a-z')
  sql="$sql CREATE DATABASE IF NOT EXISTS $db;"
  sql="$sql CREATE USER IF NOT EXISTS '$u'@'%' IDENTIFIED BY 'hwcdp_pw';"
  sql="$sql GRANT ALL ON $db.* TO '$u'@'%'; GRANT ALL ON $db.* TO 'hwcdp'@'%';"
done
mysql -uroot -e "$sql FLUSH PRIVILEGES;"
mysql -uroot w_dbmanage < src/main/sql/dp_schema.sql
echo "servers: MariaDB, Redis and ActiveMQ are up"
