/*
 * Adds a Locatie overload to LocationFormatter and delegates it to one DefaultLocatieFormatter.
 * Other location types keep the inherited formatting.
 */
package nl.ns.android.activity.reisplanner.formatting;

import android.content.Context;

import nl.ns.commonandroid.reisplanner.DefaultLocatieFormatter;
import nl.ns.commonandroid.reisplanner.Locatie;

/**
 * Formats both the current locations and the older Locatie types of saved trips and trip requests.
 */
public class LocatieFormatter extends LocationFormatter {

    private final DefaultLocatieFormatter locatieFormatter = new DefaultLocatieFormatter();

    public LocatieFormatter(Context context) {
        super(context);
    }

    /**
     * The output depends entirely on DefaultLocatieFormatter. The context given to the constructor
     * is not used on this path.
     */
    public String format(Locatie locatie) {
        return locatieFormatter.format(locatie);
    }
}
