/*
 * Turns an autocomplete place into display text in one of three forms. Station-taxi results show
 * the station name looked up by code, and zone-taxi results show the raw name. Any other result
 * shows an address built from street, house number and city.
 */
package nl.ns.android.util.formatter;

import android.content.Context;

import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.commonandroid.stations.StationsProvider;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.lib.places.model.PlaceType;
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation;

public class AutoCompleteLocationFormatter implements Formatter<AutoCompleteLocation> {

    private final Context context;

    public AutoCompleteLocationFormatter(Context context) {
        this.context = context;
    }

    public String getFormattedAddress(AutoCompleteLocation autoCompleteLocation) {
        StringBuilder stringBuilder = new StringBuilder();
        // A missing street leaves the builder empty, so the output can start with a separator. For
        // example, house number 12 and city Utrecht give " 12, Utrecht", and all fields empty give
        // "".
        stringBuilder.append(!StringUtil.isNullOrEmpty(autoCompleteLocation.getStreet()) ? autoCompleteLocation.getStreet() : "");

        if (!StringUtil.isNullOrEmpty(autoCompleteLocation.getHouseNumber())) {
            stringBuilder.append(" ");
            stringBuilder.append(autoCompleteLocation.getHouseNumber());
        }

        if (!StringUtil.isNullOrEmpty(autoCompleteLocation.getCity())) {
            stringBuilder.append(", ");
            stringBuilder.append(autoCompleteLocation.getCity());
        }

        return stringBuilder.toString();
    }

    @Override
    public String format(AutoCompleteLocation autoCompleteLocation) {
        if (PlaceType.STATIONS_TAXI == autoCompleteLocation.getType() && !StringUtil.isNullOrEmpty(autoCompleteLocation.getName())) {
            // The name is used as a station code, and when no station matches, the code itself is
            // shown.
            Station station = StationsProvider.getStationByCode(autoCompleteLocation.getName());
            return station != null ? station.getName() : autoCompleteLocation.getName();
        }

        // A zone-taxi result is matched on its identifier codes instead of its type. An empty name
        // falls through to the address form.
        if (autoCompleteLocation.getIdentifiers().contains(PlaceType.ZONE_TAXI.getCode()) && !StringUtil.isNullOrEmpty(autoCompleteLocation.getName())) {
            return autoCompleteLocation.getName();
        }

        return getFormattedAddress(autoCompleteLocation);
    }
}
