/*
 * Adapts SQLiteLocationAdapterImpl.isMyOrRecentLocation to a Predicate, so autocomplete locations
 * can be filtered, for example in a stream, by that single static check.
 */
package places.autocomplete;

import java.util.function.Predicate;

import nl.ns.framework.storage.database.locations.SQLiteLocationAdapterImpl;
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation;

public final class LocationPredicate implements Predicate<AutoCompleteLocation> {
    @Override
    public final boolean test(AutoCompleteLocation autoCompleteLocation) {
        return SQLiteLocationAdapterImpl.isMyOrRecentLocation(autoCompleteLocation);
    }
}
