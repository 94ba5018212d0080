/*
 * Holds typed references to the account name edit form: a ScrollView root with initials, first
 * name, preposition and last name inputs, several TextInputLayouts, and save and cancel buttons.
 * Both inflate overloads end in bind, which looks up each child by id and only then calls the
 * private constructor, so every public field of a returned binding is non-null. The first id not
 * found aborts with a NullPointerException naming it, and layoutAccountContainer is the root
 * object itself.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.android.activity.R;
import nl.ns.android.generic.view.PrimaryButton;

/**
 * A view binding for {@link android.view.View} corresponding to the {@code
 *  layout_account_edit_name.xml} layout file.
 */
public final class LayoutAccountEditNameBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextView editNameCancelButton;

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
   * Same object as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final ScrollView layoutAccountContainer;

  @NonNull
  public final TextInputEditText preposition;

  @NonNull
  public final TextInputLayout streetLayout;

  private LayoutAccountEditNameBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout cityLayout, @NonNull TextView editNameCancelButton,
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

  /**
   * Inflates without a parent, so the caller must attach the returned root and no parent supplies
   * LayoutParams.
   */
  @NonNull
  public static LayoutAccountEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams suited to
    // parent, while the returned view stays the layout root that bind expects rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_account_edit_name, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountEditNameBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a failure it still holds the id that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the exception below; only a full set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.cityLayout;
      TextInputLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.editNameCancelButton;
      TextView editNameCancelButton = rootView.findViewById(id);
      if (editNameCancelButton == null) {
        break missingId;
      }

      id = R.id.editNameSaveButton;
      PrimaryButton editNameSaveButton = rootView.findViewById(id);
      if (editNameSaveButton == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.houseNumberLayout;
      TextInputLayout houseNumberLayout = rootView.findViewById(id);
      if (houseNumberLayout == null) {
        break missingId;
      }

      id = R.id.initials;
      TextInputEditText initials = rootView.findViewById(id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.initialsLayout;
      TextInputLayout initialsLayout = rootView.findViewById(id);
      if (initialsLayout == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      // The container is the root view itself
      ScrollView layoutAccountContainer = (ScrollView) rootView;

      id = R.id.preposition;
      TextInputEditText preposition = rootView.findViewById(id);
      if (preposition == null) {
        break missingId;
      }

      id = R.id.streetLayout;
      TextInputLayout streetLayout = rootView.findViewById(id);
      if (streetLayout == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when a view whose root is not a ScrollView is
      // passed in.
      return new LayoutAccountEditNameBinding((ScrollView) rootView, cityLayout,
          editNameCancelButton, editNameSaveButton, firstName, houseNumberLayout, initials,
          initialsLayout, lastName, layoutAccountContainer, preposition, streetLayout);
    }
    // getResourceName gives the package:type/entry form, so an absent lastName yields a message
    // ending in id/lastName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
