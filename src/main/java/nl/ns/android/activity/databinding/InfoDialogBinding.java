/*
 * Binds the two TextViewExtended children of the info_dialog layout, whose root must be a
 * LinearLayout. The inflate call itself never attaches; the root is added to parent afterwards
 * only when attachToParent is true. bind then looks up buttonOk and infoText under that root.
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
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class InfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended buttonOk;

  @NonNull
  public final TextViewExtended infoText;

  private InfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextViewExtended buttonOk,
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
    // Returns a detached root, leaving the caller to decide where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonOk;
      TextViewExtended buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextViewExtended infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, even when both
      // children are found.
      return new InfoDialogBinding((LinearLayout) rootView, buttonOk, infoText);
    }
    // Names only the first missing ID, checking buttonOk before infoText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
