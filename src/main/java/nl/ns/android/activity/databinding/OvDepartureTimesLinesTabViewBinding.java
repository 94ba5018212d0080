/*
 * Binds the lines tab of the departure times screen: a lines view, a top-bar loader, a stops map
 * wrapper and a SlidingUpPanelLayout from the sliding-up-panel library. inflate puts the layout's
 * contents into the given parent and binds against that parent, so the binding has no root view of
 * its own. bind searches the root's subtree for the four ids in turn and throws a
 * NullPointerException naming the first one it cannot find.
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
import nl.ns.android.activity.publictransport.vertrektijden.linesview.OvDepartureLinesViewLineInfo;
import nl.ns.android.activity.publictransport.vertrektijden.map.DepartureTimesStopsMapView;
import nl.ns.android.commonandroid.loader.TopBarLoader;

/**
 * Use this class to access the {@link View} instances of this layout.
 */
@SuppressWarnings("ALL")
public final class OvDepartureTimesLinesTabViewBinding implements ViewBinding {
  /**
   * The view that bind searched; after inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OvDepartureLinesViewLineInfo linesView;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final DepartureTimesStopsMapView mapViewWrapper;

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
    // parent is rejected before inflating when null, since the binding is built from parent and
    // not from the view the inflater returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ov_departure_times_lines_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepartureTimesLinesTabViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Order matters only for the error. If both the loader and the map wrapper are missing, the
    // exception names loader because it is checked first.
    missingId: {
      id = R.id.linesView;
      OvDepartureLinesViewLineInfo linesView = rootView.findViewById(id);
      if (linesView == null) {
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

      // All four children were found; the binding keeps rootView as passed, whatever its type.
      return new OvDepartureTimesLinesTabViewBinding(rootView, linesView, loader, mapViewWrapper,
          slidingUpPanelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
