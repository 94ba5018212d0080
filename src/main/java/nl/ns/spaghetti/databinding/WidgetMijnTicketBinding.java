/*
 * Binds the widget_mijn_ticket layout: a RelativeLayout root with departure, arrival, date, ticket
 * type and passenger text views, a details button, a no-tickets message, and several FrameLayout
 * and RelativeLayout containers. inflate builds the tree, optionally adds it to a parent, and
 * passes the inflated root to bind. bind resolves all twelve children by id before constructing
 * the binding; if any lookup fails it throws and names that id, so a returned binding always has
 * every field set.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

/**
 * Only final references are held; showing or hiding parts such as noTicketsMessage versus the
 * ticket fields is left to the code using these fields.
 */
public final class WidgetMijnTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrival;

  @NonNull
  public final Button btnTicketDetails;

  @NonNull
  public final FrameLayout containerBtn;

  /**
   * A nested RelativeLayout found by id under the root, distinct from rootView itself, which is
   * reached through getRoot.
   */
  @NonNull
  public final RelativeLayout containerMain;

  @NonNull
  public final TextView departure;

  @NonNull
  public final TextView naar;

  @NonNull
  public final TextView noTicketsMessage;

  @NonNull
  public final TextView numberOfPassengers;

  /**
   * In this layout the separator is a FrameLayout, so the id must belong to a FrameLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final TextView travelDate;

  @NonNull
  public final FrameLayout yellowLine;

  private WidgetMijnTicketBinding(@NonNull RelativeLayout rootView, @NonNull TextView arrival,
      @NonNull Button btnTicketDetails, @NonNull FrameLayout containerBtn,
      @NonNull RelativeLayout containerMain, @NonNull TextView departure, @NonNull TextView naar,
      @NonNull TextView noTicketsMessage, @NonNull TextView numberOfPassengers,
      @NonNull FrameLayout separator, @NonNull TextView ticketType, @NonNull TextView travelDate,
      @NonNull FrameLayout yellowLine) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.btnTicketDetails = btnTicketDetails;
    this.containerBtn = containerBtn;
    this.containerMain = containerMain;
    this.departure = departure;
    this.naar = naar;
    this.noTicketsMessage = noTicketsMessage;
    this.numberOfPassengers = numberOfPassengers;
    this.separator = separator;
    this.ticketType = ticketType;
    this.travelDate = travelDate;
    this.yellowLine = yellowLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMijnTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning an unattached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMijnTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the inflated root, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.widget_mijn_ticket, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so a parent
    // is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMijnTicketBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the id of the current lookup, so the code after this block reports exactly
    // the view that failed; with arrival and yellowLine both absent, arrival is named.
    missingId: {
      id = R.id.arrival;
      TextView arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }

      // The resource ids use underscores, as in btn_ticket_details, while the fields are camel
      // case; searching the layout must use the id form.
      id = R.id.btn_ticket_details;
      // The type comes from the local variable, so a view with this id but another class throws
      // ClassCastException rather than the missing-id message.
      Button btnTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnTicketDetails == null) {
        break missingId;
      }

      id = R.id.container_btn;
      FrameLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_main;
      RelativeLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.departure;
      TextView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.naar;
      TextView naar = ViewBindings.findChildViewById(rootView, id);
      if (naar == null) {
        break missingId;
      }

      id = R.id.no_tickets_message;
      TextView noTicketsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noTicketsMessage == null) {
        break missingId;
      }

      id = R.id.numberOfPassengers;
      TextView numberOfPassengers = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPassengers == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.ticketType;
      TextView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.travelDate;
      TextView travelDate = ViewBindings.findChildViewById(rootView, id);
      if (travelDate == null) {
        break missingId;
      }

      id = R.id.yellowLine;
      FrameLayout yellowLine = ViewBindings.findChildViewById(rootView, id);
      if (yellowLine == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout; another root type throws
      // ClassCastException even with all children present.
      return new WidgetMijnTicketBinding((RelativeLayout) rootView, arrival, btnTicketDetails,
          containerBtn, containerMain, departure, naar, noTicketsMessage, numberOfPassengers,
          separator, ticketType, travelDate, yellowLine);
    }
    // Reached only through a break; the id is turned into its full resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
