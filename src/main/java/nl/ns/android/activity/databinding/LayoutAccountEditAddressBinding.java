/*
 * Binds the layout_account_edit_address layout, a ScrollView root with fifteen bound views. These
 * are the address input fields, their TextInputLayout wrappers, a save button, a cancel text, a
 * loading indicator and an account type label. Creation always goes through bind, which looks up
 * the fourteen children in a fixed order and stops at the first one it cannot find. The root
 * itself is also exposed as layoutAccountContainer. The binding is created only when every view is
 * present, so callers can use each field without null checks.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.android.activity.R;
import nl.ns.android.generic.view.PrimaryButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class LayoutAccountEditAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound from the resource ID account_type, so the field name differs from the ID even though it
   * is the same view.
   */
  @NonNull
  public final TextViewExtended accountType;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextView editAddressCancelButton;

  @NonNull
  public final PrimaryButton editAddressSaveButton;

  @NonNull
  public final ProgressBar findAddressLoadingIndicator;

  @NonNull
  public final TextInputEditText houseNumber;

  @NonNull
  public final TextInputEditText houseNumberAddition;

  @NonNull
  public final TextInputLayout houseNumberAdditionLayout;

  @NonNull
  public final TextInputLayout houseNumberLayout;

  /**
   * Refers to the same ScrollView as rootView, which getRoot also returns.
   */
  @NonNull
  public final ScrollView layoutAccountContainer;

  @NonNull
  public final TextInputEditText postalCode;

  @NonNull
  public final TextInputLayout postalCodeLayout;

  @NonNull
  public final TextInputEditText street;

  @NonNull
  public final TextInputLayout streetLayout;

  private LayoutAccountEditAddressBinding(@NonNull ScrollView rootView,
      @NonNull TextViewExtended accountType, @NonNull TextInputEditText city,
      @NonNull TextInputLayout cityLayout, @NonNull TextView editAddressCancelButton,
      @NonNull PrimaryButton editAddressSaveButton,
      @NonNull ProgressBar findAddressLoadingIndicator, @NonNull TextInputEditText houseNumber,
      @NonNull TextInputEditText houseNumberAddition,
      @NonNull TextInputLayout houseNumberAdditionLayout,
      @NonNull TextInputLayout houseNumberLayout, @NonNull ScrollView layoutAccountContainer,
      @NonNull TextInputEditText postalCode, @NonNull TextInputLayout postalCodeLayout,
      @NonNull TextInputEditText street, @NonNull TextInputLayout streetLayout) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.city = city;
    this.cityLayout = cityLayout;
    this.editAddressCancelButton = editAddressCancelButton;
    this.editAddressSaveButton = editAddressSaveButton;
    this.findAddressLoadingIndicator = findAddressLoadingIndicator;
    this.houseNumber = houseNumber;
    this.houseNumberAddition = houseNumberAddition;
    this.houseNumberAdditionLayout = houseNumberAdditionLayout;
    this.houseNumberLayout = houseNumberLayout;
    this.layoutAccountContainer = layoutAccountContainer;
    this.postalCode = postalCode;
    this.postalCodeLayout = postalCodeLayout;
    this.street = street;
    this.streetLayout = streetLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated ScrollView gets no layout parameters from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so bind always receives the ScrollView itself.
    // With attachToParent true and a null parent, addView below throws.
    View root = inflater.inflate(R.layout.layout_account_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountEditAddressBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.account_type;
      // The lookups run in the same order as the fields, and only the first view that is absent is
      // reported. For example, if city and street are both absent, the message names city.
      TextViewExtended accountType = rootView.findViewById(id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputEditText city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      TextInputLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.editAddressCancelButton;
      TextView editAddressCancelButton = rootView.findViewById(id);
      if (editAddressCancelButton == null) {
        break missingId;
      }

      id = R.id.editAddressSaveButton;
      PrimaryButton editAddressSaveButton = rootView.findViewById(id);
      if (editAddressSaveButton == null) {
        break missingId;
      }

      id = R.id.findAddressLoadingIndicator;
      // The loading indicator is required like the input fields, so a layout variant without it
      // cannot be bound.
      ProgressBar findAddressLoadingIndicator = rootView.findViewById(id);
      if (findAddressLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.houseNumber;
      TextInputEditText houseNumber = rootView.findViewById(id);
      if (houseNumber == null) {
        break missingId;
      }

      id = R.id.houseNumberAddition;
      TextInputEditText houseNumberAddition = rootView.findViewById(id);
      if (houseNumberAddition == null) {
        break missingId;
      }

      id = R.id.houseNumberAdditionLayout;
      TextInputLayout houseNumberAdditionLayout = rootView.findViewById(id);
      if (houseNumberAdditionLayout == null) {
        break missingId;
      }

      id = R.id.houseNumberLayout;
      TextInputLayout houseNumberLayout = rootView.findViewById(id);
      if (houseNumberLayout == null) {
        break missingId;
      }

      // The container is the root cast directly, with no lookup and no change to id, so it can
      // never be the view reported as absent. A root that is not a ScrollView throws a
      // ClassCastException here.
      ScrollView layoutAccountContainer = (ScrollView) rootView;

      id = R.id.postalCode;
      TextInputEditText postalCode = rootView.findViewById(id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.postalCodeLayout;
      TextInputLayout postalCodeLayout = rootView.findViewById(id);
      if (postalCodeLayout == null) {
        break missingId;
      }

      id = R.id.street;
      TextInputEditText street = rootView.findViewById(id);
      if (street == null) {
        break missingId;
      }

      id = R.id.streetLayout;
      TextInputLayout streetLayout = rootView.findViewById(id);
      if (streetLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and layoutAccountContainer
      // are the same object.
      return new LayoutAccountEditAddressBinding((ScrollView) rootView, accountType, city,
          cityLayout, editAddressCancelButton, editAddressSaveButton, findAddressLoadingIndicator,
          houseNumber, houseNumberAddition, houseNumberAdditionLayout, houseNumberLayout,
          layoutAccountContainer, postalCode, postalCodeLayout, street, streetLayout);
    }
    // id holds the ID of the lookup that failed, because each step assigns it just before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
