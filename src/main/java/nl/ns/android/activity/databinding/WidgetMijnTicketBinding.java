/*
 * Gives typed access to the fourteen child views of the widget_mijn_ticket layout, held in final
 * fields next to a private root. Either inflate overload builds the view tree from that layout and
 * passes it to bind. bind looks up every required id in a fixed order and constructs the object
 * only after all lookups succeed. When a view is absent, bind throws a NullPointerException naming
 * that id, so a layout that drops or renames one of these views fails as soon as it is bound
 * rather than on first use. The root must be a RelativeLayout because bind casts it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class WidgetMijnTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrival;

  @NonNull
  public final Button btnTicketDetails;

  @NonNull
  public final FrameLayout containerBtn;

  @NonNull
  public final RelativeLayout containerMain;

  @NonNull
  public final RelativeLayout containerNoTickets;

  @NonNull
  public final TextView departure;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView naar;

  @NonNull
  public final TextView numberOfPassengers;

  @NonNull
  public final FrameLayout seperator;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final TextView travelDate;

  @NonNull
  public final FrameLayout yellowLine;

  @NonNull
  public final FrameLayout yellowLine2;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument
   * against null; the constructor stores them without further checks.
   */
  private WidgetMijnTicketBinding(@NonNull RelativeLayout rootView, @NonNull TextView arrival,
      @NonNull Button btnTicketDetails, @NonNull FrameLayout containerBtn,
      @NonNull RelativeLayout containerMain, @NonNull RelativeLayout containerNoTickets,
      @NonNull TextView departure, @NonNull ImageView icon, @NonNull TextView naar,
      @NonNull TextView numberOfPassengers, @NonNull FrameLayout seperator,
      @NonNull TextView ticketType, @NonNull TextView travelDate, @NonNull FrameLayout yellowLine,
      @NonNull FrameLayout yellowLine2) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.btnTicketDetails = btnTicketDetails;
    this.containerBtn = containerBtn;
    this.containerMain = containerMain;
    this.containerNoTickets = containerNoTickets;
    this.departure = departure;
    this.icon = icon;
    this.naar = naar;
    this.numberOfPassengers = numberOfPassengers;
    this.seperator = seperator;
    this.ticketType = ticketType;
    this.travelDate = travelDate;
    this.yellowLine = yellowLine;
    this.yellowLine2 = yellowLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMijnTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // parameters, so whoever adds the root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMijnTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted. A given parent still shapes the
    // root's layout parameters, and inflate returns the layout's own top view rather than the
    // parent, which is the view bind must search from and cast.
    View root = inflater.inflate(R.layout.widget_mijn_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMijnTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each step sets id before searching, so a failed check leaves the block with the right name
    // ready for the message. Because the order is fixed, if both departure and icon were absent
    // the error would name departure, the earlier lookup.
    missingId: {
      id = R.id.arrival;
      // findViewById searches the root and its descendants and returns null when no view has this
      // id. Its generic result is cast on assignment, so a view with this id but an unrelated type
      // raises ClassCastException instead of the missing-view error.
      TextView arrival = rootView.findViewById(id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.btn_ticket_details;
      Button btnTicketDetails = rootView.findViewById(id);
      if (btnTicketDetails == null) {
        break missingId;
      }

      id = R.id.container_btn;
      FrameLayout containerBtn = rootView.findViewById(id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_main;
      RelativeLayout containerMain = rootView.findViewById(id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.container_no_tickets;
      RelativeLayout containerNoTickets = rootView.findViewById(id);
      if (containerNoTickets == null) {
        break missingId;
      }

      id = R.id.departure;
      TextView departure = rootView.findViewById(id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.naar;
      TextView naar = rootView.findViewById(id);
      if (naar == null) {
        break missingId;
      }

      id = R.id.numberOfPassengers;
      TextView numberOfPassengers = rootView.findViewById(id);
      if (numberOfPassengers == null) {
        break missingId;
      }

      id = R.id.seperator;
      FrameLayout seperator = rootView.findViewById(id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.ticketType;
      TextView ticketType = rootView.findViewById(id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.travelDate;
      TextView travelDate = rootView.findViewById(id);
      if (travelDate == null) {
        break missingId;
      }

      id = R.id.yellowLine;
      FrameLayout yellowLine = rootView.findViewById(id);
      if (yellowLine == null) {
        break missingId;
      }

      id = R.id.yellowLine2;
      FrameLayout yellowLine2 = rootView.findViewById(id);
      if (yellowLine2 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view; the cast of the root throws
      // ClassCastException when the bound view is not a RelativeLayout.
      return new WidgetMijnTicketBinding((RelativeLayout) rootView, arrival, btnTicketDetails,
          containerBtn, containerMain, containerNoTickets, departure, icon, naar, numberOfPassengers,
          seperator, ticketType, travelDate, yellowLine, yellowLine2);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and
    // throwing here means no partly bound object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
