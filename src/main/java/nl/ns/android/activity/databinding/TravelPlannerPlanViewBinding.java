/*
 * Holds typed references to the plan button, plan options view and register button of the
 * travel_planner_plan_view layout. inflate puts the layout's views straight into a caller-supplied
 * parent, and bind then searches that parent, so the binding's root is the parent itself. bind
 * checks each required view in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.travelplanner.ui.planner.TravelPlannerPlanOptionsView;
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class TravelPlannerPlanViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NsButton planButton;

  @NonNull
  public final TravelPlannerPlanOptionsView planOptions;

  @NonNull
  public final ButtonExtended registerTVSButton;

  private TravelPlannerPlanViewBinding(@NonNull View rootView, @NonNull NsButton planButton,
      @NonNull TravelPlannerPlanOptionsView planOptions,
      @NonNull ButtonExtended registerTVSButton) {
    this.rootView = rootView;
    this.planButton = planButton;
    this.planOptions = planOptions;
    this.registerTVSButton = registerTVSButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelPlannerPlanViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.planButton;
      NsButton planButton = rootView.findViewById(id);
      if (planButton == null) {
        break missingId;
      }

      id = R.id.planOptions;
      TravelPlannerPlanOptionsView planOptions = rootView.findViewById(id);
      if (planOptions == null) {
        break missingId;
      }

      id = R.id.registerTVSButton;
      ButtonExtended registerTVSButton = rootView.findViewById(id);
      if (registerTVSButton == null) {
        break missingId;
      }

      return new TravelPlannerPlanViewBinding(rootView, planButton, planOptions, registerTVSButton);
    }
    // Reached only by a break. getResourceName turns the int id into a name of the form
    // package:id/entry, ending in id/planButton when that first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TravelPlannerPlanViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent adds the layout's views to parent, so the
    // returned view is ignored and the children are looked up through parent.
    inflater.inflate(R.layout.travel_planner_plan_view, parent);
    return bind(parent);
  }
}
