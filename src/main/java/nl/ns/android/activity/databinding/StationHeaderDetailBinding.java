/*
 * Binds the views of station_header_detail to typed fields. inflate adds the layout's content
 * straight into parent and binds parent, so parent becomes the root. bind finds each required view
 * by ID and throws a NullPointerException naming the first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CircleView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StationHeaderDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconHolder;

  @NonNull
  public final TextViewExtended label;

  private StationHeaderDetailBinding(@NonNull View rootView, @NonNull CircleView circleView,
      @NonNull ImageView icon, @NonNull FrameLayout iconHolder, @NonNull TextViewExtended label) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.icon = icon;
    this.iconHolder = iconHolder;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StationHeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the argument's name instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.station_header_detail, parent);
    // Lookups run over all of parent's descendants, so views with the same IDs that were already
    // in parent can be found instead of the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static StationHeaderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circleView;
      CircleView circleView = rootView.findViewById(id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconHolder;
      FrameLayout iconHolder = rootView.findViewById(id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExtended label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // rootView is not cast, so any container works as the root.
      return new StationHeaderDetailBinding(rootView, circleView, icon, iconHolder, label);
    }
    // Reached only through a break; the recorded ID is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
