/*
 * Ties the five child views of the station summary card row layout to typed fields, so callers
 * reach them without repeated lookups. Either inflate overload produces the root view and hands it
 * to bind, which finds each child by id and builds the binding. bind can also be called directly
 * on a view inflated elsewhere. The root must be a RelativeLayout holding all five children.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class ViewStationSummaryCardRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended details;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended number;

  @NonNull
  public final TextViewExtended type;

  private ViewStationSummaryCardRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView arrow, @NonNull TextViewExtended details, @NonNull ImageView icon,
      @NonNull TextViewExtended number, @NonNull TextViewExtended type) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.details = details;
    this.icon = icon;
    this.number = number;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStationSummaryCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout params are not resolved against any
    // container and the caller must attach the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStationSummaryCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for parent
    // without adding the view yet; addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.view_station_summary_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStationSummaryCardRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup jumps out of this labeled block straight to the error below. Checks run in
    // field order, so only the first missing id is reported: if both icon and type are absent, the
    // message names icon.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.details;
      TextViewExtended details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.number;
      TextViewExtended number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.type;
      TextViewExtended type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new ViewStationSummaryCardRowBinding((RelativeLayout) rootView, arrow, details, icon,
          number, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
