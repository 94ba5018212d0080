/*
 * Binds the route stops layout's line holder frame and its rows container after the layout is
 * inflated into a parent, which then serves as the root. bind needs both ids present and throws
 * naming the first one that is not.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class OvRouteStopsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout lineHolder;

  @NonNull
  public final LinearLayout rows;

  private OvRouteStopsViewBinding(@NonNull View rootView, @NonNull FrameLayout lineHolder,
      @NonNull LinearLayout rows) {
    this.rootView = rootView;
    this.lineHolder = lineHolder;
    this.rows = rows;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvRouteStopsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws before inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ov_route_stops_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvRouteStopsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineHolder;
      // lineHolder is checked first, so a layout missing both views reports lineHolder.
      FrameLayout lineHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineHolder == null) {
        break missingId;
      }

      id = R.id.rows;
      LinearLayout rows = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rows == null) {
        break missingId;
      }

      // rootView here is the container passed to inflate or bind, not a view created by this
      // class.
      return new OvRouteStopsViewBinding(rootView, lineHolder, rows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
