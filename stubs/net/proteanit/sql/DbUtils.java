package net.proteanit.sql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Stand-in for the rs2xml library's DbUtils, which no registry serves: only the member that
 * internalFrame5 calls, turning a result set into the model of table5.
 */
public class DbUtils {

    /**
     * One column per result-set column, named by its label, and one row per result row with the
     * values getObject gives.
     */
    public static TableModel resultSetToTableModel(ResultSet rs) throws SQLException {
        ResultSetMetaData md=rs.getMetaData();
        int n=md.getColumnCount();
        Vector<String> columns=new Vector<>();
        for(int i=1;i<=n;i++){
            columns.add(md.getColumnLabel(i));
        }
        Vector<Vector<Object>> rows=new Vector<>();
        while(rs.next()){
            Vector<Object> row=new Vector<>();
            for(int i=1;i<=n;i++){
                row.add(rs.getObject(i));
            }
            rows.add(row);
        }
        return new DefaultTableModel(rows,columns);
    }
}
