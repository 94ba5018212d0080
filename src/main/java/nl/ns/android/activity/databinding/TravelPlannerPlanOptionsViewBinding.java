/*
 * Binds the views of travel_planner_plan_options_view: a from/to locations view, plan settings,
 * and a group of pas controls (a checkbox row, switch, text and options view inside a layout).
 * inflate attaches the layout's content to a required parent and binds against that parent, so the
 * parent is the root. bind finds the seven views in a fixed order and throws a
 * NullPointerException naming the first missing ID, so the binding is never built with a null
 * field.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.PlanSettingsView;
import nl.ns.android.travelplanner.ui.pas.PasOptionsView;
import nl.ns.android.travelplanner.ui.planner.FromToLocationsView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TravelPlannerPlanOptionsViewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was given to bind; the pas and plan views are
   * found among its descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout pasCheckbox;

  @NonNull
  public final LinearLayout pasLayout;

  @NonNull
  public final PasOptionsView pasOptions;

  @NonNull
  public final SwitchCompat pasSwitch;

  @NonNull
  public final TextViewExtended pasTekst;

  @NonNull
  public final PlanSettingsView planSettings;

  @NonNull
  public final FromToLocationsView vanNaarView;

  private TravelPlannerPlanOptionsViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout pasCheckbox, @NonNull LinearLayout pasLayout,
      @NonNull PasOptionsView pasOptions, @NonNull SwitchCompat pasSwitch,
      @NonNull TextViewExtended pasTekst, @NonNull PlanSettingsView planSettings,
      @NonNull FromToLocationsView vanNaarView) {
    this.rootView = rootView;
    this.pasCheckbox = pasCheckbox;
    this.pasLayout = pasLayout;
    this.pasOptions = pasOptions;
    this.pasSwitch = pasSwitch;
    this.pasTekst = pasTekst;
    this.planSettings = planSettings;
    this.vanNaarView = vanNaarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelPlannerPlanOptionsViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path, leaving id set to the view
    // that was not found. For example, if pasSwitch is absent, pasCheckbox, pasLayout and
    // pasOptions are found first, then id holds R.id.pasSwitch and the remaining three are not
    // searched.
    missingId: {
      id = R.id.pasCheckbox;
      RelativeLayout pasCheckbox = rootView.findViewById(R.id.pasCheckbox);
      if (pasCheckbox == null) {
        break missingId;
      }

      id = R.id.pasLayout;
      LinearLayout pasLayout = rootView.findViewById(R.id.pasLayout);
      if (pasLayout == null) {
        break missingId;
      }

      id = R.id.pasOptions;
      PasOptionsView pasOptions = rootView.findViewById(R.id.pasOptions);
      if (pasOptions == null) {
        break missingId;
      }

      id = R.id.pasSwitch;
      SwitchCompat pasSwitch = rootView.findViewById(R.id.pasSwitch);
      if (pasSwitch == null) {
        break missingId;
      }

      id = R.id.pasTekst;
      TextViewExtended pasTekst = rootView.findViewById(R.id.pasTekst);
      if (pasTekst == null) {
        break missingId;
      }

      id = R.id.planSettings;
      PlanSettingsView planSettings = rootView.findViewById(R.id.planSettings);
      if (planSettings == null) {
        break missingId;
      }

      id = R.id.vanNaarView;
      FromToLocationsView vanNaarView = rootView.findViewById(R.id.vanNaarView);
      if (vanNaarView == null) {
        break missingId;
      }

      return new TravelPlannerPlanOptionsViewBinding(rootView, pasCheckbox, pasLayout, pasOptions, pasSwitch, pasTekst, planSettings, vanNaarView);
    }
    // Only reached via a break; the resource name makes the exception identify the missing view by
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TravelPlannerPlanOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.travel_planner_plan_options_view, parent);
    // Binding from parent means any view already in parent with one of these IDs could be matched
    // as well.
    return bind(parent);
  }
}
