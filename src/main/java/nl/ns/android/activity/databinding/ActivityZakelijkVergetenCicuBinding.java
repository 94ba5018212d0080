/*
 * Holds the root view of the matching layout and nothing else. The inflate overloads create that
 * root and hand it to bind, and bind only refuses null before wrapping it. A plain View root means
 * any layout root type is accepted.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ActivityZakelijkVergetenCicuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityZakelijkVergetenCicuBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the layout root is returned and the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_zakelijk_vergeten_cicu, parent, false);
    if (attachToParent) {
      // attachToParent true is valid only when parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZakelijkVergetenCicuBinding bind(@NonNull View rootView) {
    // This guards the non-null root contract, because nothing else in bind touches rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityZakelijkVergetenCicuBinding(rootView);
  }
}
