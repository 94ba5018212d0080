/*
 * Wraps samenreiskorting_bottom_sheet, a ConstraintLayout root holding a title, three numbered
 * check images, three numbered term texts, and cancel and confirm TextViews. Inflation creates the
 * view tree. bind then resolves all nine children in a fixed order and returns an instance only
 * when each of them exists. The numbered fields are separate references that bind looks up one by
 * one.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class SamenreiskortingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final ImageView check3;

  @NonNull
  public final TextView term1;

  @NonNull
  public final TextView term2;

  @NonNull
  public final TextView term3;

  @NonNull
  public final TextView title;

  private SamenreiskortingBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm, @NonNull ImageView check1,
      @NonNull ImageView check2, @NonNull ImageView check3, @NonNull TextView term1,
      @NonNull TextView term2, @NonNull TextView term3, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.term1 = term1;
    this.term2 = term2;
    this.term3 = term3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamenreiskortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the sheet's root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamenreiskortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at inflation time. The root is added to the
    // parent afterwards, and only when attachToParent is true, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.samenreiskorting_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SamenreiskortingBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    // Any null lookup breaks to the code after this block. Reaching the return at the block's end
    // proves that all nine views were found.
    missingId: {
      // Lookups run in field order, not screen order. That order only decides which id is reported
      // when several are missing.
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

      id = R.id.check1;
      ImageView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      ImageView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      ImageView check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.term1;
      TextView term1 = ViewBindings.findChildViewById(rootView, id);
      if (term1 == null) {
        break missingId;
      }

      id = R.id.term2;
      TextView term2 = ViewBindings.findChildViewById(rootView, id);
      if (term2 == null) {
        break missingId;
      }

      id = R.id.term3;
      TextView term3 = ViewBindings.findChildViewById(rootView, id);
      if (term3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new SamenreiskortingBottomSheetBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, check1, check2, check3, term1, term2, term3, title);
    }
    // If both check2 and term3 are missing, the check2 lookup runs first and breaks, so the
    // message names R.id.check2, and term3 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
