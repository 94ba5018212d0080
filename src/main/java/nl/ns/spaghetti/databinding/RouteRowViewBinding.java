/*
 * Binds the eight child views of the route_row_view layout, mixing TextView and LinearLayout
 * children with ArrowView, DurationView and DepartureTimeDisruptionIndicator views. inflate
 * attaches the layout's views to the given parent and binds that parent. bind searches for each
 * child by ID in a fixed order and builds the object only when all eight are found. Otherwise it
 * throws with the resource name of the first missing ID.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.component.common.legacy.ui.views.ArrowView;
import nl.ns.spaghetti.R;

public final class RouteRowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final DurationView departure;

  @NonNull
  public final DepartureTimeDisruptionIndicator indicator;

  @NonNull
  public final TextView lineNumber;

  @NonNull
  public final TextView longName;

  @NonNull
  public final LinearLayout primaryTimeHolder;

  @NonNull
  public final TextView secondaryTimes;

  @NonNull
  public final LinearLayout timeHolder;

  private RouteRowViewBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull DurationView departure, @NonNull DepartureTimeDisruptionIndicator indicator,
      @NonNull TextView lineNumber, @NonNull TextView longName,
      @NonNull LinearLayout primaryTimeHolder, @NonNull TextView secondaryTimes,
      @NonNull LinearLayout timeHolder) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.departure = departure;
    this.indicator = indicator;
    this.lineNumber = lineNumber;
    this.longName = longName;
    this.primaryTimeHolder = primaryTimeHolder;
    this.secondaryTimes = secondaryTimes;
    this.timeHolder = timeHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test throws with the message "parent"
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent. The returned view is unused because bind works on
    // parent.
    inflater.inflate(R.layout.route_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RouteRowViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup first stores its ID in id, so the break hands the failing ID to the message
    // below. Example: if arrow, departure and indicator are found but lineNumber is not, id is
    // R.id.lineNumber and the remaining four are not searched.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.departure;
      DurationView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The result type is inferred from this declaration. A view with this ID that is not a
      // DepartureTimeDisruptionIndicator throws ClassCastException here instead of being reported
      // as missing.
      DepartureTimeDisruptionIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lineNumber;
      TextView lineNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineNumber == null) {
        break missingId;
      }

      id = R.id.longName;
      TextView longName = ViewBindings.findChildViewById(rootView, id);
      if (longName == null) {
        break missingId;
      }

      id = R.id.primaryTimeHolder;
      LinearLayout primaryTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (primaryTimeHolder == null) {
        break missingId;
      }

      id = R.id.secondaryTimes;
      TextView secondaryTimes = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTimes == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every @NonNull field gets a real
      // view.
      return new RouteRowViewBinding(rootView, arrow, departure, indicator, lineNumber, longName,
          primaryTimeHolder, secondaryTimes, timeHolder);
    }
    // Turns the ID left by the failing lookup into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
