/*
 * Binds the view_melding_buttons layout, a LinearLayout root containing one LinearLayout with ID
 * buttons. inflate builds a detached root, adds it to the parent only when attachToParent is true,
 * and then binds it. A missing buttons child ends in a NullPointerException naming that ID.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ViewMeldingButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  private ViewMeldingButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttons) {
    this.rootView = rootView;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeldingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeldingButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control of attachment with the flag; passing true with a
    // null parent would reach addView on null.
    View root = inflater.inflate(R.layout.view_melding_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeldingButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout buttons = rootView.findViewById(R.id.buttons);
      if (buttons == null) {
        id = R.id.buttons;
        break missingId;
      }

      // bind accepts any View, but this cast requires a LinearLayout root or throws
      // ClassCastException.
      return new ViewMeldingButtonsBinding((LinearLayout) rootView, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
