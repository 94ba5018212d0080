/*
 * Binds the account edit phone form under a LinearLayout root: a title, a phone number text field
 * and its input layout, and cancel and save buttons. The no-parent inflate delegates to the
 * parent-aware overload. That overload inflates the view detached, optionally adds it to parent,
 * and then calls bind. bind resolves five child views by id, throws on the first one missing, and
 * exposes the root both through getRoot and as layoutAccountContainer.
 */
package nl.ns.feature.mijnns.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.component.common.legacy.ui.views.PrimaryButton;
import nl.ns.feature.mijnns.account.R;

public final class LayoutAccountEditPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePhoneTitle;

  @NonNull
  public final MaterialButton editPhoneCancelButton;

  @NonNull
  public final TextInputEditText editPhoneNumber;

  @NonNull
  public final TextInputLayout editPhoneNumberLayout;

  @NonNull
  public final PrimaryButton editPhoneSaveButton;

  /**
   * Refers to the root itself, not a child; bind sets it from the same view it stores as rootView.
   */
  @NonNull
  public final LinearLayout layoutAccountContainer;

  private LayoutAccountEditPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePhoneTitle, @NonNull MaterialButton editPhoneCancelButton,
      @NonNull TextInputEditText editPhoneNumber,
      @NonNull TextInputLayout editPhoneNumberLayout, @NonNull PrimaryButton editPhoneSaveButton,
      @NonNull LinearLayout layoutAccountContainer) {
    this.rootView = rootView;
    this.changePhoneTitle = changePhoneTitle;
    this.editPhoneCancelButton = editPhoneCancelButton;
    this.editPhoneNumber = editPhoneNumber;
    this.editPhoneNumberLayout = editPhoneNumberLayout;
    this.editPhoneSaveButton = editPhoneSaveButton;
    this.layoutAccountContainer = layoutAccountContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that parent only provides layout params; the add happens next, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_account_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountEditPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Ids are recorded before each lookup, so a break leaves id naming the first absent view; with
    // the title, cancel button and number field present but editPhoneNumberLayout absent, the
    // message names R.id.editPhoneNumberLayout.
    missingId: {
      id = R.id.changePhoneTitle;
      TextView changePhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTitle == null) {
        break missingId;
      }

      id = R.id.editPhoneCancelButton;
      MaterialButton editPhoneCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneCancelButton == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      TextInputEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editPhoneNumberLayout;
      TextInputLayout editPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.editPhoneSaveButton;
      PrimaryButton editPhoneSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneSaveButton == null) {
        break missingId;
      }

      // This cast of the root comes after every lookup, so a root that is not a LinearLayout
      // throws ClassCastException only once all five children have been found.
      LinearLayout layoutAccountContainer = (LinearLayout) rootView;

      return new LayoutAccountEditPhoneBinding((LinearLayout) rootView, changePhoneTitle,
          editPhoneCancelButton, editPhoneNumber, editPhoneNumberLayout, editPhoneSaveButton,
          layoutAccountContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
