/*
 * A railway station location, built from one name or filled by Gson, which maps the UICCode key
 * onto uicCode. The three display names sit in the immutable Namen. Its getters fall back from
 * short to middle to long, and getNamen puts in empty names when none are set, so name lookups
 * never meet a null Namen. equals and hashCode use only the long name and the code.
 * matchesNameOrSynonym also checks the synonym set, and isLatLongEqual compares the coordinates
 * held by the inherited location.
 */
package nl.ns.commonandroid.reisplanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import nl.ns.commonandroid.R;

/**
 * A train station from the station list, with its long, middle and short names.
 */
public class Station extends Locatie {

    private static final long serialVersionUID = 4617225810834611523L;

    /**
     * The long name is always present; middle and short fall back to it.
     */
    public static final class Namen implements Serializable {

        private static final long serialVersionUID = -1930497519613408452L;

        private final String lang;
        private final String middel;
        private final String kort;

        public Namen(final String lang, final String middel, final String kort) {
            this.lang = lang;
            this.middel = middel;
            this.kort = kort;
        }

        /**
         * Sets all three names to the same value, so each getter returns it without falling back.
         */
        public static Namen allSame(final String naam) {
            return new Namen(naam, naam, naam);
        }

        public String getLang() {
            return lang;
        }

        public String getMiddel() {
            return middel != null ? middel : lang;
        }

        /**
         * Falls back in two steps: kort, then middel, then lang. For example, new Namen("X", null,
         * null).getKort() gives "X".
         */
        public String getKort() {
            return kort != null ? kort : getMiddel();
        }
    }

    private String code;
    private Namen namen;
    @SerializedName("UICCode")
    private int uicCode;
    private String land;
    private boolean alias;
    private boolean avt;
    private double naderenRadius;
    /**
     * Starts as an empty set. matchesNameOrSynonym still checks for null, because Gson can build a
     * Station without running this initializer and then leaves the field null when the key is
     * absent.
     */
    private Set<String> synoniemen = new HashSet<>();

    /**
     * Used when only a name is known: the code is null and both coordinates are 0.
     */
    public Station(final String naam) {
        this(naam, null, 0, 0);
    }

    /**
     * setLatitude and setLongitude come from Locatie, and all three names are set to naam.
     */
    public Station(final String naam, final String code, final double latitude, final double longitude) {
        this.namen = Namen.allSame(naam);
        this.code = code;
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public Namen getNamen() {
        // A missing Namen, such as one from JSON without names, gives a new Namen with empty names
        // on each call, so getNaam, equals and hashCode do not fail on null.
        return namen != null ? namen : Namen.allSame("");
    }

    public String getNaam() {
        return getNamen().getLang();
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public int getUICCode() {
        return uicCode;
    }

    public String getLand() {
        return land;
    }

    public boolean isAlias() {
        return alias;
    }

    /**
     * Whether departure times (actuele vertrektijden) are available for this station.
     */
    public boolean isAvt() {
        return avt;
    }

    public double getNaderenRadius() {
        return naderenRadius;
    }

    public void setNaderenRadius(final double naderenRadius) {
        this.naderenRadius = naderenRadius;
    }

    /**
     * Compares without regard to case against the three names and every synonym.
     */
    public boolean matchesNameOrSynonym(final String naam) {
        if (naam == null) {
            return false;
        }
        final Namen stationNamen = getNamen();
        // Middle and short names go through their fallbacks, so an absent short name is compared
        // as the middle or long name.
        if (naam.equalsIgnoreCase(stationNamen.getLang()) || naam.equalsIgnoreCase(stationNamen.getMiddel())
                || naam.equalsIgnoreCase(stationNamen.getKort())) {
            return true;
        }
        if (synoniemen != null) {
            for (String synoniem : synoniemen) {
                if (naam.equalsIgnoreCase(synoniem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when both stations lie on exactly the same coordinates.
     */
    public boolean isLatLongEqual(final Station other) {
        // Compares with ==, so only exactly equal doubles match: 52.0 and 52.0000001 count as
        // different.
        return other != null && getLocatie().getLatitude() == other.getLocatie().getLatitude()
                && getLocatie().getLongitude() == other.getLocatie().getLongitude();
    }

    @Override
    public int getDrawable() {
        return R.drawable.icon_trein;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Station)) {
            return false;
        }
        final Station station = (Station) other;
        // Stations are equal when their long names match exactly (case matters, unlike in
        // matchesNameOrSynonym) and their codes are equal or both null. Middle and short names,
        // coordinates and synonyms are not compared.
        return getNaam().equals(station.getNaam()) && (code == null ? station.code == null : code.equals(station.code));
    }

    @Override
    public int hashCode() {
        // Built from the same two parts as equals, so equal stations get the same hash; a null
        // code adds 0.
        return getNaam().hashCode() + (code == null ? 0 : code.hashCode());
    }

    @Override
    public String toString() {
        return getNaam();
    }
}
