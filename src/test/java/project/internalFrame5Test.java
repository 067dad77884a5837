/*
 * Exercises the holiday screen through its private components, reached by reflection, and checks
 * the results against the holiday table through the screen's own connection. JUnit builds a new
 * internalFrame5 for each test. The helpers fill the form, click a button on a separate thread and
 * catch the message dialog it raises, so a modal dialog cannot stall the test. After each test,
 * removeRows deletes every row starting on or after TEST_YEAR.
 */
package project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.toedter.calendar.JDateChooser;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.security.Permission;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the HOLIDAY MASTER screen as a user does, against the library database of db/start.sh.
 * Every row a test stores lies in 2099 and is removed afterwards.
 */
public class internalFrame5Test {

    /** The first day of the year that every stored test row lies in. */
    static final Date TEST_YEAR=Date.valueOf("2099-01-01");

    internalFrame5 f=new internalFrame5();

    @After
    public void removeRows() throws Exception {
        // Rows are matched by from_date only, so a row starting before 2099 is left alone even if
        // it ends later.
        PreparedStatement pst=f.conn.prepareStatement("delete from holiday where from_date>=?");
        pst.setDate(1, TEST_YEAR);
        pst.executeUpdate();
    }

    @SuppressWarnings("unchecked")
    <T> T field(String name) throws Exception {
        // getDeclaredField finds only fields declared on internalFrame5 itself, and setAccessible
        // lets the test reach private ones; the unchecked cast defers the type check to the
        // caller's assignment, where a wrong type fails with ClassCastException.
        Field fl=internalFrame5.class.getDeclaredField(name);
        fl.setAccessible(true);
        return (T)fl.get(f);
    }

    /** Runs the action, closes the dialog it shows and returns its message, or null for none. */
    static String answer(Runnable action) throws Exception {
        // The action runs off the test thread because a JOptionPane dialog blocks its caller until
        // closed; the loop polls every 20 ms for a showing dialog.
        Thread t=new Thread(action);
        t.start();
        while(t.isAlive()){
            for(Window w:Window.getWindows()){
                if(w instanceof JDialog && w.isShowing()){
                    // Takes the dialog's first content component to be the option pane and keeps
                    // it so the message can be read after disposal.
                    JOptionPane p=(JOptionPane)((JDialog)w).getContentPane().getComponent(0);
                    // Disposing on the event thread unblocks the action, and join waits for it to
                    // finish before the test looks at the database.
                    EventQueue.invokeAndWait(w::dispose);
                    t.join();
                    return String.valueOf(p.getMessage());
                }
            }
            Thread.sleep(20);
        }
        // Reached when the action ends without showing any dialog, as the Enter and clear tests
        // expect.
        return null;
    }

    void form(String from,String upto,String day,String text) throws Exception {
        ((JDateChooser)field("date1")).setDate(Date.valueOf(from));
        ((JDateChooser)field("date2")).setDate(Date.valueOf(upto));
        ((JComboBox<?>)field("combobox3")).setSelectedItem(day);
        ((JTextField)field("txt1")).setText(text);
    }

    String press(String button) throws Exception {
        JButton b=field(button);
        return answer(b::doClick);
    }

    void store(String from,String upto) throws Exception {
        // Weekday and description are fixed because the callers only care about the date range.
        form(from, upto, "MONDAY", "x");
        press("add");
    }

    List<String> rows() throws Exception {
        PreparedStatement pst=f.conn.prepareStatement("select * from holiday where from_date>=? order by from_date");
        pst.setDate(1, TEST_YEAR);
        ResultSet rs=pst.executeQuery();
        List<String> rows=new ArrayList<>();
        while(rs.next()){
            // Joins from, to, weekday and description with spaces, the form addStoresEachHoliday
            // compares against.
            rows.add(rs.getDate(1)+" "+rs.getDate(2)+" "+rs.getString(3)+" "+rs.getString(4));
        }
        return rows;
    }

    @Test
    public void startOpensHolidayMaster() throws Exception {
        mainFrame.main(new String[0]);
        // main only queues the window creation, so this empty task returns once the queued one has
        // run.
        EventQueue.invokeAndWait(() -> {});
        for(Frame w:Frame.getFrames()){
            if(w instanceof mainFrame && w.isShowing()){
                assertTrue(((mainFrame)w).desktop.getAllFrames()[0] instanceof internalFrame5);
                assertTrue(((mainFrame)w).desktop.getAllFrames()[0].isShowing());
                w.dispose();
                return;
            }
        }
        throw new AssertionError("no main window");
    }

    @Test
    public void addStoresEachHoliday() throws Exception {
        Connection opened=f.conn;
        form("2099-01-01", "2099-01-05", "MONDAY", "new year");
        assertEquals("DATA INSERTED", press("add"));
        // The test expects the insert to close the connection it used, and the second add to
        // succeed regardless.
        assertTrue(opened.isClosed());
        form("2099-02-10", "2099-02-12", "FRIDAY", "spring break");
        assertEquals("DATA INSERTED", press("add"));
        assertEquals(Arrays.asList("2099-01-01 2099-01-05 MONDAY new year",
                "2099-02-10 2099-02-12 FRIDAY spring break"), rows());
    }

    @Test
    public void deleteRemovesOnlyTheExactRange() throws Exception {
        store("2099-01-01", "2099-01-10");
        form("2099-01-01", "2099-01-09", "SUNDAY", "");
        // A range one day short of the stored one must not match: 01-01..01-09 leaves the
        // 01-01..01-10 row in place.
        assertEquals("DATA NOT DELETED", press("delete"));
        assertEquals(1, rows().size());
        form("2099-01-01", "2099-01-10", "SUNDAY", "");
        assertEquals("DATA DELETED", press("delete"));
        assertEquals(0, rows().size());
    }

    @Test
    public void enterListsHolidaysInsideTheRange() throws Exception {
        // Only the first two rows lie within 01-01..01-10; the third ends on 01-12, so the table
        // shows two rows in start order.
        store("2099-01-01", "2099-01-10");
        store("2099-01-05", "2099-01-08");
        store("2099-01-09", "2099-01-12");
        form("2099-01-01", "2099-01-10", "SUNDAY", "");
        JTextField txt1=field("txt1");
        // postActionEvent fires the text field's action listeners as pressing Enter does; no
        // dialog is expected.
        assertNull(answer(txt1::postActionEvent));
        TableModel m=((JTable)field("table5")).getModel();
        assertEquals(Arrays.asList("from_date", "to_date", "weekday", "description"),
                Arrays.asList(m.getColumnName(0), m.getColumnName(1), m.getColumnName(2), m.getColumnName(3)));
        assertEquals(2, m.getRowCount());
        assertEquals("2099-01-01", String.valueOf(m.getValueAt(0, 0)));
        assertEquals("2099-01-05", String.valueOf(m.getValueAt(1, 0)));
    }

    @Test
    public void clearEmptiesTheForm() throws Exception {
        form("2099-01-01", "2099-01-10", "FRIDAY", "new year");
        ((JTextField)field("txt2")).setText("10");
        assertNull(press("clear"));
        assertEquals("", ((JTextField)field("txt1")).getText());
        assertEquals("", ((JTextField)field("txt2")).getText());
        assertNull(((JDateChooser)field("date1")).getDate());
        assertNull(((JDateChooser)field("date2")).getDate());
        // Clearing resets the weekday choice to SUNDAY rather than leaving it empty.
        assertEquals("SUNDAY", ((JComboBox<?>)field("combobox3")).getSelectedItem());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitEndsTheProgram() throws Exception {
        // -1 marks that exit was never called.
        final int[] status={-1};
        // The manager turns System.exit into a SecurityException that records the status instead
        // of ending the JVM; the empty checkPermission keeps every other action allowed.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {}
            public void checkExit(int s) {
                status[0]=s;
                throw new SecurityException();
            }
        });
        try{
            ((JButton)field("exit")).doClick();
        }catch(SecurityException e){
        }finally{
            // Removed in finally so later tests run without it, even if the click throws something
            // else.
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
    }
}
