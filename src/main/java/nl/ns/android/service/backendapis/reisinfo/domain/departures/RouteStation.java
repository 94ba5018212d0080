/*
 * A station on a departure's route, carrying a mediumName and a uicCode that Gson maps from the
 * keys of the same names. Setters allow building one in code.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.departures;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("UnusedDeclaration")
public class RouteStation implements Serializable {

    private static final long serialVersionUID = 5821751825470523278L;

    @SerializedName("mediumName")
    private String mediumName;

    @SerializedName("uicCode")
    private String uicCode;

    public String getMediumName() {
        return mediumName;
    }

    public String getUicCode() {
        return uicCode;
    }

    public void setMediumName(final String mediumName) {
        this.mediumName = mediumName;
    }

    public void setUicCode(final String uicCode) {
        this.uicCode = uicCode;
    }
}
