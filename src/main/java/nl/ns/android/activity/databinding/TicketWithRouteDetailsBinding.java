/*
 * Gives typed access to the route details views of the ticket_with_route_details layout. These are
 * two StopView stops, arrival and departure texts, an arrow, a stop divider and two holder
 * layouts. inflate merges the layout into a required parent and passes the parent to bind, so
 * lookups and the root both refer to that parent. bind resolves eight ids in a fixed order,
 * exiting a labelled block at the first id that is missing. The constructor then runs only when
 * all eight views exist.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.StopDividerView;
import nl.ns.commonandroid.customviews.StopView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TicketWithRouteDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * aankomstStop and vertrekStop share the StopView type and are told apart only by their ids.
   */
  @NonNull
  public final StopView aankomstStop;

  @NonNull
  public final TextViewExtended arrival;

  @NonNull
  public final ArrowView arrowView;

  /**
   * Typed as RelativeLayout, so the view under botjeHolder must be that class or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout botjeHolder;

  @NonNull
  public final TextViewExtended departure;

  @NonNull
  public final StopDividerView stopDivider;

  /**
   * Typed as LinearLayout, with the same class requirement as botjeHolder.
   */
  @NonNull
  public final LinearLayout trainStartHolder;

  @NonNull
  public final StopView vertrekStop;

  private TicketWithRouteDetailsBinding(@NonNull View rootView, @NonNull StopView aankomstStop,
      @NonNull TextViewExtended arrival, @NonNull ArrowView arrowView,
      @NonNull RelativeLayout botjeHolder, @NonNull TextViewExtended departure,
      @NonNull StopDividerView stopDivider, @NonNull LinearLayout trainStartHolder,
      @NonNull StopView vertrekStop) {
    this.rootView = rootView;
    this.aankomstStop = aankomstStop;
    this.arrival = arrival;
    this.arrowView = arrowView;
    this.botjeHolder = botjeHolder;
    this.departure = departure;
    this.stopDivider = stopDivider;
    this.trainStartHolder = trainStartHolder;
    this.vertrekStop = vertrekStop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketWithRouteDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // The order is aankomstStop, arrival, arrowView, botjeHolder, departure, stopDivider,
    // trainStartHolder, vertrekStop, which also matches the constructor's parameter order.
    missingId: {
      id = R.id.aankomstStop;
      StopView aankomstStop = rootView.findViewById(id);
      if (aankomstStop == null) {
        break missingId;
      }

      // arrival and departure are separate TextViewExtended views from the two StopView fields and
      // need their own ids in the layout.
      id = R.id.arrival;
      TextViewExtended arrival = rootView.findViewById(id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.arrowView;
      ArrowView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.botjeHolder;
      RelativeLayout botjeHolder = rootView.findViewById(id);
      if (botjeHolder == null) {
        break missingId;
      }

      id = R.id.departure;
      TextViewExtended departure = rootView.findViewById(id);
      if (departure == null) {
        break missingId;
      }

      // StopDividerView and StopView come from the shared customviews package, so this layout
      // depends on that module's classes being present.
      id = R.id.stopDivider;
      StopDividerView stopDivider = rootView.findViewById(id);
      if (stopDivider == null) {
        break missingId;
      }

      id = R.id.trainStartHolder;
      LinearLayout trainStartHolder = rootView.findViewById(id);
      if (trainStartHolder == null) {
        break missingId;
      }

      // The last check; a layout missing only vertrekStop still runs all seven earlier lookups
      // before failing here.
      id = R.id.vertrekStop;
      StopView vertrekStop = rootView.findViewById(id);
      if (vertrekStop == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups returned null.
      return new TicketWithRouteDetailsBinding(rootView, aankomstStop, arrival, arrowView,
          botjeHolder, departure, stopDivider, trainStartHolder, vertrekStop);
    }
    // id still holds the last id set before the break. For example, a missing botjeHolder leaves
    // R.id.botjeHolder, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketWithRouteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's views to parent, since a non-null parent is passed to the two-argument
    // inflate.
    inflater.inflate(R.layout.ticket_with_route_details, parent);
    // Searching parent means a same-id view already under parent could be found instead of the
    // newly added one.
    return TicketWithRouteDetailsBinding.bind(parent);
  }
}
