/*
 * Binds the nine views of the fragment_zakelijk_taxi_location layout, including a map, a search
 * input and a result list, to typed final fields. Both inflate methods end in bind, which looks up
 * each view by ID in order, under a RelativeLayout root. On the first missing ID it throws a
 * NullPointerException naming that ID, so a returned binding always has every field set.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import nl.ns.android.activity.R;
import nl.ns.android.ui.components.EditTextBackEvent;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.LoaderView;

public final class FragmentZakelijkTaxiLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelAutoComplete;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final RelativeLayout locationAutoCompleteHolder;

  @NonNull
  public final EditTextBackEvent locationAutocomplete;

  /**
   * The binding only holds the MapView reference; the Maps SDK expects the owning component to
   * forward its lifecycle calls to this view, and nothing here does that.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ListView searchResults;

  @NonNull
  public final ButtonExtended selectLocation;

  private FragmentZakelijkTaxiLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelAutoComplete, @NonNull RelativeLayout holder,
      @NonNull LoaderView loader, @NonNull RelativeLayout locationAutoCompleteHolder,
      @NonNull EditTextBackEvent locationAutocomplete, @NonNull MapView mapView,
      @NonNull ImageView searchIcon, @NonNull ListView searchResults,
      @NonNull ButtonExtended selectLocation) {
    this.rootView = rootView;
    this.cancelAutoComplete = cancelAutoComplete;
    this.holder = holder;
    this.loader = loader;
    this.locationAutoCompleteHolder = locationAutoCompleteHolder;
    this.locationAutocomplete = locationAutocomplete;
    this.mapView = mapView;
    this.searchIcon = searchIcon;
    this.searchResults = searchResults;
    this.selectLocation = selectLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZakelijkTaxiLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZakelijkTaxiLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment happens below, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_zakelijk_taxi_location, parent, false);
    // A true flag with a null parent makes addView throw before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZakelijkTaxiLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id names the view
    // that was not found.
    missingId: {
      id = R.id.cancelAutoComplete;
      ImageView cancelAutoComplete = rootView.findViewById(id);
      if (cancelAutoComplete == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.locationAutoCompleteHolder;
      RelativeLayout locationAutoCompleteHolder = rootView.findViewById(id);
      if (locationAutoCompleteHolder == null) {
        break missingId;
      }

      id = R.id.locationAutocomplete;
      // The assignment casts to EditTextBackEvent, so a plain EditText under this ID throws
      // ClassCastException here.
      EditTextBackEvent locationAutocomplete = rootView.findViewById(id);
      if (locationAutocomplete == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchResults;
      ListView searchResults = rootView.findViewById(id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.selectLocation;
      ButtonExtended selectLocation = rootView.findViewById(id);
      if (selectLocation == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentZakelijkTaxiLocationBinding((RelativeLayout) rootView, cancelAutoComplete,
          holder, loader, locationAutoCompleteHolder, locationAutocomplete, mapView, searchIcon,
          searchResults, selectLocation);
    }
    // The integer ID is turned into its package:type/entry name for the message; for example, if
    // searchResults is absent, the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
