/*
 * Represents the nearby-station entry as a StationAutoCompleteAdapter of type STATION_NEARBY whose
 * own location data is fixed and empty. Every getter overridden here returns a constant: empty
 * strings, zero coordinates and score, and false flags. It returns null for id, image, link and
 * origin, and a fresh empty list or map on each call. Each setter overridden here does nothing.
 * ReisVraagLocatieFactory.toLocatie takes its adapter branch for this class and uses the wrapped
 * object instead of these values.
 */
package nl.ns.android.domein.autocomplete;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ns.android.activity.stations.domein.InfoImage;
import nl.ns.android.activity.stations.domein.Openingstijd;
import nl.ns.commonandroid.reisplanner.Link;

public class StationNearbyLocation extends StationAutoCompleteAdapter {

    public StationNearbyLocation() {
        super(Type.STATION_NEARBY);
    }

    @Override
    public Map<String, String> getExtra() {
        return new HashMap<>();
    }

    @Override
    public List<String> getIdentifiers() {
        return new ArrayList<>();
    }

    @Override
    public List<InfoImage> getInfoImages() {
        return new ArrayList<>();
    }

    @Override
    public List<Openingstijd> getOpeningstijden() {
        return new ArrayList<>();
    }

    @Override
    public Type getType() {
        return Type.STATION_NEARBY;
    }

    @Override
    public String getCity() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getHouseNumber() {
        return "";
    }

    @Override
    public Long getId() {
        // Null rather than a number, so callers reading the id of this entry must handle null.
        return null;
    }

    @Override
    public Bitmap getImage() {
        return null;
    }

    @Override
    public double getLat() {
        // Zero coordinates would fail heeftValideLocatie, which is overridden to return false
        // directly anyway.
        return 0;
    }

    @Override
    public Link getLink() {
        return null;
    }

    @Override
    public double getLng() {
        return 0;
    }

    @Override
    public String getMijnLocatieNaam() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public Origin getOrigin() {
        // Null, whereas BasicAutoCompleteLocation defaults to REMOTE, so callers switching on the
        // origin must allow null.
        return null;
    }

    @Override
    public String getPostalCode() {
        return "";
    }

    @Override
    public int getScore() {
        return 0;
    }

    @Override
    public String getStationCode() {
        return "";
    }

    @Override
    public String getStock() {
        return "";
    }

    @Override
    public String getStreet() {
        return "";
    }

    @Override
    public boolean heeftValideLocatie() {
        return false;
    }

    @Override
    public boolean isHouseNumberPresent() {
        return false;
    }

    @Override
    public boolean isMijnLocatieZonderNaam() {
        return false;
    }

    @Override
    public boolean isMyLocation() {
        return false;
    }

    @Override
    public boolean isRecentLocation() {
        return false;
    }

    @Override
    public void setHouseNumber(String number) {

    }

    @Override
    public void setId(long id) {

    }

    @Override
    public void setImage(Bitmap image) {

    }

    @Override
    public void setMijnLocationNaam(String name) {

    }

    @Override
    public void setMyLocation(boolean myLocation) {

    }

    @Override
    public void setOrigin(Origin origin) {

    }

    @Override
    public void setRecentLocation(boolean b) {

    }

    /**
     * Ignored, so a caller that assigns a type through setType leaves this entry at
     * STATION_NEARBY.
     */
    @Override
    public void setType(Type type) {

    }
}
