/*
 * View binding for the mobile ticket screen, rooted in a RelativeLayout that contains an app bar,
 * a toolbar, a MobileTicketsView and a ComposeView used for bottom navigation. Callers get an
 * instance from either inflate overload or from bind on an existing view. Every path goes through
 * bind, which resolves the four children in a fixed order and fails on the first one not found, so
 * the public fields are never null on a returned object.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.feature.usetickets.legacy.R;
import nl.ns.feature.usetickets.legacy.orders.MobileTicketsView;

public final class ActivityViewMobileTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final MobileTicketsView mobileTicketsView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityViewMobileTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ComposeView bottomNavigation,
      @NonNull MobileTicketsView mobileTicketsView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.mobileTicketsView = mobileTicketsView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMobileTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMobileTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater use the parent's layout params.
    // Attaching is done separately by addView, which fails if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_view_mobile_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMobileTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.mobile_tickets_view;
      MobileTicketsView mobileTicketsView = ViewBindings.findChildViewById(rootView, id);
      if (mobileTicketsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with a ClassCastException.
      return new ActivityViewMobileTicketBinding((RelativeLayout) rootView, appBar,
          bottomNavigation, mobileTicketsView, toolbar);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
