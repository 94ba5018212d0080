/*
 * Binds one row of a station places list: an image, a title, location info and a distance text,
 * under a LinearLayout root. inflate produces the row, optionally adds it to a parent, and defers
 * to bind. bind can also be called on a row inflated elsewhere. It looks up the four views in a
 * fixed order and throws for the first one missing, so a returned binding never has an unset
 * field.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class StationPlaceRowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView placeImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView locationInfo;

  @NonNull
  public final TextView distance;

  private StationPlaceRowViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView placeImage,
      @NonNull TextView title,
      @NonNull TextView locationInfo,
      @NonNull TextView distance) {
    this.rootView = rootView;
    this.placeImage = placeImage;
    this.title = title;
    this.locationInfo = locationInfo;
    this.distance = distance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationPlaceRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // they stay unapplied until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationPlaceRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false builds layout params from it without attaching.
    // Passing true for attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.station_place_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationPlaceRowViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. So if locationInfo is absent, the thrown message names
    // locationInfo rather than title, even though title was looked up first.
    missingId: {
      id = R.id.placeImage;
      ImageView placeImage = ViewBindings.findChildViewById(rootView, id);
      if (placeImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.locationInfo;
      TextView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      return new StationPlaceRowViewBinding((LinearLayout) rootView, placeImage, title, locationInfo, distance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
