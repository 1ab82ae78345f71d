/*
 * Tests Datum and its demo program HauptDatum. Printed text is captured through ausgabe, which
 * FeiertageTests also imports. The cases cover weekday and calendar week at year ends, day-of-year
 * conversion, stepping across the year end and the October 1582 gap, the text formats,
 * comparisons, leap years, the Easter-based feasts, and the DatumFalsch thrown for dates that do
 * not exist.
 */
package de.jallezo.datum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DatumTest {

    /** Runs the code with System.out (and System.err) going into the returned buffers. */
    static String[] ausgabe(Runnable code) {
        // The original streams are kept so that the finally block can restore them even when the
        // code throws; otherwise every later test would print into an orphaned buffer.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        // Autoflush pushes each println into the byte buffer, so toString sees all the output.
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try {
            code.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // Index 0 holds standard output and index 1 holds standard error, both decoded with the
        // platform charset.
        return new String[] {o.toString(), e.toString()};
    }

    @Test
    public void hauptDatumZeigtDenViertenJanuar1999() {
        // Only a prefix is compared, because the text after "Heute: " depends on the day the test
        // runs.
        String[] aus = ausgabe(() -> HauptDatum.main(new String[0]));
        assertTrue(aus[0], aus[0].startsWith("Mo, 04.01.1999\nOstern: 04.04.1999\n"
                + "Rosenmontag: 15.02.1999, Mo\nOstersonntag: 04.04.1999, So\n"
                + "Himmelfahrt: 13.05.1999, Do\nPfingst-Montag: 24.05.1999, Mo\n"
                + "Fronleichnam: 03.06.1999, Do\nKalenderwoche: 1,Tag: Mo\nHeute: "));
        // Standard error may contain other text, but nothing mentioning log4j.
        assertFalse(aus[1], aus[1].contains("log4j"));
    }

    @Test
    public void wochentagUndKalenderwocheAnDenJahresgrenzen() {
        // The expected weeks follow the ISO 8601 rule. Saturday 1.1.2005 still belongs to week 53
        // of 2004, Tuesday 31.12.2024 already belongs to week 1 of 2025, and Thursday 31.12.2026
        // stays in week 53.
        Datum d = new Datum(1, 1, 2005);
        assertEquals("Sa", d.getWochenTag());
        assertEquals(53, d.getKalenderwoche());
        d = new Datum(31, 12, 2024);
        assertEquals("Di", d.getWochenTag());
        assertEquals(1, d.getKalenderwoche());
        d = new Datum(31, 12, 2026);
        assertEquals("Do", d.getWochenTag());
        assertEquals(53, d.getKalenderwoche());
    }

    @Test
    public void tageZaehlenUndSchritteUeberDasJahresende() {
        // January's 31 days plus 29 February days plus 1 gives day 61. Going the other way, day 60
        // of the leap year 2024 is 29 February.
        assertEquals(61, new Datum(1, 3, 2024).getTagDesJahres());
        assertEquals("29.02.2024", new Datum(60, 2024).toString());
        Datum d = new Datum(31, 12, 2024);
        d.increment();
        assertEquals("01.01.2025", d.toString());
        d.decrement();
        assertEquals("31.12.2024", d.toString());
    }

    @Test
    public void oktober1582WirdOhneDieReformtageDurchlaufen() {
        // Five steps from 30.09.1582 go straight from 04.10 to 15.10, because the days from the
        // 5th to the 14th did not exist under the Gregorian reform. One step back from 15.10
        // returns to 04.10.
        Datum d = new Datum(30, 9, 1582);
        StringBuilder schritte = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            d.increment();
            schritte.append(d).append(' ');
        }
        assertEquals("01.10.1582 02.10.1582 03.10.1582 04.10.1582 15.10.1582 ", schritte.toString());
        d.decrement();
        assertEquals("04.10.1582", d.toString());
    }

    @Test
    public void eingabeUndAusgabeDerFormate() {
        // The int is read as ddmmyyyy. Anzeige('e') prints month/day/year followed by a newline.
        Datum d = new Datum(24121999);
        assertEquals("24.12.1999", d.toString());
        assertEquals("12/24/1999\n", ausgabe(() -> d.Anzeige('e'))[0]);
    }

    @Test
    public void vergleicheGehenVomJahrZumTag() {
        // Day and month of the earlier date are both larger, so these assertions pass only if the
        // year is compared first.
        Datum frueher = new Datum(31, 12, 1999);
        Datum spaeter = new Datum(1, 1, 2000);
        assertTrue(frueher.kleiner(spaeter));
        assertFalse(spaeter.kleiner(frueher));
        assertTrue(spaeter.groesser(frueher));
        assertFalse(frueher.groesser(spaeter));
        // The copy constructor yields an equal date, so the non-strict comparisons hold and strict
        // kleiner fails.
        assertTrue(frueher.kleinerGleich(new Datum(frueher)));
        assertTrue(frueher.groesserGleich(new Datum(frueher)));
        assertFalse(frueher.kleiner(new Datum(frueher)));
        assertTrue(frueher.gleich(new Datum(frueher)));
        assertTrue(frueher.ungleich(spaeter));
    }

    @Test
    public void schaltjahreNachJulianischerUndGregorianischerRegel() {
        // 1900 is divisible by 100 but not by 400, so it is no leap year, while 2000 is divisible
        // by 400. 1500 lies before the reform and is a leap year under the Julian
        // every-fourth-year rule.
        assertFalse(Datum.pruefSchaltjahr(1900));
        assertTrue(Datum.pruefSchaltjahr(2000));
        assertTrue(Datum.pruefSchaltjahr(1500));
        assertFalse(Datum.pruefSchaltjahr(2023));
    }

    @Test
    public void osternUndDieBeweglichenFeste() {
        // Taking Easter 2024 as 31 March, Rosenmontag comes 48 days earlier and Himmelfahrt 39
        // days later. Pfingstmontag follows 50 days after Easter and Fronleichnam 60 days after.
        Datum d = new Datum(1, 1, 2024);
        assertEquals("31.03.2024", d.getOsterDatum().toString());
        assertEquals("12.02.2024", d.getRosenmontag().toString());
        assertEquals("09.05.2024", d.getHimmelfahrt().toString());
        assertEquals("20.05.2024", d.getPfingsten().toString());
        assertEquals("30.05.2024", d.getFronleichnam().toString());
    }

    @Test
    public void ungueltigeDatenWerdenAbgelehnt() {
        // 30.02 does not exist in any year, and 1900 has no 29 February. 10.10.1582 falls in the
        // skipped reform days, and month 13 and year 3501 lie outside the accepted range. Day 356
        // is rejected because 1582 has only 365 - 10 = 355 days.
        assertThrows(DatumFalsch.class, () -> new Datum(30, 2, 2024));
        assertThrows(DatumFalsch.class, () -> new Datum(29, 2, 1900));
        assertThrows(DatumFalsch.class, () -> new Datum(10, 10, 1582));
        assertThrows(DatumFalsch.class, () -> new Datum(1, 13, 2000));
        assertThrows(DatumFalsch.class, () -> new Datum(1, 1, 3501));
        assertThrows(DatumFalsch.class, () -> new Datum(356, 1582));
    }
}
