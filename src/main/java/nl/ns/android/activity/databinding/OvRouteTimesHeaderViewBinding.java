/*
 * Binds a route-times header layout: an arrow, a direction holder and label, a drag handle, a
 * header container, a headsign, an icon and a short-name label. inflate adds the layout's children
 * to the caller's parent and binds the parent itself, so getRoot returns that parent and every
 * field is found in its subtree. bind checks eight ids in a fixed order and throws a
 * NullPointerException naming the first one missing. bind can also run alone on any view that
 * already contains these children.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OvRouteTimesHeaderViewBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; via inflate this is the parent the layout was merged into.
   */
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
    // The parent must exist, because the layout is attached to it and the binding roots itself
    // there.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the inflater attaches the children and returns that root, so the
    // returned value is the parent and is not needed.
    inflater.inflate(R.layout.ov_route_times_header_view, parent);
    // Binding the parent rather than a separate inflated view works because the children now sit
    // inside it.
    return bind(parent);
  }

  @NonNull
  public static OvRouteTimesHeaderViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // id tracks the current lookup so that a break leaves it on the failing view. For example, if
    // arrow, directionHolder and directionLabel resolve but dragHandle does not, the exception
    // reports R.id.dragHandle.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.directionHolder;
      RelativeLayout directionHolder = rootView.findViewById(id);
      if (directionHolder == null) {
        break missingId;
      }

      id = R.id.directionLabel;
      TextViewExtended directionLabel = rootView.findViewById(id);
      if (directionLabel == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      ImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headsign;
      TextViewExtended headsign = rootView.findViewById(id);
      if (headsign == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.routeShortName;
      TextViewExtended routeShortName = rootView.findViewById(id);
      if (routeShortName == null) {
        break missingId;
      }

      // The root goes in uncast, since it is whatever View the caller passed or the parent from
      // inflate.
      return new OvRouteTimesHeaderViewBinding(rootView, arrow, directionHolder, directionLabel,
          dragHandle, header, headsign, icon, routeShortName);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
