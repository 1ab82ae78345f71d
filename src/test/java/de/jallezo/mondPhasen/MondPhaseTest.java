/*
 * Tests the MondPhase window, which is built fresh before each test and disposed after it. Buttons
 * and arrow keys are driven by calling their listeners directly, and the displayed date, phase
 * text and image number are compared with berechnePhase. Known new and full moon days pin the
 * phase formula, and the modal dialogs are opened from a helper thread while the test thread waits
 * for them.
 */
package de.jallezo.mondPhasen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import de.jallezo.datum.Datum;

public class MondPhaseTest {
    MondPhase fenster;

    @Before
    public void oeffnen() {
        fenster = new MondPhase("Die Mond-Phasen");
        fenster.setSize(450, 420);
        fenster.setVisible(true);
    }

    @After
    public void schliessen() {
        fenster.dispose();
    }

    static void klicke(Button knopf) {
        for (ActionListener l : knopf.getActionListeners()) {
            // The listeners get a null event and run on the test thread, so they must not read the
            // event.
            l.actionPerformed(null);
        }
    }

    void taste(int code) {
        // A synthetic key-pressed event with MondBild as its source is handed only to keyPressed.
        KeyEvent k = new KeyEvent(fenster.MondBild, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : fenster.MondBild.getKeyListeners()) {
            l.keyPressed(k);
        }
    }

    @Test
    public void oeffnetMitHeutigemDatumUndBild() {
        Datum heute = new Datum();
        // Phase indices start at 0 and the label counts from 1 out of 29, so phase 0 shows "1/29".
        int phase = fenster.berechnePhase(heute.getTagDesJahres(), heute.getJahr());
        assertEquals(heute.toString(), fenster.lblDatum.getText());
        assertEquals(fenster.strPhase[phase], fenster.txtPhase.getText());
        assertEquals((phase + 1) + "/29", fenster.lblBildnr.getText());
        assertEquals(250, fenster.MondBild.getWidth());
        assertEquals(250, fenster.MondBild.getHeight());
    }

    @Test
    public void knoepfeUndPfeiltastenSchaltenTageBisZumMindestDatum() {
        // The sequence goes 11 → 12 → 13 → 12 → 11 → 10. The further left arrow keeps 10.01.2000,
        // the earliest date the window steps to.
        fenster.datumMond = new Datum(11, 1, 2000);
        klicke(fenster.btnVor);
        assertEquals("12.01.2000", fenster.lblDatum.getText());
        taste(KeyEvent.VK_RIGHT);
        assertEquals("13.01.2000", fenster.lblDatum.getText());
        taste(KeyEvent.VK_LEFT);
        klicke(fenster.btnZurueck);
        klicke(fenster.btnZurueck);
        assertEquals("10.01.2000", fenster.lblDatum.getText());
        taste(KeyEvent.VK_LEFT);
        assertEquals("10.01.2000", fenster.lblDatum.getText());
        assertEquals(fenster.strPhase[fenster.berechnePhase(10, 2000)], fenster.txtPhase.getText());
        klicke(fenster.btnHeute);
        assertEquals(new Datum().toString(), fenster.lblDatum.getText());
    }

    @Test
    public void phasenFuerNeuUndVollmond() {
        // 9.12.2026 must give phase 0 (Neumond) and 24.11.2026 phase 14 (Vollmond).
        assertEquals(0, fenster.berechnePhase(new Datum(9, 12, 2026).getTagDesJahres(), 2026));
        assertEquals("Neumond", fenster.strPhase[0]);
        assertEquals(14, fenster.berechnePhase(new Datum(24, 11, 2026).getTagDesJahres(), 2026));
        assertEquals("Vollmond", fenster.strPhase[14]);
    }

    /** Waits for a dialog of the given kind to show; the modal dialog blocks the thread that opened it. */
    static <T extends Dialog> T warteAuf(Class<T> art) throws InterruptedException {
        // The loop polls up to 100 times at 100 ms intervals, which is about ten seconds before it
        // fails.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (art.isInstance(w) && w.isShowing()) {
                    return art.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError(art.getSimpleName() + " öffnet sich nicht");
    }

    @Test
    public void dialogeOeffnenUndSchliessenSichMitOk() throws InterruptedException {
        // Opening the modal info dialog blocks the calling thread, so the click runs on its own
        // thread while the test thread looks for the dialog.
        Thread faden = new Thread(() -> klicke(fenster.btnInfo));
        faden.start();
        PhasenInfo info = warteAuf(PhasenInfo.class);
        assertTrue(info.lblNeumond.getText(), info.lblNeumond.getText().startsWith("nächster Neumond: "));
        assertTrue(info.lblVollmond.getText(), info.lblVollmond.getText().startsWith("nächster Vollmond: "));
        klicke(info.btnOK);
        // After OK the dialog closes and the blocked thread returns. The join waits at most five
        // seconds.
        faden.join(5000);
        assertFalse(info.isShowing() || faden.isAlive());

        // The first listener of the first item in the second menu opens the Ueber dialog.
        ActionListener ueberMenue = fenster.getMenuBar().getMenu(1).getItem(0).getActionListeners()[0];
        faden = new Thread(() -> ueberMenue.actionPerformed(null));
        faden.start();
        Ueber ueber = warteAuf(Ueber.class);
        assertEquals("Über das Programm", ueber.getTitle());
        klicke(ueber.btnOK);
        faden.join(5000);
        assertFalse(ueber.isShowing() || faden.isAlive());
    }
}
