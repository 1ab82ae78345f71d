package de.jallezo.mondPhasen;

import de.jallezo.datum.Datum;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Main window: shows one of 29 moon images for the set date and steps the date by day with buttons
 * or the arrow keys.
 */
public class MondPhase extends Frame {
	private static final long serialVersionUID = 1L;

    /* Feld mit den Namen der Phasen (29) */
    String [] strPhase = new String [] {
            "Neumond",                  /* 0 */
            "zunehmend 1. Viertel","zunehmend 1. Viertel","zunehmend 1. Viertel","zunehmend 1. Viertel",
            "zunehmend 1. Viertel","zunehmend 1. Viertel","zunehmend 1. Viertel",  /* 1 - 7 */
            "Halbmond zunehmend","Halbmond zunehmend","Halbmond zunehmend","Halbmond zunehmend",
            "Halbmond zunehmend",              /* 8 - 12 */
            "Vollmond", "Vollmond",  "Vollmond",               /* 13 - 15 */
            "Halbmond abnehmend", "Halbmond abnehmend","Halbmond abnehmend","Halbmond abnehmend",
            "Halbmond abnehmend",                  /* 16 - 20 */
            "abnehmender Mond 3. Viertel","abnehmender Mond 3. Viertel","abnehmender Mond 3. Viertel",
            "abnehmender Mond 3. Viertel","abnehmender Mond 3. Viertel",
            "abnehmender Mond 3. Viertel","abnehmender Mond 3. Viertel",  /* 21 - 27 */
            "Neumond"           /* 28 */
            };

    int aktPhase = 0;   // aktuelle Phase
    Datum datumMond = new Datum();      // eingestelltes Datum
    /**
     * Lower bound for stepping back. For day 10 of 2000, k in berechnePhase is about 0.148; dates
     * early enough to make k negative would give a negative phase index.
     */
    Datum mindestDatum = new Datum(10,1,2000);  //kleinstes mögliches Datum
    Image[] arrImg = new Image [29];           // Datenfeld f. 29 Images
    Image icon;     // Symbolbild
    TextField txtPhase = new TextField("",21);  // akt. Mondphase
    Panel p1 = new Panel();     // oben
    Panel p2 = new Panel();     // mitte
    Panel p3 = new Panel();     // unten
    Button btnHeute  = new Button("Heute!");    // aktuelles Datum anzeigen
    Button btnBeenden = new Button("Beenden");  // Programm beenden
    Button btnVor     = new Button(">>");        // Tag/Phase vor
    Button btnZurueck = new Button("<<");       // Tag/Phase zurueck
    Button btnInfo   = new Button("PhasenInfo"); // Info zu Phasen
    Label lblBildnr = new Label("");            // akt. Bildnr. anzeigen
    Label lblDatum =  new Label("          ");   // akt. Datum anzeigen
    MyCanvas MondBild = new MyCanvas();         // Zeichenflaeche
 // Konstruktor
  public MondPhase(String titel) {
    super(titel); // Fenstertitel
    MenuItem beenden = new MenuItem("Beenden");
    MenuItem ueber = new MenuItem("Über...");
    Menu dat = new Menu("Datei");
    Menu info = new Menu("?");
    MenuBar mb = new MenuBar();
    
    
    mb.add(dat);
    mb.add(info);
    dat.add(beenden);
    info.add(ueber);
       
    // Listener fuer die Menue-Eintraege
    beenden.addActionListener(new BeendenAL());
    ueber.addActionListener(new zeigeInfo());
    
    // Must run before setzeMondBild, which reads arrImg, and before setIconImage, which uses icon.
    ladeBilder();           // laden, nach zeitlichem Abfolge
    setzeMondBild();        // initial setzen
    
    super.setIconImage(icon);
    
    // Panels besetzen - oben
    p1.add(lblDatum);   // Datum, aktuelle Mond-Phase,    
    p1.add(btnZurueck); // Button zurueck
    p1.add(txtPhase);  // Phase (def. Mond)
    p1.add(btnVor);     // Button vor
    p1.add(lblBildnr);
    // Arrow-key handling is attached to every focusable part, so navigation works whichever
    // component has focus.
    btnZurueck.addKeyListener(new navigationKL());	// Listener
    btnVor.addKeyListener(new navigationKL());
    p1.addKeyListener(new navigationKL());
    add(p1,"North");
 // Panel in der Mitte
    p2.add(MondBild);
    p2.addKeyListener(new navigationKL());
    MondBild.addKeyListener(new navigationKL());
    MondBild.requestFocus();
    add(p2,"Center");
 // Panel unten
    p3.add(btnInfo);
    p3.add(btnHeute);
    p3.add(btnBeenden);
    p3.addKeyListener(new navigationKL());
    add(p3,"South");
    
    //ActionListener erzeugen und registrieren
    btnInfo.addActionListener(new InfoAL());
    btnHeute.addActionListener(new HeuteAL());
    btnBeenden.addActionListener(new BeendenAL());
    btnVor.addActionListener(new VorAL());
    btnZurueck.addActionListener(new zurueckAL());
    
    //Fenster-Listener
    addWindowListener(new meinWinL());
    
    addKeyListener(new navigationKL());
    
    setMenuBar(mb);

  }   // Ende des Konstruktors


  class meinWinL extends WindowAdapter {      // Listener fuer Fenster schliessen
      @Override
      public void windowClosing(WindowEvent we) {
          setVisible(false);
          dispose();
          System.exit(0);
      }
  }

  /**
   * The right arrow moves one day forward and the left arrow one day back, never past
   * mindestDatum.
   */
  class navigationKL implements KeyListener {
	    public void keyPressed(KeyEvent k) { // wird beim Druecken der Taste ausgefuehrt
		    if (k.getKeyCode() == KeyEvent.VK_RIGHT) {   // vor
		    	datumMond.increment(); 
		    	setzeMondBild();	} 
		    if (k.getKeyCode() == KeyEvent.VK_LEFT) { // zurueck
		    	if (datumMond.groesser(mindestDatum)) datumMond.decrement();
		    	setzeMondBild();	}
	        }
	    public void keyTyped(KeyEvent e) {}     // hier nicht benoetigt
	    public void keyReleased(KeyEvent e) {}  // hier nicht benoetigt
	  }

  class BeendenAL implements ActionListener {
      public void actionPerformed(ActionEvent bae) {
          setVisible(false);
          dispose();
          System.exit(0);
      }
  }
  class InfoAL implements ActionListener {
	  public void actionPerformed(ActionEvent hae){
		 naechsteDaten(); 
	  }
  }
  class HeuteAL implements ActionListener {
	  public void actionPerformed(ActionEvent hae){
		  datumMond = new Datum();
		  setzeMondBild();
	  }
  }
  class VorAL implements ActionListener {
	    public void actionPerformed(ActionEvent vae) {
	    	datumMond.increment();
	    	setzeMondBild();
       }
   }
  /**
   * Going back is refused at or before mindestDatum, but the display is still refreshed.
   */
  class zurueckAL implements ActionListener {
	    public void actionPerformed(ActionEvent zae) {
	    	if (datumMond.groesser(mindestDatum))
	    		datumMond.decrement();
	    	setzeMondBild();
      }
  }
  class zeigeInfo implements ActionListener {
  	public void actionPerformed(ActionEvent zia) {
  		new Ueber(MondPhase.this);
  	}
  }
	
  /**
   * Blocks until all 29 images and the icon are loaded, so later painting never shows a
   * half-loaded image. An interrupt ends the wait early without any error.
   */
  void ladeBilder(){
  // alle Bilder laden - die Bildnamen sind nach zeitlichem Ablauf sortiert und werden im Mediatracker geladen
	  MediaTracker mt = new MediaTracker(this);
	  for (int i =0; i < 29; i++) {									// Schleife ueber alle Bilder
		  // benötige die Anwendung
          arrImg[i] = getToolkit().getImage(getClass().getResource(dateiName(i)));    
          mt.addImage(arrImg[i], 0); }
	  // Icon
	  icon = getToolkit().getImage(getClass().getResource("luna013.ico.jpg"));    
      mt.addImage(icon, 0);
      try { mt.waitForAll(); } 
      catch (InterruptedException e) {}
  }
  
  /**
   * Keeps image, text, picture number (1..29) and date label in step with datumMond; call this
   * after every change to the date.
   */
  void setzeMondBild(){
  // Bild gemaess dem eingestellten Datum setzen
  // Tag des Jahres fuer Berechnung der Phase
	  int Phase = berechnePhase(datumMond.getTagDesJahres(), datumMond.getJahr());
      lblBildnr.setText((Phase + 1) +"/29");                  // angezeigte BildNummer
      MondBild.setImage(arrImg[Phase]);				        // setze das errechnete Bild
      txtPhase.setText(strPhase[Phase]);              // Phase als Text
      lblDatum.setText(datumMond.toString());
  }
  
  /**
   * The year plus the fraction of the year gives a running value k, and its fractional part is
   * scaled to 0..28. For example, day 1 of 2001 gives (1 + 1/365) * 12.3685 - 0.19 ≈ 12.212,
   * fraction 0.212, and 0.212 * 29 = 6.16, so phase 6.
   */
  int berechnePhase(int tagNr, int jahrNr){
  // fuer eben zu berechnende Phase wird der Umlaufteil zwischen 2 Neumonden erzeugt:   0.0 (Neumond) und 0.99 (Tag vor dem naechsten)
      double anzTage;
      // The day count of the year has to match the year length, or the fraction drifts near the
      // year's end.
      if (Datum.pruefSchaltjahr(jahrNr)) anzTage = 366; 
      else anzTage = 365;
      double k = (jahrNr-2000 + tagNr / anzTage) * 12.3685 - 0.19;
      // ------ double Anteil (nach dem Komma)
      double dk = k % 1;
      // Mondphase
      return ((int)(dk*29) % 29);						// zwischen 0 und 28
  }
  /**
   * Builds three-digit names: 5 gives luna005.gif and 17 gives luna017.gif. This only holds for
   * numbers 0..99.
   */
  String dateiName(int nummer){
  // String mit Dateinamen (fuehrende Nullen einfuegen)
      if (nummer < 10) return("luna00" + nummer + ".gif");
      else return("luna0" + nummer + ".gif");
  }
  /**
   * Searches day by day, starting tomorrow, until both a day with phase 0 and a day with phase 13
   * have been found.
   */
  void naechsteDaten(){
  // Suche die naechsten Neu-bzw. Vollmondmonde ab dem heutigen Tag
      Datum naechst = new Datum();        // lokales, aktuelles Datum
      int phasenNr;
      String mitteilung1 = "", mitteilung2 = "";
      GregorianCalendar cal = new GregorianCalendar();
      naechst.setTag(cal.get(Calendar.DATE));   //Datum = heute
      naechst.setMonat(cal.get(Calendar.MONTH) + 1);
      naechst.setJahr(cal.get(Calendar.YEAR));
      // Starts one day ahead so that today itself is never reported.
      naechst.increment();                      // erst mal 1 Tag weiter
      do{ // suche 
          phasenNr = berechnePhase(naechst.getTagDesJahres(),naechst.getJahr());
          if (phasenNr == 0) {
              mitteilung1 = "nächster Neumond: " + naechst;
          }
          if (phasenNr == 13) {
              mitteilung2 = "nächster Vollmond: " + naechst;
          }
          naechst.increment();
      } while (mitteilung1.length() == 0 || mitteilung2.length() == 0);
      new PhasenInfo(this,mitteilung1,mitteilung2);
  }
  public void zentrieren() {          // Fenster zentrieren
      Toolkit tk = Toolkit.getDefaultToolkit();
      Dimension bildschirm = tk.getScreenSize();
      // Uses the frame size, so setSize has to be called first, as main does.
      int x1 = (int) bildschirm.getWidth() / 2 - getWidth() /2;
      int y1 = (int) bildschirm.getHeight() / 2 - getHeight() /2;
      setLocation(x1,y1);
 }

// Main-Methode
  public static void main(String[] args) {
    MondPhase meinFenster = new MondPhase("Die Mond-Phasen");
    meinFenster.setSize(450,420);        // Fenstergroesse
    meinFenster.zentrieren();
    meinFenster.setResizable(false);
    meinFenster.setVisible(true);
  }
}
