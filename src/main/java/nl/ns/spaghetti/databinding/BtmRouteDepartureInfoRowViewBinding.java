/*
 * Gives typed access to the six child views of a route departure info row: chevron, departure
 * duration, disruption indicator, line number, long name and primary time holder. inflate inflates
 * the row layout into the caller's parent and binds the parent as root. bind can also wrap an
 * existing view that already contains these children. A binding exists only when all six children
 * are found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.spaghetti.R;

public final class BtmRouteDepartureInfoRowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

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

  private BtmRouteDepartureInfoRowViewBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull DurationView departure, @NonNull DepartureTimeDisruptionIndicator indicator,
      @NonNull TextView lineNumber, @NonNull TextView longName,
      @NonNull LinearLayout primaryTimeHolder) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.departure = departure;
    this.indicator = indicator;
    this.lineNumber = lineNumber;
    this.longName = longName;
    this.primaryTimeHolder = primaryTimeHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmRouteDepartureInfoRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check fails clearly before inflating, because the parent is both the
    // attach target and the root of the binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.btm_route_departure_info_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BtmRouteDepartureInfoRowViewBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups share one id variable, and each assignment comes before its search. So when,
    // say, chevron and departure are found but indicator is not, the break leaves id equal to
    // R.id.indicator, and that is the name reported.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.departure;
      DurationView departure = (DurationView) ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The cast requires the view with this id to be this indicator type; a view of another type
      // ends in ClassCastException.
      DepartureTimeDisruptionIndicator indicator =
          (DepartureTimeDisruptionIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lineNumber;
      TextView lineNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineNumber == null) {
        break missingId;
      }

      id = R.id.longName;
      TextView longName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (longName == null) {
        break missingId;
      }

      id = R.id.primaryTimeHolder;
      LinearLayout primaryTimeHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryTimeHolder == null) {
        break missingId;
      }

      return new BtmRouteDepartureInfoRowViewBinding(rootView, chevron, departure, indicator,
          lineNumber, longName, primaryTimeHolder);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
