/*
 * Gives typed, non-null access to the eight views of the single_ticket_card layout, including the
 * custom DottedSeparator and SingleTicketTypeView. inflate adds the layout's views directly into
 * the given parent and binds against that parent, so getRoot returns the parent rather than a view
 * from the layout. bind looks the ids up in a fixed order from dateHeader to ticketType and stops
 * at the first one missing, so every public field of a returned instance is set.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.mobiletickets.viewtickets.singleticket.DottedSeparator;
import nl.ns.android.mobiletickets.viewtickets.singleticket.SingleTicketTypeView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class SingleTicketCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended dateHeader;

  @NonNull
  public final DottedSeparator divider;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final LinearLayout invalidTicketError;

  @NonNull
  public final TextViewExtended numberOfPassengers;

  @NonNull
  public final TextView showAttachmentButton;

  @NonNull
  public final FrameLayout ticketDetailsHolder;

  @NonNull
  public final SingleTicketTypeView ticketType;

  private SingleTicketCardBinding(@NonNull View rootView, @NonNull TextViewExtended dateHeader,
      @NonNull DottedSeparator divider, @NonNull LinearLayout headerHolder,
      @NonNull LinearLayout invalidTicketError, @NonNull TextViewExtended numberOfPassengers,
      @NonNull TextView showAttachmentButton, @NonNull FrameLayout ticketDetailsHolder,
      @NonNull SingleTicketTypeView ticketType) {
    this.rootView = rootView;
    this.dateHeader = dateHeader;
    this.divider = divider;
    this.headerHolder = headerHolder;
    this.invalidTicketError = invalidTicketError;
    this.numberOfPassengers = numberOfPassengers;
    this.showAttachmentButton = showAttachmentButton;
    this.ticketDetailsHolder = ticketDetailsHolder;
    this.ticketType = ticketType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTicketCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Leaving this block other than by the return below means a break, and id then names the view
    // that was not found; for example an absent divider stops the search before headerHolder is
    // tried.
    missingId: {
      id = R.id.dateHeader;
      TextViewExtended dateHeader = rootView.findViewById(id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      // Assigning the generic findViewById result casts it to DottedSeparator, so a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      DottedSeparator divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      LinearLayout headerHolder = rootView.findViewById(id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.invalidTicketError;
      LinearLayout invalidTicketError = rootView.findViewById(id);
      if (invalidTicketError == null) {
        break missingId;
      }

      id = R.id.numberOfPassengers;
      TextViewExtended numberOfPassengers = rootView.findViewById(id);
      if (numberOfPassengers == null) {
        break missingId;
      }

      id = R.id.showAttachmentButton;
      TextView showAttachmentButton = rootView.findViewById(id);
      if (showAttachmentButton == null) {
        break missingId;
      }

      id = R.id.ticketDetailsHolder;
      FrameLayout ticketDetailsHolder = rootView.findViewById(id);
      if (ticketDetailsHolder == null) {
        break missingId;
      }

      id = R.id.ticketType;
      SingleTicketTypeView ticketType = rootView.findViewById(id);
      if (ticketType == null) {
        break missingId;
      }

      return new SingleTicketCardBinding(rootView, dateHeader, divider, headerHolder,
          invalidTicketError, numberOfPassengers, showAttachmentButton, ticketDetailsHolder,
          ticketType);
    }
    // The resource name, not the raw int, goes into the message so the missing id can be read
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SingleTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent before any inflating
    // happens.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null parent makes this inflate overload attach the layout's views to it, which
    // is why the result is ignored and parent is bound.
    inflater.inflate(R.layout.single_ticket_card, parent);
    return SingleTicketCardBinding.bind(parent);
  }
}
