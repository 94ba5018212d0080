/*
 * Holds typed references to the ticket-details screen's views, rooted at a ScrollView, so callers
 * read fields instead of looking views up by id. Either inflate overload inflates
 * R.layout.fragment_ticket_details and hands the result to bind. bind looks up all fourteen child
 * views in a fixed order and only then calls the private constructor. A binding therefore exists
 * only when every view was found, and the first missing one stops bind with a NullPointerException
 * naming that view's resource. The fields are final and set once, so a binding stays tied to the
 * one view tree it was built from.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.usetickets.legacy.R;

/**
 * The class is final and its constructor private, so bind is the only way to obtain an instance,
 * and every field of an instance is non-null.
 */
public final class FragmentTicketDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dateHeader;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View errorStatusBar;

  @NonNull
  public final MaterialButton errorStatusButton;

  @NonNull
  public final ConstraintLayout errorStatusCard;

  @NonNull
  public final TextView errorStatusDescription;

  @NonNull
  public final ImageView errorStatusIcon;

  @NonNull
  public final TextView errorStatusTitle;

  @NonNull
  public final LinearLayout legacyTicketDetailsLayout;

  @NonNull
  public final View separator;

  /**
   * Typed as ComposeView; bind only finds this view and sets nothing on it, so any Compose content
   * must be supplied by the caller, as with ticketOrderDetails.
   */
  @NonNull
  public final ComposeView ticketActionsView;

  @NonNull
  public final FrameLayout ticketDetailsHolder;

  @NonNull
  public final ComposeView ticketOrderDetails;

  @NonNull
  public final TextView ticketsEmpty;

  @NonNull
  public final TextView ticketsTitle;

  /**
   * Receives only views that bind has already checked for null, in the same order as the fields
   * are declared.
   */
  private FragmentTicketDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView dateHeader, @NonNull View errorStatusBar,
      @NonNull MaterialButton errorStatusButton, @NonNull ConstraintLayout errorStatusCard,
      @NonNull TextView errorStatusDescription, @NonNull ImageView errorStatusIcon,
      @NonNull TextView errorStatusTitle, @NonNull LinearLayout legacyTicketDetailsLayout,
      @NonNull View separator, @NonNull ComposeView ticketActionsView,
      @NonNull FrameLayout ticketDetailsHolder, @NonNull ComposeView ticketOrderDetails,
      @NonNull TextView ticketsEmpty, @NonNull TextView ticketsTitle) {
    this.rootView = rootView;
    this.dateHeader = dateHeader;
    this.errorStatusBar = errorStatusBar;
    this.errorStatusButton = errorStatusButton;
    this.errorStatusCard = errorStatusCard;
    this.errorStatusDescription = errorStatusDescription;
    this.errorStatusIcon = errorStatusIcon;
    this.errorStatusTitle = errorStatusTitle;
    this.legacyTicketDetailsLayout = legacyTicketDetailsLayout;
    this.separator = separator;
    this.ticketActionsView = ticketActionsView;
    this.ticketDetailsHolder = ticketDetailsHolder;
    this.ticketOrderDetails = ticketOrderDetails;
    this.ticketsEmpty = ticketsEmpty;
    this.ticketsTitle = ticketsTitle;
  }

  /**
   * Returns the ScrollView given to bind, narrowing ViewBinding's View return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the layout root gets no layout params from a container and
   * the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: parent only supplies layout params, and inflate then returns
    // the layout root rather than parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_ticket_details, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as well as one from inflate; rootView must be the layout's
   * ScrollView root.
   */
  @NonNull
  public static FragmentTicketDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path with id
    // still holding the id that failed. For example, if only ticketDetailsHolder is absent, id is
    // R.id.ticketDetailsHolder when the break runs, and the lookups after it are skipped.
    missingId: {
      id = R.id.dateHeader;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when nothing matches.
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.errorStatusBar;
      View errorStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusBar == null) {
        break missingId;
      }

      id = R.id.errorStatusButton;
      MaterialButton errorStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusButton == null) {
        break missingId;
      }

      id = R.id.errorStatusCard;
      ConstraintLayout errorStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusCard == null) {
        break missingId;
      }

      id = R.id.errorStatusDescription;
      TextView errorStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusDescription == null) {
        break missingId;
      }

      id = R.id.errorStatusIcon;
      ImageView errorStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusIcon == null) {
        break missingId;
      }

      id = R.id.errorStatusTitle;
      TextView errorStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusTitle == null) {
        break missingId;
      }

      id = R.id.legacyTicketDetailsLayout;
      LinearLayout legacyTicketDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (legacyTicketDetailsLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.ticketActionsView;
      ComposeView ticketActionsView = ViewBindings.findChildViewById(rootView, id);
      if (ticketActionsView == null) {
        break missingId;
      }

      id = R.id.ticketDetailsHolder;
      FrameLayout ticketDetailsHolder = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsHolder == null) {
        break missingId;
      }

      id = R.id.ticketOrderDetails;
      ComposeView ticketOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrderDetails == null) {
        break missingId;
      }

      id = R.id.ticketsEmpty;
      TextView ticketsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEmpty == null) {
        break missingId;
      }

      id = R.id.ticketsTitle;
      TextView ticketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when all fourteen
      // views were found.
      return new FragmentTicketDetailsBinding((ScrollView) rootView, dateHeader, errorStatusBar,
          errorStatusButton, errorStatusCard, errorStatusDescription, errorStatusIcon,
          errorStatusTitle, legacyTicketDetailsLayout, separator, ticketActionsView,
          ticketDetailsHolder, ticketOrderDetails, ticketsEmpty, ticketsTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
