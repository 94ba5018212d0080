/*
 * A response wrapper whose payload is a list of places. Each place holds locations. A missing
 * payload is presented as an empty list, so callers can query places and the first location
 * without null checks.
 */
package nl.ns.android.request.autocomplete;

import java.util.Collections;
import java.util.List;

import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.Place;
import nl.ns.commonandroid.domain.generic.Representation;
import nl.ns.commonandroid.util.Optional;

public class AutoCompleteResponse extends Representation<List<Place>> {

    private static final long serialVersionUID = -450715381720788579L;

    public AutoCompleteResponse() {
        super();
    }

    private boolean hasAtLeastOneLocation() {
        return hasPlaces() && !getPlaces().get(0).getLocations().isEmpty();
    }

    /**
     * Returns the first location of the first place. When there are no places, or the first place
     * has no locations, the result is absent.
     */
    public Optional<AutoCompleteLocation> getFirstLocation() {
        if (hasAtLeastOneLocation()) {
            return Optional.of(getPlaces().get(0).getLocations().get(0));
        } else {
            return Optional.absent();
        }
    }


    /**
     * A null payload becomes an immutable empty list, so this method never returns null.
     */
    public List<Place> getPlaces() {
        List<Place> payload = getPayload();
        return payload == null ? Collections.<Place>emptyList() : payload;
    }

    public boolean hasPlaces() {
        return getPlaces() != null && !getPlaces().isEmpty();
    }
}
