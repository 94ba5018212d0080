/*
 * Holds typed references to the views of the travel_planner_from_to_locations_view layout. The
 * root is a LinearLayout holding two LocationInputView fields, a separator, a switch image and
 * three trajectory images. inflate inflates the layout, attaches it when asked, and hands it to
 * bind. bind looks up seven child views by ID and builds the binding, or throws naming the first
 * one missing. The root is exposed both through getRoot() and as vanNaarHolder.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;
import nl.ns.spaghetti.R;

public final class TravelPlannerFromToLocationsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this and toLocationLayout are LocationInputView instances, told apart only by their IDs.
   */
  @NonNull
  public final LocationInputView fromLocationLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatImageView switchFromTo;

  @NonNull
  public final LocationInputView toLocationLayout;

  @NonNull
  public final AppCompatImageView trajectoryBottom;

  @NonNull
  public final AppCompatImageView trajectoryTop;

  @NonNull
  public final AppCompatImageView trajectoryVia;

  /**
   * Same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout vanNaarHolder;

  private TravelPlannerFromToLocationsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LocationInputView fromLocationLayout, @NonNull View separator,
      @NonNull AppCompatImageView switchFromTo, @NonNull LocationInputView toLocationLayout,
      @NonNull AppCompatImageView trajectoryBottom, @NonNull AppCompatImageView trajectoryTop,
      @NonNull AppCompatImageView trajectoryVia, @NonNull LinearLayout vanNaarHolder) {
    this.rootView = rootView;
    this.fromLocationLayout = fromLocationLayout;
    this.separator = separator;
    this.switchFromTo = switchFromTo;
    this.toLocationLayout = toLocationLayout;
    this.trajectoryBottom = trajectoryBottom;
    this.trajectoryTop = trajectoryTop;
    this.trajectoryVia = trajectoryVia;
    this.vanNaarHolder = vanNaarHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelPlannerFromToLocationsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelPlannerFromToLocationsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent contributes only layout params; addView below does the
    // attaching, and fails when parent is null.
    View root = inflater.inflate(R.layout.travel_planner_from_to_locations_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelPlannerFromToLocationsViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, with trajectoryTop and
      // trajectoryVia both absent, only trajectoryTop's name is reported.
      id = R.id.fromLocationLayout;
      LocationInputView fromLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLocationLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.switchFromTo;
      AppCompatImageView switchFromTo = ViewBindings.findChildViewById(rootView, id);
      if (switchFromTo == null) {
        break missingId;
      }

      id = R.id.toLocationLayout;
      LocationInputView toLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLocationLayout == null) {
        break missingId;
      }

      id = R.id.trajectoryBottom;
      AppCompatImageView trajectoryBottom = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryBottom == null) {
        break missingId;
      }

      id = R.id.trajectoryTop;
      AppCompatImageView trajectoryTop = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryTop == null) {
        break missingId;
      }

      id = R.id.trajectoryVia;
      AppCompatImageView trajectoryVia = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryVia == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById does not match the view it searches from.
      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // raises ClassCastException.
      LinearLayout vanNaarHolder = (LinearLayout) rootView;

      // rootView appears twice in the result, as the root and as vanNaarHolder.
      return new TravelPlannerFromToLocationsViewBinding((LinearLayout) rootView,
          fromLocationLayout, separator, switchFromTo, toLocationLayout, trajectoryBottom,
          trajectoryTop, trajectoryVia, vanNaarHolder);
    }
    // id still holds the failed lookup's ID; getResourceName turns it into a package:id/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
