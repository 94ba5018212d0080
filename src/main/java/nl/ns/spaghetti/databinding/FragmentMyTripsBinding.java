/*
 * Binds the my-trips layout to two typed fields under a RelativeLayout root: a ComposeView named
 * bottomNavigation and a MyTripsPhoneMediatorView named mainView. The inflate overloads build
 * R.layout.fragment_my_trips and pass the result to bind. bind looks up both children and throws
 * if either is absent, so an instance exists only with both fields set.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mytrips.MyTripsPhoneMediatorView;
import nl.ns.spaghetti.R;

public final class FragmentMyTripsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final MyTripsPhoneMediatorView mainView;

  private FragmentMyTripsBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView bottomNavigation, @NonNull MyTripsPhoneMediatorView mainView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. parent only supplies layout
    // parameters, and the root is added to it below when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTripsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // bottomNavigation is checked first, so when both views are missing the error names
      // R.id.bottomNavigation.
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.mainView;
      MyTripsPhoneMediatorView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new FragmentMyTripsBinding((RelativeLayout) rootView, bottomNavigation, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
