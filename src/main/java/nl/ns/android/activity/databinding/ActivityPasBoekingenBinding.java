/*
 * Binds the views of the activity_pas_boekingen layout to typed final fields. Callers inflate the
 * layout through either inflate method, both of which end in bind, or hand an existing root
 * straight to bind. bind requires all six views under a RelativeLayout root and builds an instance
 * only when every lookup succeeds. Otherwise it throws, naming the first missing ID.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.detail.PasBookingDetailPhoneDetailMediatorView;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ActivityPasBoekingenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final TextViewExtended hasQuestion;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final PasBookingDetailPhoneDetailMediatorView pasboekenmediator;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextViewExtended phoneNumber;

  /**
   * Private, so instances come only from bind, after it has checked that no view is null.
   */
  private ActivityPasBoekingenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIcon, @NonNull TextViewExtended hasQuestion,
      @NonNull MainTabNavigator mainTabNavigator,
      @NonNull PasBookingDetailPhoneDetailMediatorView pasboekenmediator,
      @NonNull ImageView phoneIcon, @NonNull TextViewExtended phoneNumber) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.hasQuestion = hasQuestion;
    this.mainTabNavigator = mainTabNavigator;
    this.pasboekenmediator = pasboekenmediator;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasBoekingenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params, and the inflater always gets false, so the returned
   * view is the layout root that bind expects. Attaching is done here with addView. Passing true
   * for attachToParent with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityPasBoekingenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pas_boekingen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasBoekingenBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first ID not found.
    // For example, if backIcon exists but has_question does not, the block exits with id equal to
    // R.id.has_question, and the later views are never searched.
    missingId: {
      id = R.id.backIcon;
      ImageButton backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.has_question;
      TextViewExtended hasQuestion = rootView.findViewById(id);
      if (hasQuestion == null) {
        break missingId;
      }

      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.pasboekenmediator;
      PasBookingDetailPhoneDetailMediatorView pasboekenmediator = rootView.findViewById(id);
      if (pasboekenmediator == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextViewExtended phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ActivityPasBoekingenBinding((RelativeLayout) rootView, backIcon, hasQuestion,
          mainTabNavigator, pasboekenmediator, phoneIcon, phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
