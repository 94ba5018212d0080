/*
 * Holds typed references to the tab navigator and its five tab buttons, with the layout inflated
 * directly into a caller's parent rather than under a root of its own. inflate attaches the layout
 * to the parent and passes the parent to bind, which finds each of the six views by ID and throws
 * on the first one missing; the parent becomes the root returned by getRoot.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.BouncingTabButton;
import nl.ns.commonandroid.customviews.TabNavigator;

public final class MainTabnavigatorBinding implements ViewBinding {
  /**
   * The view searched in bind; after inflate it is the caller's parent, so it may hold views
   * beyond those of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BouncingTabButton disruptionsTab;

  @NonNull
  public final BouncingTabButton moreTab;

  @NonNull
  public final BouncingTabButton myTripsTab;

  @NonNull
  public final BouncingTabButton plannerTab;

  @NonNull
  public final BouncingTabButton stationsAndStopsTab;

  @NonNull
  public final TabNavigator tabNavigation;

  private MainTabnavigatorBinding(@NonNull View rootView,
      @NonNull BouncingTabButton disruptionsTab, @NonNull BouncingTabButton moreTab,
      @NonNull BouncingTabButton myTripsTab, @NonNull BouncingTabButton plannerTab,
      @NonNull BouncingTabButton stationsAndStopsTab, @NonNull TabNavigator tabNavigation) {
    this.rootView = rootView;
    this.disruptionsTab = disruptionsTab;
    this.moreTab = moreTab;
    this.myTripsTab = myTripsTab;
    this.plannerTab = plannerTab;
    this.stationsAndStopsTab = stationsAndStopsTab;
    this.tabNavigation = tabNavigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabnavigatorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out leaves it on the first missing view in the
    // order disruptionsTab, moreTab, myTripsTab, plannerTab, stationsAndStopsTab, tabNavigation.
    missingId: {
      id = R.id.disruptionsTab;
      BouncingTabButton disruptionsTab = rootView.findViewById(R.id.disruptionsTab);
      if (disruptionsTab == null) {
        break missingId;
      }

      id = R.id.moreTab;
      BouncingTabButton moreTab = rootView.findViewById(R.id.moreTab);
      if (moreTab == null) {
        break missingId;
      }

      id = R.id.myTripsTab;
      BouncingTabButton myTripsTab = rootView.findViewById(R.id.myTripsTab);
      if (myTripsTab == null) {
        break missingId;
      }

      id = R.id.plannerTab;
      BouncingTabButton plannerTab = rootView.findViewById(R.id.plannerTab);
      if (plannerTab == null) {
        break missingId;
      }

      id = R.id.stationsAndStopsTab;
      BouncingTabButton stationsAndStopsTab = rootView.findViewById(R.id.stationsAndStopsTab);
      if (stationsAndStopsTab == null) {
        break missingId;
      }

      id = R.id.tabNavigation;
      TabNavigator tabNavigation = rootView.findViewById(R.id.tabNavigation);
      if (tabNavigation == null) {
        break missingId;
      }

      return new MainTabnavigatorBinding(rootView, disruptionsTab, moreTab, myTripsTab, plannerTab,
          stationsAndStopsTab, tabNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainTabnavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected here, with the message parent, before anything is inflated, since the
    // layout needs a parent to attach to.
    Objects.requireNonNull(parent, "parent");
    // Passing a parent attaches the views, so bind finds them through the parent's subtree.
    inflater.inflate(R.layout.main_tabnavigator, parent);
    return bind(parent);
  }
}
