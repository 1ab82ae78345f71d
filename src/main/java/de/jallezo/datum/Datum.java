/*
 * Holds a calendar date for the years 1 to 3500 as day, month and year, with leap years every
 * fourth year before 1600 and a ten-day gap in October 1582. Constructors and setters validate
 * input and throw the unchecked DatumFalsch. The day-of-year pair getTagDesJahres and
 * setDatumUeberTag is the hub: weekday, week number, increment, decrement and the feast days
 * derived from getOsterDatum all convert through it. Dates are either printed to standard output
 * or returned as a dd.mm.yyyy string.
 */
package de.jallezo.datum;

import java.util.TimeZone;

public class Datum {

    /**
     * The three fields are filled by the setters or directly by setDatumUeberTag. While monat is
     * still 0, setTag matches no case and leaves tag unchanged, so the month has to be set first.
     */
    private int tag;
    private int monat;
    private int jahr;

    public int getTag() {
        return tag;
    }

    public int getMonat() {
        return monat;
    }

    public int getJahr() {
        return jahr;
    }

    /**
     * ISO week number: week 1 is the week that holds the first Thursday. getWochenTagNummer counts
     * 0 as Monday, so a value above 3 means January 1 falls on Friday, Saturday or Sunday.
     */
    public int getKalenderwoche() {
        // The neighbouring years' January 1 dates are only consulted for the boundary cases below.
        Datum d1Januar = new Datum(1, 1, jahr);
		Datum d1JanuarFrueher = new Datum(1, 1, this.jahr-1);
		Datum d1JanuarSpaeter = new Datum(1, 1, this.jahr+1);
        int tag1januar = d1Januar.getWochenTagNummer();
        int kw, tage;
        if (tag1januar > 3) {
            // The days up to the first Monday belong to the previous year's last week. Example:
            // tag1januar 5 (Saturday) and January 3 give 3 - (7 - 5) - 1 = 0, which is week 1,
            // while January 2 gives -1.
            tage = getTagDesJahres() - (7-tag1januar) - 1;
        } else {
            // January 1 on Monday to Thursday: tag1januar shifts the count so that week 1 starts
            // on the Monday before January 1.
            tage = (tag1januar + getTagDesJahres()) - 1;
        }
        // Tage vor der ersten Woche gehoeren zur letzten Woche des Vorjahres
        if (tage < 0) {
            // The previous year has 53 weeks if the current year starts on Friday, or if the
            // previous year itself started on Thursday.
            if ((tag1januar == 4) || (d1JanuarFrueher.getWochenTagNummer() == 3)) {
                kw = 53;
            } else {
                kw = 52;
            }
        } else {
            // Example: tage 13 gives 1 + 13 / 7 = 2.
            kw=1+(tage / 7);
        }
        // Late-December days counted into week 53 keep it only if this year starts on Thursday or
        // the next one starts on Friday; otherwise they become week 1 of the next year.
        if ((tage > 360) && (kw > 52)) {
            if (tag1januar == 3) {
                kw = 53;
            } else {
                if (d1JanuarSpaeter.getWochenTagNummer() == 4) {
                    kw = 53;
                } else {
                    kw = 1;
                }
            }
        }
        return kw;
    }

    /**
     * Counts from 1 for January 1 by summing earlier month lengths, adding one after February in a
     * leap year and dropping the ten reform days from October 15, 1582. Example: March 1 in a leap
     * year gives 31 + 28 + 1 + 1 = 61.
     */
    public int getTagDesJahres() {

        int[] tage = { 31, 28, 31, 30, 31, 30,
                31, 31, 30, 31, 30 };
        int aktTag = 0;
        for (int i = 0;  i < monat - 1; i++) {
            aktTag += tage[i];
        }
        if (this.pruefSchaltjahr(jahr) && monat > 2) {
            aktTag++;
        }
        aktTag += tag;
        // Kalenderreform: im Oktober 1582 entfielen 10 Tage
        if ((jahr == 1582) && ((monat > 10) || ((monat == 10) && (tag >= 15)))) {
            aktTag -= 10;
        }
        return aktTag;
    }

    /**
     * Uses the same count as getWochenTagNummer, but adds each year's length modulo 7 (365 leaves
     * 1, 366 leaves 2), which keeps the sum small. The remainder then indexes the names starting
     * at Mo.
     */
    public String getWochenTag() {
        String[] woTag = {"Mo", "Di", "Mi", "Do", "Fr", "Sa", "So"};
        int aktTag = 4;
        for (int i = 1; i < jahr; i++) {
            if (pruefSchaltjahr(i)) {
                aktTag += 2;
            } else {
                aktTag++;
            }
        }
        // For 1582 itself the ten days are already removed inside getTagDesJahres, so only later
        // years subtract them here.
        if (jahr > 1582) {
            aktTag -= 10;
        }
        aktTag += getTagDesJahres();
        aktTag = (aktTag % 7);
        return woTag[aktTag];
    }

    /**
     * Weekday as a number, counted from 0 for Monday to 6 for Sunday.
     */
    public int getWochenTagNummer() {
        int aktTag = 4;
        // Walks every earlier year, so the loop makes up to 3499 passes for the latest allowed
        // year.
        for (int i = 1; i < jahr; i++) {
            if (pruefSchaltjahr(i)) {
                aktTag += 366;
            } else {
                aktTag += 365;
            }
        }
        if (jahr > 1582) {
            aktTag -= 10;
        }
        aktTag += getTagDesJahres();
        aktTag = (aktTag % 7);
        return aktTag;
    }

    /**
     * Sets the date from a day of the year. It runs the 1582 checks first, then the range checks.
     * Callers pass the number without the reform gap. Days after 277 (October 4) are moved up by 10,
     * so day 278 becomes October 15.
     */
    public void setDatumUeberTag(int tagDesJahres, int aJahr) throws DatumFalsch {
        int anzTage = 365;
        int[] tage = { 31, 28, 31, 30, 31, 30,
                31, 31, 30, 31, 30, 31 };
        // This check runs before the range check, so days 356 to 365 of 1582 get their own
        // message.
        if ((aJahr == 1582) && (tagDesJahres > 355)) {
            throw new DatumFalsch("Falscher Tag des Jahres, das Jahr 1582 hatte nur 355 Tage!!!");
        }
        if ((aJahr == 1582) && (tagDesJahres > 277)){
            tagDesJahres += 10;
        }
        if ((aJahr < 1) || (aJahr > 3500)) {
            throw new DatumFalsch("Dieser Kalender funktioniert nur von Jahr 1 bis Jahr 3500 !!!");
        }
        jahr = aJahr;
        // The month table is local and built fresh on each call, so the leap day never leaks into
        // a later call.
        if (pruefSchaltjahr(aJahr)) {
            tage[1] = 29;
            anzTage = 366;
        }
        if ((tagDesJahres > anzTage) || (tagDesJahres < 1)) {
            throw new DatumFalsch("Falscher Tag des Jahres");
        }
        int tagMonat = 0;
        // Subtracts whole month lengths until the rest fits. Example: day 60 in a leap year leaves
        // 60 - 31 = 29, so the result is February 29.
        while((tagMonat < 12) && (tagDesJahres > tage[tagMonat])) {
            tagDesJahres -= tage[tagMonat];
            tagMonat++;
        }
        // After the loop tagMonat is the 0-based month index and the rest is the day within that
        // month.
        tag = tagDesJahres;
        monat = tagMonat + 1;
    }

    /**
     * Validates against the current monat and jahr, so year and month must be set before the day.
     * February 29 passes only in a leap year, and October 5 to 14 is refused in 1582.
     */
    public void setTag(int aTag) throws DatumFalsch {
        switch (monat) {
        case 1: case 3: case 5: case 7: case 8: case 12:
            if (aTag > 31 || aTag < 1) {
                throw new DatumFalsch ("Falscher Tag im Monat");
            } else {
                tag = aTag;
            }
            break;
        case 4: case 6: case 9: case 11:
            if (aTag > 30 || aTag < 1) {
                throw new DatumFalsch ("Falscher Tag im Monat");
            } else {
                tag = aTag;
            }
            break;
        case 10:
            if (jahr == 1582) {
                if (aTag > 4 && aTag < 15) {
                    throw new DatumFalsch ("Dieses Datum faellt in die Kalenderreform und ist ungueltig!");
                }
            }
            if (aTag > 31 || aTag < 1) {
                throw new DatumFalsch ("Falscher Tag im Monat");
            } else {
                tag = aTag;
            }
            break;
        case 2:
            if (aTag < 1 || aTag > 28) {
                if (!(pruefSchaltjahr(jahr) && aTag == 29)) {
                    throw new DatumFalsch ("Falscher Tag im Monat");
                } else {
                    tag = aTag;
                }
            } else {
                tag = aTag;
            }
            break;
        }
    }

    public void setMonat(int aMonat) throws DatumFalsch {
        if (aMonat < 1 || aMonat > 12) {
            throw new DatumFalsch();
        }
        monat = aMonat;
    }

    /**
     * Uses the same range of 1 to 3500 that setDatumUeberTag enforces.
     */
    public void setJahr(int aJahr) throws DatumFalsch {
        if (aJahr < 1 || aJahr > 3500) {
            throw new DatumFalsch ("Jahr ausserhalb der Grenzen. [1-3500]");
        }
        jahr = aJahr;
    }

    /**
     * Builds today's date from the system clock shifted by the default time zone's offset. Whole
     * days since 1970 are reduced one year length at a time until less than a year remains.
     */
    public Datum() {
        boolean weiter;
        jahr = 1970;
        TimeZone tz = TimeZone.getDefault();
        long zeitSek = System.currentTimeMillis()/1000 + tz.getOffset(System.currentTimeMillis())/1000;
        long tage;
        long zeitTage = zeitSek/(60*60*24);
        do {
            weiter = true;
            if (pruefSchaltjahr(jahr)) {
                tage = 366;
            } else {
                tage = 365;                
            }
            if (zeitTage >= tage) {
              zeitTage -= tage;
              jahr++;
            } else {
              weiter = false;  
            }
        } while (weiter == true); 
        // The remainder is 0-based, while setDatumUeberTag expects January 1 as day 1.
        zeitTage += 1;
        setDatumUeberTag((int)zeitTage,jahr);
        
    }
    
    
    /**
     * Reads an integer laid out as ddmmyyyy. Example: 24121999 gives year 24121999 - 2412 * 10000
     * = 1999, then month 2412 - 24 * 100 = 12, then day 24. The year-month-day order satisfies
     * setTag.
     */
    public Datum(int iWert) {
        int rest = iWert/10000;
        setJahr(iWert - rest * 10000);
        iWert = rest;
        rest = iWert/100;
        setMonat(iWert - rest * 100);
        setTag(rest);
    }
    
    
    public Datum(int tdj, int aJahr) throws DatumFalsch {
        setDatumUeberTag(tdj, aJahr);
    }

    /**
     * The order of the calls matters, because setTag checks against the year and month set just
     * before it.
     */
    public Datum(int aTag, int aMonat, int aJahr) throws DatumFalsch {
        setJahr(aJahr);
        setMonat(aMonat);
        setTag(aTag);
    }

    /**
     * Copies by running the other date's values through the same setters and checks.
     */
    public Datum(Datum wert) {
        setJahr(wert.getJahr());
        setMonat(wert.getMonat());
        setTag(wert.getTag());
    }

    /**
     * Prints mm/dd/yyyy for 'e' or 'E' and dd.mm.yyyy for any other character, padding day and
     * month to two digits.
     */
    public void Anzeige(char format) {
        switch (format) {
        case 'e': case 'E':
            if (monat < 10) {
                System.out.print("0");
            }
            System.out.print(String.valueOf(monat) + "/");
            if (tag < 10) {
                System.out.print("0");
            }
            System.out.println(String.valueOf(tag) + "/" + String.valueOf(jahr));
            break;
        default:
            if (tag < 10) {
                System.out.print("0");
            }
            System.out.print(String.valueOf(tag) + ".");
            if (monat < 10) {
                System.out.print("0");
            }
            System.out.println(String.valueOf(monat) + "." + String.valueOf(jahr));
            break;
        }
    }

    @Override
    public String toString() {
    	// Uses the same layout as Anzeige's default, for example 05.03.2020; the year is not
    	// padded.
    	String datString;
        if (tag < 10) {
        	datString = "0" + String.valueOf(tag) + ".";
        } else {
        	datString = String.valueOf(tag) + ".";
        }
        if (monat < 10) {
        	datString += "0";
        }
        datString += String.valueOf(monat) + "." + String.valueOf(jahr);
        return datString;
    }

    /**
     * Goes through the day of the year. One past the year's length (365 or 366, ten fewer in 1582)
     * rolls over to day 1 of the next year, and setDatumUeberTag rebuilds day and month.
     */
    public void increment() {
        int tdj = getTagDesJahres();
        int anzTage = 365;
        if (pruefSchaltjahr(jahr)) {
            anzTage++;
        }
        if (jahr == 1582) {
            anzTage -= 10;
        }
        tdj++;
        if (tdj > anzTage) {
            jahr++;
            tdj -= anzTage;
        }
        setDatumUeberTag(tdj, jahr);
    }

    public void decrement() {
        int tdj = getTagDesJahres();
        int anzTage = 365;
        // From January 1 the count reaches 0, and anzTage - 0 turns it into the previous year's
        // length, which is its December 31.
        tdj--;
        if (tdj < 1) {
            jahr--;
            if (pruefSchaltjahr(jahr)) {
                anzTage++;
            }
            if (jahr == 1582) {
                anzTage -= 10;
            }
            tdj = anzTage - tdj;
        }
        setDatumUeberTag(tdj, jahr);
    }

    /**
     * Compares year, then month, then day, and the first difference decides. The three methods
     * below follow the same order, with the equal case returning true only in the ...Gleich
     * variants.
     */
    public boolean kleiner(Datum obj) {
        if (jahr < obj.jahr) {
            return true;
        }
        if (jahr > obj.jahr) {
            return false;
        }
        if (monat < obj.monat) {
            return true;
        }
        if (monat > obj.monat) {
            return false;
        }
        if (tag < obj.tag) {
            return true;
        }
        return false;
    }

    public boolean kleinerGleich(Datum obj) {
        if (jahr < obj.jahr) {
            return true;
        }
        if (jahr > obj.jahr) {
            return false;
        }
        if (monat < obj.monat) {
            return true;
        }
        if (monat > obj.monat) {
            return false;
        }
        if (tag <= obj.tag) {
            return true;
        }
        return false;
    }

    public boolean groesser(Datum obj) {
        if (jahr > obj.jahr) {
            return true;
        }
        if (jahr < obj.jahr) {
            return false;
        }
        if (monat > obj.monat) {
            return true;
        }
        if (monat < obj.monat) {
            return false;
        }
        if (tag > obj.tag) {
            return true;
        }
        return false;
    }

    public boolean groesserGleich(Datum obj) {
        if (jahr > obj.jahr) {
            return true;
        }
        if (jahr < obj.jahr) {
            return false;
        }
        if (monat > obj.monat) {
            return true;
        }
        if (monat < obj.monat) {
            return false;
        }
        if (tag >= obj.tag) {
            return true;
        }
        return false;
    }

    public boolean gleich(Datum obj) {
        if (jahr == obj.jahr && monat == obj.monat && tag == obj.tag) {
            return true;
        } else {
            return false;
        }
    }

    public boolean ungleich(Datum obj) {
        return !gleich(obj);
    }

    // ab 1600 gregorianische Regel, davor julianische
    public static boolean pruefSchaltjahr(int wert) {
        if (wert >= 1600) {
            if ((wert % 4) == 0) {
                // From 1600 on, a year divisible by 4 is a leap year unless its remainder by 400
                // is 100, 200 or 300, so 1900 is not a leap year and 2000 is.
                switch (wert % 400) {
                case 0:
                    return true;
                case 100: case 200: case 300:
                    return false;
                default:
                    return true;
                }
            } else {
                return false;
            }
        } else {
            if (wert % 4 == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public Datum getOsterDatum() {
        return getOsterDatum(jahr);
    }

    /**
     * Computes Easter Sunday with integer division only, from the century C and N = aJahr modulo
     * 19. M comes out as 3 or 4, and D is L + 28 counted from March, reduced by 31 when M is 4.
     */
    public Datum getOsterDatum(int aJahr) {
        int C, N, K, I1, I2, I3;
        int A1, A2, L, M, D;
        C = (aJahr / 100);
        N = aJahr-19*(aJahr/19);
        K = (C-17)/25;
        I1 = C-(C/4)-((C-K)/3)+19*N+15;
        I2 = I1-30*(I1/30);
        I3 = I2-I2/28*(1-I2/28*(29/(I2+1))*((21-N)/11));
        A1 = aJahr+(aJahr/4)+I3+2-C+(C/4);
        A2 = A1-7*(A1/7);
        L = I3-A2;
        M = 3+((L+40)/44);
        D = L+28-(31*(M/4));
        // The three-argument constructor validates the computed day and month.
        return new Datum(D, M, aJahr);
    }

    public Datum getRosenmontag() {
        return getRosenmontag(jahr);
    }
    
    /**
     * The feast days are fixed offsets in days of the year from Easter: 48 before, then 39, 50 and
     * 60 after. setDatumUeberTag turns each number back into a date on the Easter copy.
     */
    public Datum getRosenmontag(int aJahr) {
        Datum rmontag = getOsterDatum(aJahr);
        rmontag.setDatumUeberTag(rmontag.getTagDesJahres()-48,aJahr);
        return rmontag;
    }

    public Datum getHimmelfahrt() {
        return getHimmelfahrt(jahr);
    }
    
    public Datum getHimmelfahrt(int aJahr) {
        Datum himmelfahrt = getOsterDatum(aJahr);
        himmelfahrt.setDatumUeberTag(himmelfahrt.getTagDesJahres()+39,aJahr);
        return himmelfahrt;
    }

    public Datum getPfingsten() {
        return getPfingsten(jahr);
    }
    
    public Datum getPfingsten(int aJahr) {
        Datum pfingsten = getOsterDatum(aJahr);
        pfingsten.setDatumUeberTag(pfingsten.getTagDesJahres()+50,aJahr);
        return pfingsten;
    }

    public Datum getFronleichnam() {
        return getFronleichnam(jahr);
    }
    
    public Datum getFronleichnam(int aJahr) {
        Datum fronleichnam = getOsterDatum(aJahr);
        fronleichnam.setDatumUeberTag(fronleichnam.getTagDesJahres()+60,aJahr);
        return fronleichnam;
    }
    
    /**
     * Each feast starts as today's date from Datum() and is overwritten through setDatumUeberTag
     * with the same offsets as the get methods. The five dates are then printed with their weekday
     * names.
     */
    public void zeigeKirchlicheFeiertage(int aJahr) {
        Datum ostersonntag = getOsterDatum(aJahr);
        Datum rosenmontag = new Datum();
        Datum himmelfahrt = new Datum();
        Datum pfingsten = new Datum();
        Datum fronleichnam = new Datum();
        rosenmontag.setDatumUeberTag(ostersonntag.getTagDesJahres()-48, aJahr);
        himmelfahrt.setDatumUeberTag(ostersonntag.getTagDesJahres()+39, aJahr);
        pfingsten.setDatumUeberTag(ostersonntag.getTagDesJahres()+50, aJahr);
        fronleichnam.setDatumUeberTag(ostersonntag.getTagDesJahres()+60, aJahr);
        System.out.println("Rosenmontag: " + rosenmontag + ", " + rosenmontag.getWochenTag());
        System.out.println("Ostersonntag: " + ostersonntag + ", " + ostersonntag.getWochenTag());
        System.out.println("Himmelfahrt: " + himmelfahrt + ", " + himmelfahrt.getWochenTag());
        System.out.println("Pfingst-Montag: " + pfingsten + ", " + pfingsten.getWochenTag());
        System.out.println("Fronleichnam: " + fronleichnam + ", " + fronleichnam.getWochenTag());
    }

    /**
     * Uses the year stored in this object.
     */
    public void zeigeKirchlicheFeiertage() {
        zeigeKirchlicheFeiertage(jahr);
    }

}
