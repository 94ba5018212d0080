/*
 * Binds the place_location_marker_active_new layout, a LinearLayout that holds a MarkerLabel and
 * three ImageViews, to typed final fields. inflate builds the view tree and passes its root to
 * bind. bind looks up the four children in a fixed order and either builds the binding or throws,
 * naming the first ID it could not find. The object keeps no state apart from these view
 * references.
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

public final class PlaceLocationMarkerActiveNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This marker label is found by the availability ID. It is required, so bind fails if it is
   * missing.
   */
  @NonNull
  public final MarkerLabel availability;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final ImageView markerIconOverlay;

  private PlaceLocationMarkerActiveNewBinding(@NonNull LinearLayout rootView,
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
  public static PlaceLocationMarkerActiveNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceLocationMarkerActiveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the view keeps the parent's layout params without being
    // added twice; the addView call below does the attaching.
    View root = inflater.inflate(R.layout.place_location_marker_active_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceLocationMarkerActiveNewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: availability, locationIcon, markerIcon, markerIconOverlay.
    // Only the first missing view is reported, even if several are absent.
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

      // The cast happens only after all four lookups succeed, so a root that is not a LinearLayout
      // but has all the children throws ClassCastException here.
      return new PlaceLocationMarkerActiveNewBinding((LinearLayout) rootView, availability,
          locationIcon, markerIcon, markerIconOverlay);
    }
    // For example, if markerIcon is absent, id still holds R.id.markerIcon and the
    // NullPointerException message ends with id/markerIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
