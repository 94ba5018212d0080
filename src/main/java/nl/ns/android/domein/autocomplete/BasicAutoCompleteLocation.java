/*
 * Holds one autocomplete suggestion as a mutable bean that Gson and Java serialization can fill,
 * or that fromGoogleAddress builds from an Android Address. City, street, house number and postal
 * code first use their own fields and fall back to entries in the extra map under fixed keys when
 * those fields are null or empty. Station code and stock come only from that map.
 * ReisVraagLocatieFactory reads these getters to turn the suggestion into a journey-planner
 * location, so a value supplied only through addExtras still reaches the address it builds.
 */
package nl.ns.android.domein.autocomplete;

import android.graphics.Bitmap;
import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ns.android.activity.stations.domein.InfoImage;
import nl.ns.android.activity.stations.domein.Openingstijd;
import nl.ns.commonandroid.reisplanner.Link;
import nl.ns.android.commonandroid.util.Strings;

public class BasicAutoCompleteLocation implements AutoCompleteLocation {

    private static final long serialVersionUID = 642997159862909648L;
    private static final String CITY = "city";
    private static final String NUMBER = "number";
    private static final String STATION_CODE_KEY = "stationCode";
    private static final String STREET = "street";
    private static final String ZIP_CODE = "zipcode";
    /**
     * Keys merged in by addExtras; the address getters fall back to this map when their own field
     * is empty.
     */
    private final Map<String, String> extra = new HashMap<>();
    private String city;

    private String description;

    private String houseNumber;

    private Long id;

    private List<String> identifiers;

    /**
     * Transient, so after a Java serialization round trip the image is null and has to be set
     * again.
     */
    private transient Bitmap image;

    /**
     * Gson reads this list from the JSON key openingHours.
     */
    @SerializedName("openingHours")
    private List<Openingstijd> openingstijden;

    private List<InfoImage> infoImages;

    private double lat;

    private Link link;

    private double lng;

    private String mijnLocatieNaam;

    private boolean myLocation;

    private String name;

    /**
     * Every instance starts as REMOTE unless setOrigin changes it.
     */
    private Origin origin = Origin.REMOTE;

    private String placeId;

    private String postalCode;

    private boolean recentLocation;

    private int score;

    private String street;

    private Type type;

    /**
     * Starts with empty, non-null lists and a score of 1; setIdentifiers keeps its list non-null,
     * while setInfoImages stores whatever it is given.
     */
    public BasicAutoCompleteLocation() {
        this.openingstijden = new ArrayList<>();
        this.infoImages = new ArrayList<>();
        this.identifiers = new ArrayList<>();
        this.score = 1;
    }

    public BasicAutoCompleteLocation(final Type type) {
        // Runs the default setup first so a typed location gets the same empty lists and score.
        this(); // Standard constructor
        this.type = type;
    }

    /**
     * Joins the non-empty parts as "street number, postcode, city"; street "Stationsplein", number
     * "1", no postcode and city "Utrecht" give "Stationsplein 1, Utrecht". It reads through the
     * getters, so values held only in extra are included, and a missing street leaves a leading
     * space or comma.
     */
    private static String createName(final AutoCompleteLocation location) {
        StringBuilder sb = new StringBuilder();
        if (!Strings.isNullOrEmpty(location.getStreet())) {
            sb.append(location.getStreet());
        }
        if (!Strings.isNullOrEmpty(location.getHouseNumber())) {
            sb.append(" ");
            sb.append(location.getHouseNumber());
        }
        if (!Strings.isNullOrEmpty(location.getPostalCode())) {
            sb.append(", ");
            sb.append(location.getPostalCode());
        }
        if (!Strings.isNullOrEmpty(location.getCity())) {
            sb.append(", ");
            sb.append(location.getCity());
        }
        return sb.toString();
    }

    /**
     * Copies locality, postal code, thoroughfare and sub-thoroughfare into city, postal code,
     * street and house number, plus the coordinates, then derives the name. The parts must be set
     * before createName runs, because it reads them back through the getters.
     */
    public static BasicAutoCompleteLocation fromGoogleAddress(final Address address) {
        final BasicAutoCompleteLocation autoCompleteLocation = new BasicAutoCompleteLocation();
        autoCompleteLocation.setCity(address.getLocality());
        autoCompleteLocation.setPostalCode(address.getPostalCode());
        autoCompleteLocation.setStreet(address.getThoroughfare());
        autoCompleteLocation.setHouseNumber(address.getSubThoroughfare());
        autoCompleteLocation.setLat(address.getLatitude());
        autoCompleteLocation.setLng(address.getLongitude());
        autoCompleteLocation.setName(createName(autoCompleteLocation));

        return autoCompleteLocation;
    }

    /**
     * A null map is ignored; keys already present are overwritten by the new values.
     */
    public void addExtras(final Map<String, String> extras) {
        if (extras != null) {
            extra.putAll(extras);
        }
    }

    /**
     * Street plus a space and the number, but only when the houseNumber field itself is set; a
     * number held only in extra is left out because isHouseNumberPresent ignores the map.
     */
    public String getAdres() {
        final StringBuilder builder = new StringBuilder(getStreet());

        if (isHouseNumberPresent()) {
            builder.append(" ");
            builder.append(getHouseNumber());
        }

        return builder.toString();
    }

    @Override
    public String getCity() {
        if (!Strings.isNullOrEmpty(city)) {
            return city;
        }

        // Falls back to the value under "city" in extra, or "" when that key is absent.
        return extra.containsKey(CITY) ? extra.get(CITY) : "";
    }

    @Override
    public String getDescription() {
        return Strings.nullToEmpty(description);
    }

    @Override
    public Map<String, String> getExtra() {
        return (extra == null) ? Collections.<String, String>emptyMap() : extra;
    }

    @Override
    public String getHouseNumber() {
        if (!Strings.isNullOrEmpty(houseNumber)) {
            return houseNumber;
        }

        return extra.containsKey(NUMBER) ? extra.get(NUMBER) : "";
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public List<String> getIdentifiers() {
        return identifiers;
    }

    @Override
    public Bitmap getImage() {
        return image;
    }

    @Override
    public List<InfoImage> getInfoImages() {
        return infoImages;
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public Link getLink() {
        return link;
    }

    @Override
    public double getLng() {
        return lng;
    }

    @Override
    public String getMijnLocatieNaam() {
        // Returns the custom name, or getName() when it is null or empty, and "" if both are
        // missing.
        return Strings.nullToEmpty(Strings.isNullOrEmpty(mijnLocatieNaam) ? getName() : mijnLocatieNaam);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Openingstijd> getOpeningstijden() {
        return openingstijden;
    }

    @Override
    public Origin getOrigin() {
        return origin;
    }

    @Override
    public String getPlaceId() {
        return Strings.nullToEmpty(placeId);
    }

    @Override
    public String getPostalCode() {
        if (!Strings.isNullOrEmpty(postalCode)) {
            return postalCode;
        }

        // The fallback key is "zipcode".
        return extra.containsKey(ZIP_CODE) ? extra.get(ZIP_CODE) : "";
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public String getStationCode() {
        // Read only from extra under "stationCode"; "" when absent.
        final String stationCode = extra.get(STATION_CODE_KEY);

        return Strings.nullToEmpty(stationCode);
    }

    @Override
    public String getStock() {
        return extra.containsKey("rentalBikes") ? extra.get("rentalBikes") : "";
    }

    @Override
    public String getStreet() {
        if (!Strings.isNullOrEmpty(street)) {
            return street;
        }

        return extra.containsKey(STREET) ? extra.get(STREET) : "";
    }

    @Override
    public Type getType() {
        // A null type is reported as UNKNOWN, so callers comparing types never see null here.
        return (type == null) ? Type.UNKNOWN : type;
    }

    @Override
    public boolean heeftValideLocatie() {
        // Both coordinates must be non-zero: lat 52.09 with lng 0.0 counts as invalid, as does the
        // 0/0 of a new instance. Double.compare treats -0.0 as different from 0, so -0.0 passes.
        return (Double.compare(lat, 0) != 0) && (Double.compare(lng, 0) != 0);
    }

    @Override
    public boolean isHouseNumberPresent() {
        // Checks the field only, unlike getHouseNumber, which also consults extra.
        return !Strings.isNullOrEmpty(houseNumber);
    }

    @Override
    public boolean isMijnLocatieZonderNaam() {
        // True for the user's own location when its custom name is empty, so getMijnLocatieNaam
        // falls back to the name, or when the custom name equals the name ignoring case.
        return isMyLocation() && getName().equalsIgnoreCase(getMijnLocatieNaam());
    }

    @Override
    public boolean isMyLocation() {
        return myLocation;
    }

    @Override
    public boolean isRecentLocation() {
        return recentLocation;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public void setHouseNumber(final String number) {
        this.houseNumber = number;
    }

    @Override
    public void setId(@SuppressWarnings("SameParameterValue") final long id) {
        this.id = id;
    }

    @Override
    public void setIdentifiers(final List<String> identifiers) {
        // A null list is replaced by a new empty one so getIdentifiers stays non-null.
        this.identifiers = (identifiers == null) ? new ArrayList<>() : identifiers;
    }

    @Override
    public void setImage(final Bitmap image) {
        this.image = image;
    }

    public void setInfoImages(final List<InfoImage> images) {
        this.infoImages = images;
    }

    public void setLat(final double lat) {
        this.lat = lat;
    }

    public void setLink(final Link link) {
        this.link = link;
    }

    public void setLng(final double lng) {
        this.lng = lng;
    }

    /**
     * Writes the same field as setMijnLocationNaam below, so either spelling has the same effect.
     */
    public void setMijnLocatieNaam(final String mijnLocatieNaam) {
        this.mijnLocatieNaam = mijnLocatieNaam;
    }

    @Override
    public void setMijnLocationNaam(final String mijnLocatieNaam) {
        this.mijnLocatieNaam = mijnLocatieNaam;
    }

    @Override
    public void setMyLocation(final boolean myLocation) {
        this.myLocation = myLocation;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setOrigin(final Origin origin) {
        this.origin = origin;
    }

    public void setPostalCode(final String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void setRecentLocation(final boolean recentLocation) {
        this.recentLocation = recentLocation;
    }

    @Override
    public void setScore(final int score) {
        this.score = score;
    }

    public void setStreet(final String street) {
        this.street = street;
    }

    @Override
    public void setType(final Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists the raw fields, not the getter values, so address parts held only in extra show as
        // null here.
        return "AutoCompleteLocation{" +
                "id=" + id + "placeId=" + placeId +
                "lat=" + lat +
                ", lng=" + lng +
                ", link=" + link +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", city='" + city + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", street='" + street + '\'' +
                ", postalCode='" + postalCode + '\'' + '}';
    }

    /**
     * The boxed overload lets the id be set to null, which the primitive setId from the interface
     * cannot do.
     */
    public void setId(Long id) {
        this.id = id;
    }
}
