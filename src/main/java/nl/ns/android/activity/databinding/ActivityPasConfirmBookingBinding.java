/*
 * Gives typed access to the four required views of the activity_pas_confirm_booking layout. Both
 * inflate overloads build the view tree and pass its root to bind, which also serves roots
 * inflated elsewhere. No instance exists unless all four views were found under a RelativeLayout
 * root. Its fields are final, so they keep pointing at that one tree.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.createbooking.ConfirmBookingPhoneMediatorView;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ActivityPasConfirmBookingBinding implements ViewBinding {
  /**
   * Returned by getRoot. The type is RelativeLayout because bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final ConfirmBookingPhoneMediatorView pasConfirmBookingmediator;

  @NonNull
  public final TextViewExtended titleTripDescription;

  private ActivityPasConfirmBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIcon, @NonNull MainTabNavigator mainTabNavigator,
      @NonNull ConfirmBookingPhoneMediatorView pasConfirmBookingmediator,
      @NonNull TextViewExtended titleTripDescription) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.mainTabNavigator = mainTabNavigator;
    this.pasConfirmBookingmediator = pasConfirmBookingmediator;
    this.titleTripDescription = titleTripDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasConfirmBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasConfirmBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. When attachToParent is true the root is added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_pas_confirm_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasConfirmBookingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to that view's ID. For example,
    // a missing title_tripDescription leaves id as R.id.title_tripDescription after three
    // successful lookups.
    missingId: {
      id = R.id.backIcon;
      ImageButton backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.pas_confirm_bookingmediator;
      ConfirmBookingPhoneMediatorView pasConfirmBookingmediator = rootView.findViewById(id);
      if (pasConfirmBookingmediator == null) {
        break missingId;
      }

      id = R.id.title_tripDescription;
      TextViewExtended titleTripDescription = rootView.findViewById(id);
      if (titleTripDescription == null) {
        break missingId;
      }

      return new ActivityPasConfirmBookingBinding((RelativeLayout) rootView, backIcon,
          mainTabNavigator, pasConfirmBookingmediator, titleTripDescription);
    }
    // Using the resource name instead of the raw int makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
