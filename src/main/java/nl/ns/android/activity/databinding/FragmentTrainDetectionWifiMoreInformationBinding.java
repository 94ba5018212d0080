/*
 * Binds the fragment_train_detection_wifi_more_information layout, exposing just its LinearLayout
 * root. The inflate overloads inflate without attaching, attach if asked, and hand the root to
 * bind, which rejects null, casts, and wraps the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class FragmentTrainDetectionWifiMoreInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTrainDetectionWifiMoreInformationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
    // The inflater is told not to attach, so it returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_train_detection_wifi_more_information, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainDetectionWifiMoreInformationBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since no child views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds for any LinearLayout root; a root of another type throws ClassCastException.
    return new FragmentTrainDetectionWifiMoreInformationBinding((LinearLayout) rootView);
  }
}
