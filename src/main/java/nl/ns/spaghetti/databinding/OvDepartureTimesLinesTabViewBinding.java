/*
 * Gives typed access to a lines tab made of a lines view, a top bar loader, a stops map view and a
 * SlidingUpPanelLayout from the sliding-up-panel library, all inflated into a parent the caller
 * supplies. inflate attaches the layout to that parent and binds the parent. bind looks up each of
 * the four children by id in order. It returns a binding with all of them, or throws with the name
 * of the first one that is missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.android.activity.publictransport.vertrektijden.linesview.OvDepartureLinesViewLineInfo;
import nl.ns.android.activity.publictransport.vertrektijden.map.DepartureTimesStopsMapView;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.spaghetti.R;

public final class OvDepartureTimesLinesTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OvDepartureLinesViewLineInfo linesView;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final DepartureTimesStopsMapView mapViewWrapper;

  /**
   * The panel is found by id like the other children, so it must sit beneath the root, not be the
   * root itself.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  private OvDepartureTimesLinesTabViewBinding(@NonNull View rootView,
      @NonNull OvDepartureLinesViewLineInfo linesView, @NonNull TopBarLoader loader,
      @NonNull DepartureTimesStopsMapView mapViewWrapper,
      @NonNull SlidingUpPanelLayout slidingUpPanelLayout) {
    this.rootView = rootView;
    this.linesView = linesView;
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
  public static OvDepartureTimesLinesTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early because the parent is both the attach target and the view that gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the layout's views are children of parent; the returned view is unused.
    inflater.inflate(R.layout.ov_departure_times_lines_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepartureTimesLinesTabViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Checked as linesView, loader, mapViewWrapper, slidingUpPanelLayout; a layout lacking
    // mapViewWrapper fails with that name even if slidingUpPanelLayout is also absent.
    missingId: {
      id = R.id.linesView;
      OvDepartureLinesViewLineInfo linesView = ViewBindings.findChildViewById(rootView, id);
      if (linesView == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mapViewWrapper;
      DepartureTimesStopsMapView mapViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      id = R.id.slidingUpPanelLayout;
      SlidingUpPanelLayout slidingUpPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingUpPanelLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which matches the non-null fields.
      return new OvDepartureTimesLinesTabViewBinding(rootView, linesView, loader, mapViewWrapper,
          slidingUpPanelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
