/*
 * A serializable holder for a trip's direction, trip number and train category, plus an optional
 * Leg. Those four values are fixed in the constructor. The departure station and the two flags are
 * set afterwards through setters, as VertrekTijdenNavigationHelper does before posting the event.
 */
package nl.ns.android.activity.vertrektijden;

import java.io.Serializable;

import nl.ns.android.service.backendapis.reisinfo.domain.Leg;

public class RitInfoEvent implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored forms readable as long as this value stays the same.
     */
    private static final long serialVersionUID = 4436929268830239713L;

    private final String richting;
    private final String ritnummer;
    private final String treinsoort;
    /**
     * This may be null. An event with a non-null leg can be serialized only if Leg itself is
     * serializable.
     */
    private final Leg leg;
    /**
     * VertrekTijdenNavigationHelper fills this with the station's UIC code converted to text.
     */
    private String vertrekStation;
    private boolean fromVertrekTijden;
    private boolean alternatiefVervoer;

    public RitInfoEvent(String richting, String ritnummer, String treinsoort, Leg train) {
        this.richting = richting;
        this.ritnummer = ritnummer;
        this.treinsoort = treinsoort;
        leg = train;
    }

    public Leg getLeg() {
        return leg;
    }

    public String getRichting() {
        return richting;
    }

    public String getRitnummer() {
        return ritnummer;
    }

    public String getTreinsoort() {
        return treinsoort;
    }

    public String getVertrekStation() {
        return vertrekStation;
    }

    public boolean isAlternatiefVervoer() {
        return alternatiefVervoer;
    }

    public boolean isFromVertrekTijden() {
        return fromVertrekTijden;
    }

    public void setAlternatiefVervoer(boolean alternatiefVervoer) {
        this.alternatiefVervoer = alternatiefVervoer;
    }

    public void setFromVertrekTijden(boolean fromVertrekTijden) {
        this.fromVertrekTijden = fromVertrekTijden;
    }

    public void setVertrekStation(String vertrekStation) {
        this.vertrekStation = vertrekStation;
    }

}
