/*
 * Binds the info_dialog layout, a LinearLayout root holding an OK button and an info text view.
 * inflate builds the tree and passes its root to bind, which finds both children by id and throws,
 * naming the missing id, if either is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class InfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final TextViewExtended infoText;

  private InfoDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonOk,
      @NonNull TextViewExtended infoText) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller decides where the root goes, for example into a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's own root as the view handed to bind.
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // buttonOk is looked up first, so if both views are missing the message names buttonOk.
      id = R.id.buttonOk;
      MaterialButton buttonOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextViewExtended infoText = (TextViewExtended) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The LinearLayout cast fails if bind is given a root of another type.
      return new InfoDialogBinding((LinearLayout) rootView, buttonOk, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
