package de.jallezo.datum;

/**
 * Verwaltung der Feiertage in Deutschland. Die Klasse ermöglicht die
 * Berechnung der Standard-Feiertage für ein Jahr und sortiert nach Bundesländern. Beweglich Feiertage wie
 * christliche Feste werden dabei wie "normale" Feiertage behandelt.
 */
public class Feiertage {
	/**
	 * Fixed size 18 matches namenTage; index i in tage holds the date of the holiday named
	 * namenTage[i], and fuelleFeiertage fills every slot 0..17.
	 */
	private Datum[] tage = new Datum[18];
	/**
	 * Parallel to bundeslaenderNamen: position i in both arrays is the same state, and i also
	 * selects the row ftage[i].
	 */
	private String[] bundeslaender = {"BW", "BY",   "BE", "BB", "HB", "HH",
	                                  "HE", "MV",   "NS", "NW", "RP", "SL", 
	                                  "SN", "ST",   "SH", "TH"};
	private String[] bundeslaenderNamen = { "Baden Würtemberg", "Bayern", "Berlin", 
								            "Brandenburg", "Hansestadt Bremen", "Hansestadt Hamburg",
								            "Hessen", "Mecklenburg Vorpommern", "Niedersachsen",
								            "Nordrhein Westfalen", "Rheinland Pfalz", "Saarland",
								            "Sachsen", "Sachsen-Anhalt", "Schleswig Holstein",
								            "Thüringen"};

	/**
	 * Order defines the holiday indices used by tage and by the per-state lists in ftage;
	 * inserting a name shifts every index after it.
	 */
	private String[] namenTage = {"Neujahrstag", 
			                      "Heilige 3 Könige",
			                      "Karfreitag", 
			                      "Ostersonntag",
			                      "Ostermontag",
			                      "Tag der Arbeit",
			                      "Christi Himmelfahrt",
			                      "Pfingstsonntag",
			                      "Pfingstmontag",
			                      "Fronleichnam",
			                      "Augsburger Friedensfest",
			                      "Mariä Himmelfahrt",
			                      "Tag der deutschen Einheit",
			                      "Reformationstag",
			                      "Allerheiligen",
			                      "Buß- und Bettag",
			                      "1. Weihnachtstag",
			                      "2. Weihnachtstag"
	                           	};

	/**
	 * One row per state, aligned with bundeslaender; each row lists indices into tage and
	 * namenTage, and its length is the gross holiday count printed by printLand.
	 */
	private int[][] ftage;
	
	/**
	 * Erzeugt eine Instanz von Feiertagen.
	 * Diese enthält alle Daten für ein Jahr.
	 * Die Berechnung wird automatisch für das aktuelle Jahr durchgeführt
	 * und es kann nur auf die Feierdaten des aktuellen Jahres -
	 * zum Zeitpunkt der Ausführung - zugegriffen werden.
	 */
	public Feiertage() {
		//Indizes der Feiertage je Bundesland
	    //Reihenfolge: Neujahr, 3 Könige, Karfreitag, Ostersonntag,
		//             Ostermontag, 1. Mai, Christi Himmelfahrt, Pfingst-
		//             -sonntag, Pfingstmontag, Fronleichnam,
		//             Augsburger Friedensfest,
		//             Maria Himmelfahrt, Tag der Deutschen Einheit,
		//             Reformationstag, Allerheiligen, Buß- und Bettag,
		//             1. Weihnachtstag, 2. Weihnachtstag
		int[][] laenderTage = new int[16][];
		     
		// Every row must stay identical to the matching row in the Feiertage(int) constructor,
		// since both constructors build the table separately.
		laenderTage[0] =  new int[] {0, 1, 2, 4, 5, 6, 8, 
		                             9, 12, 
		                             14, 16, 17};
		laenderTage[1] =  new int[] {0, 1, 2, 4, 5, 6, 8, 
			                         9, 12, 
			                         14, 16, 17};
		laenderTage[2] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 
                                     16, 
                                     17};
		laenderTage[3] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 13, 
                                     16, 
                                     17};
		laenderTage[4] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12,
                                     16, 
                                     17};
		laenderTage[5] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12,
                                     16, 
                                     17};
		laenderTage[6] =  new int[] {0,    2, 4, 5, 6,    8, 9, 
                                     12,
                                     16, 
                                     17};
		laenderTage[7] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 13, 
                                     16, 
                                     17};
		laenderTage[8] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 
                                     16, 
                                     17};
		laenderTage[9] =  new int[] {0,    2, 4, 5, 6,    8, 9, 
                                     12, 14, 
                                     16, 
                                     17};
		laenderTage[10] = new int[] {0,    2, 4, 5, 6,    8, 9, 
                                     12, 14, 
                                     16, 
                                     17};
		laenderTage[11] = new int[] {0,    2, 4, 5, 6,    8, 9, 11,
                                     12, 14, 
                                     16, 
                                     17};
		laenderTage[12] = new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 13, 
                                     15,
                                     16, 
                                     17};
		laenderTage[13] = new int[] {0, 1, 2, 4, 5, 6,    8, 
                                     12, 13,
                                     16, 
                                     17};
		laenderTage[14] = new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 
                                     16, 
                                     17};
		laenderTage[15] = new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 13,
                                     16, 
                                     17};
		// The table must be assigned before fuelleFeiertage runs only by convention;
		// fuelleFeiertage itself reads just tage, so the order matters only for readers of ftage.
		ftage = laenderTage;
	    Datum heute = new Datum();
	    // The year is taken once at construction; an instance created before New Year keeps the
	    // old year's dates.
	    fuelleFeiertage(heute.getJahr());	
	}	
	/**
	 * Erzeugt eine Instanz von Feiertagen.
	 * Diese enthält alle Daten für ein Jahr.
	 * Das Jahr muß explizit angegeben werden.
	 */
	public Feiertage(int jahr) {
		//Indizes der Feiertage je Bundesland
	    //Reihenfolge: Neujahr, 3 Könige, Karfreitag, Ostersonntag,
		//             Ostermontag, 1. Mai, Christi Himmelfahrt, Pfingst-
		//             -sonntag, Pfingstmontag, Fronleichnam,
		//             Augsburger Friedensfest,
		//             Maria Himmelfahrt, Tag der Deutschen Einheit,
		//             Reformationstag, Allerheiligen, Buß- und Bettag,
		//             1. Weihnachtstag, 2. Weihnachtstag
		int[][] laenderTage = new int[16][];
		     
		// Same table as in the no-argument constructor; a change to one state's holidays must be
		// made in both places.
		laenderTage[0] =  new int[] {0, 1, 2, 4, 5, 6, 8, 
		                             9, 12, 
		                             14, 16, 17};
		laenderTage[1] =  new int[] {0, 1, 2, 4, 5, 6, 8, 
			                         9, 12, 
			                         14, 16, 17};
		laenderTage[2] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 
                                     16, 
                                     17};
		laenderTage[3] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 13, 
                                     16, 
                                     17};
		laenderTage[4] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12,
                                     16, 
                                     17};
		laenderTage[5] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12,
                                     16, 
                                     17};
		laenderTage[6] =  new int[] {0,    2, 4, 5, 6,    8, 9, 
                                     12,
                                     16, 
                                     17};
		laenderTage[7] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 13, 
                                     16, 
                                     17};
		laenderTage[8] =  new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 
                                     16, 
                                     17};
		laenderTage[9] =  new int[] {0,    2, 4, 5, 6,    8, 9, 
                                     12, 14, 
                                     16, 
                                     17};
		laenderTage[10] = new int[] {0,    2, 4, 5, 6,    8, 9, 
                                     12, 14, 
                                     16, 
                                     17};
		laenderTage[11] = new int[] {0,    2, 4, 5, 6,    8, 9, 11,
                                     12, 14, 
                                     16, 
                                     17};
		laenderTage[12] = new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 13, 
                                     15,
                                     16, 
                                     17};
		laenderTage[13] = new int[] {0, 1, 2, 4, 5, 6,    8, 
                                     12, 13,
                                     16, 
                                     17};
		laenderTage[14] = new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 
                                     16, 
                                     17};
		laenderTage[15] = new int[] {0,    2, 4, 5, 6,    8, 
                                     12, 13,
                                     16, 
                                     17};
		ftage = laenderTage;
		
		// No range check on jahr; whatever Datum accepts is passed straight through.
		fuelleFeiertage(jahr);
	}

	/**
	 * Füllt die Datums-Felder mit den Feiertagen für ein bestimmtes Jahr.
	 * @param fuerJahr Jahreszahl z.B. 2005
	 */
	private void fuelleFeiertage(int fuerJahr) {
	    // Fixed-date holidays are filled first because Easter is derived from tage[0] below.
	    tage[0] = new Datum(1, 1, fuerJahr);
	    tage[1] = new Datum(6, 1, fuerJahr);
	    tage[5] = new Datum(1, 5, fuerJahr);
	    // Index 10 gets a date here even though no row in ftage lists it, so it is never printed.
	    tage[10] = new Datum(8, 8, fuerJahr);
	    tage[11] = new Datum(15, 8, fuerJahr);
	    tage[12] = new Datum(3, 10, fuerJahr);
	    tage[13] = new Datum(31, 10, fuerJahr);
	    tage[14] = new Datum(1, 11, fuerJahr);
	    tage[16] = new Datum(25, 12, fuerJahr);
	    tage[17] = new Datum(26, 12, fuerJahr);
	    //Ostern berechnen
	    tage[3] = tage[0].getOsterDatum();
	    //Karfreitag
	    tage[2] = new Datum(tage[3].getTagDesJahres()-2, fuerJahr);
	    //Ostermontag
	    tage[4] = new Datum(tage[3].getTagDesJahres()+1, fuerJahr);
	    //Christi Himmelfahrt
	    tage[6] = new Datum(tage[3].getTagDesJahres()+39, fuerJahr);
	    //Pfingstsonntag
	    tage[7] = new Datum(tage[3].getTagDesJahres()+49, fuerJahr);
	    //Pfingstmontag
	    tage[8] = new Datum(tage[3].getTagDesJahres()+50, fuerJahr);
	    //Fronleichnam
	    tage[9] = new Datum(tage[3].getTagDesJahres()+60, fuerJahr);
	    //Buß- und Bettag
	    //Vom 22. November rückwärts bis zum ersten Tag mit Wochentagnummer 2 (Mittwoch)
	    Datum bussUndBettag;
	    
	    // Walks back one day at a time from 22 November until the weekday number is 2; at most six
	    // steps, so the result lies between 16 and 22 November.
	    for (bussUndBettag = new Datum(22, 11, fuerJahr);
	         bussUndBettag.getWochenTagNummer() != 2;
	         bussUndBettag = new Datum(bussUndBettag.getTagDesJahres()-1, fuerJahr) )
	        	;
	    tage[15] = bussUndBettag;
	}
	/**
	 * Erzeugt eine Ausgabe der Feiertage und ihrer Daten für ein Bundesland.
	 * @param land Kuerzel oder Namen des Bundeslandes z.B. "NW" oder "Nordrhein Westfalen".
	 */
	public void printLand(String land) {
		// Stays -1 when neither the abbreviation nor the full name matches.
		int druck = -1;
		
		//auf Gueltigkeit des Landes pruefen
		for (int i=0; i<bundeslaender.length; i++) {
			// Abbreviations are compared upper-case and full names lower-case, so "nw" and
			// "NORDRHEIN WESTFALEN" both match; a null land throws here.
			if (land.toUpperCase().equals(bundeslaender[i]) || 
				land.toLowerCase().equals(bundeslaenderNamen[i].toLowerCase()) ) {
				druck = i;
				break;
			}
		}
		// An unknown state only prints a message; nothing is thrown, so callers cannot tell
		// failure from success.
		if (druck == -1) {
			System.out.println("Bundesland nicht gefunden!!!");
			return;
		}
		
		System.out.println("Feiertage für das Land " + bundeslaenderNamen[druck]+":");
		
		int nettoTage = 0;
        for (int lauf : ftage[druck]) {
			System.out.println(namenTage[lauf] + "\t\t\t"+ tage[lauf] + ", " + tage[lauf].getWochenTag());
			// Weekday numbers 5 and 6 are counted as weekend, so the net count holds only holidays
			// that fall on other weekdays.
			if (tage[lauf].getWochenTagNummer() != 5 && tage[lauf].getWochenTagNummer() != 6) 
				nettoTage++;
        }
		// Gross is the length of the state's list; net excludes those on weekday numbers 5 and 6,
		// e.g. 11 listed days with 2 on a weekend give "Brutto Feiertage: 11; Netto: 9".
		System.out.println("Brutto Feiertage: " + ftage[druck].length + "; Netto: " + nettoTage);
	}
	/**
	 * Gibt alle Feiertage aller in der Instanz hinterlegten Feiertage für jedes 
	 * Bundesland aus.
	 * @see #printLand
	 */
	public void alleAusgeben() {
		// Passes abbreviations, so each lookup succeeds on the first comparison branch.
		for (String land : bundeslaender) 
			printLand(land);
	}
}
