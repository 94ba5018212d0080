/*
 * Binds the view_personalassistance_overview_bookinglist layout: a SwipeRefreshLayout root that
 * holds a loader and a RecyclerView. inflate creates the tree and passes it to bind, which
 * requires both children and throws on the first one that is missing. The swipeRefreshLayout field
 * is the root itself, not a separate child, so it and getRoot return the same object.
 */
package nl.ns.spaghetti.databinding;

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
import nl.ns.spaghetti.R;

/**
 * Exposes the list screen's loader, its RecyclerView and the pull-to-refresh container.
 */
public final class ViewPersonalassistanceOverviewBookinglistBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Points to the same instance as rootView; refresh calls made through it act on the root.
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

  @NonNull
  public static ViewPersonalassistanceOverviewBookinglistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below, when it is requested.
    View root = inflater.inflate(R.layout.view_personalassistance_overview_bookinglist, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalassistanceOverviewBookinglistBinding bind(@NonNull View rootView) {
    int id;
    // Only two ids are looked up; the refresh container is not searched for, because the root
    // itself is used.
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

      // This cast throws ClassCastException if the root is not a SwipeRefreshLayout, which is why
      // the field always equals the root.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The root is cast again for the rootView argument, so the first and last constructor
      // arguments are the same object.
      return new ViewPersonalassistanceOverviewBookinglistBinding((SwipeRefreshLayout) rootView,
          loader, recyclerView, swipeRefreshLayout);
    }
    // The error path is reached only when the loader or the RecyclerView is missing, and it names
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
