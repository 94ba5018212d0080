/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, so that parent
 * becomes the binding's root. The only view it tracks is a FragmentContainerView with ID
 * trainDetectionWidgetFragment. If that view is absent, bind throws with the ID's resource name.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class TrainDetectionWidgetFragmentHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentContainerView trainDetectionWidgetFragment;

  private TrainDetectionWidgetFragmentHolderBinding(@NonNull View rootView,
      @NonNull FragmentContainerView trainDetectionWidgetFragment) {
    this.rootView = rootView;
    this.trainDetectionWidgetFragment = trainDetectionWidgetFragment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetectionWidgetFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" if no container is given.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so they become children of
    // parent and are searched from there.
    inflater.inflate(R.layout.train_detection_widget_fragment_holder, parent);
    // parent, not the inflate result, is bound, so getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static TrainDetectionWidgetFragmentHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FragmentContainerView trainDetectionWidgetFragment = (FragmentContainerView) rootView.findViewById(R.id.trainDetectionWidgetFragment);
      if (trainDetectionWidgetFragment == null) {
        // id is set only on failure; the block has just one lookup, so this is the only value it
        // can take.
        id = R.id.trainDetectionWidgetFragment;
        break missingId;
      }
      return new TrainDetectionWidgetFragmentHolderBinding(rootView, trainDetectionWidgetFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
