/*
 * Binds the booking list layout, whose root is itself the SwipeRefreshLayout, to its loader and
 * RecyclerView. bind looks up those two children and throws with the resource name of whichever is
 * absent first. The swipeRefreshLayout field is the root cast again, not a looked-up child.
 */
package nl.ns.feature.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.travelassistance.R;

public final class ViewPersonalassistanceOverviewBookinglistBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ViewPersonalassistanceOverviewBookinglistBinding(
      @NonNull SwipeRefreshLayout rootView, @NonNull TopBarLoader loader,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalassistanceOverviewBookinglistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is attached before bind runs.
   */
  @NonNull
  public static ViewPersonalassistanceOverviewBookinglistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_personalassistance_overview_bookinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both children are absent, the message names loader, because it is searched first.
   */
  @NonNull
  public static ViewPersonalassistanceOverviewBookinglistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.loader;
      TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A cast, not a lookup, so this step cannot reach the missing-view path. A root of another
      // type throws ClassCastException here instead, after both children were found.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ViewPersonalassistanceOverviewBookinglistBinding((SwipeRefreshLayout) rootView,
          loader, recyclerView, swipeRefreshLayout);
    }
    // Only loader or recyclerView can reach this point, since the refresh layout is taken from the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
