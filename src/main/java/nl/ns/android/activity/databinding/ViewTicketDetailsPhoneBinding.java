/*
 * Binds the view_ticket_details_phone layout to typed references: the inflate overloads build the
 * view tree and hand its root to bind, which looks up the bottom navigation and ticket pager by ID
 * and stores them with the root in a new instance. Callers then use the public final fields and
 * getRoot, so no further lookups are needed.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketBottomNavigation;
import nl.ns.feature.usetickets.legacy.qrcode.TicketViewPager;

public final class ViewTicketDetailsPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TicketBottomNavigation bottomNavigation;

  @NonNull
  public final TicketViewPager ticketPager;

  private ViewTicketDetailsPhoneBinding(@NonNull RelativeLayout rootView,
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
  public static ViewTicketDetailsPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketDetailsPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; attaching
    // happens below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_ticket_details_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketDetailsPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still set to the failing ID; e.g. if
    // bottomNavigation is found but ticketPager is not, the exception names ticketPager.
    missingId: {
      id = R.id.bottomNavigation;
      TicketBottomNavigation bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.ticketPager;
      TicketViewPager ticketPager = rootView.findViewById(id);
      if (ticketPager == null) {
        break missingId;
      }

      return new ViewTicketDetailsPhoneBinding((RelativeLayout) rootView, bottomNavigation,
          ticketPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
