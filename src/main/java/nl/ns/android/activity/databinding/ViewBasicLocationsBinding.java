/*
 * Binds a LinearLayout-rooted locations section: a header, a common action text, an
 * AdaptableLinearLayout of locations and three AutoSuggestRow views. Either inflate overload
 * produces the layout detached, optionally attaches it to parent and passes the new root to bind,
 * which can also bind a view inflated elsewhere. bind requires all six children by id, checked in
 * a fixed order, and throws a NullPointerException naming the first absent one; the root must be a
 * LinearLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.autosuggest.components.AutoSuggestRow;
import nl.ns.android.commonandroid.customviews.AdaptableLinearLayout;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewBasicLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended commonAction;

  /**
   * currentLocationRow, disabledAndActivateView and stationNearby share the AutoSuggestRow type
   * but are distinct views, each found by its own id.
   */
  @NonNull
  public final AutoSuggestRow currentLocationRow;

  @NonNull
  public final AutoSuggestRow disabledAndActivateView;

  @NonNull
  public final TextViewExtended header;

  @NonNull
  public final AdaptableLinearLayout locations;

  @NonNull
  public final AutoSuggestRow stationNearby;

  private ViewBasicLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended commonAction, @NonNull AutoSuggestRow currentLocationRow,
      @NonNull AutoSuggestRow disabledAndActivateView, @NonNull TextViewExtended header,
      @NonNull AdaptableLinearLayout locations, @NonNull AutoSuggestRow stationNearby) {
    this.rootView = rootView;
    this.commonAction = commonAction;
    this.currentLocationRow = currentLocationRow;
    this.disabledAndActivateView = disabledAndActivateView;
    this.header = header;
    this.locations = locations;
    this.stationNearby = stationNearby;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasicLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasicLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; parent, when given, only contributes
    // layout parameters here.
    View root = inflater.inflate(R.layout.view_basic_locations, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasicLocationsBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path below with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.commonAction;
      TextViewExtended commonAction = rootView.findViewById(id);
      if (commonAction == null) {
        break missingId;
      }

      id = R.id.currentLocationRow;
      AutoSuggestRow currentLocationRow = rootView.findViewById(id);
      if (currentLocationRow == null) {
        break missingId;
      }

      id = R.id.disabledAndActivateView;
      AutoSuggestRow disabledAndActivateView = rootView.findViewById(id);
      if (disabledAndActivateView == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewExtended header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.locations;
      AdaptableLinearLayout locations = rootView.findViewById(id);
      if (locations == null) {
        break missingId;
      }

      id = R.id.stationNearby;
      AutoSuggestRow stationNearby = rootView.findViewById(id);
      if (stationNearby == null) {
        break missingId;
      }

      // Casting the root limits bind to LinearLayout roots; another type throws ClassCastException
      // even when all six children exist.
      return new ViewBasicLocationsBinding((LinearLayout) rootView, commonAction,
          currentLocationRow, disabledAndActivateView, header, locations, stationNearby);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
