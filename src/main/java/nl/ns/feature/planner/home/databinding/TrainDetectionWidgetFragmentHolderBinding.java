/*
 * Binds the train_detection_widget_fragment_holder layout, whose only required view is a
 * FragmentContainerView. inflate adds the layout's views to the given parent and then binds that
 * parent itself, so getRoot returns the caller's parent.
 */
package nl.ns.feature.planner.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.planner.home.R;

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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached at once because a non-null parent is given with no attach flag; the
    // returned view is not needed, since bind works on parent.
    inflater.inflate(R.layout.train_detection_widget_fragment_holder, parent);
    return bind(parent);
  }

  @NonNull
  public static TrainDetectionWidgetFragmentHolderBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: the missing-id exception is thrown right
    // here.
    int id = R.id.trainDetectionWidgetFragment;
    FragmentContainerView trainDetectionWidgetFragment = ViewBindings.findChildViewById(rootView, id);
    if (trainDetectionWidgetFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TrainDetectionWidgetFragmentHolderBinding(rootView, trainDetectionWidgetFragment);
  }
}
