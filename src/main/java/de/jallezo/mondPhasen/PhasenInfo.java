/*
 * Shows a modal dialog with two caller-supplied lines, the next new moon and the next full moon,
 * centered over the parent frame. The dialog closes through the OK button or the window's close
 * box. The constructor builds, sizes, centers and then shows the dialog, in that order.
 */
package de.jallezo.mondPhasen;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PhasenInfo extends Dialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	Button btnOK    = new Button("Ok");       // OK-Button auf Info-Fenster
    Label lblNeumond = new Label();           // Ausgabe Neumond-Phase
    Label lblVollmond = new Label();          // Ausgabe Vollmond-Phase

    public PhasenInfo(Frame parent, String neumond, String vollmond){
        super(parent,"nächste Mondphasen",true);
        // Enabling window events lets processEvent see the close request without a registered
        // WindowListener.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        Panel p1 = new Panel();

        lblNeumond.setText(neumond);
        lblVollmond.setText(vollmond);
        p1.add(lblNeumond);
        p1.add(lblVollmond);
        p1.setLayout(new FlowLayout());
        btnOK.addActionListener(this);          // OK-Button: Listener
        add("Center", p1);
        add("South", btnOK);
        // The size must be set before zentrieren, which subtracts half of getWidth and getHeight.
        setSize(250,120);        // Fenstergroesse
        zentrieren(parent);             // Fenster zentrieren
        setResizable(false);             // Fenstergroesse fest
        // Because the dialog is modal, this call blocks until the dialog is disposed.
        setVisible(true);
    }
    public void actionPerformed(ActionEvent ae){
        this.setVisible(false);
        this.dispose();
    }

    @Override
    public void processEvent(AWTEvent pe) {     // Fenster wird geschlossen
        // WINDOW_DESTROY has the same ID as WindowEvent.WINDOW_CLOSING, so the close box disposes
        // the dialog. All other events get default handling.
        if(pe.getID() == Event.WINDOW_DESTROY)
            dispose();
        else super.processEvent(pe);
    }

   public void zentrieren(Frame elternteil){
        // Example: a parent at x=100 with width 450 and a dialog 250 wide gives 100+225-125=200.
        int x1 = elternteil.getX() + elternteil.getWidth() /2 - getWidth() /2;
        int y1 = elternteil.getY() + elternteil.getHeight() /2 - getHeight() /2;
        setLocation(x1, y1);
    }
}
