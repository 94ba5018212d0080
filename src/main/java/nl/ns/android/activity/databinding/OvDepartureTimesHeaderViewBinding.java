/*
 * Binds the departure times header layout: a depart selector text, a direction toggle image, a
 * RelativeLayout with id header and a times label. inflate attaches the layout's contents to the
 * passed parent and binds against that parent, so getRoot returns the parent. bind finds the four
 * children by id in a fixed order and throws a NullPointerException naming the first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * Use this class to access the {@link View} instances of this layout.
 */
@SuppressWarnings("ALL")
public final class OvDepartureTimesHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended departSelector;

  @NonNull
  public final ImageView directionToggle;

  /**
   * A child RelativeLayout found by id. It is separate from rootView, which is the parent or view
   * handed to bind.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextViewExtended timesLabel;

  private OvDepartureTimesHeaderViewBinding(@NonNull View rootView,
      @NonNull TextViewExtended departSelector, @NonNull ImageView directionToggle,
      @NonNull RelativeLayout header, @NonNull TextViewExtended timesLabel) {
    this.rootView = rootView;
    this.departSelector = departSelector;
    this.directionToggle = directionToggle;
    this.header = header;
    this.timesLabel = timesLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvDepartureTimesHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this overload attaches the inflated views to it. The returned View
    // is not used, because bind works from parent.
    inflater.inflate(R.layout.ov_departure_times_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepartureTimesHeaderViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.departSelector;
      TextViewExtended departSelector = rootView.findViewById(id);
      if (departSelector == null) {
        break missingId;
      }

      id = R.id.directionToggle;
      ImageView directionToggle = rootView.findViewById(id);
      if (directionToggle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.timesLabel;
      TextViewExtended timesLabel = rootView.findViewById(id);
      if (timesLabel == null) {
        break missingId;
      }

      return new OvDepartureTimesHeaderViewBinding(rootView, departSelector, directionToggle,
          header, timesLabel);
    }
    // getResourceName turns the numeric id into its full resource name for the message, using the
    // resources of the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
