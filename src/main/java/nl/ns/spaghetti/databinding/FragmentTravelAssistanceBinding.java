/*
 * Gives typed access to the fragment_travel_assistance layout: a ConstraintLayout root and one
 * FragmentContainerView child. Both inflate overloads end in bind. bind returns a binding only
 * when that child is found and otherwise throws, naming its id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class FragmentTravelAssistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView travelAssistanceOverviewFragment;

  private FragmentTravelAssistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView travelAssistanceOverviewFragment) {
    this.rootView = rootView;
    this.travelAssistanceOverviewFragment = travelAssistanceOverviewFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_travel_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelAssistanceBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the throw is this container being absent from
    // the root's children.
    missingId: {
      id = R.id.travelAssistanceOverviewFragment;
      FragmentContainerView travelAssistanceOverviewFragment = ViewBindings.findChildViewById(rootView, id);
      if (travelAssistanceOverviewFragment == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTravelAssistanceBinding((ConstraintLayout) rootView,
          travelAssistanceOverviewFragment);
    }
    // getResourceName gives the id's package:type/entry name, so the message reads as the
    // travelAssistanceOverviewFragment entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
