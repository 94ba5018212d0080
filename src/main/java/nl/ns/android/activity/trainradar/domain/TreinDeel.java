/*
 * Holds one train part: an image reference, facility codes, a number, a type and seat counts. It
 * answers whether a given facility is among its codes. Seat counts are the only field with a
 * setter, and TreinInfo reads these parts to sum seats and collect numbers.
 */
package nl.ns.android.activity.trainradar.domain;

import java.util.List;

public class TreinDeel {

    private String afbeelding;
    private List<String> faciliteiten;
    private String materieelnummer;
    private String type;
    private ZitPlaatsen zitplaatsen;

    public String getAfbeelding() {
        return afbeelding;
    }

    public List<String> getFaciliteiten() {
        return faciliteiten;
    }

    public String getMaterieelnummer() {
        return materieelnummer;
    }

    public String getType() {
        return type;
    }

    public ZitPlaatsen getZitplaatsen() {
        return zitplaatsen;
    }

    /**
     * Compares the enum constant's name with each stored code, ignoring case, so "Wifi" matches
     * WIFI. A null list, a null entry or no match gives false.
     */
    public boolean hasTreinFaciliteit(final TreinFaciliteitenEnum treinFaciliteit) {
        if (faciliteiten != null) {
            for (final String faciliteit : faciliteiten) {
                if (treinFaciliteit.name().equalsIgnoreCase(faciliteit)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setZitplaatsen(final ZitPlaatsen zitplaatsen) {
        this.zitplaatsen = zitplaatsen;
    }

    @Override
    public String toString() {
        return "TreinDeel{" +
                "materieelnummer='" + materieelnummer + '\'' +
                ", type='" + type + '\'' +
                ", afbeelding='" + afbeelding + '\'' +
                ", faciliteiten=" + faciliteiten +
                '}';
    }
}
