/*
 * Holds typed references to the seven child views of the instellingen_train_detection_view layout
 * and to its ConstraintLayout root, so callers reach them without repeated lookups. Both inflate
 * overloads inflate that layout and hand the root to bind. bind finds each child by id in a fixed
 * order, throws on the first one that is absent, and only then calls the private constructor.
 * Every public field is therefore non-null once an instance exists.
 */
package nl.ns.android.activity.databinding;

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

import nl.ns.android.activity.R;

public final class InstellingenTrainDetectionViewBinding implements ViewBinding {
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
   * Setting the visibility of a ConstraintLayout Group applies it to every view the group
   * references in the layout, so those views can be shown or hidden with one call.
   */
  @NonNull
  public final Group wifiSettingsGroup;

  private InstellingenTrainDetectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull TextView title,
      @NonNull TextView trainDetectionSettingsText, @NonNull SwitchCompat trainDetectionSwitch,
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

  @NonNull
  public static InstellingenTrainDetectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and stays detached; the caller
    // must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenTrainDetectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching is left to the
    // next step; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.instellingen_train_detection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenTrainDetectionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the id that failed; only a
    // complete set of views reaches the return below.
    missingId: {
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trainDetectionSettingsText;
      TextView trainDetectionSettingsText = rootView.findViewById(id);
      if (trainDetectionSettingsText == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first miss: if trainDetectionSwitch and
      // wifiSettingsGroup were both absent, id is R.id.trainDetectionSwitch when the break happens
      // and only that view is named.
      id = R.id.trainDetectionSwitch;
      SwitchCompat trainDetectionSwitch = rootView.findViewById(id);
      if (trainDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.trainDetectionWifiSettingsText;
      TextView trainDetectionWifiSettingsText = rootView.findViewById(id);
      if (trainDetectionWifiSettingsText == null) {
        break missingId;
      }

      id = R.id.trainDetectionWifiSwitch;
      SwitchCompat trainDetectionWifiSwitch = rootView.findViewById(id);
      if (trainDetectionWifiSwitch == null) {
        break missingId;
      }

      id = R.id.wifiSettingsGroup;
      Group wifiSettingsGroup = rootView.findViewById(id);
      if (wifiSettingsGroup == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout, even
      // when every child was found.
      return new InstellingenTrainDetectionViewBinding((ConstraintLayout) rootView, separator,
          title, trainDetectionSettingsText, trainDetectionSwitch, trainDetectionWifiSettingsText,
          trainDetectionWifiSwitch, wifiSettingsGroup);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
