/*
 * Binds the NumberPicker, HorizontalTimeSlider and wekkerLabel views of the
 * wekker_configuration_view layout into a ViewGroup the caller already owns. This class has no
 * detached inflate: the layout is always added to the given parent, and that parent becomes the
 * binding's root. As a result, bind must be handed that same parent view, not a child created by
 * the layout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.opgeslagenreizen.HorizontalTimeSlider;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class WekkerConfigurationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final HorizontalTimeSlider slider;

  @NonNull
  public final TextViewExtended wekkerLabel;

  private WekkerConfigurationViewBinding(@NonNull View rootView,
      @NonNull NumberPicker numberPicker, @NonNull HorizontalTimeSlider slider,
      @NonNull TextViewExtended wekkerLabel) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.slider = slider;
    this.wekkerLabel = wekkerLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WekkerConfigurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null from Java callers, so this check fails early with
    // the argument name instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. For that reason no addView
    // call follows, and the parent itself, not a new view, is passed to bind.
    inflater.inflate(R.layout.wekker_configuration_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WekkerConfigurationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If wekkerLabel alone is missing, the first two lookups succeed and the exception reports
    // R.id.wekker_label.
    missingId: {
      id = R.id.numberPicker;
      NumberPicker numberPicker = rootView.findViewById(id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.slider;
      HorizontalTimeSlider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.wekker_label;
      TextViewExtended wekkerLabel = rootView.findViewById(id);
      if (wekkerLabel == null) {
        break missingId;
      }

      // No cast is made here, so the root can be any View type, matching the plain View type of
      // rootView and getRoot().
      return new WekkerConfigurationViewBinding(rootView, numberPicker, slider, wekkerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
