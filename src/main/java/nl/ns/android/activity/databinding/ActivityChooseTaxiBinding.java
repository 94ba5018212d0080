/*
 * Binds the activity_choose_taxi layout, whose root is a RelativeLayout, to three required
 * children: the chooseTaximediator view, the main tab navigator and the toolbar. The inflate
 * overloads build the tree and pass it to bind. bind checks the three ids in a fixed order and
 * only then constructs the object, so a caller never receives a binding with any of these
 * references null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.choosetaxi.ChooseTaxiPhoneMediatorView;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityChooseTaxiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChooseTaxiPhoneMediatorView chooseTaximediator;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so each instance has passed the checks in bind.
   */
  private ActivityChooseTaxiBinding(@NonNull RelativeLayout rootView,
      @NonNull ChooseTaxiPhoneMediatorView chooseTaximediator,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chooseTaximediator = chooseTaximediator;
    this.mainTabNavigator = mainTabNavigator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is left to addView, so the
    // returned root is the inflated RelativeLayout either way.
    View root = inflater.inflate(R.layout.activity_choose_taxi, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTaxiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run chooseTaximediator, then mainTabNavigator, then toolbar. If the first and last
    // are both absent, the exception names only chooseTaximediator, because bind stops at the
    // first miss.
    missingId: {
      id = R.id.chooseTaximediator;
      ChooseTaxiPhoneMediatorView chooseTaximediator = rootView.findViewById(id);
      if (chooseTaximediator == null) {
        break missingId;
      }

      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree does not start with a RelativeLayout.
      return new ActivityChooseTaxiBinding((RelativeLayout) rootView, chooseTaximediator,
          mainTabNavigator, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
