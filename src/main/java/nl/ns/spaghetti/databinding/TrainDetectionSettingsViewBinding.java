/*
 * Binds the train_detection_settings_view layout to typed fields for its title, two switches, two
 * read-more buttons, a separator and a constraint Group, plus the ConstraintLayout root. inflate
 * builds the view tree and bind resolves the seven children in a fixed order. The first id not
 * found ends the lookup with a NullPointerException naming it, so later ids are never checked.
 * Unlike the widget bindings, the root here is kept only for getRoot and is not exposed as a
 * separate field.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import nl.ns.spaghetti.R;

public final class TrainDetectionSettingsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton mainReadMoreButton;

  /**
   * Held as a plain View, so any view type under this id satisfies the binding.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialSwitch trainDetectionSwitch;

  @NonNull
  public final MaterialSwitch trainDetectionWifiSwitch;

  @NonNull
  public final MaterialButton wifiReadMoreButton;

  /**
   * A ConstraintLayout Group; it is looked up by id like the other children.
   */
  @NonNull
  public final Group wifiSettingsGroup;

  private TrainDetectionSettingsViewBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton mainReadMoreButton, @NonNull View separator, @NonNull TextView title,
      @NonNull MaterialSwitch trainDetectionSwitch,
      @NonNull MaterialSwitch trainDetectionWifiSwitch,
      @NonNull MaterialButton wifiReadMoreButton, @NonNull Group wifiSettingsGroup) {
    this.root = root;
    this.mainReadMoreButton = mainReadMoreButton;
    this.separator = separator;
    this.title = title;
    this.trainDetectionSwitch = trainDetectionSwitch;
    this.trainDetectionWifiSwitch = trainDetectionWifiSwitch;
    this.wifiReadMoreButton = wifiReadMoreButton;
    this.wifiSettingsGroup = wifiSettingsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrainDetectionSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed on so the inflater only reads layout params from parent.
    // Attaching, when asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.train_detection_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionSettingsViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this order, which decides which id is reported when several are absent. For
      // example, a layout missing both separator and wifiSettingsGroup reports separator.
      id = R.id.main_read_more_button;
      MaterialButton mainReadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (mainReadMoreButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trainDetectionSwitch;
      MaterialSwitch trainDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trainDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.trainDetectionWifiSwitch;
      MaterialSwitch trainDetectionWifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trainDetectionWifiSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_read_more_button;
      MaterialButton wifiReadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiReadMoreButton == null) {
        break missingId;
      }

      id = R.id.wifiSettingsGroup;
      // A Group is found like any other child. A view of another class under this id throws a
      // ClassCastException on assignment instead of reaching the null check.
      Group wifiSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsGroup == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // ConstraintLayout fails here rather than before the lookups.
      return new TrainDetectionSettingsViewBinding((ConstraintLayout) rootView,
          mainReadMoreButton, separator, title, trainDetectionSwitch, trainDetectionWifiSwitch,
          wifiReadMoreButton, wifiSettingsGroup);
    }
    // Every break leaves id at the id just searched for. getResourceName renders it as
    // package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
