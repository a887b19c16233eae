// Stand-in for the maker's com.hw.commons DBClient, over the MariaDB JDBC driver; "oracle:" is the Oracle stand-in: MariaDB with ORACLE added to sql_mode.
package com.hw.commons.db;

import com.hw.commons.db.datatable.DataRow;
import com.hw.commons.db.datatable.DataTable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * conn = type:user/password@server:port:target. "mysql:" opens database target; "oracle:" logs in
 * as that Oracle user to the database named after the user in lower case (W_O -> w_o), with ORACLE
 * added to the session's sql_mode. Connects on first use, and again after close().
 */
public class DBClient {
    private final boolean oracle;
    private final String url, user, password;
    private Connection connection;

    public DBClient(String conn) {
        oracle = conn.startsWith("oracle:");
        int at = conn.lastIndexOf('@');
        String login = conn.substring(conn.indexOf(':') + 1, at);
        user = login.substring(0, login.indexOf('/'));
        password = login.substring(login.indexOf('/') + 1);
        String[] server = conn.substring(at + 1).split(":");
        url = "jdbc:mariadb://" + server[0] + ":" + server[1] + "/"
                + (oracle ? user.toLowerCase() : server[2]);
    }

    private PreparedStatement prepare(String sql, ArrayList<DBParameter> params) throws SQLException {
        if (connection == null || connection.isClosed()) {
            connection = DriverManager.getConnection(url, user, password);
            if (oracle) {
                // the server's default modes (strict ones included) stay
                try (Statement st = connection.createStatement()) {
                    st.execute("set session sql_mode = concat(@@sql_mode, ',ORACLE')");
                }
            }
        }
        if (oracle) {
            // Oracle's "delete <table> where", which MariaDB refuses, becomes "delete from <table> where"
            sql = sql.replaceAll("(?i)\\bdelete\\s+(?!from\\s)(\\w+)\\s+where\\b", "delete from $1 where");
        }
        PreparedStatement ps = connection.prepareStatement(sql);
        for (int i = 0; params != null && i < params.size(); i++) {
            ps.setObject(i + 1, params.get(i).value);
        }
        return ps;
    }

    public DataTable getDataTable(String sql, ArrayList<DBParameter> params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            DataTable table = new DataTable();
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                DataRow row = new DataRow();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.put(md.getColumnLabel(i), rs.getString(i));
                }
                table.rows.add(row);
            }
            return table;
        }
    }

    // rows affected
    public int executeNonQuery(String sql, ArrayList<DBParameter> params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.executeUpdate();
        }
    }

    // one execution per row of values; rows affected in all
    public int executeNonQueryBatch(String sql, List<List<Object>> rows) throws SQLException {
        try (PreparedStatement ps = prepare(sql, null)) {
            for (List<Object> row : rows) {
                for (int i = 0; i < row.size(); i++) {
                    ps.setObject(i + 1, row.get(i));
                }
                ps.addBatch();
            }
            int count = 0;
            for (int n : ps.executeBatch()) {
                count += Math.max(n, 0);
            }
            return count;
        }
    }

    public void close() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            // already gone
        }
        connection = null;
    }
}
