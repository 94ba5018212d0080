/*
 * Holds direct references to the views of the formule_locatie_marker layout so callers read them
 * as fields instead of looking them up. Either inflate overload creates the layout and hands its
 * top view to bind. bind looks up four child views by id in a fixed order and builds the holder
 * through the private constructor, or throws if one is absent. bind can also be called on a view
 * inflated elsewhere, as long as its top view is a LinearLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.vertrektijden.v5.station.formule.locatie.MarkerLabel;

public final class FormuleLocatieMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarkerLabel availability;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final ImageView markerIconOverlay;

  private FormuleLocatieMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull MarkerLabel availability, @NonNull ImageView locationIcon,
      @NonNull ImageView markerIcon, @NonNull ImageView markerIconOverlay) {
    this.rootView = rootView;
    this.availability = availability;
    this.locationIcon = locationIcon;
    this.markerIcon = markerIcon;
    this.markerIconOverlay = markerIconOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormuleLocatieMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormuleLocatieMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand below, so a true attachToParent
    // needs a non-null parent; the parent still supplies layout parameters for the root either
    // way.
    View root = inflater.inflate(R.layout.formule_locatie_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormuleLocatieMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.availability;
      MarkerLabel availability = rootView.findViewById(id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.markerIcon;
      ImageView markerIcon = rootView.findViewById(id);
      if (markerIcon == null) {
        break missingId;
      }

      id = R.id.markerIconOverlay;
      ImageView markerIconOverlay = rootView.findViewById(id);
      if (markerIconOverlay == null) {
        break missingId;
      }

      return new FormuleLocatieMarkerBinding((LinearLayout) rootView, availability, locationIcon,
          markerIcon, markerIconOverlay);
    }
    // id still holds the id whose lookup failed. If markerIcon and markerIconOverlay are both
    // absent, for example, the message names markerIcon, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
