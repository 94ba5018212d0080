/*
 * Serializable base for received push messages. It holds an id, a title, a sender and a raw JSON
 * payload string, and stamps its creation time at construction in the device's default timezone.
 * The payload is stored unparsed and turned into a new JSONObject on every getData call.
 * Subclasses read the protected sender field directly.
 */
package nl.ns.android.domein.pushberichten;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PushBericht implements Serializable {

    private static final long serialVersionUID = 3323711367417173565L;

    private DateTime aanmaakDatum;

    private String id;
    private String title;
    private String data;

    protected String van;

    public PushBericht() {
        // The creation time is the moment of construction, not a time taken from the payload,
        // unless setAanmaakDatum replaces it later.
        this.aanmaakDatum = DateTime.now(TimeZone.getDefault());
    }

    public DateTime getAanmaakDatum() {
        return this.aanmaakDatum;
    }

    public JSONObject getData() {
        JSONObject result = null;

        try {
            // Parsing happens on every call, so callers get a separate object each time. Malformed
            // JSON is logged and gives null.
            result = new JSONObject(this.data);
        } catch (JSONException e) {
            Timber.e(e, "Kan json in push calamiteit niet parsen");
        }
        return result;
    }

    public String getDateFormatted() {
        final String textMaand = this.aanmaakDatum.format("WWW. D MMMM YYYY - hh:mm", Locale.getDefault());
        // Upper-cases only the first character of the locale-formatted text, so a lowercase
        // leading weekday abbreviation is capitalised and the rest is left as is.
        return textMaand.substring(0, 1).toUpperCase() + textMaand.substring(1);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVan() {
        return this.van;
    }

    /**
     * Package-private, so only classes in this package can override the creation time set by the
     * constructor.
     */
    void setAanmaakDatum(final DateTime aanmaakDatum) {
        this.aanmaakDatum = aanmaakDatum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJsonPayload(final String payload) {
        data = payload;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVan(String van) {
        this.van = van;
    }
}
