/*
 * Formats any Locatie into display text by dispatching on its runtime type. A station gives its
 * name, an address gives street and city, and a postal code gives the code followed by its
 * evaluated address. Any other subclass, such as GpsLocatie, gives an empty string. The address
 * and postal-code branches repeat the logic of Adres.toString and Postcode.toString.
 */
package nl.ns.commonandroid.reisplanner;

import nl.ns.android.commonandroid.util.Strings;
import nl.ns.commonandroid.util.formatting.Formatter;

public class DefaultLocatieFormatter implements Formatter<Locatie> {

    private String formatAdres(final Adres adres) {
        if (!Strings.isNullOrEmpty(adres.getStraatnaam()) && !Strings.isNullOrEmpty(
                adres.getWoonplaats())) {
            return adres.getStraatnaam() + ", " + adres.getWoonplaats();
        } else if (Double.compare(adres.getLocatie().getLatitude(), 0) != 0 && Double.compare(
                adres.getLocatie().getLongitude(), 0) != 0) {
            // Used when street or city is missing but both coordinates are non-zero.
            return adres.huidigeLocatieTekst;
        }
        return "";
    }

    private String formatPostcode(final Postcode postcode) {
        StringBuffer buffer = new StringBuffer();

        if (postcode.getPostcode() != null) {
            buffer.append(postcode.getPostcode());
            buffer.append(" ");
            // StringBuffer.append(Object) uses Adres.toString for the evaluated address.
            if (postcode.getGeevalueerdAdres() != null) {
                buffer.append(postcode.getGeevalueerdAdres());
            }
        }

        // Independent of the postcode branch, so a located postcode "1234 AB" without an address
        // gives "1234 AB Huidige locatie".
        if (Double.compare(postcode.getLocatie().getLatitude(), 0) != 0 && Double.compare(
                postcode.getLocatie().getLongitude(), 0) != 0) {
            buffer.append(postcode.huidigeLocatieTekst);
        }

        return buffer.toString();
    }

    @Override
    public String format(final Locatie locatie) {
        // A null locatie fails every instanceof test and formats as an empty string.
        if (locatie instanceof Station) {
            return ((Station) locatie).getNaam();
        } else if (locatie instanceof Adres) {
            return formatAdres((Adres) locatie);
        } else if (locatie instanceof Postcode) {
            return formatPostcode((Postcode) locatie);
        } else {
            return "";
        }
    }

}
