/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a view of its own. inflate adds the contents of
 * R.layout.locations_for_place_list_view to parent and then binds parent. bind then finds holder
 * and the RecyclerView placeLocations beneath it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class LocationsForPlaceListViewBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, since it is whatever parent or view the caller passes.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final RecyclerView placeLocations;

  private LocationsForPlaceListViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout holder, @NonNull RecyclerView placeLocations) {
    this.rootView = rootView;
    this.holder = holder;
    this.placeLocations = placeLocations;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationsForPlaceListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the annotation alone does not stop a null argument, and the
    // inflater needs a parent to add the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.locations_for_place_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LocationsForPlaceListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.placeLocations;
      RecyclerView placeLocations = ViewBindings.findChildViewById(rootView, id);
      if (placeLocations == null) {
        break missingId;
      }

      return new LocationsForPlaceListViewBinding(rootView, holder, placeLocations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
