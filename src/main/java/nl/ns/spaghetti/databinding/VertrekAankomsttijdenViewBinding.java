/*
 * Exposes the departureList RecyclerView and the SwipeRefreshLayout of vertrek_aankomsttijden_view
 * as typed fields. inflate adds the layout's views to a non-null parent and binds against that
 * parent. bind throws a NullPointerException naming the first id it cannot find, so a partly bound
 * object is never returned.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class VertrekAankomsttijdenViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView departureList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private VertrekAankomsttijdenViewBinding(@NonNull View rootView,
      @NonNull RecyclerView departureList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.departureList = departureList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VertrekAankomsttijdenViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are camelCase here, matching the field names exactly.
      id = R.id.departureList;
      RecyclerView departureList = ViewBindings.findChildViewById(rootView, id);
      if (departureList == null) {
        break missingId;
      }

      // Reached only when departureList was found, so a missing swipeRefreshLayout is reported
      // only after the list lookup succeeded.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new VertrekAankomsttijdenViewBinding(rootView, departureList, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VertrekAankomsttijdenViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, and bind then searches parent, which becomes getRoot.
    inflater.inflate(R.layout.vertrek_aankomsttijden_view, parent);
    return bind(parent);
  }
}
