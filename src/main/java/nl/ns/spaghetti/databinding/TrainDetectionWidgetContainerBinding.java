/*
 * Binds the train_detection_widget_container FrameLayout, which holds four nested widget layouts
 * and a ComposeView. For each nested layout, bind finds the view by id and then calls that
 * layout's own bind, so the fields hold child bindings rather than raw views. Lookups and child
 * binds alternate in a fixed order. A missing id in this layout raises the missing-view
 * NullPointerException here, while a missing id inside a nested layout is thrown by that child's
 * bind before later ids are checked.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class TrainDetectionWidgetContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * A complete inactive-widget binding for the child with id activeNoLocationPermission, so its
   * buttons and texts are reached through this field.
   */
  @NonNull
  public final TrainDetectionInactiveWidgetBinding activeNoLocationPermission;

  @NonNull
  public final TrainDetectionActiveIntroductionWidgetBinding isActiveIntroMessage;

  @NonNull
  public final TrainDetectionNewWidgetBinding newDialogView;

  /**
   * Held directly as a ComposeView. Unlike its siblings, no nested binding is made for it.
   */
  @NonNull
  public final ComposeView savedTripComposeView;

  @NonNull
  public final TrainDetectionTrainDetectedWidgetBinding trainDetectedView;

  private TrainDetectionWidgetContainerBinding(@NonNull FrameLayout root,
      @NonNull TrainDetectionInactiveWidgetBinding activeNoLocationPermission,
      @NonNull TrainDetectionActiveIntroductionWidgetBinding isActiveIntroMessage,
      @NonNull TrainDetectionNewWidgetBinding newDialogView,
      @NonNull ComposeView savedTripComposeView,
      @NonNull TrainDetectionTrainDetectedWidgetBinding trainDetectedView) {
    this.root = root;
    this.activeNoLocationPermission = activeNoLocationPermission;
    this.isActiveIntroMessage = isActiveIntroMessage;
    this.newDialogView = newDialogView;
    this.savedTripComposeView = savedTripComposeView;
    this.trainDetectedView = trainDetectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrainDetectionWidgetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached FrameLayout with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionWidgetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes layout params. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.train_detection_widget_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionWidgetContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.activeNoLocationPermission;
      // Looked up as a plain View because it is only handed to the nested bind, which checks its
      // own root type and children.
      View activeNoLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (activeNoLocationPermission == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException or ClassCastException if the included
      // layout is incomplete or of the wrong root type. That exception passes straight out, ahead
      // of the remaining lookups here.
      TrainDetectionInactiveWidgetBinding binding_activeNoLocationPermission = TrainDetectionInactiveWidgetBinding.bind(activeNoLocationPermission);

      id = R.id.isActiveIntroMessage;
      View isActiveIntroMessage = ViewBindings.findChildViewById(rootView, id);
      if (isActiveIntroMessage == null) {
        break missingId;
      }
      // The root and child checks for this layout are not shown here. Any exception its bind
      // throws ends this method the same way.
      TrainDetectionActiveIntroductionWidgetBinding binding_isActiveIntroMessage = TrainDetectionActiveIntroductionWidgetBinding.bind(isActiveIntroMessage);

      id = R.id.newDialogView;
      View newDialogView = ViewBindings.findChildViewById(rootView, id);
      if (newDialogView == null) {
        break missingId;
      }
      TrainDetectionNewWidgetBinding binding_newDialogView = TrainDetectionNewWidgetBinding.bind(newDialogView);

      id = R.id.saved_trip_compose_view;
      // Found by the id saved_trip_compose_view. A view of another class under it fails the cast
      // on assignment.
      ComposeView savedTripComposeView = ViewBindings.findChildViewById(rootView, id);
      if (savedTripComposeView == null) {
        break missingId;
      }

      id = R.id.trainDetectedView;
      View trainDetectedView = ViewBindings.findChildViewById(rootView, id);
      if (trainDetectedView == null) {
        break missingId;
      }
      // Binds the detected-train layout last. A missing arrow inside it, for example, is reported
      // with the arrow id from that layout.
      TrainDetectionTrainDetectedWidgetBinding binding_trainDetectedView = TrainDetectionTrainDetectedWidgetBinding.bind(trainDetectedView);

      // The root is cast to FrameLayout only after every child is found and bound.
      return new TrainDetectionWidgetContainerBinding((FrameLayout) rootView,
          binding_activeNoLocationPermission, binding_isActiveIntroMessage, binding_newDialogView,
          savedTripComposeView, binding_trainDetectedView);
    }
    // Only ids searched in this method reach here. id names the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
