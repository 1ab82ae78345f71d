/*
 * Demonstrates Datum by configuring log4j, then printing weekday, Easter date, church holidays and
 * calendar week for 4 January 1999, followed by today's date; any exception is caught and printed.
 */
package de.jallezo.datum;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Main-Klasse zu Testzwecken für Datum.
 */
public class HauptDatum {
    	    Object obj = getClass().getResource("DatumLogger.config");
	    Logger logger = Logger.getLogger("de.jallezo");

            static void init() {
	    // The argument is read as a file path, not as a classpath resource.
	    PropertyConfigurator.configure("DatumLogger.config");
	    }

	public static void main(String[] args) {
		init();
		try {
			// Argument order is day, month, year.
			Datum neu = new Datum(4, 1, 1999);
			System.out.println(neu.getWochenTag() + ", " + neu);
			System.out.println("Ostern: " + neu.getOsterDatum());
			neu.zeigeKirchlicheFeiertage();
			System.out.println("Kalenderwoche: " + 
			                 neu.getKalenderwoche() + ",Tag: " + neu.getWochenTag());
			Datum heute = new Datum();
			System.out.println("Heute: " +heute + " ,Wochentag: " + heute.getWochenTag());
		} catch (Exception e) {
			System.out.println("Ausnahme: " + e);
		}
		}
}
