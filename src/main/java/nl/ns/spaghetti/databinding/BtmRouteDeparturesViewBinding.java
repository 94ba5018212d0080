/*
 * Gives typed access to the route departures view: a divider, the header view and the RecyclerView
 * of route times. inflate inflates the layout into the caller's parent and binds that parent as
 * root. bind returns a binding only when all three children are found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.route.departures.BtmRouteDeparturesHeaderView;
import nl.ns.spaghetti.R;

public final class BtmRouteDeparturesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final BtmRouteDeparturesHeaderView header;

  @NonNull
  public final RecyclerView routeTimes;

  private BtmRouteDeparturesViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull BtmRouteDeparturesHeaderView header, @NonNull RecyclerView routeTimes) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.routeTimes = routeTimes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmRouteDeparturesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because the layout is attached to it and it serves as the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.btm_route_departures_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BtmRouteDeparturesViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child, and id then still holds that child's id. With
    // header absent, the message names header and routeTimes is never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      BtmRouteDeparturesHeaderView header =
          (BtmRouteDeparturesHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.routeTimes;
      RecyclerView routeTimes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (routeTimes == null) {
        break missingId;
      }

      // All three fields are guaranteed non-null here.
      return new BtmRouteDeparturesViewBinding(rootView, divider, header, routeTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
