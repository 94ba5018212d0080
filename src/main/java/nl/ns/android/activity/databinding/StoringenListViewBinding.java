/*
 * Binds the emptyMessage, loader, refreshStoringenLayout and storingenRecyclerView views that the
 * storingen_list_view layout places directly into a caller's ViewGroup. inflate always attaches
 * the layout to the parent and then binds the parent itself. As a result, getRoot returns that
 * parent, and the root is typed as a plain View with no cast.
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
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StoringenListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended emptyMessage;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final SwipeRefreshLayout refreshStoringenLayout;

  @NonNull
  public final RecyclerView storingenRecyclerView;

  private StoringenListViewBinding(@NonNull View rootView,
      @NonNull TextViewExtended emptyMessage, @NonNull TopBarLoader loader,
      @NonNull SwipeRefreshLayout refreshStoringenLayout,
      @NonNull RecyclerView storingenRecyclerView) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.loader = loader;
    this.refreshStoringenLayout = refreshStoringenLayout;
    this.storingenRecyclerView = storingenRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument, so this explicit check fails fast with
    // the message parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is
    // called on parent rather than on a separately inflated root.
    inflater.inflate(R.layout.storingen_list_view, parent);
    return bind(parent);
  }

  /**
   * Because the root is never cast, any View that holds the four IDs among itself and its
   * descendants can be bound, including a parent that also contains unrelated children.
   */
  @NonNull
  public static StoringenListViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyMessage;
      TextViewExtended emptyMessage = rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.refreshStoringenLayout;
      SwipeRefreshLayout refreshStoringenLayout = rootView.findViewById(id);
      if (refreshStoringenLayout == null) {
        break missingId;
      }

      id = R.id.storingenRecyclerView;
      RecyclerView storingenRecyclerView = rootView.findViewById(id);
      if (storingenRecyclerView == null) {
        break missingId;
      }

      return new StoringenListViewBinding(rootView, emptyMessage, loader, refreshStoringenLayout,
          storingenRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
