/*
 * Holds typed references to three ProgressBarView rows and a total text of a costs layout. inflate
 * merges the layout into a required parent and binds against it. bind looks up the four views by
 * id and throws, naming the first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.ProgressBarView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsFlexCostsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBarView corrections;

  @NonNull
  public final ProgressBarView subscription;

  @NonNull
  public final TextViewExtended totalCosts;

  @NonNull
  public final ProgressBarView travelCosts;

  private MijnnsFlexCostsViewBinding(@NonNull View rootView, @NonNull ProgressBarView corrections,
      @NonNull ProgressBarView subscription, @NonNull TextViewExtended totalCosts,
      @NonNull ProgressBarView travelCosts) {
    this.rootView = rootView;
    this.corrections = corrections;
    this.subscription = subscription;
    this.totalCosts = totalCosts;
    this.travelCosts = travelCosts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsFlexCostsViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The order decides which id is reported: with subscription and travel_costs both absent,
      // the message names subscription.
      id = R.id.corrections;
      ProgressBarView corrections = rootView.findViewById(id);
      if (corrections == null) {
        break missingId;
      }

      id = R.id.subscription;
      ProgressBarView subscription = rootView.findViewById(id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.total_costs;
      TextViewExtended totalCosts = rootView.findViewById(id);
      if (totalCosts == null) {
        break missingId;
      }

      id = R.id.travel_costs;
      ProgressBarView travelCosts = rootView.findViewById(id);
      if (travelCosts == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, so none of the fields is null.
      return new MijnnsFlexCostsViewBinding(rootView, corrections, subscription, totalCosts,
          travelCosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MijnnsFlexCostsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached directly to it, and the parent becomes
    // the root that getRoot returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.mijnns_flex_costs_view, parent);
    return bind(parent);
  }
}
