/*
 * Binds the werkzaamheden_list_view layout into a caller-supplied parent. It exposes an empty
 * TextViewExtended, filter and header views, a TopBarLoader, a SwipeRefreshLayout and a
 * RecyclerView. inflate always attaches the layout to the parent and binds the parent itself, so
 * the parent is the root. bind finds each of the six children by id in order and throws a
 * NullPointerException naming the first one absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.gepland.WerkzaamhedenFilterView;
import nl.ns.android.activity.storingen.gepland.WerkzaamhedenHeaderView;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class WerkzaamhedenListViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, not a view created by this
   * class; getRoot() therefore returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended empty;

  @NonNull
  public final WerkzaamhedenFilterView emptyWerkzaamhedenFilterView;

  @NonNull
  public final WerkzaamhedenHeaderView emptyWerkzaamhedenHeaderView;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final SwipeRefreshLayout refreshWerkzaamhedenLayout;

  @NonNull
  public final RecyclerView werkzaamhedenRecyclerView;

  private WerkzaamhedenListViewBinding(@NonNull View rootView, @NonNull TextViewExtended empty,
      @NonNull WerkzaamhedenFilterView emptyWerkzaamhedenFilterView,
      @NonNull WerkzaamhedenHeaderView emptyWerkzaamhedenHeaderView, @NonNull TopBarLoader loader,
      @NonNull SwipeRefreshLayout refreshWerkzaamhedenLayout,
      @NonNull RecyclerView werkzaamhedenRecyclerView) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyWerkzaamhedenFilterView = emptyWerkzaamhedenFilterView;
    this.emptyWerkzaamhedenHeaderView = emptyWerkzaamhedenHeaderView;
    this.loader = loader;
    this.refreshWerkzaamhedenLayout = refreshWerkzaamhedenLayout;
    this.werkzaamhedenRecyclerView = werkzaamhedenRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WerkzaamhedenListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the argument name; the annotation is not enforced at runtime
    // for Java callers.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so parent is handed to bind as the
    // root, and every child lookup searches the parent's whole subtree.
    inflater.inflate(R.layout.werkzaamheden_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WerkzaamhedenListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every lookup, so at the break it names exactly the view not found.
    // For example, if every view exists except refreshWerkzaamhedenLayout, the four earlier checks
    // pass, the last is never run, and the exception reports refreshWerkzaamhedenLayout.
    missingId: {
      id = R.id.empty;
      TextViewExtended empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyWerkzaamhedenFilterView;
      WerkzaamhedenFilterView emptyWerkzaamhedenFilterView = rootView.findViewById(id);
      if (emptyWerkzaamhedenFilterView == null) {
        break missingId;
      }

      id = R.id.emptyWerkzaamhedenHeaderView;
      WerkzaamhedenHeaderView emptyWerkzaamhedenHeaderView = rootView.findViewById(id);
      if (emptyWerkzaamhedenHeaderView == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.refreshWerkzaamhedenLayout;
      SwipeRefreshLayout refreshWerkzaamhedenLayout = rootView.findViewById(id);
      if (refreshWerkzaamhedenLayout == null) {
        break missingId;
      }

      id = R.id.werkzaamhedenRecyclerView;
      // The RecyclerView is searched from the root, not from inside refreshWerkzaamhedenLayout, so
      // the lookup does not depend on which container in the tree holds it.
      RecyclerView werkzaamhedenRecyclerView = rootView.findViewById(id);
      if (werkzaamhedenRecyclerView == null) {
        break missingId;
      }

      // All six references are fixed at construction; later changes to the view tree do not update
      // them.
      return new WerkzaamhedenListViewBinding(rootView, empty, emptyWerkzaamhedenFilterView,
          emptyWerkzaamhedenHeaderView, loader, refreshWerkzaamhedenLayout,
          werkzaamhedenRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
