package de.jallezo.datum;

import java.util.TimeZone;

/**
 * Testklasse für die Feiertagsberechnung.
 * Diese Klasse implementiert die Testkomponente für die Feiertagsberechnung.
 * Zum Test gehört das Erzeugen einer Feiertaginstanz und die Ausgabe der
 * Feiertage für das Bundesland Nordrhein-Westfalen.
 */
public class FeiertageTest {
	public static void main(String[] args) {
		// Fixed year keeps the printed dates reproducible from run to run.
		Feiertage nrw = new Feiertage(2005);
		nrw.printLand("nw");
		TimeZone tz = TimeZone.getDefault();
		System.out.println("Offset: " +tz.getOffset( System.currentTimeMillis() )  );
		//Sekunden seit Mitternacht (UTC)
		System.out.println( System.currentTimeMillis() / 1000 % (60*60*24)  );

}
}
