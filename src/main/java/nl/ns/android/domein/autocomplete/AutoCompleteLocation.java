/*
 * Describes one autocomplete suggestion: its address parts, coordinates, station and service data,
 * display names, score and flags for the user's own and recent locations. Because it extends
 * Serializable, every field of an implementation has to be serializable or transient, which is why
 * BasicAutoCompleteLocation marks its Bitmap transient.
 */
package nl.ns.android.domein.autocomplete;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import nl.ns.android.activity.stations.domein.InfoImage;
import nl.ns.android.activity.stations.domein.Openingstijd;
import nl.ns.commonandroid.reisplanner.Link;

public interface AutoCompleteLocation extends Serializable {
    String getCity();

    String getDescription();

    Map<String, String> getExtra();

    String getHouseNumber();

    Long getId();

    List<String> getIdentifiers();

    Bitmap getImage();

    List<InfoImage> getInfoImages();

    double getLat();

    Link getLink();

    double getLng();

    String getMijnLocatieNaam();

    String getName();

    List<Openingstijd> getOpeningstijden();

    /**
     * BasicAutoCompleteLocation starts as REMOTE, while StationNearbyLocation returns null here.
     */
    Origin getOrigin();

    String getPlaceId();

    String getPostalCode();

    int getScore();

    String getStationCode();

    String getStock();

    String getStreet();

    Type getType();

    boolean heeftValideLocatie();

    boolean isHouseNumberPresent();

    boolean isMijnLocatieZonderNaam();

    boolean isMyLocation();

    boolean isRecentLocation();

    void setDescription(String description);

    void setHouseNumber(String houseNumber);

    void setId(long id);

    void setIdentifiers(List<String> identifiers);

    void setImage(Bitmap image);

    /**
     * The setter is spelled differently from getMijnLocatieNaam, but BasicAutoCompleteLocation
     * writes the same field that getter reads.
     */
    void setMijnLocationNaam(String name);

    void setMyLocation(boolean b);

    void setOrigin(Origin origin);

    void setRecentLocation(boolean b);

    void setScore(int i);

    void setType(Type type);
}
