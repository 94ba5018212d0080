/*
 * Serializable holder pairing a home-screen widget id with a travel request, plus a helper that
 * builds a per-widget string key from an id.
 */
package nl.ns.android.widget.mijntraject.domain;

import java.io.Serializable;

import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;

public class MijnTrajectReisVraag implements Serializable {

    /**
     * Fixed version id that Java serialization checks when reading stored instances back.
     */
    private static final long serialVersionUID = -1063588517510366329L;

    private int               widgetId;
    private TravelRequest travelRequest;


    /**
     * The key is a fixed prefix plus the decimal id, e.g. widget 42 gives
     * MIJN_TRAJECT_REISVRAAG_42.
     */
    public static final String createKey(int widgetId) {
        return "MIJN_TRAJECT_REISVRAAG_" + widgetId;
    }

    public TravelRequest getTravelRequest() {
        return travelRequest;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public void setTravelRequest(TravelRequest travelRequest) {
        this.travelRequest = travelRequest;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }
}
