/*
 * Gives typed access to the two StopView children and the StopDividerView of the
 * tickets_view_botje layout, whose root is a RelativeLayout. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by id in a fixed order and either
 * returns a binding or throws, naming the first id it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.StopDividerView;
import nl.ns.commonandroid.customviews.StopView;

public final class TicketsViewBotjeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StopView aankomstStop;

  @NonNull
  public final StopDividerView stopDivider;

  @NonNull
  public final StopView vertrekStop;

  private TicketsViewBotjeBinding(@NonNull RelativeLayout rootView, @NonNull StopView aankomstStop,
      @NonNull StopDividerView stopDivider, @NonNull StopView vertrekStop) {
    this.rootView = rootView;
    this.aankomstStop = aankomstStop;
    this.stopDivider = stopDivider;
    this.vertrekStop = vertrekStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewBotjeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewBotjeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params are built for it; attaching happens separately
    // below, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.tickets_view_botje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewBotjeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aankomstStop;
      StopView aankomstStop = (StopView) rootView.findViewById(id);
      if (aankomstStop == null) {
        break missingId;
      }

      id = R.id.stopDivider;
      StopDividerView stopDivider = (StopDividerView) rootView.findViewById(id);
      if (stopDivider == null) {
        break missingId;
      }

      id = R.id.vertrekStop;
      StopView vertrekStop = (StopView) rootView.findViewById(id);
      if (vertrekStop == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view exception.
      return new TicketsViewBotjeBinding((RelativeLayout) rootView, aankomstStop, stopDivider,
          vertrekStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
