/*
 * Holds typed references to the views of the travel_planner_from_to_locations_view layout: three
 * location inputs (from, to, via), their separators, a swap button and three trajectory images.
 * Unlike the bindings whose inflate fills a given parent, inflate here creates a standalone
 * LinearLayout root, optionally adds it to a parent, and then binds against that root. bind
 * resolves each child by ID in a fixed order and stops at the first one missing, reporting its
 * resource name. The vanNaarHolder field is simply the root itself.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;

public final class TravelPlannerFromToLocationsViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final LinearLayout vanNaarHolder;

  @NonNull
  public final LocationInputView viaLocatieLayout;

  @NonNull
  public final View viaSeparator;

  private TravelPlannerFromToLocationsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LocationInputView fromLocationLayout, @NonNull View separator,
      @NonNull AppCompatImageView switchFromTo, @NonNull LocationInputView toLocationLayout,
      @NonNull AppCompatImageView trajectoryBottom, @NonNull AppCompatImageView trajectoryTop,
      @NonNull AppCompatImageView trajectoryVia, @NonNull LinearLayout vanNaarHolder,
      @NonNull LocationInputView viaLocatieLayout, @NonNull View viaSeparator) {
    this.rootView = rootView;
    this.fromLocationLayout = fromLocationLayout;
    this.separator = separator;
    this.switchFromTo = switchFromTo;
    this.toLocationLayout = toLocationLayout;
    this.trajectoryBottom = trajectoryBottom;
    this.trajectoryTop = trajectoryTop;
    this.trajectoryVia = trajectoryVia;
    this.vanNaarHolder = vanNaarHolder;
    this.viaLocatieLayout = viaLocatieLayout;
    this.viaSeparator = viaSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelPlannerFromToLocationsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelPlannerFromToLocationsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters are generated for it; false keeps
    // inflate returning the new root rather than parent, and attaching is done below.
    View root = inflater.inflate(R.layout.travel_planner_from_to_locations_view, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelPlannerFromToLocationsViewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here; a break then leaves the last stored ID for
    // getResourceName.
    int id;
    missingId: {
      id = R.id.fromLocationLayout;
      LocationInputView fromLocationLayout = rootView.findViewById(R.id.fromLocationLayout);
      if (fromLocationLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.switchFromTo;
      AppCompatImageView switchFromTo = rootView.findViewById(R.id.switchFromTo);
      if (switchFromTo == null) {
        break missingId;
      }

      id = R.id.toLocationLayout;
      LocationInputView toLocationLayout = rootView.findViewById(R.id.toLocationLayout);
      if (toLocationLayout == null) {
        break missingId;
      }

      id = R.id.trajectoryBottom;
      AppCompatImageView trajectoryBottom = rootView.findViewById(R.id.trajectoryBottom);
      if (trajectoryBottom == null) {
        break missingId;
      }

      id = R.id.trajectoryTop;
      AppCompatImageView trajectoryTop = rootView.findViewById(R.id.trajectoryTop);
      if (trajectoryTop == null) {
        break missingId;
      }

      id = R.id.trajectoryVia;
      AppCompatImageView trajectoryVia = rootView.findViewById(R.id.trajectoryVia);
      if (trajectoryVia == null) {
        break missingId;
      }

      // No lookup is needed for vanNaarHolder: it is the root view cast to LinearLayout, so a root
      // of another type fails here with a ClassCastException rather than the missing-view message.
      LinearLayout vanNaarHolder = (LinearLayout) rootView;

      id = R.id.viaLocatieLayout;
      LocationInputView viaLocatieLayout = rootView.findViewById(R.id.viaLocatieLayout);
      if (viaLocatieLayout == null) {
        break missingId;
      }

      id = R.id.viaSeparator;
      View viaSeparator = rootView.findViewById(R.id.viaSeparator);
      if (viaSeparator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as vanNaarHolder, so both fields refer
      // to the same view.
      return new TravelPlannerFromToLocationsViewBinding((LinearLayout) rootView, fromLocationLayout, separator, switchFromTo, toLocationLayout, trajectoryBottom, trajectoryTop, trajectoryVia, vanNaarHolder, viaLocatieLayout, viaSeparator);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
