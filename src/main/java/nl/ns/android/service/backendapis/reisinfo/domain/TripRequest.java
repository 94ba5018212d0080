/*
 * Collects the parameters of one trip request. A context string and an optional date are fixed at
 * build time, while product, travel class and language are read from app settings when
 * createRequest runs.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.util.HashMap;
import java.util.Map;

import nl.ns.android.util.Preferences;
import nl.ns.android.util.language.LanguageHelper;

public class TripRequest {

    private final String ctxRecon;

    private String date;

    private TripRequest(final String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    private TripRequest(final String ctxRecon, final String date) {
        this.ctxRecon = ctxRecon;
        this.date = date;
    }

    public static TripRequest build(final String ctxRecon) {
        return new TripRequest(ctxRecon);
    }

    public static TripRequest build(final String ctxRecon, final String date) {
        return new TripRequest(ctxRecon, date);
    }

    /**
     * A new map is built on each call, so preference changes made between calls show up in the
     * next request.
     */
    public Map<String, String> createRequest() {
        final Map<String, String> params = new HashMap<>();

        {
            params.put("ctxRecon", ctxRecon);

            if (date != null) {
                // A literal + in a query string decodes as a space, so it is escaped as %2B to
                // keep an offset such as +01:00 intact.
                params.put("date", date.replace("+", "%2B"));
            }

            params.put("product", Preferences.getProduct().toString());

            params.put("travelClass", "" + Preferences.getKlasse().getKlasseCode());

            params.put("lang", LanguageHelper.getLanguageCode());
        }

        return params;
    }
}
