/*
 * Gives typed access to the route departures header: direction holder and label, drag handle,
 * header container, headsign and short route name. inflate inflates the layout into the caller's
 * parent and binds that parent, so getRoot returns the parent. bind searches for six ids in a
 * fixed order and throws on the first one missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class BtmRouteDeparturesHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout directionHolder;

  @NonNull
  public final TextView directionLabel;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headsign;

  @NonNull
  public final TextView routeShortName;

  private BtmRouteDeparturesHeaderViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout directionHolder, @NonNull TextView directionLabel,
      @NonNull ImageView dragHandle, @NonNull RelativeLayout header, @NonNull TextView headsign,
      @NonNull TextView routeShortName) {
    this.rootView = rootView;
    this.directionHolder = directionHolder;
    this.directionLabel = directionLabel;
    this.dragHandle = dragHandle;
    this.header = header;
    this.headsign = headsign;
    this.routeShortName = routeShortName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmRouteDeparturesHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the layout must be attached to parent, and parent then
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.btm_route_departures_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BtmRouteDeparturesHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, leaving the block early keeps id set to the first
    // missing child. With only headsign absent, the four earlier lookups succeed, routeShortName
    // is never searched, and the message names headsign.
    missingId: {
      id = R.id.directionHolder;
      RelativeLayout directionHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (directionHolder == null) {
        break missingId;
      }

      id = R.id.directionLabel;
      TextView directionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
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
      TextView headsign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headsign == null) {
        break missingId;
      }

      id = R.id.routeShortName;
      TextView routeShortName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeShortName == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null, which is what keeps
      // every public field non-null.
      return new BtmRouteDeparturesHeaderViewBinding(rootView, directionHolder, directionLabel,
          dragHandle, header, headsign, routeShortName);
    }
    // getResourceName gives the full name of the missing id, which is joined onto the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
