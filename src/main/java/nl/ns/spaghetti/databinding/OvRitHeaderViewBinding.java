/*
 * Binds the ride header layout's five child views (drag handle, headsign, icon, route short name
 * and show-line text) so callers can reach them as typed fields. inflate places the layout's views
 * inside the given parent and binds the parent itself as root. bind checks the five ids in
 * declaration order and throws on the first one that is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class OvRitHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextViewExtended headsign;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended routeShortName;

  @NonNull
  public final TextViewExtended showLine;

  private OvRitHeaderViewBinding(@NonNull View rootView, @NonNull ImageView dragHandle,
      @NonNull TextViewExtended headsign, @NonNull ImageView icon,
      @NonNull TextViewExtended routeShortName, @NonNull TextViewExtended showLine) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.headsign = headsign;
    this.icon = icon;
    this.routeShortName = routeShortName;
    this.showLine = showLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvRitHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ov_rit_header_view, parent);
    // bind receives parent rather than the inflater's result because parent is the root that holds
    // the new views; passing a different container would search the wrong tree.
    return bind(parent);
  }

  @NonNull
  public static OvRitHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dragHandle;
      // The cast assumes the view with this id is an ImageView; a view of another type under the
      // same id throws ClassCastException here rather than the missing-id error.
      ImageView dragHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.headsign;
      TextViewExtended headsign = (TextViewExtended) ViewBindings.findChildViewById(rootView, id);
      if (headsign == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.routeShortName;
      TextViewExtended routeShortName = (TextViewExtended) ViewBindings.findChildViewById(rootView, id);
      if (routeShortName == null) {
        break missingId;
      }

      id = R.id.showLine;
      TextViewExtended showLine = (TextViewExtended) ViewBindings.findChildViewById(rootView, id);
      if (showLine == null) {
        break missingId;
      }

      return new OvRitHeaderViewBinding(rootView, dragHandle, headsign, icon, routeShortName,
          showLine);
    }
    // Example: if dragHandle and headsign are found but icon is not, id still holds R.id.icon, so
    // the message names icon and routeShortName and showLine are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
