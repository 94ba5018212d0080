/*
 * Gives typed access to the route screen: route map, departures view, sliding panel, toolbar and
 * touch wrapper, under a LinearLayout root. inflate creates a new root view from the layout, adds
 * it to parent only on request, and binds that new view, so getRoot returns the inflated layout.
 * bind looks up the five children in order and throws naming the first one missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.publictransport.map.RouteMapView;
import nl.ns.android.activity.publictransport.route.departures.BtmRouteDeparturesView;
import nl.ns.spaghetti.R;

public final class BtmRouteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RouteMapView btmRouteMap;

  @NonNull
  public final BtmRouteDeparturesView routeTimesView;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  private BtmRouteViewBinding(@NonNull LinearLayout rootView, @NonNull RouteMapView btmRouteMap,
      @NonNull BtmRouteDeparturesView routeTimesView, @NonNull SlidingUpPanelLayout slidingPanel,
      @NonNull MaterialToolbar toolbar, @NonNull TouchableWrapper touchableWrapper) {
    this.rootView = rootView;
    this.btmRouteMap = btmRouteMap;
    this.routeTimesView = routeTimesView;
    this.slidingPanel = slidingPanel;
    this.toolbar = toolbar;
    this.touchableWrapper = touchableWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmRouteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmRouteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off in the inflater call. parent, when given, only informs layout
    // parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.btm_route_view, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmRouteViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing child. A layout
    // lacking only toolbar reports toolbar after the map, departures view and sliding panel were
    // found.
    missingId: {
      id = R.id.btm_route_map;
      RouteMapView btmRouteMap = (RouteMapView) ViewBindings.findChildViewById(rootView, id);
      if (btmRouteMap == null) {
        break missingId;
      }

      id = R.id.routeTimesView;
      BtmRouteDeparturesView routeTimesView = (BtmRouteDeparturesView) ViewBindings.findChildViewById(rootView, id);
      if (routeTimesView == null) {
        break missingId;
      }

      id = R.id.slidingPanel;
      SlidingUpPanelLayout slidingPanel = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = (TouchableWrapper) ViewBindings.findChildViewById(rootView, id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after every child lookup has
      // succeeded.
      return new BtmRouteViewBinding((LinearLayout) rootView, btmRouteMap, routeTimesView,
          slidingPanel, toolbar, touchableWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
