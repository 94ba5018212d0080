/*
 * Binds the view_ticket_pdf layout: a RelativeLayout root that holds a TicketBottomNavigation and
 * a TicketViewPager. inflate builds the tree with attach set to false, adds it to the parent only
 * on request, and passes the root to bind. bind requires both children and throws a
 * NullPointerException naming the first one it cannot find. Both views come from other packages,
 * so their behaviour is defined outside this binding.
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

/**
 * Groups the ticket pager and its bottom navigation under one RelativeLayout root.
 */
public final class ViewTicketPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TicketBottomNavigation bottomNavigation;

  @NonNull
  public final TicketViewPager ticketPager;

  private ViewTicketPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull TicketBottomNavigation bottomNavigation, @NonNull TicketViewPager ticketPager) {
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
  public static ViewTicketPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always the layout root, whatever the value of attachToParent.
    View root = inflater.inflate(R.layout.view_ticket_pdf, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketPdfBinding bind(@NonNull View rootView) {
    int id;
    // The bottom navigation is checked before the pager, so if both are missing, only
    // bottomNavigation is reported.
    missingId: {
      id = R.id.bottomNavigation;
      // The lookup result is cast to TicketBottomNavigation; a view of another type with this id
      // throws ClassCastException.
      TicketBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.ticketPager;
      TicketViewPager ticketPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new ViewTicketPdfBinding((RelativeLayout) rootView, bottomNavigation, ticketPager);
    }
    // Names the missing view's resource in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
