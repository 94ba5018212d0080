/*
 * Binds the route_row_view layout, whose views are inflated directly into a parent supplied by the
 * caller, to eight typed fields. inflate appends the layout to that parent and then calls bind on
 * the parent, so the parent becomes the binding's root and is where every lookup starts. bind
 * resolves each view in order and stops at the first one missing, throwing a NullPointerException
 * with that view's resource name.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class RouteRowViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, which after inflate is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final DurationView departure;

  @NonNull
  public final DepartureTimeDisruptionIndicator indicator;

  @NonNull
  public final TextViewExtended lineNumber;

  @NonNull
  public final TextViewExtended longName;

  @NonNull
  public final LinearLayout primaryTimeHolder;

  @NonNull
  public final TextViewExtended secondaryTimes;

  @NonNull
  public final LinearLayout timeHolder;

  private RouteRowViewBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull DurationView departure, @NonNull DepartureTimeDisruptionIndicator indicator,
      @NonNull TextViewExtended lineNumber, @NonNull TextViewExtended longName,
      @NonNull LinearLayout primaryTimeHolder, @NonNull TextViewExtended secondaryTimes,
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
    // A null parent is rejected with a NullPointerException whose message is "parent", because the
    // layout has nowhere else to be inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's views to parent, so no
    // addView call is needed.
    inflater.inflate(R.layout.route_row_view, parent);
    // Binding starts from the parent, so if it already holds views with the same ids, findViewById
    // may return one of those first.
    return bind(parent);
  }

  @NonNull
  public static RouteRowViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found.
    // For example, if arrow and departure resolve but indicator does not, the exception names
    // R.id.indicator.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.departure;
      DurationView departure = rootView.findViewById(id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.indicator;
      DepartureTimeDisruptionIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lineNumber;
      TextViewExtended lineNumber = rootView.findViewById(id);
      if (lineNumber == null) {
        break missingId;
      }

      id = R.id.longName;
      TextViewExtended longName = rootView.findViewById(id);
      if (longName == null) {
        break missingId;
      }

      id = R.id.primaryTimeHolder;
      LinearLayout primaryTimeHolder = rootView.findViewById(id);
      if (primaryTimeHolder == null) {
        break missingId;
      }

      // Unlike the other row binding in this package, this layout also needs secondaryTimes, so a
      // tree without it fails here.
      id = R.id.secondaryTimes;
      TextViewExtended secondaryTimes = rootView.findViewById(id);
      if (secondaryTimes == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = rootView.findViewById(id);
      if (timeHolder == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed; the root is stored as the plain View it was
      // passed as, with no cast.
      return new RouteRowViewBinding(rootView, arrow, departure, indicator, lineNumber, longName,
          primaryTimeHolder, secondaryTimes, timeHolder);
    }
    // getResourceName gives the id's package:type/entry name, which appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
