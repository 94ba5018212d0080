/*
 * Address location that builds the query-string fragment for a trip request and a display text.
 * apiUrl picks one encoding in priority order: current-location coordinates; the inherited Locatie
 * coordinate form when travelling by ov9292 with a valid position; the postal code when one is
 * set; and otherwise street plus city. toString prefers street and city, and falls back to the
 * current-location text when both coordinates are non-zero.
 */
package nl.ns.commonandroid.reisplanner;

import androidx.annotation.Nullable;

import java.net.URLEncoder;

import nl.ns.commonandroid.R;
import nl.ns.android.commonandroid.util.Strings;

public class Adres extends Locatie {

    private static final long serialVersionUID = -8549182728077669189L;

    private String straatnaam;
    private String woonplaats;
    private String huisnummer;
    private String postcode;

    /**
     * @see Locatie#apiUrl(LocatiePositie, ReisMethode)
     */
    @Override
    public String apiUrl(final LocatiePositie locatiePositie, final ReisMethode reisMethode) {
        // The huidigeLocatie flag wins over every other field, so a set postcode or street is
        // ignored while it is true.
        if (huidigeLocatie) {
            return huidigeLocatieApiUrl(locatiePositie, reisMethode);
        } else if (reisMethode == ReisMethode.ov9292 && heeftValideLocatie()) {
            return super.apiUrl(locatiePositie, reisMethode);
        } else if (!Strings.isNullOrEmpty(postcode)) {
            return apiUrlPostcode(locatiePositie, reisMethode);
        }

        // Street and city are URL-encoded into from or to keys depending on position, and any
        // LocatiePositie other than van or naar yields null.
        switch (locatiePositie) {
            case van:
                return "fromStreet=" + URLEncoder.encode(straatnaam) + "&fromCity="
                        + URLEncoder.encode(woonplaats) + "&travelMethodFrom="
                        + reisMethode.apiRepresentatie;
            case naar:
                return "toStreet=" + URLEncoder.encode(straatnaam) + "&toCity="
                        + URLEncoder.encode(woonplaats) + "&travelMethodTo="
                        + reisMethode.apiRepresentatie;
            default:
                return null;
        }
    }

    /**
     * Removes every space, so a postcode of "1234 AB" with position van gives
     * fromZip=1234AB&travelMethodFrom= followed by the method; the caller has already checked that
     * postcode is non-empty.
     */
    @Nullable
    private String apiUrlPostcode(final LocatiePositie locatiePositie,
            final ReisMethode reisMethode) {
        switch (locatiePositie) {
            case van:
                return "fromZip=" + postcode.replace(" ", "") + "&travelMethodFrom="
                        + reisMethode.apiRepresentatie;
            case naar:
                return "toZip=" + postcode.replace(" ", "") + "&travelMethodTo="
                        + reisMethode.apiRepresentatie;
            default:
                return null;
        }
    }

    @Override
    public int getDrawable() {
        return R.drawable.ic_address;
    }

    public String getHuisnummer() {
        return huisnummer;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getStraatnaam() {
        return straatnaam;
    }

    public String getWoonplaats() {
        return woonplaats;
    }

    public void setHuisnummer(final String huisnummer) {
        this.huisnummer = huisnummer;
    }

    public void setPostcode(final String string) {
        this.postcode = string;
    }

    public void setStraatnaam(final String straatnaam) {
        this.straatnaam = straatnaam;
    }

    public void setWoonplaats(final String woonplaats) {
        this.woonplaats = woonplaats;
    }

    @Override
    public String toString() {
        // Both street and city must be non-empty, otherwise neither is shown.
        if (!Strings.isNullOrEmpty(straatnaam) && !Strings.isNullOrEmpty(woonplaats)) {
            return straatnaam + ", " + woonplaats;
        } else if (Double.compare(getLocatie().getLatitude(), 0) != 0 && Double.compare(
                getLocatie().getLongitude(), 0) != 0) {
            // Used only when both coordinates differ from exactly zero.
            return huidigeLocatieTekst;
        }
        // Empty when neither street plus city nor a non-zero position is known.
        return "";
    }

}
