/*
 * Binds the wekker_configuration_view layout, which is inflated directly into a given parent and
 * contains a NumberPicker, a HorizontalTimeSlider and a label. inflate attaches the content to
 * parent and then binds parent itself, so getRoot returns the caller's view group. bind can also
 * be called on any view that already contains the three ids, and throws naming the first one it
 * does not find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mytrips.customviews.HorizontalTimeSlider;
import nl.ns.spaghetti.R;

public final class WekkerConfigurationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final HorizontalTimeSlider slider;

  @NonNull
  public final TextView wekkerLabel;

  private WekkerConfigurationViewBinding(@NonNull View rootView,
      @NonNull NumberPicker numberPicker, @NonNull HorizontalTimeSlider slider,
      @NonNull TextView wekkerLabel) {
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
    // Explicit check despite the annotation; without a parent the inflater would have nowhere to
    // attach the content.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the content, which must happen before
    // bind looks for the children.
    inflater.inflate(R.layout.wekker_configuration_view, parent);
    // Binding parent keeps the root as the container the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static WekkerConfigurationViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked in order numberPicker, slider, wekker_label; the first one not found is the one
      // named in the exception.
      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.slider;
      // The type comes from the local variable, so a view with this id but another class throws
      // ClassCastException instead of the missing-id message.
      HorizontalTimeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.wekker_label;
      TextView wekkerLabel = ViewBindings.findChildViewById(rootView, id);
      if (wekkerLabel == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View subclass is accepted as root.
      return new WekkerConfigurationViewBinding(rootView, numberPicker, slider, wekkerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
