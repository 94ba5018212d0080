/*
 * Binds the ticket PDF layout: a RelativeLayout holding a TicketViewPager and a
 * TicketBottomNavigation. inflate inflates R.layout.view_ticket_pdf without attaching it,
 * optionally adds it to parent, and passes the root to bind. bind finds the pager's navigation and
 * then the pager, and throws a NullPointerException naming the first one missing.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.usetickets.legacy.R;
import nl.ns.feature.usetickets.legacy.qrcode.TicketBottomNavigation;
import nl.ns.feature.usetickets.legacy.qrcode.TicketViewPager;

/**
 * Wrapper for view_ticket_pdf.xml allowing access to individual views.
 */
public final class ViewTicketPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * If the view under R.id.bottomNavigation is not a TicketBottomNavigation, the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TicketBottomNavigation bottomNavigation;

  @NonNull
  public final TicketViewPager ticketPager;

  private ViewTicketPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull TicketBottomNavigation bottomNavigation,
      @NonNull TicketViewPager ticketPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.ticketPager = ticketPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static ViewTicketPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout root rather than parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_ticket_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves id on the failed lookup; for example, with only the pager absent, id is
    // R.id.ticketPager.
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

      // rootView must be the layout's RelativeLayout root, or the cast throws ClassCastException.
      return new ViewTicketPdfBinding((RelativeLayout) rootView, bottomNavigation, ticketPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
