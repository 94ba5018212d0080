/*
 * Binds the view_melding_button layout, whose root is a RelativeLayout holding one ButtonExtended.
 * inflate creates a standalone root, adds it to a parent only when asked, and binds that root. A
 * missing button raises a NullPointerException carrying its ID name.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class ViewMeldingButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonExtended button;

  private ViewMeldingButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonExtended button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeldingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout attributes get no parent-built
    // LayoutParams, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeldingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so it can shape the LayoutParams, while attaching
    // is left to the flag below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_melding_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeldingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ButtonExtended button = rootView.findViewById(R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other view class throws
      // ClassCastException here.
      return new ViewMeldingButtonBinding((RelativeLayout) rootView, button);
    }
    // Only reached when the button lookup failed, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
