/*
 * Wraps the traject_item_view_botje layout, whose root is a RelativeLayout holding two StopViews,
 * a StopDividerView and an ImageView. It can inflate the layout itself or bind an existing view,
 * as TrajectItemViewBinding does for its botje child. bind finds the four views by id in a fixed
 * order and throws on the first one that is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.StopDividerView;
import nl.ns.commonandroid.customviews.StopView;

public final class TrajectItemViewBotjeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type, so getRoot needs no cast by
   * callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StopView aankomstStop;

  @NonNull
  public final StopDividerView stopDivider;

  @NonNull
  public final ImageView trajectDirection;

  @NonNull
  public final StopView vertrekStop;

  private TrajectItemViewBotjeBinding(@NonNull RelativeLayout rootView,
      @NonNull StopView aankomstStop, @NonNull StopDividerView stopDivider,
      @NonNull ImageView trajectDirection, @NonNull StopView vertrekStop) {
    this.rootView = rootView;
    this.aankomstStop = aankomstStop;
    this.stopDivider = stopDivider;
    this.trajectDirection = trajectDirection;
    this.vertrekStop = vertrekStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static TrajectItemViewBotjeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrajectItemViewBotjeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params; attaching is
    // then done explicitly below.
    View root = inflater.inflate(R.layout.traject_item_view_botje, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is aankomstStop, stopDivider, trajectDirection, vertrekStop; the first absent one
   * is the one named in the exception.
   */
  @NonNull
  public static TrajectItemViewBotjeBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    missingId: {
      StopView aankomstStop = rootView.findViewById(R.id.aankomstStop);
      if (aankomstStop == null) {
        id = R.id.aankomstStop;
        break missingId;
      }

      StopDividerView stopDivider = rootView.findViewById(R.id.stopDivider);
      if (stopDivider == null) {
        id = R.id.stopDivider;
        break missingId;
      }

      ImageView trajectDirection = rootView.findViewById(R.id.trajectDirection);
      if (trajectDirection == null) {
        id = R.id.trajectDirection;
        break missingId;
      }

      StopView vertrekStop = rootView.findViewById(R.id.vertrekStop);
      if (vertrekStop == null) {
        id = R.id.vertrekStop;
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new TrajectItemViewBotjeBinding((RelativeLayout) rootView, aankomstStop, stopDivider,
          trajectDirection, vertrekStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
