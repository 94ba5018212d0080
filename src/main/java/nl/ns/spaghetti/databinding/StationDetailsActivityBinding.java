/*
 * Binds station_details_activity: a RelativeLayout root with a ComposeView, bottomNavigation, and
 * a StationDetailsMediator view, mediator. Both are required. The inflate overloads create the
 * root and pass it to bind. bind looks both up by id, bottomNavigation first, and throws naming
 * the first missing id. The root can then be set as the screen's content, and the two fields are
 * used directly.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.vertrektijden.v5.StationDetailsMediator;
import nl.ns.spaghetti.R;

public final class StationDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ComposeView, so this slot hosts Compose content inside the view hierarchy.
   */
  @NonNull
  public final ComposeView bottomNavigation;

  /**
   * Typed as StationDetailsMediator. bind's lookup returns whatever view has the mediator id, and
   * the assignment expects that type.
   */
  @NonNull
  public final StationDetailsMediator mediator;

  private StationDetailsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView bottomNavigation, @NonNull StationDetailsMediator mediator) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.mediator = mediator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params here. Attaching happens below, when requested.
    View root = inflater.inflate(R.layout.station_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationDetailsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Checked only after bottomNavigation was found. If both are missing, the error names
      // bottomNavigation.
      id = R.id.mediator;
      StationDetailsMediator mediator = ViewBindings.findChildViewById(rootView, id);
      if (mediator == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrong root type is reported only when both views
      // exist.
      return new StationDetailsActivityBinding((RelativeLayout) rootView, bottomNavigation,
          mediator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
