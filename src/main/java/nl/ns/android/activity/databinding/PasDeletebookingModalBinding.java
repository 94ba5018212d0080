/*
 * Wraps the inflated pas_deletebooking_modal layout in an object holding typed references to its
 * root LinearLayout, two buttons and an error text view. Callers either inflate the layout through
 * inflate, which always passes false as the attach flag to the inflater and then adds the root to
 * the parent itself when asked, or hand an existing view to bind. bind looks up each child by ID
 * in a fixed order and stops at the first one absent, so a binding object only exists when every
 * field is filled.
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
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PasDeletebookingModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonExtended buttonCancel;

  @NonNull
  public final ButtonExtended buttonOk;

  @NonNull
  public final TextViewExtended errorMessage;

  private PasDeletebookingModalBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonExtended buttonCancel, @NonNull ButtonExtended buttonOk,
      @NonNull TextViewExtended errorMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasDeletebookingModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasDeletebookingModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters for
    // the root, while the explicit addView below decides whether the root is actually attached.
    View root = inflater.inflate(R.layout.pas_deletebooking_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasDeletebookingModalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding the ID of the view that was not found.
    missingId: {
      id = R.id.buttonCancel;
      ButtonExtended buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      ButtonExtended buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextViewExtended errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      return new PasDeletebookingModalBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          errorMessage);
    }
    // Converts the numeric ID into its resource name so the exception message names the missing
    // view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
