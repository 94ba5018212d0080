/*
 * Binds a stations home layout that inflate adds straight into a caller's container: a loader, two
 * pairs of frame layouts and a station map view. The container is both the place the views are
 * added and the root that bind searches, so getRoot returns the caller's own view group. bind
 * looks up the six children in turn and throws a NullPointerException naming the first missing ID,
 * so fields of a built binding are never null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.vertrektijden.v5.map.StationMapView;
import nl.ns.android.commonandroid.loader.MultiLoader;

public final class StationsHomeViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view the caller bound, and is kept so getRoot
   * can return it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MultiLoader loader;

  @NonNull
  public final FrameLayout modalFormuleHolder;

  @NonNull
  public final FrameLayout modalFormuleLayer;

  @NonNull
  public final FrameLayout modalLocatieHolder;

  @NonNull
  public final FrameLayout modalLocatieLayer;

  @NonNull
  public final StationMapView stationsMapView;

  private StationsHomeViewBinding(@NonNull View rootView, @NonNull MultiLoader loader,
      @NonNull FrameLayout modalFormuleHolder, @NonNull FrameLayout modalFormuleLayer,
      @NonNull FrameLayout modalLocatieHolder, @NonNull FrameLayout modalLocatieLayer,
      @NonNull StationMapView stationsMapView) {
    this.rootView = rootView;
    this.loader = loader;
    this.modalFormuleHolder = modalFormuleHolder;
    this.modalFormuleLayer = modalFormuleLayer;
    this.modalLocatieHolder = modalLocatieHolder;
    this.modalLocatieLayer = modalLocatieLayer;
    this.stationsMapView = stationsMapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StationsHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed and its return value is not used. bind then finds the children under parent.
    inflater.inflate(R.layout.stations_home_view, parent);
    return StationsHomeViewBinding.bind(parent);
  }

  @NonNull
  public static StationsHomeViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // If the loader and both modalFormule frames exist but modalLocatieHolder does not, the fourth
    // lookup breaks out with id set to the modalLocatieHolder ID. The last two views are then
    // never looked up.
    missingId: {
      id = R.id.loader;
      MultiLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.modalFormuleHolder;
      FrameLayout modalFormuleHolder = rootView.findViewById(id);
      if (modalFormuleHolder == null) {
        break missingId;
      }

      id = R.id.modalFormuleLayer;
      FrameLayout modalFormuleLayer = rootView.findViewById(id);
      if (modalFormuleLayer == null) {
        break missingId;
      }

      id = R.id.modalLocatieHolder;
      FrameLayout modalLocatieHolder = rootView.findViewById(id);
      if (modalLocatieHolder == null) {
        break missingId;
      }

      id = R.id.modalLocatieLayer;
      FrameLayout modalLocatieLayer = rootView.findViewById(id);
      if (modalLocatieLayer == null) {
        break missingId;
      }

      id = R.id.stationsMapView;
      StationMapView stationsMapView = rootView.findViewById(id);
      if (stationsMapView == null) {
        break missingId;
      }

      return new StationsHomeViewBinding(rootView, loader, modalFormuleHolder, modalFormuleLayer,
          modalLocatieHolder, modalLocatieLayer, stationsMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
