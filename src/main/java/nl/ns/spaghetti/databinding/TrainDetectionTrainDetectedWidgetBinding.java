/*
 * Holds typed references to the views of the train_detection_train_detected_widget layout: text
 * for message, direction and speed, an arrow image, a click area, a map fragment container, a menu
 * bar, a station names view and a separator. inflate creates the view and hands it to bind, which
 * resolves nine children one after another and throws a NullPointerException naming the first id
 * it cannot find. The ConstraintLayout root is stored twice, as root and as contentSection, so
 * both name the same view.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.android.commonandroid.StationNamesView;
import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;
import nl.ns.spaghetti.R;

/**
 * All eleven fields are final and assigned only by the private constructor called from bind.
 */
public final class TrainDetectionTrainDetectedWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout contentSection;

  @NonNull
  public final ConstraintLayout detectedTrainClickArea;

  @NonNull
  public final TextView directionView;

  /**
   * Only the container view is bound. Any fragment placed in it is not reached through this field.
   */
  @NonNull
  public final FragmentContainerView mapFragment;

  /**
   * Typed as CardMenuBarView, so the view under this id must be that class or a subclass, or the
   * assignment cast fails.
   */
  @NonNull
  public final CardMenuBarView menu;

  @NonNull
  public final TextView message;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView speedView;

  @NonNull
  public final StationNamesView trainTypeAndDirection;

  private TrainDetectionTrainDetectedWidgetBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView arrow, @NonNull ConstraintLayout contentSection,
      @NonNull ConstraintLayout detectedTrainClickArea, @NonNull TextView directionView,
      @NonNull FragmentContainerView mapFragment, @NonNull CardMenuBarView menu,
      @NonNull TextView message, @NonNull View separator, @NonNull TextView speedView,
      @NonNull StationNamesView trainTypeAndDirection) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static TrainDetectionTrainDetectedWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionTrainDetectedWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, while attach is left false. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.train_detection_train_detected_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionTrainDetectedWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // arrow is checked before the root is cast, so a layout missing arrow reports that id even
      // when the root is not a ConstraintLayout.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root doubles as contentSection. A root of another type throws a ClassCastException
      // here, after the arrow check has passed.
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
      // A FragmentContainerView is found like any other child; the lookup does not touch its
      // fragment.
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
      // The last lookup. When only this view is absent, all eight earlier lookups have already run
      // and the message names this id.
      StationNamesView trainTypeAndDirection = ViewBindings.findChildViewById(rootView, id);
      if (trainTypeAndDirection == null) {
        break missingId;
      }

      // The same rootView cast is passed as root and, through contentSection, again, so getRoot
      // and contentSection are identical.
      return new TrainDetectionTrainDetectedWidgetBinding((ConstraintLayout) rootView, arrow,
          contentSection, detectedTrainClickArea, directionView, mapFragment, menu, message,
          separator, speedView, trainTypeAndDirection);
    }
    // id holds the id of the lookup that broke out of the block. getResourceName gives it as
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
