/*
 * Wraps the views of the single_ticket_card layout in one object, so callers reach each child
 * through a typed public field instead of repeated lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind finds the twelve required children and passes them, with
 * the RelativeLayout root, to the private constructor. No instance exists unless every child was
 * found; the first missing one makes bind throw a NullPointerException that names its resource id.
 * All fields are final, so a binding stays tied to the tree it was made from.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.android.mobiletickets.viewtickets.singleticket.DottedSeparator;
import nl.ns.android.mobiletickets.viewtickets.singleticket.SingleTicketTypeView;
import nl.ns.spaghetti.R;

public final class SingleTicketCardBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot, which returns this same
   * instance on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field here is non-null after construction, because bind reaches the constructor
   * only after each lookup has returned a view.
   */
  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final DottedSeparator divider;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final TextView identification;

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
   * Private, so instances come only from bind; it stores each argument as given and does no checks
   * of its own.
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
   * Covariant override: it returns RelativeLayout rather than View, so callers need no cast; the
   * value is the view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is built with no parent and left
   * detached, so its root gets no layout params from a container.
   */
  @NonNull
  public static SingleTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent; a
    // non-null parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.single_ticket_card, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a RelativeLayout: the cast before construction throws
   * ClassCastException otherwise, and only after all twelve lookups have succeeded.
   */
  @NonNull
  public static SingleTicketCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found;
    // e.g. if dateHeader and divider are both absent, only dateHeader is reported, since the
    // lookups run top to bottom.
    missingId: {
      id = R.id.dateHeader;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById is generic, so assigning to DottedSeparator inserts a type check; a view
      // of another class under this id throws ClassCastException here rather than giving null.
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

      // Arguments must follow the constructor's parameter order; several of them share a type,
      // such as the two TextViews and the two Views, so a swap would still compile and bind the
      // wrong view.
      return new SingleTicketCardBinding((RelativeLayout) rootView, dateHeader, divider,
          headerHolder, identification, identificationDivider, identificationWarning,
          invalidTicketError, retryTicketImportButton, ticketDetailsHolder, ticketType,
          vervoersBewijzenRecyclerView, vervoersBewijzenRecyclerViewDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
