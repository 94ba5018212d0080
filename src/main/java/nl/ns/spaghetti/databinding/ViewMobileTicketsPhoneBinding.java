/*
 * View binding for the phone mobile-tickets layout, which is inflated into a required parent and
 * bound against that parent. It exposes the current and passed ticket lists, their containers, a
 * tab layout and an FAQ text. The two empty-state regions are wrapped in their own
 * TicketsEmptyViewBinding instead of being exposed as raw views. bind resolves the children in a
 * fixed order, binding each nested empty view as soon as it is found. Any missing view, here or
 * inside a nested binding, throws before a binding is returned.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerView;
import nl.ns.component.common.legacy.ui.tabs.NessieTabLayout;
import nl.ns.spaghetti.R;

public final class ViewMobileTicketsPhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding, so callers reach the empty view's own children through this field rather
   * than by id.
   */
  @NonNull
  public final TicketsEmptyViewBinding currentTicketsEmpty;

  @NonNull
  public final TextView openNotReceivedTicketListFaq;

  @NonNull
  public final TicketRecyclerView passedTicketRecyclerView;

  @NonNull
  public final FrameLayout passedTickets;

  @NonNull
  public final TicketsEmptyViewBinding passedTicketsEmpty;

  @NonNull
  public final FrameLayout presentTickets;

  @NonNull
  public final NessieTabLayout tabLayout;

  @NonNull
  public final TicketRecyclerView ticketsRecyclerView;

  private ViewMobileTicketsPhoneBinding(@NonNull final View rootView,
      @NonNull final TicketsEmptyViewBinding currentTicketsEmpty,
      @NonNull final TextView openNotReceivedTicketListFaq,
      @NonNull final TicketRecyclerView passedTicketRecyclerView,
      @NonNull final FrameLayout passedTickets,
      @NonNull final TicketsEmptyViewBinding passedTicketsEmpty,
      @NonNull final FrameLayout presentTickets, @NonNull final NessieTabLayout tabLayout,
      @NonNull final TicketRecyclerView ticketsRecyclerView) {
    this.rootView = rootView;
    this.currentTicketsEmpty = currentTicketsEmpty;
    this.openNotReceivedTicketListFaq = openNotReceivedTicketListFaq;
    this.passedTicketRecyclerView = passedTicketRecyclerView;
    this.passedTickets = passedTickets;
    this.passedTicketsEmpty = passedTicketsEmpty;
    this.presentTickets = presentTickets;
    this.tabLayout = tabLayout;
    this.ticketsRecyclerView = ticketsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMobileTicketsPhoneBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here before inflate would
    // try to attach to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent, and the lookups below run on parent, which therefore
    // becomes getRoot().
    inflater.inflate(R.layout.view_mobile_tickets_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMobileTicketsPhoneBinding bind(@NonNull final View rootView) {
    int id;
    // On the first missing child, the labeled block exits with id set to that child, and the
    // shared error path reports it by name.
    missingId: {
      id = R.id.currentTicketsEmpty;
      // Looked up as a plain View because it is only a host for the nested binding built on the
      // next step.
      View currentTicketsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (currentTicketsEmpty == null) {
        break missingId;
      }
      // Bound immediately. If the empty view lacks one of its own children,
      // TicketsEmptyViewBinding.bind throws before the remaining ids here are checked.
      TicketsEmptyViewBinding binding_currentTicketsEmpty = TicketsEmptyViewBinding.bind(currentTicketsEmpty);

      // The resource id is snake_case while the field is camelCase; renaming one does not rename
      // the other.
      id = R.id.open_not_received_ticket_list_faq;
      TextView openNotReceivedTicketListFaq = ViewBindings.findChildViewById(rootView, id);
      if (openNotReceivedTicketListFaq == null) {
        break missingId;
      }

      id = R.id.passedTicketRecyclerView;
      TicketRecyclerView passedTicketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passedTicketRecyclerView == null) {
        break missingId;
      }

      id = R.id.passedTickets;
      FrameLayout passedTickets = ViewBindings.findChildViewById(rootView, id);
      if (passedTickets == null) {
        break missingId;
      }

      id = R.id.passedTicketsEmpty;
      View passedTicketsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (passedTicketsEmpty == null) {
        break missingId;
      }
      // The same nested binding type as currentTicketsEmpty, applied to a second instance of the
      // empty view in this layout.
      TicketsEmptyViewBinding binding_passedTicketsEmpty = TicketsEmptyViewBinding.bind(passedTicketsEmpty);

      id = R.id.presentTickets;
      FrameLayout presentTickets = ViewBindings.findChildViewById(rootView, id);
      if (presentTickets == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      NessieTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ticketsRecyclerView;
      TicketRecyclerView ticketsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRecyclerView == null) {
        break missingId;
      }

      // The root is stored uncast, so it keeps whatever View type the parent had.
      return new ViewMobileTicketsPhoneBinding(rootView, binding_currentTicketsEmpty,
          openNotReceivedTicketListFaq, passedTicketRecyclerView, passedTickets,
          binding_passedTicketsEmpty, presentTickets, tabLayout, ticketsRecyclerView);
    }
    // Also reached when a top-level child is missing; failures inside nested bindings throw from
    // their own bind instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
