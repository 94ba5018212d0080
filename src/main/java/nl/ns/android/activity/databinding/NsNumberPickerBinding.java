/*
 * Binds the ns_number_picker layout, a LinearLayout root holding one NumberPicker with id
 * wekkerMinutes. inflate creates the root, adds it to a parent only when asked, and binds it. bind
 * throws a NullPointerException naming wekkerMinutes if that picker is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class NsNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker wekkerMinutes;

  private NsNumberPickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker wekkerMinutes) {
    this.rootView = rootView;
    this.wekkerMinutes = wekkerMinutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ns_number_picker, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsNumberPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.wekkerMinutes;
      NumberPicker wekkerMinutes = rootView.findViewById(id);
      if (wekkerMinutes == null) {
        break missingId;
      }

      // The root must be a LinearLayout; anything else throws ClassCastException after the picker
      // lookup has succeeded.
      return new NsNumberPickerBinding((LinearLayout) rootView, wekkerMinutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
