/*
 * Binds the route-times header's eight child views: the direction arrow, direction holder and
 * label, drag handle, header container, headsign, icon and route short name. inflate adds the
 * layout's views to the parent and binds the parent as the root. bind looks up the ids in
 * alphabetical field order and stops at the first one missing, so a binding exists only when all
 * eight are present.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class OvRouteTimesHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final RelativeLayout directionHolder;

  @NonNull
  public final TextViewExtended directionLabel;

  @NonNull
  public final ImageView dragHandle;

  /**
   * header is a RelativeLayout found by id among the root's descendants, distinct from the root
   * itself.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextViewExtended headsign;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended routeShortName;

  private OvRouteTimesHeaderViewBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull RelativeLayout directionHolder, @NonNull TextViewExtended directionLabel,
      @NonNull ImageView dragHandle, @NonNull RelativeLayout header,
      @NonNull TextViewExtended headsign, @NonNull ImageView icon,
      @NonNull TextViewExtended routeShortName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.directionHolder = directionHolder;
    this.directionLabel = directionLabel;
    this.dragHandle = dragHandle;
    this.header = header;
    this.headsign = headsign;
    this.icon = icon;
    this.routeShortName = routeShortName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvRouteTimesHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This method both attaches to and binds parent, so it cannot proceed without one; the check
    // reports a null as a NullPointerException named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result of inflate is ignored; with a parent given and attached, the layout's views are
    // now children of parent.
    inflater.inflate(R.layout.ov_route_times_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvRouteTimesHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      // Each lookup casts to the declared field type; for arrow that is ArrowView, so a different
      // view class under R.id.arrow raises ClassCastException, not the missing-id error.
      ArrowView arrow = (ArrowView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.directionHolder;
      RelativeLayout directionHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (directionHolder == null) {
        break missingId;
      }

      id = R.id.directionLabel;
      TextViewExtended directionLabel = (TextViewExtended) ViewBindings.findChildViewById(rootView, id);
      if (directionLabel == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      ImageView dragHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      return new OvRouteTimesHeaderViewBinding(rootView, arrow, directionHolder, directionLabel,
          dragHandle, header, headsign, icon, routeShortName);
    }
    // Example: with arrow, directionHolder, directionLabel and dragHandle found but header absent,
    // id equals R.id.header at the break, so the message names header and the last three ids go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
