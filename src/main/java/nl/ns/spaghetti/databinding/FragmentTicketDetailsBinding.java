/*
 * Gives typed access to the fragment_ticket_details layout: a ScrollView root with fourteen named
 * children. These include a date header, an error status card made of bar, icon, title,
 * description and button, a legacy details LinearLayout, a FrameLayout holder, two ComposeViews, a
 * separator and the title and empty texts. The inflate overloads feed bind, which looks each child
 * up in turn. It either builds the instance from all fourteen or throws on the first one absent.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.spaghetti.R;

public final class FragmentTicketDetailsBinding implements ViewBinding {
  /**
   * The root returned by getRoot. Every public field below is a view found beneath it when bind
   * ran.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dateHeader;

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
   * Parameters follow the field order. Only bind calls this constructor, after each lookup has
   * returned non-null, so no field is ever null.
   */
  private FragmentTicketDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView dateHeader,
      @NonNull View errorStatusBar, @NonNull MaterialButton errorStatusButton,
      @NonNull ConstraintLayout errorStatusCard, @NonNull TextView errorStatusDescription,
      @NonNull ImageView errorStatusIcon, @NonNull TextView errorStatusTitle,
      @NonNull LinearLayout legacyTicketDetailsLayout, @NonNull View separator,
      @NonNull ComposeView ticketActionsView, @NonNull FrameLayout ticketDetailsHolder,
      @NonNull ComposeView ticketOrderDetails, @NonNull TextView ticketsEmpty,
      @NonNull TextView ticketsTitle) {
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is left
    // detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's layout params apply without adding the view. The
    // addView below does the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has exactly one normal exit, the return. Every failed lookup breaks out to
    // the throw below, carrying whichever id was set last.
    missingId: {
      id = R.id.dateHeader;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.errorStatusBar;
      // Typed as plain View, so any view class with this id in the layout satisfies the lookup.
      // The same holds for separator.
      View errorStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusBar == null) {
        break missingId;
      }

      id = R.id.errorStatusButton;
      // For example, if dateHeader and errorStatusBar are found but this button is not, the break
      // happens with id equal to R.id.errorStatusButton. The exception then names
      // errorStatusButton, even if later views are also absent.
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

      // The cast requires the layout root to be a ScrollView, or it throws ClassCastException.
      return new FragmentTicketDetailsBinding((ScrollView) rootView, dateHeader, errorStatusBar,
          errorStatusButton, errorStatusCard, errorStatusDescription, errorStatusIcon,
          errorStatusTitle, legacyTicketDetailsLayout, separator, ticketActionsView,
          ticketDetailsHolder, ticketOrderDetails, ticketsEmpty, ticketsTitle);
    }
    // Only reached through a break. getResourceName turns the stored numeric id into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
