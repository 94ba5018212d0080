/*
 * Binds a station picker layout rooted in a RelativeLayout, holding a TextView for the station
 * name and an AutoCompleteTextView for the list. inflate creates the root unattached, optionally
 * adds it to parent, and passes it to bind, which finds both children by id before building the
 * binding. If either is absent, bind throws instead of returning a partial binding.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.mijnns.transactions.R;

public final class StationpickerViewBinding implements ViewBinding {
  private final RelativeLayout root;

  public final @NonNull TextView stationName;

  public final @NonNull AutoCompleteTextView stationsList;

  private StationpickerViewBinding(RelativeLayout root, TextView stationName,
      AutoCompleteTextView stationsList) {
    this.root = root;
    this.stationName = stationName;
    this.stationsList = stationsList;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return root;
  }

  public static @NonNull StationpickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull StationpickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; with
    // attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.stationpicker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull StationpickerViewBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      // Runs only if station_name was found, so when both views are absent the message names
      // station_name.
      id = R.id.stations_list;
      AutoCompleteTextView stationsList = ViewBindings.findChildViewById(rootView, id);
      if (stationsList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new StationpickerViewBinding((RelativeLayout) rootView, stationName, stationsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
