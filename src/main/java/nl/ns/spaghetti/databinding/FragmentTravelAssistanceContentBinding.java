/*
 * Gives typed access to the fragment_travel_assistance_content layout: a ConstraintLayout root and
 * one TravelAssistanceOverviewPhoneMediatorView child named pasoverviewmediator. The inflate
 * overloads hand their root to bind. bind returns a binding only when that child is found, and
 * otherwise throws with the child's resource name.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.travelassistance.overview.TravelAssistanceOverviewPhoneMediatorView;
import nl.ns.spaghetti.R;

public final class FragmentTravelAssistanceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TravelAssistanceOverviewPhoneMediatorView pasoverviewmediator;

  private FragmentTravelAssistanceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TravelAssistanceOverviewPhoneMediatorView pasoverviewmediator) {
    this.rootView = rootView;
    this.pasoverviewmediator = pasoverviewmediator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelAssistanceContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelAssistanceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout params without adding the view. The addView
    // below does that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_travel_assistance_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelAssistanceContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a null here is the single path to the exception after the
      // block.
      id = R.id.pasoverviewmediator;
      TravelAssistanceOverviewPhoneMediatorView pasoverviewmediator = ViewBindings.findChildViewById(rootView, id);
      if (pasoverviewmediator == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException.
      return new FragmentTravelAssistanceContentBinding((ConstraintLayout) rootView,
          pasoverviewmediator);
    }
    // The numeric id is turned into its package:type/entry name, so the message names the
    // pasoverviewmediator entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
