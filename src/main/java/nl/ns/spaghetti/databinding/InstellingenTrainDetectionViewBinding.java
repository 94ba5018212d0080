/*
 * Holds typed references to the views of the instellingen_train_detection_view layout, whose root
 * is a ConstraintLayout. Callers either use inflate, which creates the layout and passes its root
 * to bind, or call bind directly on a view tree that already exists. bind looks up seven views by
 * ID and builds the object only when every one is found, so each public field is non-null once an
 * instance exists. If a view is absent, bind throws a NullPointerException naming the first
 * missing ID.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class InstellingenTrainDetectionViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trainDetectionSettingsText;

  @NonNull
  public final SwitchCompat trainDetectionSwitch;

  @NonNull
  public final TextView trainDetectionWifiSettingsText;

  @NonNull
  public final SwitchCompat trainDetectionWifiSwitch;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to the views it references in the
   * layout rather than to a single view.
   */
  @NonNull
  public final Group wifiSettingsGroup;

  private InstellingenTrainDetectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull TextView title, @NonNull TextView trainDetectionSettingsText,
      @NonNull SwitchCompat trainDetectionSwitch,
      @NonNull TextView trainDetectionWifiSettingsText,
      @NonNull SwitchCompat trainDetectionWifiSwitch, @NonNull Group wifiSettingsGroup) {
    this.rootView = rootView;
    this.separator = separator;
    this.title = title;
    this.trainDetectionSettingsText = trainDetectionSettingsText;
    this.trainDetectionSwitch = trainDetectionSwitch;
    this.trainDetectionWifiSettingsText = trainDetectionWifiSettingsText;
    this.trainDetectionWifiSwitch = trainDetectionWifiSwitch;
    this.wifiSettingsGroup = wifiSettingsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout parameters and is left
   * detached.
   */
  @NonNull
  public static InstellingenTrainDetectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenTrainDetectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind needs; parent
    // only supplies layout parameters, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.instellingen_train_detection_view, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenTrainDetectionViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break out of missingId it still holds the ID
    // whose view was null; for example, if title is absent, the message names title's resource.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absence, so only one missing view is
      // reported even when several are gone.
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

      id = R.id.trainDetectionSettingsText;
      TextView trainDetectionSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (trainDetectionSettingsText == null) {
        break missingId;
      }

      id = R.id.trainDetectionSwitch;
      SwitchCompat trainDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trainDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.trainDetectionWifiSettingsText;
      TextView trainDetectionWifiSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (trainDetectionWifiSettingsText == null) {
        break missingId;
      }

      id = R.id.trainDetectionWifiSwitch;
      SwitchCompat trainDetectionWifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trainDetectionWifiSwitch == null) {
        break missingId;
      }

      id = R.id.wifiSettingsGroup;
      Group wifiSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsGroup == null) {
        break missingId;
      }

      return new InstellingenTrainDetectionViewBinding((ConstraintLayout) rootView, separator,
          title, trainDetectionSettingsText, trainDetectionSwitch,
          trainDetectionWifiSettingsText, trainDetectionWifiSwitch, wifiSettingsGroup);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
