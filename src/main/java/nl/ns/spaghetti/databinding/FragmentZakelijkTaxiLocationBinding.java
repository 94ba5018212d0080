/*
 * Gives typed access to nine child views of an inflated layout whose root is a RelativeLayout,
 * including a Google Maps MapView, a ListView and several of the project's own view classes. The
 * inflate methods build the view tree and pass its root to bind. bind looks up each child in order
 * and either calls the private constructor with all of them or throws, naming the first id it
 * could not find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import nl.ns.android.commonandroid.customviews.ButtonExtended;
import nl.ns.android.commonandroid.customviews.LoaderView;
import nl.ns.android.ui.components.EditTextBackEvent;
import nl.ns.spaghetti.R;

public final class FragmentZakelijkTaxiLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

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
   * Holds only the MapView reference. The lifecycle calls that MapView expects from its owner must
   * be made by the caller through this field.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ListView searchResults;

  @NonNull
  public final ButtonExtended selectLocation;

  private FragmentZakelijkTaxiLocationBinding(@NonNull RelativeLayout root,
      @NonNull ImageView cancelAutoComplete, @NonNull RelativeLayout holder,
      @NonNull LoaderView loader, @NonNull RelativeLayout locationAutoCompleteHolder,
      @NonNull EditTextBackEvent locationAutocomplete, @NonNull MapView mapView,
      @NonNull ImageView searchIcon, @NonNull ListView searchResults,
      @NonNull ButtonExtended selectLocation) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static FragmentZakelijkTaxiLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZakelijkTaxiLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts, and parent
    // only supplies layout params. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_zakelijk_taxi_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZakelijkTaxiLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks past the return and leaves id set to the absent view's id. For
    // example, if both mapView and searchResults are absent, only mapView is reported because it
    // is checked first.
    missingId: {
      id = R.id.cancelAutoComplete;
      ImageView cancelAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (cancelAutoComplete == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.locationAutoCompleteHolder;
      RelativeLayout locationAutoCompleteHolder = ViewBindings.findChildViewById(rootView, id);
      if (locationAutoCompleteHolder == null) {
        break missingId;
      }

      id = R.id.locationAutocomplete;
      EditTextBackEvent locationAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (locationAutocomplete == null) {
        break missingId;
      }

      id = R.id.mapView;
      // A view with this id that is not a MapView makes this assignment throw ClassCastException
      // rather than reaching the missing-id path.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchResults;
      ListView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.selectLocation;
      ButtonExtended selectLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectLocation == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The root cast can still fail if the root is not
      // a RelativeLayout.
      return new FragmentZakelijkTaxiLocationBinding((RelativeLayout) rootView, cancelAutoComplete,
          holder, loader, locationAutoCompleteHolder, locationAutocomplete, mapView, searchIcon,
          searchResults, selectLocation);
    }
    // The message uses the full resource name looked up from the root's resources rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
