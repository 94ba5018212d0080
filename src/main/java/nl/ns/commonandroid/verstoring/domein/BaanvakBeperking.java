/*
 * Describes a restricted stretch of track between two StationCode endpoints, with optional
 * via-stations added one at a time and an optional direction. The endpoints are set once at
 * construction, while via and richting stay null until addVia or setRichting is called.
 */
package nl.ns.commonandroid.verstoring.domein;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BaanvakBeperking implements Serializable {

    private static final long serialVersionUID = 5019482985187950668L;
    private final StationCode van;
    private final StationCode tot;
    private List<StationCode> via;
    private Richting richting;

    public BaanvakBeperking(StationCode van, StationCode tot) {
        this.van = van;
        this.tot = tot;
    }

    public void addVia(StationCode s) {
        if (via == null) {
            via = new ArrayList<>(10);
        }
        via.add(s);
    }

    public Richting getRichting() {
        return richting;
    }

    public StationCode getTot() {
        return tot;
    }

    public StationCode getVan() {
        return van;
    }

    /**
     * Returns null, not an empty list, when addVia has never been called.
     */
    public List<StationCode> getVia() {
        return via;
    }

    public void setRichting(Richting richting) {
        this.richting = richting;
    }

    @Override
    public String toString() {
        return "BaanvakBeperking{" + "van=" + van + ", tot=" + tot + ", via=" + via + ", richting=" + richting + '}';
    }

    /**
     * Inside this class, Richting means this nested enum, not the package-level Richting that
     * Traject uses.
     */
    public enum Richting {
        HEEN, HEEN_EN_TERUG
    }
}
