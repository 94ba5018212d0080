/*
 * Holds typed references to the nine views of the station_place_location_small_row_view layout, so
 * callers look each view up only once. inflate adds the layout's views to a given parent and then
 * binds against that parent. bind can also be called on a view that is already inflated. bind
 * looks up every view by ID and builds the binding only if all of them are found; otherwise it
 * throws NullPointerException naming the first ID that is missing.
 */
package nl.ns.feature.welnetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.welnetia.R;

public final class StationPlaceLocationSmallRowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView extraInfo;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to the views it references
   * rather than to a view of its own.
   */
  @NonNull
  public final Group extraInfoContainer;

  @NonNull
  public final TextView extraInfoValue;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView openOverview;

  @NonNull
  public final ImageView placeImage;

  @NonNull
  public final RelativeLayout row;

  /**
   * Private, so instances come only from bind, which passes a view only after it was found.
   */
  private StationPlaceLocationSmallRowViewBinding(@NonNull View rootView,
      @NonNull ImageView chevron, @NonNull TextView distance, @NonNull TextView extraInfo,
      @NonNull Group extraInfoContainer, @NonNull TextView extraInfoValue,
      @NonNull TextView location, @NonNull TextView openOverview, @NonNull ImageView placeImage,
      @NonNull RelativeLayout row) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.distance = distance;
    this.extraInfo = extraInfo;
    this.extraInfoContainer = extraInfoContainer;
    this.extraInfoValue = extraInfoValue;
    this.location = location;
    this.openOverview = openOverview;
    this.placeImage = placeImage;
    this.row = row;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StationPlaceLocationSmallRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because @NonNull is not enforced at runtime, and failing here means
    // nothing has been added to the parent yet.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, and the returned view is discarded.
    inflater.inflate(R.layout.station_place_location_small_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static StationPlaceLocationSmallRowViewBinding bind(@NonNull View rootView) {
    // This holds the ID of the lookup in progress, so after a break it still names the view that
    // was not found.
    int id;
    // Any break skips the return below and falls through to the throw. Lookups run in alphabetical
    // order of the field names, so the first absent view in that order is the one reported.
    missingId: {
      id = R.ViewId.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.ViewId.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.ViewId.extraInfo;
      TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.ViewId.extraInfoContainer;
      Group extraInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoContainer == null) {
        break missingId;
      }

      id = R.ViewId.extraInfoValue;
      TextView extraInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoValue == null) {
        break missingId;
      }

      id = R.ViewId.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.ViewId.openOverview;
      TextView openOverview = ViewBindings.findChildViewById(rootView, id);
      if (openOverview == null) {
        break missingId;
      }

      id = R.ViewId.placeImage;
      ImageView placeImage = ViewBindings.findChildViewById(rootView, id);
      if (placeImage == null) {
        break missingId;
      }

      id = R.ViewId.row;
      RelativeLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      return new StationPlaceLocationSmallRowViewBinding(rootView, chevron, distance, extraInfo,
          extraInfoContainer, extraInfoValue, location, openOverview, placeImage, row);
    }
    // For example, if chevron is found but distance is not, id still equals R.ViewId.distance, and
    // its full package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
