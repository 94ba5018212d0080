/*
 * Holds typed references to the view_personalassistance_overview_bookinglist layout, whose root is
 * a SwipeRefreshLayout containing a TopBarLoader and a RecyclerView. Both inflate overloads end in
 * bind, which looks up the two children by id and throws a NullPointerException naming the first
 * one that is absent. The root is exposed twice, through getRoot and through the
 * swipeRefreshLayout field, and both refer to the same object.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.loader.TopBarLoader;

public final class ViewPersonalassistanceOverviewBookinglistBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances only come from bind once both lookups have succeeded.
   */
  private ViewPersonalassistanceOverviewBookinglistBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TopBarLoader loader, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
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

  @NonNull
  public static ViewPersonalassistanceOverviewBookinglistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; the parent, if any, only
    // supplies layout parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.view_personalassistance_overview_bookinglist, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalassistanceOverviewBookinglistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // loader is looked up before recyclerView, so when both are missing the exception names
    // loader.
    missingId: {
      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This view needs no lookup because the root itself is the SwipeRefreshLayout; the cast
      // throws ClassCastException if the root is of another type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ViewPersonalassistanceOverviewBookinglistBinding((SwipeRefreshLayout) rootView,
          loader, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
