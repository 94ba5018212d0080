/*
 * Binds the fragment_saved_itineraries layout, rooted in a ConstraintLayout, to its single
 * FragmentContainerView. inflate builds the view tree and bind finds the container by id, throwing
 * if it is absent, before the private constructor stores both views.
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

public final class FragmentSavedItinerariesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView myItineraryFragmentContainer;

  private FragmentSavedItinerariesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView myItineraryFragmentContainer) {
    this.rootView = rootView;
    this.myItineraryFragmentContainer = myItineraryFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedItinerariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedItinerariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching; the addView below attaches on
    // request and throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_saved_itineraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedItinerariesBinding bind(@NonNull View rootView) {
    // With only one required view, a plain null check stands in for the labelled block used where
    // several views are looked up. The thrown message carries the resource name of this id, and
    // the cast below fails with ClassCastException if the root is not a ConstraintLayout.
    int id = R.id.myItineraryFragmentContainer;
    FragmentContainerView myItineraryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (myItineraryFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentSavedItinerariesBinding((ConstraintLayout) rootView,
        myItineraryFragmentContainer);
  }
}
