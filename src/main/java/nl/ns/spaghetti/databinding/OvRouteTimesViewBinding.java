/*
 * Binds the route-times view's divider, header and the RecyclerView listing times, attached under
 * a caller's parent that becomes the root. bind finds the three ids in turn and throws on the
 * first one that is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.route.times.OvRouteTimesHeaderView;
import nl.ns.spaghetti.R;

public final class OvRouteTimesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final OvRouteTimesHeaderView header;

  @NonNull
  public final RecyclerView routeTimes;

  private OvRouteTimesViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull OvRouteTimesHeaderView header, @NonNull RecyclerView routeTimes) {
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
  public static OvRouteTimesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ov_route_times_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvRouteTimesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // divider needs no cast and so accepts any view type under its id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      OvRouteTimesHeaderView header = (OvRouteTimesHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.routeTimes;
      // This class only looks up the RecyclerView; it sets no adapter or layout manager on it.
      RecyclerView routeTimes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (routeTimes == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point, so every field of the returned binding is
      // non-null.
      return new OvRouteTimesViewBinding(rootView, divider, header, routeTimes);
    }
    // getResourceName converts the int id into a package:type/name string, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
