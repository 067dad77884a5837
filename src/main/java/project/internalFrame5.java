/*
 * Manages holiday records in a MySQL table named holiday through a Swing internal frame: two date
 * pickers give a range, a combo box gives a weekday name and a text field gives a description. ADD
 * inserts one row from these inputs, DELETE removes rows whose stored start and end dates both
 * equal the picked dates, and pressing Enter in the description field lists the rows whose range
 * lies inside the picked dates. Each of these three handlers first calls connection(), so it runs
 * on a newly opened connection. The handlers also share the pst and rs fields, which hold whatever
 * the latest action left in them.
 */
package project;

import com.toedter.calendar.JDateChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import net.proteanit.sql.DbUtils;

public class internalFrame5 extends javax.swing.JInternalFrame {

    
    /**
     * Shared by every handler; connection() reassigns it before each statement, so no statement
     * should be prepared on it without calling connection() first.
     */
    Connection conn=null;
    /**
     * Overwritten by each handler with its own statement; nothing here reads the previous value.
     */
    PreparedStatement pst=null;
    ResultSet rs=null;
     
    
    
    /**
     * Closes conn and replaces it on every call. If the driver or the connection fails, the error
     * is shown and conn stays closed (null on the first call), so the next prepareStatement throws
     * and that handler's own dialog reports it.
     */
    public void connection(){
        
        try{
        if(conn!=null) conn.close();
        Class.forName("com.mysql.jdbc.Driver");
        conn=DriverManager.getConnection("jdbc:mysql:///library","root","<DB_PASSWORD>");
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(null,e);
        }
        
    }
    
    /**
     * Resets the inputs the handlers read, plus the days field, and puts the weekday back on index
     * 0, which is SUNDAY in the combo model; the result table is left as it is.
     */
    public void clearall(){
        txt1.setText("");
        txt2.setText("");
        date1.setCalendar(null);
        date2.setCalendar(null);
        combobox3.setSelectedIndex(0);
    }
    /**
     * initComponents must run before anything touches the widget fields. A failed connect here
     * only shows a dialog, so the frame is still built and later actions retry the connection.
     */
    public internalFrame5() {
        super();
        initComponents();
        connection();
    }

   
    /**
     * Builds every widget, wires the four buttons and the description field to their handlers,
     * lays them out with GroupLayout and then sizes the frame to its preferred size.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
       
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txt1 = new JTextField();
        jScrollPane1 = new JScrollPane();
        table5 = new JTable();
        add = new JButton();
        delete = new JButton();
        clear = new JButton();
        exit = new JButton();
        jLabel4 = new JLabel();
        txt2 = new JTextField();
        jLabel5 = new JLabel();
        combobox3 = new JComboBox<>();
        date1 = new JDateChooser();
        date2 = new JDateChooser();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("HOLIDAY MASTER");

        jLabel1.setText("FROM");

        jLabel2.setText("UPTO");

        jLabel3.setText("DESCRIPTION");

        // Pressing Enter in the description field runs the range search, not an insert.
        txt1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				txt1ActionPerformed(evt);
			}
		});

        // Placeholder four-by-four model with generic headers; the first search replaces it with a
        // model built from the query's own columns.
        table5.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Columns keep their own widths instead of shrinking to fit, so a result wider than the
        // 491-pixel scroll pane gets a horizontal scroll bar.
        table5.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane1.setViewportView(table5);

        add.setText("ADD");
        add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addActionPerformed(evt);
			}
		});

        delete.setText("DELETE");
        delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deleteActionPerformed(evt);
			}
		});

        clear.setText("CLEAR");
        clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				clearActionPerformed(evt);
			}
		});

        exit.setText("EXIT");
        exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				exitActionPerformed(evt);
			}
		});

        jLabel4.setText("NO OF DAYS");

        jLabel5.setText("WEEKEND GENERATION");

        // The selected name is stored as given, so renaming or reordering these entries changes
        // the stored text, and index 0 is what clearall restores.
        combobox3.setModel(new DefaultComboBoxModel<>(new String[] { "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY" }));

        // Horizontal layout uses fixed widths for several parts: the description field is 351
        // pixels, the days field 99 and the table's scroll pane 491; the buttons and weekday combo
        // share one column to the right of the first date picker.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(layout.createSequentialGroup()
        			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        				.addGroup(layout.createSequentialGroup()
        					.addGap(15)
        					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        						.addComponent(jLabel3)
        						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        							.addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        							.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)))
        					.addGap(18)
        					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(txt1, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
        						.addGroup(layout.createSequentialGroup()
        							.addGap(10)
        							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        								.addComponent(date2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        								.addGroup(layout.createSequentialGroup()
        									.addComponent(date1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        									.addGap(143)
        									.addComponent(jLabel5)
        									.addGap(18)
        									.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        										.addComponent(add, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
        										.addComponent(combobox3, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
        										.addComponent(delete)
        										.addComponent(clear, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
        										.addComponent(exit, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)))
        								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        									.addComponent(jLabel4)
        									.addGap(18)
        									.addComponent(txt2, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))))))
        			.addGroup(layout.createSequentialGroup()
        				.addContainerGap()
        				.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 491, GroupLayout.PREFERRED_SIZE)))
        		.addContainerGap(26, Short.MAX_VALUE)));
        // Vertical layout stacks the four buttons in the column beside the table, starting 83
        // pixels below its top, and puts the days row under the table.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(layout.createSequentialGroup()
        			.addGap(37)
        			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        					.addComponent(jLabel1)
        					.addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
        					.addComponent(combobox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        				.addComponent(date1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        				.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
        				.addComponent(date2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        			.addGap(8)
        			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        				.addComponent(txt1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
        			.addGap(13)
        			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        				.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addGroup(layout.createSequentialGroup()
        					.addGap(83)
        					.addComponent(add)
        					.addGap(42)
        					.addComponent(delete)
        					.addGap(37)
        					.addComponent(clear)
        					.addGap(45)
        					.addComponent(exit)))
        			.addGap(18)
        			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        				.addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        				.addComponent(txt2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        			.addGap(25)));
        // Sizes the frame from the preferred sizes the layout computed.
        pack();
    }//GEN-END:initComponents

    private void exitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitActionPerformed
        // Ends the whole JVM, not just this internal frame, so any other open window of the
        // program closes too.
        System.exit(0);
    }//GEN-LAST:event_exitActionPerformed

    private void clearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearActionPerformed
        clearall();
    }//GEN-LAST:event_clearActionPerformed

    private void addActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionPerformed
        
        try{
            // Both pickers must hold a date. A null getDate() throws here, and the dialog below
            // shows it.
            java.sql.Date from_date=new java.sql.Date(date1.getDate().getTime());
            java.sql.Date to_date=new java.sql.Date(date2.getDate().getTime());
            // The cast holds because the combo model contains only Strings.
            String day=(String)combobox3.getSelectedItem();
            String t1=txt1.getText();
            connection();
            // No column list is named, so the four values bind by position: the table must have
            // exactly four columns, in the order start date, end date, day, description.
            pst=conn.prepareStatement("insert into holiday values(?,?,?,?)");
            pst.setDate(1, from_date);
            pst.setDate(2, to_date);
            pst.setString(3, day);
            pst.setString(4, t1);
            // executeUpdate returns the number of rows affected; a single-row insert returns 1,
            // which shows DATA INSERTED, while a failure such as a column count mismatch throws
            // instead and reaches the catch.
            int i=pst.executeUpdate();
            if(i>0)
            {
                JOptionPane.showMessageDialog(null,"DATA INSERTED");
            }
            else
            {
               JOptionPane.showMessageDialog(null,"DATA NOT INSERTED"); 
            }
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(null,e);
        }
    }//GEN-LAST:event_addActionPerformed

    private void deleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteActionPerformed
       
        try{
            // As in ADD, an empty picker makes getDate() null and the dialog in the catch reports
            // the exception.
            java.sql.Date from_date=new java.sql.Date(date1.getDate().getTime());
            java.sql.Date to_date=new java.sql.Date(date2.getDate().getTime());
            connection();
            // Matches by exact equality on both dates. A row stored with start A and end B is
            // removed only when the pickers hold A and B; a range that merely overlaps it is left,
            // the count is 0 and DATA NOT DELETED is shown. If several rows share both dates, all
            // of them go and the count includes each.
            pst=conn.prepareStatement("delete from holiday where from_date=? and to_date=?");
            pst.setDate(1, from_date);
            pst.setDate(2, to_date);
            int i=pst.executeUpdate();
            if(i>0)
            {
                JOptionPane.showMessageDialog(null,"DATA DELETED");
            }else
            {
                JOptionPane.showMessageDialog(null,"DATA NOT DELETED");
            }
        }catch(Exception e)
        {
            JOptionPane.showMessageDialog(null,e);
        }
    }//GEN-LAST:event_deleteActionPerformed

    /**
     * Lists the holidays inside the picked range; the description text itself is not used as a
     * filter.
     */
    private void txt1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txt1ActionPerformed
        try{
            java.sql.Date from_date=new java.sql.Date(date1.getDate().getTime());
            java.sql.Date to_date=new java.sql.Date(date2.getDate().getTime());
            connection();
            // Containment test: a row appears only if it starts on or after the picked start and
            // ends on or before the picked end. A holiday that begins one day before the picked
            // start is left out even if it ends inside the range.
            pst=conn.prepareStatement("select * from holiday where from_date >= ? and to_date<=? ");
            pst.setDate(1, from_date);
            pst.setDate(2, to_date);
            rs=pst.executeQuery();
            // DbUtils builds a fresh model from the result set's columns and rows, so the headers
            // become the table's column labels and the placeholder rows disappear.
            table5.setModel(DbUtils.resultSetToTableModel(rs));
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(null,e);
        }
    }//GEN-LAST:event_txt1ActionPerformed

   
    /**
     * Widget fields created in initComponents; the handlers read the pickers, combo box and
     * description field from them when each action fires.
     */
    private JButton add;
    private JButton clear;
    private JComboBox<String> combobox3;
    private JDateChooser date1;
    private JDateChooser date2;
    private JButton delete;
    private JButton exit;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JTable table5;
    private JTextField txt1;
    private JTextField txt2;
}
