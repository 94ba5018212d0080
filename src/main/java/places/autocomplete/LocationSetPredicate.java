/*
 * Predicate over autocomplete locations that captures two sets at construction and passes them,
 * with each tested location, to SQLiteLocationAdapterImpl.matchesFilter. The fields hold the
 * caller's set references, so later changes to those sets affect later tests.
 */
package places.autocomplete;

import java.util.Set;
import java.util.function.Predicate;

import nl.ns.framework.storage.database.locations.SQLiteLocationAdapterImpl;
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation;

public final class LocationSetPredicate implements Predicate<AutoCompleteLocation> {
    public final Set allowed;
    public final Set blocked;
    public LocationSetPredicate(Set allowed, Set blocked) {
        this.allowed = allowed;
        this.blocked = blocked;
    }

    @Override
    public final boolean test(AutoCompleteLocation autoCompleteLocation) {
        return SQLiteLocationAdapterImpl.matchesFilter(allowed, blocked, autoCompleteLocation);
    }
}
