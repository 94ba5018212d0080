/*
 * Serializable base for locations. It stores latitude and longitude (read and written by Gson as
 * lat and lng), a nearby flag and a current-location flag. It also builds the query-string
 * fragment that places the location as origin or destination. Adres and Postcode override apiUrl
 * and fall back to the coordinate form here or to huidigeLocatieApiUrl. A zero in either
 * coordinate counts as no valid position, and subclasses supply the icon via getDrawable.
 */
package nl.ns.commonandroid.reisplanner;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.net.URLEncoder;

import nl.ns.commonandroid.util.location.LocationFactory;

public abstract class Locatie implements Serializable {

    private static final long serialVersionUID = 8508953437689570544L;

    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;

    private boolean locationNearby;

    /**
     * Public, mutable label that subclasses show when both coordinates are non-zero.
     */
    public String huidigeLocatieTekst = "Huidige locatie";

	/**
	 * When true, Adres and Postcode build their fragment from coordinates, whatever their other
	 * fields hold.
	 */
	public boolean huidigeLocatie;

	/**
     * Geeft de "API URL" (dus zonder http://...) terug.
	 * @return De URL van de API op basis van de betreffende locatiepositie en de gebruikte vervoersmethode
     */
    public String apiUrl(final LocatiePositie locatiePositie, final ReisMethode reisMethode) {
        StringBuffer sb = new StringBuffer();

        // Any position other than naar, including null, is treated as origin.
        if (LocatiePositie.naar == locatiePositie) {
            sb.append("travelMethodTo=");
            sb.append(reisMethode.apiRepresentatie);
            sb.append("&toLatLong=");
        } else {
            sb.append("travelMethodFrom=");
            sb.append(reisMethode.apiRepresentatie);
            sb.append("&fromLatLong=");
        }

        // Coordinates are appended unencoded as Java double text, so 52.1 and 5.1 give
        // toLatLong=52.1,5.1 after the travel method.
        sb.append(latitude);
        sb.append(",");
        sb.append(longitude);

        return sb.toString();
    }

    public abstract int getDrawable();

    public Location getLocatie() {
        return LocationFactory.fromLatLong(latitude, longitude);
    }

    protected boolean heeftValideLocatie() {
        // Both coordinates must be non-zero, so a point exactly on latitude 0 or longitude 0
        // counts as invalid.
        return Double.compare(latitude, 0) != 0 && Double.compare(longitude, 0) != 0;
    }

    /**
     * Unlike apiUrl, this puts the coordinates first and URL-encodes them, so the comma becomes
     * %2C; a position other than van or naar gives an empty string.
     */
    protected String huidigeLocatieApiUrl(final LocatiePositie locatiePositie,
            final ReisMethode reisMethode) {
        switch (locatiePositie) {
            case van:
                return "fromLatLong=" + URLEncoder.encode(latitude + "," + longitude)
                        + "&travelMethodFrom="
                        + reisMethode.apiRepresentatie;
            case naar:
                return "toLatLong=" + URLEncoder.encode(latitude + "," + longitude)
                        + "&travelMethodTo="
                        + reisMethode.apiRepresentatie;
        }
        return "";
    }

    public String huidigeLocatiegoogleMapsUrl() {
        // Rebuilds a Location through LocationFactory and URL-encodes its "lat,lng" text.
        return URLEncoder.encode(
                getLocatie().getLatitude() + "," + getLocatie().getLongitude());
    }

    public boolean isLocationNearby() {
        return locationNearby;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public void setLocationNearby(final boolean locationNearby) {
        this.locationNearby = locationNearby;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

}
