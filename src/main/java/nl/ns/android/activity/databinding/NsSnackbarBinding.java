/*
 * Wraps the ns_snackbar layout, whose root is itself an NsSnackBarView with no child views bound.
 * inflate creates that root, adds it to a parent only when asked, and passes it to bind, which
 * checks it for null and casts it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.generic.view.nssnackbar.NsSnackBarView;

public final class NsSnackbarBinding implements ViewBinding {
  @NonNull
  private final NsSnackBarView rootView;

  private NsSnackbarBinding(@NonNull NsSnackBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NsSnackBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static NsSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ns_snackbar, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsSnackbarBinding bind(@NonNull View rootView) {
    // Nothing in this bind does a view lookup that would fail first, so a null root is rejected
    // explicitly, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an NsSnackBarView throws ClassCastException; getRoot then returns it
    // already typed.
    return new NsSnackbarBinding((NsSnackBarView) rootView);
  }
}
