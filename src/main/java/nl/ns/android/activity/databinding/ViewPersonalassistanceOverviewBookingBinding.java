/*
 * Holds typed references to the eight child views of the view_personalassistance_overview_booking
 * layout, whose root is a RelativeLayout. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each child by id and builds an instance only when all of them are found. A layout change that
 * drops or renames one of these views therefore fails at bind time with an exception naming that
 * id, not later at first use.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewPersonalassistanceOverviewBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended date;

  @NonNull
  public final TextViewExtended fromStation;

  @NonNull
  public final TextViewExtended fromTime;

  @NonNull
  public final TextViewExtended separatorText;

  @NonNull
  public final TextViewExtended status;

  @NonNull
  public final TextViewExtended toStation;

  @NonNull
  public final TextViewExtended toTime;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is known to be
   * non-null when it is built.
   */
  private ViewPersonalassistanceOverviewBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView arrow, @NonNull TextViewExtended date, @NonNull TextViewExtended fromStation,
      @NonNull TextViewExtended fromTime, @NonNull TextViewExtended separatorText,
      @NonNull TextViewExtended status, @NonNull TextViewExtended toStation,
      @NonNull TextViewExtended toTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.date = date;
    this.fromStation = fromStation;
    this.fromTime = fromTime;
    this.separatorText = separatorText;
    this.status = status;
    this.toStation = toStation;
    this.toTime = toTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalassistanceOverviewBookingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // parent and is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalassistanceOverviewBookingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given: the parent only supplies
    // layout parameters, and inflate then returns the new root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.view_personalassistance_overview_booking, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalassistanceOverviewBookingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and id is updated before each one; for example, a layout
    // lacking only R.id.status reaches the throw with id set to R.id.status after arrow, date,
    // fromStation, fromTime and separatorText were found.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.date;
      TextViewExtended date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fromStation;
      TextViewExtended fromStation = rootView.findViewById(id);
      if (fromStation == null) {
        break missingId;
      }

      id = R.id.fromTime;
      TextViewExtended fromTime = rootView.findViewById(id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.separatorText;
      TextViewExtended separatorText = rootView.findViewById(id);
      if (separatorText == null) {
        break missingId;
      }

      id = R.id.status;
      TextViewExtended status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toStation;
      TextViewExtended toStation = rootView.findViewById(id);
      if (toStation == null) {
        break missingId;
      }

      id = R.id.toTime;
      TextViewExtended toTime = rootView.findViewById(id);
      if (toTime == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type throws ClassCastException
      // here, even when every child was found.
      return new ViewPersonalassistanceOverviewBookingBinding((RelativeLayout) rootView, arrow,
          date, fromStation, fromTime, separatorText, status, toStation, toTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
