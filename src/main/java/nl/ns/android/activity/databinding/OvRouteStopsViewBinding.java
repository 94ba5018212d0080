/*
 * Binds a layout with a line container and a rows container. inflate merges the layout into the
 * caller's parent and binds that parent, so the parent is the root. bind finds the two containers
 * in order and throws naming the first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class OvRouteStopsViewBinding implements ViewBinding {
  /**
   * The view bind was called on; after inflate this is the parent.
   */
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
    // Rejects a null parent, since the layout is attached to it and it becomes the root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent and returns that parent, so the
    // result is not kept.
    inflater.inflate(R.layout.ov_route_stops_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvRouteStopsViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // For example, if lineHolder resolves but rows does not, id equals R.id.rows at the break, and
    // that is the id named in the exception.
    missingId: {
      id = R.id.lineHolder;
      FrameLayout lineHolder = rootView.findViewById(id);
      if (lineHolder == null) {
        break missingId;
      }

      id = R.id.rows;
      LinearLayout rows = rootView.findViewById(id);
      if (rows == null) {
        break missingId;
      }

      return new OvRouteStopsViewBinding(rootView, lineHolder, rows);
    }
    // Builds the message from the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
