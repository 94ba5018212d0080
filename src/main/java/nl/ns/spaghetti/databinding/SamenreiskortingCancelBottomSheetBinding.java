/*
 * Wraps samenreiskorting_cancel_bottom_sheet, a ConstraintLayout root with a title, a yousure
 * text, and cancel and confirm TextViews. It uses the same button_cancel, button_confirm and title
 * ids as SamenreiskortingBottomSheetBinding, and each binding resolves them within its own root.
 * Inflation leads into bind, which resolves the four children in order and throws on the first one
 * that is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class SamenreiskortingCancelBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yousure;

  private SamenreiskortingCancelBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm, @NonNull TextView title,
      @NonNull TextView yousure) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.title = title;
    this.yousure = yousure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamenreiskortingCancelBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamenreiskortingCancelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent sets the root's layout parameters. Attaching happens only
    // through addView when the flag is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.samenreiskorting_cancel_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SamenreiskortingCancelBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    // Any lookup that returns null breaks out of this block to the error code; only a full set of
    // four views reaches the constructor.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yousure;
      TextView yousure = ViewBindings.findChildViewById(rootView, id);
      if (yousure == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout, matching the field and getRoot types.
      return new SamenreiskortingCancelBottomSheetBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, title, yousure);
    }
    // If only yousure is missing, the three earlier lookups succeed and id still holds
    // R.id.yousure, so the message shows that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
