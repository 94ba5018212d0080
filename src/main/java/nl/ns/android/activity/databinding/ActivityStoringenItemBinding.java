/*
 * Wraps the activity_storingen_item layout so a screen reaches its root RelativeLayout and four
 * child views through typed fields rather than repeated lookups. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up each child by id in a fixed order and builds an
 * instance only when all four exist; otherwise it throws, naming the first absent id. Fields are
 * final and set once, so a binding never changes after bind returns.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.StoringenDetailMapView;
import nl.ns.android.activity.storingen.actueel.StoringenDetailView;

public final class ActivityStoringenItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StoringenDetailMapView mapViewWrapper;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final StoringenDetailView storingDetailView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that bind is the only way to build one, which keeps every field pointing at a view
   * found under the same root.
   */
  private ActivityStoringenItemBinding(@NonNull RelativeLayout rootView,
      @NonNull StoringenDetailMapView mapViewWrapper, @NonNull SlidingUpPanelLayout slidingPanel,
      @NonNull StoringenDetailView storingDetailView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mapViewWrapper = mapViewWrapper;
    this.slidingPanel = slidingPanel;
    this.storingDetailView = storingDetailView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoringenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoringenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root rather than the parent, which
    // bind needs, while a non-null parent still supplies layout parameters; attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.activity_storingen_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoringenItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mapViewWrapper;
      StoringenDetailMapView mapViewWrapper = rootView.findViewById(id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      id = R.id.slidingPanel;
      SlidingUpPanelLayout slidingPanel = rootView.findViewById(id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.storingDetailView;
      StoringenDetailView storingDetailView = rootView.findViewById(id);
      if (storingDetailView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ActivityStoringenItemBinding((RelativeLayout) rootView, mapViewWrapper,
          slidingPanel, storingDetailView, toolbar);
    }
    // Reached only through a break, so id holds the lookup that failed, and getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
