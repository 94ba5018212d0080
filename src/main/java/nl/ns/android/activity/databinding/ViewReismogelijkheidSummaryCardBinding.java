/*
 * Binds the parts of a travel-option summary card to typed fields: a date text, a DurationView, a
 * ReisMogelijkheidTimeView for departure and arrival, a disruption indicator and a TransferView.
 * inflate adds the layout's views into the given parent and binds that parent as the root, so
 * getRoot returns the caller's own parent. bind looks up the five IDs in a fixed order and throws
 * a NullPointerException naming the first one missing, so each public field of a returned binding
 * is non-null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.ReisMogelijkheidTimeView;
import nl.ns.android.commonandroid.ReisMogelijkheidDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.android.commonandroid.basicviews.TransferView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewReismogelijkheidSummaryCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended date;

  /**
   * Typed as a DurationView even though it is named departure; the departure and arrival times are
   * held by departureAndArrival.
   */
  @NonNull
  public final DurationView departure;

  @NonNull
  public final ReisMogelijkheidTimeView departureAndArrival;

  @NonNull
  public final ReisMogelijkheidDisruptionIndicator indicator;

  @NonNull
  public final TransferView transfer;

  private ViewReismogelijkheidSummaryCardBinding(@NonNull View rootView,
      @NonNull TextViewExtended date, @NonNull DurationView departure,
      @NonNull ReisMogelijkheidTimeView departureAndArrival,
      @NonNull ReisMogelijkheidDisruptionIndicator indicator, @NonNull TransferView transfer) {
    this.rootView = rootView;
    this.date = date;
    this.departure = departure;
    this.departureAndArrival = departureAndArrival;
    this.indicator = indicator;
    this.transfer = transfer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReismogelijkheidSummaryCardBinding bind(@NonNull View rootView) {
    // Reassigned before each findViewById so the failure path after the block reports the exact ID
    // that returned null.
    int id;
    missingId: {
      id = R.id.date;
      TextViewExtended date = (TextViewExtended) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.departure;
      DurationView departure = (DurationView) rootView.findViewById(id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.departureAndArrival;
      // findViewById searches the root and all its descendants, so these views can sit at any
      // depth under rootView.
      ReisMogelijkheidTimeView departureAndArrival = (ReisMogelijkheidTimeView) rootView.findViewById(id);
      if (departureAndArrival == null) {
        break missingId;
      }

      id = R.id.indicator;
      ReisMogelijkheidDisruptionIndicator indicator = (ReisMogelijkheidDisruptionIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.transfer;
      TransferView transfer = (TransferView) rootView.findViewById(id);
      if (transfer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ViewReismogelijkheidSummaryCardBinding(rootView, date, departure, departureAndArrival, indicator, transfer);
    }
    // Reached by break; for example, if indicator is missing, id still holds the indicator ID and
    // transfer was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewReismogelijkheidSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards parent explicitly because it becomes the binding's root; without this check, a null
    // parent would fail later with a less specific error.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_reismogelijkheid_summary_card, parent);
    return bind(parent);
  }
}
