/*
 * Binds the mobile-tickets layout: a NessieTabLayout, present and passed ticket containers, one
 * TicketRecyclerView for each list, a MaterialButton and two empty-state sections. Like the
 * countdown binding, inflate inflates R.layout.view_mobile_tickets into a required parent and then
 * binds that parent. The empty-state sections are not exposed as views but as nested
 * TicketsEmptyViewBinding objects. bind builds each nested binding the moment its view is found. A
 * missing view, at either level, ends bind with a NullPointerException naming the id that failed.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.common.legacy.ui.tabs.NessieTabLayout;
import nl.ns.component.tickets.card.TicketRecyclerView;
import nl.ns.feature.usetickets.legacy.R;

/**
 * Wrapper for view_mobile_tickets.xml allowing access to individual views.
 */
public final class ViewMobileTicketsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding rather than a view; the included layout itself is reached through
   * currentTicketsEmpty.getRoot().
   */
  @NonNull
  public final TicketsEmptyViewBinding currentTicketsEmpty;

  /**
   * A different id from openNotReceivedTicketEmptyListFaq inside each empty section, so this
   * button is separate from those two.
   */
  @NonNull
  public final MaterialButton openNotReceivedTicketListFaq;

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

  private ViewMobileTicketsBinding(@NonNull View rootView,
      @NonNull TicketsEmptyViewBinding currentTicketsEmpty,
      @NonNull MaterialButton openNotReceivedTicketListFaq,
      @NonNull TicketRecyclerView passedTicketRecyclerView,
      @NonNull FrameLayout passedTickets, @NonNull TicketsEmptyViewBinding passedTicketsEmpty,
      @NonNull FrameLayout presentTickets, @NonNull NessieTabLayout tabLayout,
      @NonNull TicketRecyclerView ticketsRecyclerView) {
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

  /**
   * No detached variant exists: the layout is always attached to parent, which then serves as the
   * root.
   */
  @NonNull
  public static ViewMobileTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced. A null parent fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because bind works from parent, which now contains the inflated
    // views.
    inflater.inflate(R.layout.view_mobile_tickets, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMobileTicketsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.currentTicketsEmpty;
      // Looked up as a plain View, since it only serves as the root for the nested binding below.
      View currentTicketsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (currentTicketsEmpty == null) {
        break missingId;
      }
      // Binding the include on its own scopes the inner lookups to it, so its title and
      // explanation are not confused with those in passedTicketsEmpty. If an inner view is
      // missing, the exception comes from TicketsEmptyViewBinding with the inner id's name, and
      // the outer lookups after this one never run.
      TicketsEmptyViewBinding binding_currentTicketsEmpty = TicketsEmptyViewBinding.bind(currentTicketsEmpty);

      id = R.id.open_not_received_ticket_list_faq;
      MaterialButton openNotReceivedTicketListFaq = ViewBindings.findChildViewById(rootView, id);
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
      // Same nesting as currentTicketsEmpty. This include must also have a LinearLayout root, or
      // the nested bind throws ClassCastException.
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

      // No cast on rootView: any View, such as the parent given to inflate, is accepted as root.
      return new ViewMobileTicketsBinding(rootView, binding_currentTicketsEmpty,
          openNotReceivedTicketListFaq, passedTicketRecyclerView, passedTickets,
          binding_passedTicketsEmpty, presentTickets, tabLayout, ticketsRecyclerView);
    }
    // Reports only outer ids; failures inside the nested bindings are thrown by those bindings
    // before this line can run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
