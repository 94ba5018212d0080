/*
 * Binds the three required children of the storingen_kaart_view layout, whose root must be a
 * RelativeLayout, to final public fields so callers reach them without repeated lookups. Both
 * inflate overloads end in bind. bind looks each child up by ID in a fixed order and fails with a
 * NullPointerException naming the first one it cannot find. getRoot returns the root view that
 * bind was given.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.kaart.StoringenKaartBottomView;
import nl.ns.android.activity.storingen.kaart.StoringenKaartMapView;

public final class StoringenKaartViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StoringenKaartMapView mapViewWrapper;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final StoringenKaartBottomView storingenKaartBottomView;

  private StoringenKaartViewBinding(@NonNull RelativeLayout rootView,
      @NonNull StoringenKaartMapView mapViewWrapper, @NonNull SlidingUpPanelLayout slidingPanel,
      @NonNull StoringenKaartBottomView storingenKaartBottomView) {
    this.rootView = rootView;
    this.mapViewWrapper = mapViewWrapper;
    this.slidingPanel = slidingPanel;
    this.storingenKaartBottomView = storingenKaartBottomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenKaartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenKaartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout parameters;
    // attaching is left to the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.storingen_kaart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenKaartViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mapViewWrapper;
      StoringenKaartMapView mapViewWrapper = rootView.findViewById(id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      id = R.id.slidingPanel;
      SlidingUpPanelLayout slidingPanel = rootView.findViewById(id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.storingenKaartBottomView;
      StoringenKaartBottomView storingenKaartBottomView = rootView.findViewById(id);
      if (storingenKaartBottomView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, and only after all three lookups have succeeded.
      return new StoringenKaartViewBinding((RelativeLayout) rootView, mapViewWrapper, slidingPanel,
          storingenKaartBottomView);
    }
    // id still holds the ID of the lookup that failed, so getResourceName gives its name in
    // package:type/entry form, for example ending in id/slidingPanel when only the panel is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
