/*
 * Binds one route stop row: its divider, extra-info container, stop name and departure time view.
 * inflate adds the row's views under the given parent and binds that parent, so the parent is the
 * root. A second call on the same parent adds another set of views with the same ids.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class OvRouteStopRowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout extraInfo;

  @NonNull
  public final TextViewExtended name;

  @NonNull
  public final TreinTijdView vertrekTijd;

  private OvRouteStopRowViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull LinearLayout extraInfo, @NonNull TextViewExtended name,
      @NonNull TreinTijdView vertrekTijd) {
    this.rootView = rootView;
    this.divider = divider;
    this.extraInfo = extraInfo;
    this.name = name;
    this.vertrekTijd = vertrekTijd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvRouteStopRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ov_route_stop_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvRouteStopRowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // Lookups search the views below rootView, so an id that belongs only to rootView itself is
      // not found here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extraInfo;
      LinearLayout extraInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewExtended name = (TextViewExtended) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      // vertrekTijd is the last lookup, so the binding is built only once all four views have been
      // found.
      TreinTijdView vertrekTijd = (TreinTijdView) ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijd == null) {
        break missingId;
      }

      return new OvRouteStopRowViewBinding(rootView, divider, extraInfo, name, vertrekTijd);
    }
    // Only one id is ever reported, even if several views are absent, because the first miss
    // leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
