/*
 * Lists the three facility categories used for filtering; each constant carries a label string
 * resource and its own matches test on a Formule.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import nl.ns.android.activity.R;
import nl.ns.android.activity.stations.domein.Formule;

public enum FormuleFilterType {
    FOOD(R.string.station_and_stops_eat_and_drink) {
        @Override
        public boolean matches(Formule formule) {
            return formule.isEtenEnDrinken();
        }
    },
    SHOPS(R.string.station_and_stops_shopping) {
        @Override
        public boolean matches(Formule formule) {
            return formule.isWinkel();
        }
    },
    SERVICES(R.string.station_and_stops_services) {
        @Override
        public boolean matches(Formule formule) {
            return formule.isStationsFaciliteit();
        }
    };
    private int tekstResource;

    public int getTekstResource() {
        return tekstResource;
    }

    FormuleFilterType(int textResource) {
        this.tekstResource = textResource;
    }

    /**
     * Each constant overrides this with a single Formule flag check: FOOD uses isEtenEnDrinken,
     * SHOPS uses isWinkel and SERVICES uses isStationsFaciliteit.
     */
    public abstract boolean matches(Formule formule);
}
