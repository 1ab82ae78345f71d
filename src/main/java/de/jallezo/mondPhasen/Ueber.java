/*
 * Shows a modal about dialog that turns a multi-line text into one label per line, stacked in a
 * single column above an OK button. The dialog is centered over the parent frame. It closes
 * through OK or the close box, and the constructor only returns once it has closed.
 */
package de.jallezo.mondPhasen;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Ueber extends Dialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	Button btnOK    = new Button("Ok");       // OK-Button auf Info-Fenster

    public Ueber(Frame parent){
        super(parent,"Über das Programm",true);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        Panel p1 = new Panel();
String anztext = "Das Mondphasen-Programm \n"
	                 + "wurde erstellt von:\n"
	                 + "Max Mustermann (autor@mail.example)\n"
	                 + "(c) 2005\n"
	                 + "Fotos von:\n"
	                 + "http://www.fotos.example/mond/";
// Splitting on newline gives one entry per text line, so adding a line to the text adds a label
// with no other change.
String[] teile = anztext.split("\n");
Label[] lblZeilen = new Label[teile.length];	                 
	                 
	                 for (int i = 0; i < teile.length; i++) {
	                	 lblZeilen[i] = new Label (teile[i]);
	                	 p1.add(lblZeilen[i]);}

        
        // GridLayout with zero rows and one column grows the rows to match however many labels
        // were added.
        p1.setLayout(new GridLayout(0, 1));
        btnOK.addActionListener(this);          // OK-Button: Listener
        add("Center", p1);
        add("South", btnOK);
        // The size must be set before centering, because zentrieren uses this dialog's width and
        // height.
        setSize(250,200);        // Fenstergroesse
        zentrieren(parent);             // Fenster zentrieren
        setResizable(false);             // Fenstergroesse fest
        // The dialog is modal, so this call blocks until OK or the close box disposes it.
        setVisible(true);
    }
    public void actionPerformed(ActionEvent ae){
        this.setVisible(false);
        this.dispose();
    }

    @Override
    public void processEvent(AWTEvent pe) {     // Fenster wird geschlossen
        // This ID equals WindowEvent.WINDOW_CLOSING, so closing the window disposes the dialog.
        // Other events pass to the default processing.
        if(pe.getID() == Event.WINDOW_DESTROY)
            dispose();
        else super.processEvent(pe);
    }

   public void zentrieren(Frame elternteil){
        // The dialog's left edge is placed at the parent's horizontal midpoint minus half the
        // dialog width; the vertical position is found the same way.
        int x1 = elternteil.getX() + elternteil.getWidth() /2 - getWidth() /2;
        int y1 = elternteil.getY() + elternteil.getHeight() /2 - getHeight() /2;
        setLocation(x1, y1);
    }
}
