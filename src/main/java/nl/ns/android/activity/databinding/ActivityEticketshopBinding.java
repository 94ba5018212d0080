/*
 * Wraps the activity_eticketshop layout so callers reach its root RelativeLayout and four child
 * views through final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which finds each child by id and only then calls the private constructor, so no instance exists
 * with a missing view. A null lookup ends in a NullPointerException naming that id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.android.mobiletickets.eticketshop.ETicketShopPhoneMediator;

public final class ActivityEticketshopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final ETicketShopPhoneMediator mediator;

  @NonNull
  public final FrameLayout modalTransparancyLayer;

  @NonNull
  public final FrameLayout modalViewHolder;

  private ActivityEticketshopBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull ETicketShopPhoneMediator mediator,
      @NonNull FrameLayout modalTransparancyLayer, @NonNull FrameLayout modalViewHolder) {
    this.rootView = rootView;
    this.mainTabNavigator = mainTabNavigator;
    this.mediator = mediator;
    this.modalTransparancyLayer = modalTransparancyLayer;
    this.modalViewHolder = modalViewHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view with no parent, so it gets no layout params from one and stays detached.
   */
  @NonNull
  public static ActivityEticketshopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEticketshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view; the add below happens only when asked.
    View root = inflater.inflate(R.layout.activity_eticketshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEticketshopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    // Checks run in field order, so if several views are missing only the first, here
    // mainTabNavigator, is reported.
    missingId: {
      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.mediator;
      ETicketShopPhoneMediator mediator = rootView.findViewById(id);
      if (mediator == null) {
        break missingId;
      }

      id = R.id.modalTransparancyLayer;
      FrameLayout modalTransparancyLayer = rootView.findViewById(id);
      if (modalTransparancyLayer == null) {
        break missingId;
      }

      id = R.id.modalViewHolder;
      FrameLayout modalViewHolder = rootView.findViewById(id);
      if (modalViewHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityEticketshopBinding((RelativeLayout) rootView, mainTabNavigator, mediator,
          modalTransparancyLayer, modalViewHolder);
    }
    // getResourceName turns the int id back into its resource name so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
