/*
 * Binds the availability label and three image views of the formule_locatie_marker_active_new
 * layout, whose root must be a LinearLayout. Both inflate overloads create a new root from the
 * layout and pass it to bind. bind finds the four views in order and either returns a complete
 * holder or throws a NullPointerException naming the first missing id. The holder is immutable,
 * and getRoot returns the inflated LinearLayout.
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

public final class FormuleLocatieMarkerActiveNewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type.
   */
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

  /**
   * Only bind constructs this, after all four lookups have returned views.
   */
  private FormuleLocatieMarkerActiveNewBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates with no parent and no attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static FormuleLocatieMarkerActiveNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only provides layout parameters. The root is added
   * with addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FormuleLocatieMarkerActiveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formule_locatie_marker_active_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up availability, locationIcon, markerIcon and markerIconOverlay in that order. If
   * markerIcon and markerIconOverlay are both absent, markerIcon is reported.
   */
  @NonNull
  public static FormuleLocatieMarkerActiveNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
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

      // The cast throws ClassCastException for a root that is not a LinearLayout, even when all
      // four children exist.
      return new FormuleLocatieMarkerActiveNewBinding((LinearLayout) rootView, availability,
          locationIcon, markerIcon, markerIconOverlay);
    }
    // Resolves the missing id to its resource name before throwing, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
