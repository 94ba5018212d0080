/*
 * Turns the place_location_marker layout into an object with typed fields: the root LinearLayout,
 * an availability MarkerLabel and three ImageViews. Inflation and binding are separate steps.
 * inflate only creates and optionally attaches the tree, and bind does all the child lookups,
 * checking them in order and throwing on the first absent ID. The fields and lookup order are the
 * same as in the active marker binding; only the layout resource differs.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.vertrektijden.v5.station.formule.locatie.MarkerLabel;
import nl.ns.spaghetti.R;

public final class PlaceLocationMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarkerLabel availability;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView markerIcon;

  /**
   * This overlay ImageView is required just like the other three children. A layout without it
   * cannot be bound.
   */
  @NonNull
  public final ImageView markerIconOverlay;

  private PlaceLocationMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull MarkerLabel availability, @NonNull ImageView locationIcon,
      @NonNull ImageView markerIcon, @NonNull ImageView markerIconOverlay) {
    this.rootView = rootView;
    this.availability = availability;
    this.locationIcon = locationIcon;
    this.markerIcon = markerIcon;
    this.markerIconOverlay = markerIconOverlay;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceLocationMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload uses a null parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceLocationMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_location_marker, parent, false);
    // The caller must pass a non-null parent when this flag is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceLocationMarkerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it is checked, so the error path below knows which ID to
    // name.
    missingId: {
      id = R.id.availability;
      MarkerLabel availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.markerIcon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      id = R.id.markerIconOverlay;
      ImageView markerIconOverlay = ViewBindings.findChildViewById(rootView, id);
      if (markerIconOverlay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout at this point. A different root type throws
      // ClassCastException even though every child was found.
      return new PlaceLocationMarkerBinding((LinearLayout) rootView, availability, locationIcon,
          markerIcon, markerIconOverlay);
    }
    // If locationIcon is missing, the lookup stops there and the message ends with
    // id/locationIcon, even when markerIcon and markerIconOverlay are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
