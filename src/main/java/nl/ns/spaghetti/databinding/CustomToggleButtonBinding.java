/*
 * Adds the custom_toggle_button layout's views to a given parent and returns a binding rooted at
 * that parent. The binding holds the two TextViews found by the button_off and button_on ids. bind
 * looks up button_off first, so if both views are missing the exception names button_off.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent, and
    // the children are then looked up under parent.
    inflater.inflate(R.layout.custom_toggle_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomToggleButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_off;
      TextView buttonOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonOff == null) {
        break missingId;
      }

      id = R.id.button_on;
      TextView buttonOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonOn == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so a View of any type can serve as the root.
      return new CustomToggleButtonBinding(rootView, buttonOff, buttonOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
