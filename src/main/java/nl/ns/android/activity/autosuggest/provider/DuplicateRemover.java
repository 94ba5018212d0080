/*
 * Collapses autocomplete results that describe the same place, keeping the first of each group in
 * input order. removeDuplicates builds a key string for each location through the private
 * formatter and compares keys rather than objects. The formatter picks the key shape by result
 * kind: a station code for station adapters, a name for points of interest, and name, city, street
 * and stop type for stops. Every other type gets a name plus a details part taken from the type
 * label or the address text.
 */
package nl.ns.android.activity.autosuggest.provider;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.Origin;
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.commonandroid.util.formatting.Formatter;
import nl.ns.commonandroid.util.functional.FArrayList;
import nl.ns.commonandroid.util.functional.Tuple;

public final class DuplicateRemover {

    /**
     * Null input gives an empty list. Otherwise a location is kept only when no already kept
     * location yields the same key. Each step rescans the kept list and formats both sides again,
     * so the cost grows with the square of the input size.
     */
    public static List<AutoCompleteLocation> removeDuplicates(final Context context, List<AutoCompleteLocation> locationsWithAutocompletes) {
        if (locationsWithAutocompletes == null) {
            return Collections.emptyList();
        }

        final DuplicateLocationFormatter formatter = new DuplicateLocationFormatter(context);

        FArrayList<AutoCompleteLocation> list = new FArrayList<>();

        for (final AutoCompleteLocation location : locationsWithAutocompletes) {
            // Uses a PredicateFunction instead of contains(Object) because AutocompleteLocations can be different
            if (!list.find(new FArrayList.PredicateFunction<AutoCompleteLocation>() {
                @Override
                public boolean matches(AutoCompleteLocation that) {
                    return formatter.format(that).equals(formatter.format(location));
                }
            }).isPresent()) {
                list.add(location);
            }
        }

        return list;
    }

    private static class DuplicateLocationFormatter implements Formatter<AutoCompleteLocation> {
        private static final String SEPARATOR = ",";
        private final Context context;

        private DuplicateLocationFormatter(Context context) {
            this.context = context;
        }

        /**
         * Second key part: the text after the first comma for addresses, the localised type label
         * for the six listed types, and the fixed station_ns string for any other type.
         */
        private String getDetails(AutoCompleteLocation locationWithAutocomplete) {
            switch (locationWithAutocomplete.getType()) {
                case ADDRESS:
                    return splitAddress(locationWithAutocomplete).getValue2();
                case OV_FIETS:
                    return context.getString(locationWithAutocomplete.getType().getTextResource());
                case GREENWHEELS:
                    return context.getString(locationWithAutocomplete.getType().getTextResource());
                case Q_PARK:
                    return context.getString(locationWithAutocomplete.getType().getTextResource());
                case STATIONS_TAXI:
                    return context.getString(locationWithAutocomplete.getType().getTextResource());
                case STATION:
                    return context.getString(locationWithAutocomplete.getType().getTextResource());
                case POI:
                    return context.getString(locationWithAutocomplete.getType().getTextResource());
                default:
                    return context.getString(R.string.station_ns);
            }
        }

        /**
         * Addresses use only the trimmed text before the first comma, which leaves the town to
         * getDetails; other types use the name as is.
         */
        private String getName(AutoCompleteLocation locationWithAutocomplete) {
            switch (locationWithAutocomplete.getType()) {
                case ADDRESS:
                    return splitAddress(locationWithAutocomplete).getValue1();
                default:
                    return locationWithAutocomplete.getName();
            }
        }

        /**
         * Cuts at the first comma without trimming, so "Museum, Town" gives "Museum"; a name
         * without a comma is returned whole.
         */
        private String getRemotePoiName(AutoCompleteLocation locationWithAutocomplete) {
            int index = locationWithAutocomplete.getName().indexOf(SEPARATOR);
            if (index != -1) {
                return locationWithAutocomplete.getName().substring(0, index);
            } else {
                return locationWithAutocomplete.getName();
            }
        }

        /**
         * Splits at the first comma into trimmed (address, location), so "Main 1, Town" gives
         * ("Main 1", "Town"). A trailing comma, as in "Main 1,", gives an empty location. With no
         * comma the whole untrimmed name is the address and the location is empty.
         */
        private Tuple<String, String> splitAddress(AutoCompleteLocation locationWithAutocomplete) {
            String locationName = locationWithAutocomplete.getName();
            String address;
            String location;
            int index = locationName.indexOf(SEPARATOR);
            if (index != -1) {
                address = locationName.substring(0, index).trim();
                int i = 1;
                int indexOfSecondPart = index + i;
                location = "";
                if (indexOfSecondPart <= locationName.length()) {
                    location = locationName.substring((index + i), locationName.length()).trim();
                }
            } else {
                address = locationWithAutocomplete.getName();
                location = "";
            }
            return new Tuple<>(address, location);
        }

        @Override
        public String format(AutoCompleteLocation item) {
            // Station adapters are checked first, so they are keyed by the adaptee code whatever
            // their type. All adapters without an adaptee share the empty key and collapse into
            // the first one.
            if (item instanceof StationAutoCompleteAdapter) {
                StationAutoCompleteAdapter adapter = (StationAutoCompleteAdapter) item;
                return adapter.getAdaptee() != null ? adapter.getAdaptee().getCode() :
                        "";
            } else if (item.getType() == Type.POI) {
                // Local points of interest compare by their full name, remote ones only by the
                // text before the first comma.
                if (item.getOrigin() == Origin.LOCAL) {
                    return item.getName();
                }

                return getRemotePoiName(item);
            } else if (item.getType() == Type.STOP) {
                // The stopType extra may be null, which concatenates as
                // "null" and still forms a stable key.
                String stopType = item.getExtra().get("stopType");
                return getName(item) + item.getCity() + item.getStreet() + stopType;
            } else {
                // All remaining types, addresses included, join name and details with no separator
                // between them.
                return getName(item) + getDetails(item);
            }
        }
    }
}
