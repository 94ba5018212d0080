/*
 * Gives typed access to the departure-times tab's views: the departing-lines list, the top bar
 * loader, the stops map wrapper and the sliding-up panel. inflate adds the layout's views to a
 * caller-supplied container and passes that container to bind. bind looks up each child id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * container itself becomes the root, so getRoot returns the parent that was passed in.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.android.activity.publictransport.vertrektijden.map.DepartureTimesStopsMapView;
import nl.ns.android.activity.publictransport.vertrektijden.timesview.OvDepartureTimesView;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.spaghetti.R;

public final class OvDepatureTimesTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OvDepartureTimesView departingLinesView;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final DepartureTimesStopsMapView mapViewWrapper;

  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  private OvDepatureTimesTabViewBinding(@NonNull View rootView,
      @NonNull OvDepartureTimesView departingLinesView, @NonNull TopBarLoader loader,
      @NonNull DepartureTimesStopsMapView mapViewWrapper,
      @NonNull SlidingUpPanelLayout slidingUpPanelLayout) {
    this.rootView = rootView;
    this.departingLinesView = departingLinesView;
    this.loader = loader;
    this.mapViewWrapper = mapViewWrapper;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvDepatureTimesTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with the parameter
    // name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent; the return
    // value is not needed because bind searches parent.
    inflater.inflate(R.layout.ov_depature_times_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepatureTimesTabViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was missing;
    // lookups after the first miss never run.
    missingId: {
      id = R.id.departingLinesView;
      OvDepartureTimesView departingLinesView = (OvDepartureTimesView) ViewBindings.findChildViewById(rootView, id);
      if (departingLinesView == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = (TopBarLoader) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mapViewWrapper;
      DepartureTimesStopsMapView mapViewWrapper = (DepartureTimesStopsMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      id = R.id.slidingUpPanelLayout;
      SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingUpPanelLayout == null) {
        break missingId;
      }

      return new OvDepatureTimesTabViewBinding(rootView, departingLinesView, loader, mapViewWrapper,
          slidingUpPanelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
