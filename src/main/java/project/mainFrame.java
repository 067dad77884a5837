/*
 * Builds the application window around a desktop pane, opens one internalFrame5 inside it and
 * sizes the window to fit that frame; main starts it on the Swing event thread.
 */
package project;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Main window: a desktop pane that holds the HOLIDAY MASTER screen.
 */
public class mainFrame extends JFrame {

    JDesktopPane desktop=new JDesktopPane();

    public mainFrame() {
        setTitle("LIBRARY");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setContentPane(desktop);
        internalFrame5 f5=new internalFrame5();
        desktop.add(f5);
        f5.setVisible(true);
        // The window size follows the inner frame, so a 600x400 frame gives a 640x460 window.
        setSize(f5.getWidth()+40,f5.getHeight()+60);
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new mainFrame().setVisible(true);
            }
        });
    }
}
