/*
 * Binds the activity_view_mobile_ticket layout, whose root is a RelativeLayout, and exposes its
 * MainTabNavigator and MobileTicketsPhoneMediatorView as final fields. inflate creates the root
 * view and passes it to bind. bind finds mainTabNavigator, then mediatorView, and returns a
 * binding only when both are present. Otherwise it throws, naming the first id it could not find.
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
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.android.mobiletickets.viewtickets.MobileTicketsPhoneMediatorView;

public final class ActivityViewMobileTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final MobileTicketsPhoneMediatorView mediatorView;

  private ActivityViewMobileTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTabNavigator mainTabNavigator,
      @NonNull MobileTicketsPhoneMediatorView mediatorView) {
    this.rootView = rootView;
    this.mainTabNavigator = mainTabNavigator;
    this.mediatorView = mediatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMobileTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root gets no parent-derived layout params
    // and is not attached, as when an activity passes getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMobileTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_mobile_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMobileTicketBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.mediatorView;
      MobileTicketsPhoneMediatorView mediatorView = rootView.findViewById(id);
      if (mediatorView == null) {
        break missingId;
      }

      return new ActivityViewMobileTicketBinding((RelativeLayout) rootView, mainTabNavigator,
          mediatorView);
    }
    // Reached only after a break, when id holds the lookup that returned null. getResourceName
    // turns that id into a readable package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
