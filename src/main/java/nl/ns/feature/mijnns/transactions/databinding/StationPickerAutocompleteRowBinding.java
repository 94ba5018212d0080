/*
 * Gives typed access to an autocomplete row layout made of one TextView, which is both the root
 * and text1. The parameterless inflate creates it unattached; bind checks for null and casts.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.mijnns.transactions.R;

public final class StationPickerAutocompleteRowBinding implements ViewBinding {
  private final TextView root;

  public final @NonNull TextView text1;

  private StationPickerAutocompleteRowBinding(TextView root, TextView text1) {
    this.root = root;
    this.text1 = text1;
  }

  @Override
  public @NonNull TextView getRoot() {
    return root;
  }

  public static @NonNull StationPickerAutocompleteRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull StationPickerAutocompleteRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation; adding the view happens in the next
    // step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.station_picker_autocomplete_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull StationPickerAutocompleteRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; any other root view type throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new StationPickerAutocompleteRowBinding((TextView) rootView,
      text1);
  }
}
