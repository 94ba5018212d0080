/*
 * Binds the account edit name form to typed fields: text fields for initials, first name,
 * preposition and last name, input layouts for initials, street, house number and city, and cancel
 * and save buttons. Both inflate overloads create the layout detached from any parent and then
 * route to bind. bind resolves ten child views by id and fails on the first one that is absent.
 * The ScrollView root appears twice in the binding, as the private root returned by getRoot and as
 * the public layoutAccountContainer field.
 */
package nl.ns.feature.mijnns.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.component.common.legacy.ui.views.PrimaryButton;
import nl.ns.feature.mijnns.account.R;

public final class LayoutAccountEditNameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final MaterialButton editNameCancelButton;

  @NonNull
  public final PrimaryButton editNameSaveButton;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout houseNumberLayout;

  @NonNull
  public final TextInputEditText initials;

  @NonNull
  public final TextInputLayout initialsLayout;

  @NonNull
  public final TextInputEditText lastName;

  /**
   * Not filled by a child lookup: bind sets it by casting the root, so it refers to the same
   * ScrollView that getRoot returns.
   */
  @NonNull
  public final ScrollView layoutAccountContainer;

  @NonNull
  public final TextInputEditText preposition;

  @NonNull
  public final TextInputLayout streetLayout;

  private LayoutAccountEditNameBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout cityLayout, @NonNull MaterialButton editNameCancelButton,
      @NonNull PrimaryButton editNameSaveButton, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout houseNumberLayout, @NonNull TextInputEditText initials,
      @NonNull TextInputLayout initialsLayout, @NonNull TextInputEditText lastName,
      @NonNull ScrollView layoutAccountContainer, @NonNull TextInputEditText preposition,
      @NonNull TextInputLayout streetLayout) {
    this.rootView = rootView;
    this.cityLayout = cityLayout;
    this.editNameCancelButton = editNameCancelButton;
    this.editNameSaveButton = editNameSaveButton;
    this.firstName = firstName;
    this.houseNumberLayout = houseNumberLayout;
    this.initials = initials;
    this.initialsLayout = initialsLayout;
    this.lastName = lastName;
    this.layoutAccountContainer = layoutAccountContainer;
    this.preposition = preposition;
    this.streetLayout = streetLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that parent, when given, only supplies layout params; the view is
    // added by addView below, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_account_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and each id is recorded before its search; a null breaks out
    // with id naming that view, so if cityLayout and both buttons resolve but firstName is
    // missing, the exception names R.id.firstName.
    missingId: {
      id = R.id.cityLayout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.editNameCancelButton;
      MaterialButton editNameCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (editNameCancelButton == null) {
        break missingId;
      }

      id = R.id.editNameSaveButton;
      PrimaryButton editNameSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editNameSaveButton == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.houseNumberLayout;
      TextInputLayout houseNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberLayout == null) {
        break missingId;
      }

      id = R.id.initials;
      TextInputEditText initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.initialsLayout;
      TextInputLayout initialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialsLayout == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by a cast instead of a lookup; a
      // root that is not a ScrollView throws ClassCastException here rather than the missing-id
      // exception.
      ScrollView layoutAccountContainer = (ScrollView) rootView;

      id = R.id.preposition;
      TextInputEditText preposition = ViewBindings.findChildViewById(rootView, id);
      if (preposition == null) {
        break missingId;
      }

      id = R.id.streetLayout;
      TextInputLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetLayout == null) {
        break missingId;
      }

      // Casts the root again for the private root field; the cast at the container step has
      // already shown that this cast succeeds.
      return new LayoutAccountEditNameBinding((ScrollView) rootView, cityLayout, editNameCancelButton,
          editNameSaveButton, firstName, houseNumberLayout, initials, initialsLayout, lastName,
          layoutAccountContainer, preposition, streetLayout);
    }
    // Only reached through a break out of the block above; turns the recorded id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
