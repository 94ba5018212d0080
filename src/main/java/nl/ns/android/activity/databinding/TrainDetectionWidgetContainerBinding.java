/*
 * Binds the train-detection container layout, a FrameLayout that holds four included widgets. Each
 * widget is found by ID and passed to its own binding's bind, so the container exposes child
 * bindings rather than bare views. Any missing widget ID ends the lookups and throws with that
 * ID's name. A child binding's own missing views also surface here, because its bind throws before
 * this one can return.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class TrainDetectionWidgetContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four fields from here to trainDetectedView hold bindings, not views. Their views are
   * reached through each binding's own fields or its getRoot.
   */
  @NonNull
  public final TrainDetectionInactiveWidgetBinding activeNoLocationPermission;

  @NonNull
  public final TrainDetectionActiveIntroductionWidgetBinding isActiveIntroMessage;

  @NonNull
  public final TrainDetectionNewWidgetBinding newDialogView;

  @NonNull
  public final TrainDetectionTrainDetectedWidgetBinding trainDetectedView;

  /**
   * Holds the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout widgetTrainDetectionNew;

  private TrainDetectionWidgetContainerBinding(@NonNull FrameLayout rootView,
      @NonNull TrainDetectionInactiveWidgetBinding activeNoLocationPermission,
      @NonNull TrainDetectionActiveIntroductionWidgetBinding isActiveIntroMessage,
      @NonNull TrainDetectionNewWidgetBinding newDialogView,
      @NonNull TrainDetectionTrainDetectedWidgetBinding trainDetectedView,
      @NonNull FrameLayout widgetTrainDetectionNew) {
    this.rootView = rootView;
    this.activeNoLocationPermission = activeNoLocationPermission;
    this.isActiveIntroMessage = isActiveIntroMessage;
    this.newDialogView = newDialogView;
    this.trainDetectedView = trainDetectedView;
    this.widgetTrainDetectionNew = widgetTrainDetectionNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetectionWidgetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionWidgetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated FrameLayout, which bind needs as its root.
    View root = inflater.inflate(R.layout.train_detection_widget_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionWidgetContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activeNoLocationPermission;
      View activeNoLocationPermission = rootView.findViewById(R.id.activeNoLocationPermission);
      if (activeNoLocationPermission == null) {
        break missingId;
      }
      // The child bind runs straight away, so a view missing inside this widget throws from the
      // child bind before the next container ID is looked up.
      TrainDetectionInactiveWidgetBinding binding_activeNoLocationPermission = TrainDetectionInactiveWidgetBinding.bind(activeNoLocationPermission);

      id = R.id.isActiveIntroMessage;
      View isActiveIntroMessage = rootView.findViewById(R.id.isActiveIntroMessage);
      if (isActiveIntroMessage == null) {
        break missingId;
      }
      TrainDetectionActiveIntroductionWidgetBinding binding_isActiveIntroMessage = TrainDetectionActiveIntroductionWidgetBinding.bind(isActiveIntroMessage);

      id = R.id.newDialogView;
      View newDialogView = rootView.findViewById(R.id.newDialogView);
      if (newDialogView == null) {
        break missingId;
      }
      TrainDetectionNewWidgetBinding binding_newDialogView = TrainDetectionNewWidgetBinding.bind(newDialogView);

      id = R.id.trainDetectedView;
      View trainDetectedView = rootView.findViewById(R.id.trainDetectedView);
      if (trainDetectedView == null) {
        break missingId;
      }
      // This child bind casts the view it receives to CardView, so the element with ID
      // trainDetectedView must be a CardView.
      TrainDetectionTrainDetectedWidgetBinding binding_trainDetectedView = TrainDetectionTrainDetectedWidgetBinding.bind(trainDetectedView);

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      FrameLayout widgetTrainDetectionNew = (FrameLayout) rootView;

      return new TrainDetectionWidgetContainerBinding((FrameLayout) rootView, binding_activeNoLocationPermission,
          binding_isActiveIntroMessage, binding_newDialogView, binding_trainDetectedView,
          widgetTrainDetectionNew);
    }
    // The message names the first missing container ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
