/*
 * Binds route_departure_info_row_view, a layout whose views are added straight into a given
 * parent, so the parent itself serves as the binding's root. inflate first inflates into the
 * parent and then calls bind on that same parent. bind then finds the seven required children
 * among the parent's descendants. bind also works on any view that contains these ids, and getRoot
 * returns a plain View without any cast.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class RouteDepartureInfoRowViewBinding implements ViewBinding {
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
  public final LinearLayout timeHolder;

  private RouteDepartureInfoRowViewBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull DurationView departure, @NonNull DepartureTimeDisruptionIndicator indicator,
      @NonNull TextViewExtended lineNumber, @NonNull TextViewExtended longName,
      @NonNull LinearLayout primaryTimeHolder, @NonNull LinearLayout timeHolder) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.departure = departure;
    this.indicator = indicator;
    this.lineNumber = lineNumber;
    this.longName = longName;
    this.primaryTimeHolder = primaryTimeHolder;
    this.timeHolder = timeHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDepartureInfoRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check turns a null parent into a NullPointerException with the message parent before
    // any inflation happens. There is no overload without a parent, because the layout's views
    // need a container to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated content to parent. The
    // parent, not the return value, therefore holds the children that are bound next.
    inflater.inflate(R.layout.route_departure_info_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RouteDepartureInfoRowViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    // A labeled block: a null from any lookup breaks to the error code, and the constructor runs
    // only after all seven lookups have returned views.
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
      DepartureTimeDisruptionIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lineNumber;
      TextViewExtended lineNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineNumber == null) {
        break missingId;
      }

      id = R.id.longName;
      TextViewExtended longName = ViewBindings.findChildViewById(rootView, id);
      if (longName == null) {
        break missingId;
      }

      id = R.id.primaryTimeHolder;
      LinearLayout primaryTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (primaryTimeHolder == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the same parent that was passed to
      // inflate.
      return new RouteDepartureInfoRowViewBinding(rootView, arrow, departure, indicator, lineNumber,
          longName, primaryTimeHolder, timeHolder);
    }
    // For example, if the arrow and indicator lookups succeed but lineNumber is absent, id holds
    // R.id.lineNumber at the break, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
