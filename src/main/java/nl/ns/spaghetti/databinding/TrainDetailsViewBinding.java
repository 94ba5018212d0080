/*
 * Binds the train_details_view layout, whose root is a CustomSwipeToRefresh, to seven non-null
 * fields. inflate builds the tree and passes it to bind. bind resolves six child ids in a fixed
 * order and takes the root itself for swipeRefreshLayout. The first id with no matching descendant
 * stops binding with a NullPointerException carrying that id's resource name.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.trainradar.TrainMaterialView;
import nl.ns.android.activity.trainradar.ritinformatie.TrainRouteView;
import nl.ns.android.commonandroid.ClickThroughScrollView;
import nl.ns.android.commonandroid.CustomSwipeToRefresh;
import nl.ns.feature.train.details.views.route.TrainJourneyLegsView;
import nl.ns.spaghetti.R;

public final class TrainDetailsViewBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout; both refer to the layout's root.
   */
  @NonNull
  private final CustomSwipeToRefresh rootView;

  @NonNull
  public final LinearLayout alerts;

  @NonNull
  public final LinearLayout errorMessageView;

  @NonNull
  public final ClickThroughScrollView parentScroll;

  /**
   * Filled from the root by a cast rather than by id lookup, so it always equals getRoot().
   */
  @NonNull
  public final CustomSwipeToRefresh swipeRefreshLayout;

  @NonNull
  public final TrainMaterialView trainMaterial;

  @NonNull
  public final TrainRouteView trainRoute;

  /**
   * Found under the id train_route_v2; train_material and train_route likewise map to
   * trainMaterial and trainRoute.
   */
  @NonNull
  public final TrainJourneyLegsView trainRouteV2;

  /**
   * Private, so only bind creates instances, and only after every child was found.
   */
  private TrainDetailsViewBinding(@NonNull CustomSwipeToRefresh rootView,
      @NonNull LinearLayout alerts, @NonNull LinearLayout errorMessageView,
      @NonNull ClickThroughScrollView parentScroll,
      @NonNull CustomSwipeToRefresh swipeRefreshLayout, @NonNull TrainMaterialView trainMaterial,
      @NonNull TrainRouteView trainRoute, @NonNull TrainJourneyLegsView trainRouteV2) {
    this.rootView = rootView;
    this.alerts = alerts;
    this.errorMessageView = errorMessageView;
    this.parentScroll = parentScroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.trainMaterial = trainMaterial;
    this.trainRoute = trainRoute;
    this.trainRouteV2 = trainRouteV2;
  }

  @Override
  @NonNull
  public CustomSwipeToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return this layout's root even when a parent
    // is passed, which bind needs for its casts. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.train_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetailsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is updated before every lookup, a break leaves it on the missing view; alerts is
    // checked first, then errorMessageView and parentScroll.
    missingId: {
      id = R.id.alerts;
      LinearLayout alerts = ViewBindings.findChildViewById(rootView, id);
      if (alerts == null) {
        break missingId;
      }

      id = R.id.errorMessageView;
      LinearLayout errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.parentScroll;
      ClickThroughScrollView parentScroll = ViewBindings.findChildViewById(rootView, id);
      if (parentScroll == null) {
        break missingId;
      }

      // A root cannot be found among its own children, so it is cast instead. A root of another
      // type throws ClassCastException here, before the three remaining lookups.
      CustomSwipeToRefresh swipeRefreshLayout = (CustomSwipeToRefresh) rootView;

      id = R.id.train_material;
      TrainMaterialView trainMaterial = ViewBindings.findChildViewById(rootView, id);
      if (trainMaterial == null) {
        break missingId;
      }

      id = R.id.train_route;
      TrainRouteView trainRoute = ViewBindings.findChildViewById(rootView, id);
      if (trainRoute == null) {
        break missingId;
      }

      id = R.id.train_route_v2;
      TrainJourneyLegsView trainRouteV2 = ViewBindings.findChildViewById(rootView, id);
      if (trainRouteV2 == null) {
        break missingId;
      }

      return new TrainDetailsViewBinding((CustomSwipeToRefresh) rootView, alerts, errorMessageView,
          parentScroll, swipeRefreshLayout, trainMaterial, trainRoute, trainRouteV2);
    }
    // Turns the id into its package-qualified name so the exception text says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
