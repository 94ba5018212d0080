/*
 * Binds the button_off and button_on texts of the custom_toggle_button layout by inflating the
 * layout into a given parent and then binding that parent as the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class CustomToggleButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonOff;

  @NonNull
  public final TextView buttonOn;

  private CustomToggleButtonBinding(@NonNull View rootView, @NonNull TextView buttonOff,
      @NonNull TextView buttonOn) {
    this.rootView = rootView;
    this.buttonOff = buttonOff;
    this.buttonOn = buttonOn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent directly, which is why bind
    // is given parent and not a returned view; calling this twice on one parent leaves two sets of
    // these views, and the lookup returns whichever it reaches first.
    inflater.inflate(R.layout.custom_toggle_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomToggleButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.button_off;
      TextView buttonOff = rootView.findViewById(id);
      if (buttonOff == null) {
        break missingId;
      }

      id = R.id.button_on;
      TextView buttonOn = rootView.findViewById(id);
      if (buttonOn == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new CustomToggleButtonBinding(rootView, buttonOff, buttonOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
