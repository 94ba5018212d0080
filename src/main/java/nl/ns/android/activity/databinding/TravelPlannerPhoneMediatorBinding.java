/*
 * Binds the travel-planner cards view, the main view holder frame and the plan options view from
 * travel_planner_phone_mediator. inflate inserts the layout's content into a required parent and
 * binds against that parent, which becomes the root. bind finds the three views in order and
 * throws on the first absent one, naming its resource.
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
import nl.ns.android.travelplanner.ui.cards.TravelPlannerCardsView;
import nl.ns.android.travelplanner.ui.planner.TravelPlannerPlanView;

public final class TravelPlannerPhoneMediatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TravelPlannerCardsView cards;

  @NonNull
  public final FrameLayout mainViewHolder;

  @NonNull
  public final TravelPlannerPlanView planOptionsView;

  private TravelPlannerPhoneMediatorBinding(@NonNull View rootView,
      @NonNull TravelPlannerCardsView cards, @NonNull FrameLayout mainViewHolder,
      @NonNull TravelPlannerPlanView planOptionsView) {
    this.rootView = rootView;
    this.cards = cards;
    this.mainViewHolder = mainViewHolder;
    this.planOptionsView = planOptionsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelPlannerPhoneMediatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the shared error path below report the failing view.
      id = R.id.cards;
      TravelPlannerCardsView cards = rootView.findViewById(R.id.cards);
      if (cards == null) {
        break missingId;
      }

      id = R.id.mainViewHolder;
      FrameLayout mainViewHolder = rootView.findViewById(R.id.mainViewHolder);
      if (mainViewHolder == null) {
        break missingId;
      }

      id = R.id.planOptionsView;
      TravelPlannerPlanView planOptionsView = rootView.findViewById(R.id.planOptionsView);
      if (planOptionsView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new TravelPlannerPhoneMediatorBinding(rootView, cards, mainViewHolder, planOptionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TravelPlannerPhoneMediatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches to parent, so the views are then searched for from
    // parent, including any it already contained.
    inflater.inflate(R.layout.travel_planner_phone_mediator, parent);
    return bind(parent);
  }
}
