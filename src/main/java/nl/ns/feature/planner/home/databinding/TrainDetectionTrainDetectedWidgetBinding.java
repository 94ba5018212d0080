/*
 * Binds the train_detection_train_detected_widget layout. Its ConstraintLayout root holds an arrow
 * image, a click area, three text views, a separator, a FragmentContainerView, a menu bar and a
 * StationNameView. inflate builds a standalone root and optionally adds it to a parent, while bind
 * resolves the children in a fixed order and fails on the first one missing.
 * TrainDetectionWidgetContainerBinding.bind also calls this bind on one of its own children, so
 * every id here must be present in that nested view too.
 */
package nl.ns.feature.planner.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.places.station.StationNameView;
import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;
import nl.ns.feature.planner.home.R;

public final class TrainDetectionTrainDetectedWidgetBinding implements ViewBinding {
  /**
   * The same object as contentSection; both fields are set from the rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Not looked up by id, because findChildViewById searches only the children of the root and
   * would never return the root itself.
   */
  @NonNull
  public final ConstraintLayout contentSection;

  @NonNull
  public final ConstraintLayout detectedTrainClickArea;

  @NonNull
  public final TextView directionView;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final CardMenuBarView menu;

  @NonNull
  public final TextView message;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView speedView;

  @NonNull
  public final StationNameView trainTypeAndDirection;

  private TrainDetectionTrainDetectedWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ConstraintLayout contentSection,
      @NonNull ConstraintLayout detectedTrainClickArea, @NonNull TextView directionView,
      @NonNull FragmentContainerView mapFragment, @NonNull CardMenuBarView menu,
      @NonNull TextView message, @NonNull View separator, @NonNull TextView speedView,
      @NonNull StationNameView trainTypeAndDirection) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contentSection = contentSection;
    this.detectedTrainClickArea = detectedTrainClickArea;
    this.directionView = directionView;
    this.mapFragment = mapFragment;
    this.menu = menu;
    this.message = message;
    this.separator = separator;
    this.speedView = speedView;
    this.trainTypeAndDirection = trainTypeAndDirection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetectionTrainDetectedWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionTrainDetectedWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the layout's own root, which bind needs; with true
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.train_detection_train_detected_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionTrainDetectedWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Ids are assigned before each lookup, so after a break id names the first view that was not
    // found; the arrow check comes first, so a root without an arrow fails before the root is
    // cast.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The content section is the root view itself.
      ConstraintLayout contentSection = (ConstraintLayout) rootView;

      id = R.id.detectedTrainClickArea;
      ConstraintLayout detectedTrainClickArea = ViewBindings.findChildViewById(rootView, id);
      if (detectedTrainClickArea == null) {
        break missingId;
      }

      id = R.id.directionView;
      TextView directionView = ViewBindings.findChildViewById(rootView, id);
      if (directionView == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      // Found like any other view; bind neither adds nor looks up a fragment in this container.
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.menu;
      CardMenuBarView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.speedView;
      TextView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.trainTypeAndDirection;
      StationNameView trainTypeAndDirection = ViewBindings.findChildViewById(rootView, id);
      if (trainTypeAndDirection == null) {
        break missingId;
      }

      // This second cast of rootView matches the one made for contentSection; a root that is not a
      // ConstraintLayout has already failed there with ClassCastException.
      return new TrainDetectionTrainDetectedWidgetBinding((ConstraintLayout) rootView, arrow,
          contentSection, detectedTrainClickArea, directionView, mapFragment, menu, message,
          separator, speedView, trainTypeAndDirection);
    }
    // getResourceName gives a readable package:id/name form for the exception instead of the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
