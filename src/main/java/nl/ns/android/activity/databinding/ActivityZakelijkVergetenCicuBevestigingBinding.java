/*
 * Binds the confirmation layout to an object that keeps only its root view. Because the root is
 * typed as a plain View, bind needs no cast and accepts a root of any type. No child lookups are
 * made, so bind's only check is for null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ActivityZakelijkVergetenCicuBevestigingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityZakelijkVergetenCicuBevestigingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBevestigingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBevestigingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters because attach is false; the call returns the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_zakelijk_vergeten_cicu_bevestiging, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBevestigingBinding bind(@NonNull View rootView) {
    // Without this check a null would be stored as the root, since no lookup or cast would
    // dereference it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityZakelijkVergetenCicuBevestigingBinding(rootView);
  }
}
