/*
 * Checks the text Feiertage prints, captured with DatumTest.ausgabe. The cases cover the demo main
 * for Nordrhein Westfalen 2005, lookup by full name or by short code, the message for an unknown
 * name, both ends of the Buß- und Bettag range and the listing of all 16 states.
 */
package de.jallezo.datum;

import static de.jallezo.datum.DatumTest.ausgabe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FeiertageTests {

    @Test
    public void feiertageTestZeigtNordrheinWestfalen2005() {
        String aus = ausgabe(() -> FeiertageTest.main(new String[0]))[0];
        assertTrue(aus, aus.startsWith("Feiertage für das Land Nordrhein Westfalen:\n"
                + "Neujahrstag\t\t\t01.01.2005, Sa\nKarfreitag\t\t\t25.03.2005, Fr\n"));
        // The test fixes both totals for 2005, where for example Neujahr falls on a Saturday.
        assertTrue(aus, aus.contains("\nBrutto Feiertage: 11; Netto: 8\n"));
    }

    @Test
    public void landNachNamenOderUnbekannt() {
        Feiertage feiertage = new Feiertage(2005);
        String aus = ausgabe(() -> feiertage.printLand("Nordrhein Westfalen"))[0];
        assertTrue(aus, aus.startsWith("Feiertage für das Land Nordrhein Westfalen:\n"));
        // A fragment of a state name matches nothing, and only the not-found line is printed.
        assertEquals("Bundesland nicht gefunden!!!\n", ausgabe(() -> feiertage.printLand("Westfalen"))[0]);
    }

    @Test
    public void bussUndBettagInSachsenIstEinMittwochVom16Bis22November() {
        // Buß- und Bettag is the Wednesday between 16 and 22 November. 2005 hits the lower end
        // (16th) and 2028 the upper end (22nd).
        String aus = ausgabe(() -> new Feiertage(2005).printLand("SN"))[0];
        assertTrue(aus, aus.contains("\nBuß- und Bettag\t\t\t16.11.2005, Mi\n"));
        aus = ausgabe(() -> new Feiertage(2028).printLand("SN"))[0];
        assertTrue(aus, aus.contains("\nBuß- und Bettag\t\t\t22.11.2028, Mi\n"));
    }

    @Test
    public void alleAusgebenZeigtAlle16Laender() {
        String aus = ausgabe(() -> new Feiertage(2005).alleAusgeben())[0];
        // Splitting on the header text gives one piece more than the number of headers.
        assertEquals(16, aus.split("Feiertage für das Land ").length - 1);
        assertTrue(aus, aus.contains("Feiertage für das Land Thüringen:\n"));
    }
}
