/*
 * View binding for the station header detail layout, whose children are inflated straight into a
 * caller-supplied parent. inflate requires that parent, inflates into it and then binds against
 * the parent. As a result, getRoot returns the parent, and the four children are looked up inside
 * it in a fixed order. A missing child stops binding with an exception naming it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.CircleView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

/**
 * Unlike the other bindings, the root is typed as a plain View because it is whatever parent the
 * caller passed.
 */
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

  private StationHeaderDetailBinding(@NonNull final View rootView,
      @NonNull final CircleView circleView, @NonNull final ImageView icon,
      @NonNull final FrameLayout iconHolder, @NonNull final TextViewExtended label) {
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
  public static StationHeaderDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime, and inflating into a null
    // parent would leave nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the inflated content to parent. The
    // lookups therefore run on parent, not on the returned view.
    inflater.inflate(R.layout.station_header_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static StationHeaderDetailBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in a fixed order; on the first null, id keeps that child's id for the error
    // message below.
    missingId: {
      id = R.id.circleView;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconHolder;
      FrameLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExtended label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // No cast is needed, so any View subclass is accepted as root.
      return new StationHeaderDetailBinding(rootView, circleView, icon, iconHolder, label);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
