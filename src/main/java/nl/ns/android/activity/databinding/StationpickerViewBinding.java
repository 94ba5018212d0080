/*
 * Holds the root RelativeLayout of a station picker layout together with its autocomplete input
 * and its name label. inflate creates the layout detached, adds it to a parent only on request and
 * passes it to bind, which looks up both children by ID.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StationpickerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView stationsList;

  @NonNull
  public final TextViewExtended stationsnaam;

  private StationpickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView stationsList, @NonNull TextViewExtended stationsnaam) {
    this.rootView = rootView;
    this.stationsList = stationsList;
    this.stationsnaam = stationsnaam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationpickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationpickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflated root take layout parameters from
    // parent without being added to it. The addView below does the adding, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.stationpicker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationpickerViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.stations_list;
      AutoCompleteTextView stationsList = rootView.findViewById(id);
      if (stationsList == null) {
        break missingId;
      }

      id = R.id.stationsnaam;
      TextViewExtended stationsnaam = rootView.findViewById(id);
      if (stationsnaam == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is cast to RelativeLayout, so binding a
      // root of any other type throws ClassCastException.
      return new StationpickerViewBinding((RelativeLayout) rootView, stationsList, stationsnaam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
