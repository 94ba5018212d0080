/*
 * Binds the train_detection_widget_fragment_holder layout, whose inflated views are added straight
 * into a required parent. The binding's root is that parent, and its one field is the
 * FragmentContainerView found beneath it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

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
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so nothing is returned for
    // later use.
    inflater.inflate(R.layout.train_detection_widget_fragment_holder, parent);
    // bind is given the parent, so getRoot returns the caller's ViewGroup, not a view created
    // here.
    return bind(parent);
  }

  @NonNull
  public static TrainDetectionWidgetFragmentHolderBinding bind(@NonNull View rootView) {
    // A single lookup, so a missing fragment container throws at once with its package:id/name in
    // the message.
    int id = R.id.trainDetectionWidgetFragment;
    FragmentContainerView trainDetectionWidgetFragment = ViewBindings.findChildViewById(rootView, id);
    if (trainDetectionWidgetFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TrainDetectionWidgetFragmentHolderBinding(rootView, trainDetectionWidgetFragment);
  }
}
