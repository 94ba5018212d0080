/*
 * Gives typed access to the twelve child views of the single ticket card, from the headers and
 * error views to the recycler view and its divider. The inflate overloads create the layout and
 * hand the root to bind. bind requires every child, looks them up one by one in a fixed order, and
 * builds the holder only when none is missing. Otherwise it throws a NullPointerException that
 * names the first absent id.
 */
package nl.ns.component.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.tickets.R;
import nl.ns.component.tickets.card.DottedSeparator;
import nl.ns.component.tickets.card.SingleTicketTypeView;

public final class SingleTicketCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final DottedSeparator divider;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final TextView identification;

  /**
   * Typed only as View, so callers get no widget-specific methods for this divider without a cast
   * of their own.
   */
  @NonNull
  public final View identificationDivider;

  @NonNull
  public final ConstraintLayout identificationWarning;

  @NonNull
  public final LinearLayout invalidTicketError;

  @NonNull
  public final MaterialButton retryTicketImportButton;

  @NonNull
  public final FrameLayout ticketDetailsHolder;

  @NonNull
  public final SingleTicketTypeView ticketType;

  @NonNull
  public final RecyclerView vervoersBewijzenRecyclerView;

  @NonNull
  public final View vervoersBewijzenRecyclerViewDivider;

  /**
   * Private, so every instance comes from bind, which has already checked that each of these views
   * is non-null.
   */
  private SingleTicketCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateHeader,
      @NonNull DottedSeparator divider, @NonNull LinearLayout headerHolder,
      @NonNull TextView identification, @NonNull View identificationDivider,
      @NonNull ConstraintLayout identificationWarning, @NonNull LinearLayout invalidTicketError,
      @NonNull MaterialButton retryTicketImportButton, @NonNull FrameLayout ticketDetailsHolder,
      @NonNull SingleTicketTypeView ticketType,
      @NonNull RecyclerView vervoersBewijzenRecyclerView,
      @NonNull View vervoersBewijzenRecyclerViewDivider) {
    this.rootView = rootView;
    this.dateHeader = dateHeader;
    this.divider = divider;
    this.headerHolder = headerHolder;
    this.identification = identification;
    this.identificationDivider = identificationDivider;
    this.identificationWarning = identificationWarning;
    this.invalidTicketError = invalidTicketError;
    this.retryTicketImportButton = retryTicketImportButton;
    this.ticketDetailsHolder = ticketDetailsHolder;
    this.ticketType = ticketType;
    this.vervoersBewijzenRecyclerView = vervoersBewijzenRecyclerView;
    this.vervoersBewijzenRecyclerViewDivider = vervoersBewijzenRecyclerViewDivider;
  }

  /**
   * Returns the root that bind cast to RelativeLayout, typed narrowly so callers can use
   * RelativeLayout members directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params declared on the root element are not
    // applied, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching
    // happens by hand afterwards. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.single_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTicketCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left with
    // break, id still holds the missing view's id for the message below.
    missingId: {
      // The first absent view ends the block, so the views after it are never searched.
      id = R.id.dateHeader;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      DottedSeparator divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      LinearLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.identification;
      TextView identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
        break missingId;
      }

      // Ids that contain underscores map to camel-case fields, so the layout uses
      // identification_divider while the field is identificationDivider.
      id = R.id.identification_divider;
      View identificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (identificationDivider == null) {
        break missingId;
      }

      id = R.id.identification_warning;
      ConstraintLayout identificationWarning = ViewBindings.findChildViewById(rootView, id);
      if (identificationWarning == null) {
        break missingId;
      }

      id = R.id.invalidTicketError;
      LinearLayout invalidTicketError = ViewBindings.findChildViewById(rootView, id);
      if (invalidTicketError == null) {
        break missingId;
      }

      id = R.id.retryTicketImportButton;
      MaterialButton retryTicketImportButton = ViewBindings.findChildViewById(rootView, id);
      if (retryTicketImportButton == null) {
        break missingId;
      }

      id = R.id.ticketDetailsHolder;
      FrameLayout ticketDetailsHolder = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsHolder == null) {
        break missingId;
      }

      id = R.id.ticketType;
      SingleTicketTypeView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.vervoersBewijzenRecyclerView;
      RecyclerView vervoersBewijzenRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vervoersBewijzenRecyclerView == null) {
        break missingId;
      }

      id = R.id.vervoersBewijzenRecyclerView_divider;
      View vervoersBewijzenRecyclerViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (vervoersBewijzenRecyclerViewDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, and any other root type throws
      // ClassCastException.
      return new SingleTicketCardBinding((RelativeLayout) rootView, dateHeader, divider,
          headerHolder, identification, identificationDivider, identificationWarning,
          invalidTicketError, retryTicketImportButton, ticketDetailsHolder, ticketType,
          vervoersBewijzenRecyclerView, vervoersBewijzenRecyclerViewDivider);
    }
    // getResourceName turns the int id back into its resource name for the message. For example,
    // if only ticketType is missing, every earlier lookup succeeds and the message names
    // ticketType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
