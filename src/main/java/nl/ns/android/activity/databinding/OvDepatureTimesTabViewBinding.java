/*
 * Binds the departure times tab layout: the departing lines view, a top-bar loader, a stops map
 * wrapper and a SlidingUpPanelLayout. inflate attaches the layout's contents to the parent it is
 * given and binds against that parent, so no separate root view exists. bind checks each id in
 * turn and throws a NullPointerException naming the first child it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.vertrektijden.map.DepartureTimesStopsMapView;
import nl.ns.android.activity.publictransport.vertrektijden.timesview.OvDepartureTimesView;
import nl.ns.android.commonandroid.loader.TopBarLoader;

/**
 * Use this class to access the {@link View} instances of this layout.
 */
@SuppressWarnings("ALL")
public final class OvDepatureTimesTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by the id departingLinesView but typed as OvDepartureTimesView. If the layout holds a
   * different view type under that id, the assignment in bind fails with a ClassCastException.
   */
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
    Objects.requireNonNull(parent, "parent");
    // The return value is ignored: with a non-null parent the inflater attaches the contents to
    // parent, and the binding is built from parent.
    inflater.inflate(R.layout.ov_depature_times_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepatureTimesTabViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Checks run in the order departingLinesView, loader, mapViewWrapper, slidingUpPanelLayout.
    // The first null leaves the block with id set to that view's id.
    missingId: {
      id = R.id.departingLinesView;
      OvDepartureTimesView departingLinesView = rootView.findViewById(id);
      if (departingLinesView == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mapViewWrapper;
      DepartureTimesStopsMapView mapViewWrapper = rootView.findViewById(id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      id = R.id.slidingUpPanelLayout;
      SlidingUpPanelLayout slidingUpPanelLayout = rootView.findViewById(id);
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
