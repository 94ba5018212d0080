/*
 * Binds the pull-to-refresh container and the list of a layout that is inflated directly into a
 * given parent. inflate attaches the layout to parent and then binds against parent, so parent
 * becomes getRoot. bind requires both children by id, checking swipeRefreshLayout first, and
 * throws a NullPointerException with the resource name of whichever is missing first.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class VertrekAankomsttijdenViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView vertrekTijdenRecyclerView;

  private VertrekAankomsttijdenViewBinding(@NonNull View rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView vertrekTijdenRecyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vertrekTijdenRecyclerView = vertrekTijdenRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VertrekAankomsttijdenViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.vertrek_aankomsttijden_view, parent);
    // Binding against parent means lookups cover all of parent's descendants, not only the views
    // just added.
    return bind(parent);
  }

  @NonNull
  public static VertrekAankomsttijdenViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vertrekTijdenRecyclerView;
      RecyclerView vertrekTijdenRecyclerView = rootView.findViewById(id);
      if (vertrekTijdenRecyclerView == null) {
        break missingId;
      }

      return new VertrekAankomsttijdenViewBinding(rootView, swipeRefreshLayout,
          vertrekTijdenRecyclerView);
    }
    // Reached only through a break, with id set to the lookup that returned null; for example, a
    // missing RecyclerView leaves id at R.id.vertrekTijdenRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
