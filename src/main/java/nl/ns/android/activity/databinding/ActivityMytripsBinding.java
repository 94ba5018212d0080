/*
 * Binds the activity_mytrips layout, whose RelativeLayout root holds a MainTabNavigator and a
 * MyTripsPhoneMediatorView. Callers get an instance either by inflating the layout or by passing
 * an existing root to bind. Both routes reach bind, which looks up the two ids in order and throws
 * if either is absent.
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
import nl.ns.android.activity.mytrips.MyTripsPhoneMediatorView;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityMytripsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final MyTripsPhoneMediatorView mainView;

  /**
   * Only reached from bind once both views are known to be non-null.
   */
  private ActivityMytripsBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull MyTripsPhoneMediatorView mainView) {
    this.rootView = rootView;
    this.mainTabNavigator = mainTabNavigator;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMytripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMytripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is handled below so the same
    // bind call serves both cases.
    View root = inflater.inflate(R.layout.activity_mytrips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMytripsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // mainTabNavigator is checked before mainView, so if both are absent the exception names
    // mainTabNavigator.
    missingId: {
      MainTabNavigator mainTabNavigator = rootView.findViewById(R.id.mainTabNavigator);
      if (mainTabNavigator == null) {
        id = R.id.mainTabNavigator;
        break missingId;
      }
      MyTripsPhoneMediatorView mainView = rootView.findViewById(R.id.mainView);
      if (mainView == null) {
        id = R.id.mainView;
        break missingId;
      }
      // The cast requires rootView to be a RelativeLayout, which holds for the root this layout
      // inflates.
      return new ActivityMytripsBinding((RelativeLayout) rootView, mainTabNavigator, mainView);
    }
    // Maps the id to a readable resource name so the thrown message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
