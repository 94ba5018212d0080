/*
 * Gives typed access to the fragment_train_detection_wifi_more_information layout through its
 * ScrollView root alone. With no child fields, bind only checks for null and casts before wrapping
 * the view.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.spaghetti.R;

public final class FragmentTrainDetectionWifiMoreInformationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentTrainDetectionWifiMoreInformationBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainDetectionWifiMoreInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainDetectionWifiMoreInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching happens below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_train_detection_wifi_more_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainDetectionWifiMoreInformationBinding bind(@NonNull View rootView) {
    // A null root would otherwise slip through the cast and be stored, so it is rejected here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout root is any other view type.
    return new FragmentTrainDetectionWifiMoreInformationBinding((ScrollView) rootView);
  }
}
