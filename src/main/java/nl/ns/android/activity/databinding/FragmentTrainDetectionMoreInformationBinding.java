/*
 * Binds the fragment_train_detection_more_information layout, exposing only its LinearLayout root
 * and no child views. Both inflate overloads inflate without attaching, attach on request, and
 * pass the root to bind, which checks only for null and casts.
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

public final class FragmentTrainDetectionMoreInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTrainDetectionMoreInformationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainDetectionMoreInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainDetectionMoreInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_train_detection_more_information, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainDetectionMoreInformationBinding bind(@NonNull View rootView) {
    // No child lookup happens, so this explicit check is the only place a null root is rejected;
    // the message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayout root binds, because no children are required; a root of another type throws
    // ClassCastException.
    return new FragmentTrainDetectionMoreInformationBinding((LinearLayout) rootView);
  }
}
