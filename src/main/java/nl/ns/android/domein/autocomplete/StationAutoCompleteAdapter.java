package nl.ns.android.domein.autocomplete;

import java.util.Objects;

import javax.annotation.Nullable;

import nl.ns.component.legacy.commonandroid.stations.models.Location;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse;
import nl.ns.lib.places.model.PlaceType;
import nl.ns.lib.places.data.model.autocomplete.BasicAutoCompleteLocation;

/**
 * Adapter voor het {@link Station}-object, zodat de {@link Station adaptee} als een autocomplete-locatie behandeld kan worden.
 */
public class StationAutoCompleteAdapter extends BasicAutoCompleteLocation {
    private final Station adaptee;

    /**
     * Zet een station om naar een autocomplete-locatie.
     *
     * @param adaptee Het te adapteren station.
     */
    public StationAutoCompleteAdapter(Station adaptee) {
        // A station-backed entry always has type STATION and starts with score 1.
        super(PlaceType.STATION);
        this.adaptee = adaptee;
        setScore(1);
    }

    /**
     * Constructor zonder station, alleen met een type.
     *
     * @param type Type locatie.
     */
    public StationAutoCompleteAdapter(final PlaceType type) {
        // Without a station every getter below falls back to 0 or "", except
        // getWelneTiaLocationId, which throws.
        super(type);
        adaptee = null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals this adapter.
        if (o == null || getClass() != o.getClass()) return false;
        final StationAutoCompleteAdapter that = (StationAutoCompleteAdapter) o;
        // Equality and hashCode depend only on the station; type and score are ignored, so two
        // type-only adapters are equal.
        return Objects.equals(adaptee, that.adaptee);
    }

    @Nullable
    public Station getAdaptee() {
        return adaptee;
    }

    @Override
    public double getLat() {
        return adaptee == null ? 0 : adaptee.getLatitude();
    }

    @Override
    public double getLng() {
        return adaptee == null ? 0 : adaptee.getLongitude();
    }

    @Override
    public String getName() {
        return adaptee == null ? "" : adaptee.getName();
    }

    @Override
    public WelneTiaLocationIdResponse getWelneTiaLocationId() {
        // Throws NullPointerException when built with the type-only constructor.
        return Objects.requireNonNull(adaptee).getWelneTiaLocationId();
    }

    @Override
    public String getStationCode() {
        return adaptee == null ? "" : adaptee.getCode();
    }

    @Override
    public PlaceType getType() {
        return super.getType();
    }

    /**
     * A station with 0.0 for either coordinate counts as having no location, matching the 0
     * returned by getLat and getLng without a station.
     */
    @Override
    public boolean hasValidLocation() {
        // Een latitude of longitude van 0.0 geldt als ontbrekende locatie.
        return adaptee != null && Double.compare(adaptee.getLatitude(), 0) != 0 && Double.compare(adaptee.getLongitude(), 0) != 0;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(adaptee);
    }
}
