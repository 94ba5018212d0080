/*
 * Binds the train_detection_widget_container layout, a FrameLayout holding four custom detection
 * views and one nested layout. bind finds the four custom views directly, then finds the nested
 * view by id and passes it to TrainDetectionTrainDetectedWidgetBinding.bind, so trainDetectedView
 * is a nested binding rather than a view. inflate creates a standalone root and may add it to a
 * parent. A failure in the nested bind surfaces as that class's own exception with the inner id,
 * not through this class's missing-id path.
 */
package nl.ns.feature.planner.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.planner.home.R;
import nl.ns.feature.planner.home.components.widget.card.train.ui.DetectionActiveView;
import nl.ns.feature.planner.home.components.widget.card.train.ui.DetectionInactiveView;
import nl.ns.feature.planner.home.components.widget.card.train.ui.DetectionNewWidgetView;
import nl.ns.feature.planner.home.components.widget.card.train.ui.DetectionNoWifiView;

public final class TrainDetectionWidgetContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetectionInactiveView activeNoLocationPermission;

  @NonNull
  public final DetectionActiveView isActiveIntroMessage;

  @NonNull
  public final DetectionNoWifiView isActiveNoWifiMessage;

  @NonNull
  public final DetectionNewWidgetView newDialogView;

  /**
   * Holds the nested binding, so its views are reached as trainDetectedView.arrow and so on;
   * trainDetectedView.getRoot() is the child found under the id trainDetectedView.
   */
  @NonNull
  public final TrainDetectionTrainDetectedWidgetBinding trainDetectedView;

  private TrainDetectionWidgetContainerBinding(@NonNull FrameLayout rootView,
      @NonNull DetectionInactiveView activeNoLocationPermission,
      @NonNull DetectionActiveView isActiveIntroMessage,
      @NonNull DetectionNoWifiView isActiveNoWifiMessage,
      @NonNull DetectionNewWidgetView newDialogView,
      @NonNull TrainDetectionTrainDetectedWidgetBinding trainDetectedView) {
    this.rootView = rootView;
    this.activeNoLocationPermission = activeNoLocationPermission;
    this.isActiveIntroMessage = isActiveIntroMessage;
    this.isActiveNoWifiMessage = isActiveNoWifiMessage;
    this.newDialogView = newDialogView;
    this.trainDetectedView = trainDetectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetectionWidgetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionWidgetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflater call so that it returns the FrameLayout
    // root; the optional attach happens afterwards with addView, which needs a non-null parent.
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
      DetectionInactiveView activeNoLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (activeNoLocationPermission == null) {
        break missingId;
      }

      id = R.id.isActiveIntroMessage;
      DetectionActiveView isActiveIntroMessage = ViewBindings.findChildViewById(rootView, id);
      if (isActiveIntroMessage == null) {
        break missingId;
      }

      id = R.id.isActiveNoWifiMessage;
      DetectionNoWifiView isActiveNoWifiMessage = ViewBindings.findChildViewById(rootView, id);
      if (isActiveNoWifiMessage == null) {
        break missingId;
      }

      id = R.id.newDialogView;
      DetectionNewWidgetView newDialogView = ViewBindings.findChildViewById(rootView, id);
      if (newDialogView == null) {
        break missingId;
      }

      id = R.id.trainDetectedView;
      // Looked up as a plain View because it is not stored itself; only the binding built from it
      // is kept.
      View trainDetectedView = ViewBindings.findChildViewById(rootView, id);
      if (trainDetectedView == null) {
        break missingId;
      }
      // The nested bind casts this view to ConstraintLayout and looks up its own nine children,
      // starting with arrow; a failure there throws from inside that method, so this block's id is
      // not used for the message.
      TrainDetectionTrainDetectedWidgetBinding binding_trainDetectedView = TrainDetectionTrainDetectedWidgetBinding.bind(trainDetectedView);

      return new TrainDetectionWidgetContainerBinding((FrameLayout) rootView,
          activeNoLocationPermission, isActiveIntroMessage, isActiveNoWifiMessage, newDialogView,
          binding_trainDetectedView);
    }
    // Covers only the five ids looked up in this method, never the ids inside the nested binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
