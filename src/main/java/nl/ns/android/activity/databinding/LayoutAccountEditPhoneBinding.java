/*
 * Holds typed references to the phone number edit form: a LinearLayout root with a title, the
 * number input and its TextInputLayout, and save and cancel buttons. The inflate overloads funnel
 * into bind, which looks up the five children in order and builds the binding only when all are
 * found; the first missing id raises a NullPointerException naming it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.android.activity.R;
import nl.ns.android.generic.view.PrimaryButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view binding for {@link android.view.View} corresponding to the {@code
 *  layout_account_edit_phone.xml} layout file.
 */
public final class LayoutAccountEditPhoneBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended changePhoneTitle;

  @NonNull
  public final TextView editPhoneCancelButton;

  @NonNull
  public final TextInputEditText editPhoneNumber;

  @NonNull
  public final TextInputLayout editPhoneNumberLayout;

  @NonNull
  public final PrimaryButton editPhoneSaveButton;

  /**
   * Refers to the root itself rather than a child found by id.
   */
  @NonNull
  public final LinearLayout layoutAccountContainer;

  private LayoutAccountEditPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended changePhoneTitle, @NonNull TextView editPhoneCancelButton,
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
    // No parent is given, so the returned root is detached and inflated without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind, not the parent,
    // while still using parent for LayoutParams.
    View root = inflater.inflate(R.layout.layout_account_edit_phone, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountEditPhoneBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which view was absent.
    int id;
    missingId: {
      id = R.id.changePhoneTitle;
      TextViewExtended changePhoneTitle = rootView.findViewById(id);
      if (changePhoneTitle == null) {
        break missingId;
      }

      id = R.id.editPhoneCancelButton;
      TextView editPhoneCancelButton = rootView.findViewById(id);
      if (editPhoneCancelButton == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      TextInputEditText editPhoneNumber = rootView.findViewById(id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editPhoneNumberLayout;
      TextInputLayout editPhoneNumberLayout = rootView.findViewById(id);
      if (editPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.editPhoneSaveButton;
      PrimaryButton editPhoneSaveButton = rootView.findViewById(id);
      if (editPhoneSaveButton == null) {
        break missingId;
      }

      // Reuses the root with no lookup; the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      LinearLayout layoutAccountContainer = (LinearLayout) rootView;

      return new LayoutAccountEditPhoneBinding((LinearLayout) rootView, changePhoneTitle,
          editPhoneCancelButton, editPhoneNumber, editPhoneNumberLayout,
          editPhoneSaveButton, layoutAccountContainer);
    }
    // For example, an absent editPhoneSaveButton gives a message ending in id/editPhoneSaveButton,
    // the entry part of the package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
