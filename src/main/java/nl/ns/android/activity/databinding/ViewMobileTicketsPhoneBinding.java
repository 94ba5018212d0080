/*
 * Binds the view_mobile_tickets_phone layout: a tab layout, two FrameLayout containers, two
 * TicketRecyclerViews and two included empty views wrapped in TicketsEmptyViewBinding objects.
 * inflate adds the layout to a required parent and binds against that parent. bind visits the
 * seven IDs in a fixed order, wrapping each included view as soon as it is found. The first ID
 * missing stops everything with a NullPointerException naming it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerView;

public final class ViewMobileTicketsPhoneBinding implements ViewBinding {
  /**
   * Equal to the view given to bind, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * A nested binding around the included view; its own children are reached through this object.
   */
  @NonNull
  public final TicketsEmptyViewBinding currentTicketsEmpty;

  @NonNull
  public final TicketRecyclerView passedTicketRecyclerView;

  @NonNull
  public final FrameLayout passedTickets;

  /**
   * Same binding class as currentTicketsEmpty, but wrapping a separate included view, so the two
   * slots never share state.
   */
  @NonNull
  public final TicketsEmptyViewBinding passedTicketsEmpty;

  @NonNull
  public final FrameLayout presentTickets;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TicketRecyclerView ticketsRecyclerView;

  private ViewMobileTicketsPhoneBinding(@NonNull View rootView,
      @NonNull TicketsEmptyViewBinding currentTicketsEmpty,
      @NonNull TicketRecyclerView passedTicketRecyclerView, @NonNull FrameLayout passedTickets,
      @NonNull TicketsEmptyViewBinding passedTicketsEmpty, @NonNull FrameLayout presentTickets,
      @NonNull CustomTabLayout tabLayout, @NonNull TicketRecyclerView ticketsRecyclerView) {
    this.rootView = rootView;
    this.currentTicketsEmpty = currentTicketsEmpty;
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
  public static ViewMobileTicketsPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentTicketsEmpty;
      // Found as a plain View and then handed to the nested bind, which works with the included
      // view's own children.
      View currentTicketsEmpty = rootView.findViewById(id);
      if (currentTicketsEmpty == null) {
        break missingId;
      }
      // Runs before passedTicketRecyclerView is checked, so a failure inside this nested bind
      // comes first.
      TicketsEmptyViewBinding binding_currentTicketsEmpty = TicketsEmptyViewBinding.bind(currentTicketsEmpty);

      // Order matters for the report: with both passedTicketRecyclerView and tabLayout missing,
      // the exception names passedTicketRecyclerView.
      id = R.id.passedTicketRecyclerView;
      TicketRecyclerView passedTicketRecyclerView = rootView.findViewById(id);
      if (passedTicketRecyclerView == null) {
        break missingId;
      }

      id = R.id.passedTickets;
      FrameLayout passedTickets = rootView.findViewById(id);
      if (passedTickets == null) {
        break missingId;
      }

      id = R.id.passedTicketsEmpty;
      View passedTicketsEmpty = rootView.findViewById(id);
      if (passedTicketsEmpty == null) {
        break missingId;
      }
      // The second empty view is wrapped separately, so each binding sees only its own copy of the
      // included layout.
      TicketsEmptyViewBinding binding_passedTicketsEmpty = TicketsEmptyViewBinding.bind(passedTicketsEmpty);

      id = R.id.presentTickets;
      FrameLayout presentTickets = rootView.findViewById(id);
      if (presentTickets == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ticketsRecyclerView;
      TicketRecyclerView ticketsRecyclerView = rootView.findViewById(id);
      if (ticketsRecyclerView == null) {
        break missingId;
      }

      // All seven lookups and both nested binds succeeded, so every field is set.
      return new ViewMobileTicketsPhoneBinding(rootView, binding_currentTicketsEmpty,
          passedTicketRecyclerView, passedTickets, binding_passedTicketsEmpty, presentTickets,
          tabLayout, ticketsRecyclerView);
    }
    // Uses the last assigned id, which is the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMobileTicketsPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the parent before inflating, because the layout's views are added straight into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_mobile_tickets_phone, parent);
    // Binds against the parent, so an existing view there with one of these IDs may be found
    // instead of the new one.
    return ViewMobileTicketsPhoneBinding.bind(parent);
  }
}
