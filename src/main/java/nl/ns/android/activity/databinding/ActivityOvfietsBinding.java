/*
 * Binds the activity_ovfiets layout: a RelativeLayout root holding a MainTabNavigator and an
 * OvFietsPhoneMediator. The inflate methods create the root, optionally attach it, and pass it to
 * bind. bind resolves both ids in order and returns a holder whose fields are all non-null, or
 * throws naming the first id it could not find.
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
import nl.ns.android.activity.ovfiets.OvFietsPhoneMediator;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityOvfietsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final OvFietsPhoneMediator mediator;

  /**
   * Private; instances exist only after bind has found both views.
   */
  private ActivityOvfietsBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull OvFietsPhoneMediator mediator) {
    this.rootView = rootView;
    this.mainTabNavigator = mainTabNavigator;
    this.mediator = mediator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvfietsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvfietsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true the root is added
    // next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ovfiets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOvfietsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // mainTabNavigator is searched first, so if both views are absent the message names
    // mainTabNavigator and mediator is never looked up.
    missingId: {
      MainTabNavigator mainTabNavigator = rootView.findViewById(R.id.mainTabNavigator);
      if (mainTabNavigator == null) {
        id = R.id.mainTabNavigator;
        break missingId;
      }
      OvFietsPhoneMediator mediator = rootView.findViewById(R.id.mediator);
      if (mediator == null) {
        id = R.id.mediator;
        break missingId;
      }
      // The cast succeeds only for a RelativeLayout root, which this layout's inflation provides.
      return new ActivityOvfietsBinding((RelativeLayout) rootView, mainTabNavigator, mediator);
    }
    // Turns the integer id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
