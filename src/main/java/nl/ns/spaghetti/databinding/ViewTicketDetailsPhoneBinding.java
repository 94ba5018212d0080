/*
 * View binding for the phone ticket-details layout, the same layout resource that
 * TicketPdfPhoneMediatorView inflates. It holds the root RelativeLayout together with its bottom
 * navigation and ticket pager. inflate creates the layout and hands its root to bind. bind finds
 * the navigation first, then the pager, and throws naming the first one absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketBottomNavigation;
import nl.ns.feature.usetickets.legacy.qrcode.TicketViewPager;
import nl.ns.spaghetti.R;

public final class ViewTicketDetailsPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TicketBottomNavigation bottomNavigation;

  @NonNull
  public final TicketViewPager ticketPager;

  private ViewTicketDetailsPhoneBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TicketBottomNavigation bottomNavigation,
      @NonNull final TicketViewPager ticketPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.ticketPager = ticketPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketDetailsPhoneBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketDetailsPhoneBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached and added manually, so bind works on the layout's own root. Passing
    // attachToParent true with a null parent fails in addView.
    final View root = inflater.inflate(R.layout.view_ticket_details_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketDetailsPhoneBinding bind(@NonNull final View rootView) {
    int id;
    // If a lookup returns null, control jumps past the return with id naming that view.
    missingId: {
      id = R.id.bottomNavigation;
      TicketBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.ticketPager;
      TicketViewPager ticketPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both children
      // were found.
      return new ViewTicketDetailsPhoneBinding((RelativeLayout) rootView, bottomNavigation,
          ticketPager);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
