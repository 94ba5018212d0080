/*
 * Fills each row of a location suggestion dropdown with a name, a details line and a type icon.
 * getView reuses or inflates a row binding and passes the item to showAutocompleteLocation, which
 * gets its text from getName and getDetails. For ADDRESS items, both of those read from
 * splitAddress, which cuts the full name at its first comma. All other types take their name
 * directly, and their details come from a type label string.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.locationselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.List;

import nl.ns.android.commonandroid.util.functional.Tuple;
import nl.ns.component.common.legacy.ui.location.TypeResources;
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;
import nl.ns.spaghetti.R;
import nl.ns.spaghetti.databinding.RowAutosuggestBinding;

public class TaxiAutoCompleteAdapter extends ArrayAdapter<AutoCompleteLocation> {

	/**
	 * Only the first occurrence matters: "A, B, C" splits into "A" and "B, C".
	 */
	private static final String SEPARATOR = ",";

	public TaxiAutoCompleteAdapter(@NonNull Context context, @NonNull List<AutoCompleteLocation> locations) {
		super(context, R.layout.row_autosuggest, locations);
	}

	private String getName(AutoCompleteLocation autoCompleteLocation) {
		String name;
		// ADDRESS items show the part before the first comma, and every other type shows the full
		// name unchanged.
		switch (autoCompleteLocation.getType()) {
			case ADDRESS:
				final Tuple<String, String> address = splitAddress(autoCompleteLocation);
				name = address.getValue1();
				break;

			default:
				name = autoCompleteLocation.getName();
		}
		return name;
	}

	private String getDetails(AutoCompleteLocation autoCompleteLocation) {
		String details;
		switch (autoCompleteLocation.getType()) {
			// These types show a translated type label as details, looked up through the same
			// TypeResources mapping that supplies the row icon.
			case STATION:
			case POI:
			case GREENWHEELS:
			case OV_FIETS:
			case Q_PARK:
			case STATIONS_TAXI:
				final TypeResources type = TypeResources.fromType(autoCompleteLocation.getType());
				final String translation = getContext().getString(type.getTextResource());
				details = translation;
				break;
			case ADDRESS:
				final Tuple<String, String> address = splitAddress(autoCompleteLocation);
				details = address.getValue2();
				break;
			// Any type not listed above falls back to the generic station label.
			default:
				details = getContext().getString(nl.ns.component.common.legacy.ui.R.string.station_ns);
		}
		return details;
	}

	private void showAutocompleteLocation(@NonNull RowAutosuggestBinding binding, @Nullable AutoCompleteLocation location) {
		// A null item clears both texts but leaves the previous icon on a recycled row.
		if (location == null) {
			binding.name.setText(null);
			binding.details.setText(null);
		} else {
			binding.name.setText(getName(location));
			binding.details.setText(getDetails(location));

			final TypeResources type = TypeResources.fromType(location.getType());

			binding.resultType.setImageDrawable(ContextCompat.getDrawable(getContext(), type.getDrawable()));
		}
	}

	@NonNull
	private Tuple<String, String> splitAddress(AutoCompleteLocation autoCompleteLocation) {
		final String fullName = autoCompleteLocation.getName();
		// Without a comma the whole name becomes the title and details stay empty.
		final int indexOfSeparator = fullName.indexOf(SEPARATOR);
		if (indexOfSeparator == -1) {
			return new Tuple<>(autoCompleteLocation.getName(), "");
		} else {
			final String name = fullName.substring(0, indexOfSeparator).trim();
			String details = "";
			// The comma lies before the end, so this always holds. When the comma is the last
			// character the substring is empty: "Kerkstraat 5," gives ("Kerkstraat 5", "").
			if (indexOfSeparator + 1 <= fullName.length()) {
				details = fullName.substring(indexOfSeparator + 1).trim();
			}
			// A name starting with a comma, such as ", Utrecht", has an empty title part. The
			// title is then rebuilt from street, and details from postal code plus ", " plus city.
			if (name.isEmpty()) {
				return new Tuple<>(autoCompleteLocation.getStreet(), autoCompleteLocation.getPostalCode() + ", " + autoCompleteLocation.getCity());
			} else {
				return new Tuple<>(name, details);
			}
		}
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		final AutoCompleteLocation location = getItem(position);
		final RowAutosuggestBinding binding;

		if (convertView != null) {
			// A recycled row is rebound instead of inflated again, so scrolling does not create
			// new views.
			binding = RowAutosuggestBinding.bind(convertView);
		} else {
			binding = RowAutosuggestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		}
		showAutocompleteLocation(binding, location);
		return binding.getRoot();
	}
}
