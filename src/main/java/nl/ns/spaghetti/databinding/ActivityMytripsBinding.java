/*
 * Binds the activity_mytrips layout, whose ConstraintLayout root holds a single required
 * FragmentContainerView. inflate inflates without attaching, adds the root to parent only on
 * request, and binds from that root. bind throws a NullPointerException naming the ID if the
 * container is missing.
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

/**
 * A view binding class for the layout R.layout.activity_mytrips.
 */
public final class ActivityMytripsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView myTripsFragmentContainer;

  private ActivityMytripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView myTripsFragmentContainer) {
    this.rootView = rootView;
    this.myTripsFragmentContainer = myTripsFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMytripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the new root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMytripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root rather than
    // parent. attachToParent true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_mytrips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMytripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_trips_fragment_container;
      FragmentContainerView myTripsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myTripsFragmentContainer == null) {
        break missingId;
      }

      // Casts rootView, so binding a view whose root is not a ConstraintLayout throws
      // ClassCastException after the lookup succeeds.
      return new ActivityMytripsBinding((ConstraintLayout) rootView, myTripsFragmentContainer);
    }
    // Only reached when the container lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
