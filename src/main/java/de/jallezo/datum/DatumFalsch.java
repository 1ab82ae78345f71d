/*
 * Unchecked exception thrown by Datum's date checks, optionally with a message.
 */
package de.jallezo.datum;

public class DatumFalsch extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DatumFalsch() {
        super();
    }
    
    public DatumFalsch(String mitteilung) {
        super(mitteilung);
    }
}
