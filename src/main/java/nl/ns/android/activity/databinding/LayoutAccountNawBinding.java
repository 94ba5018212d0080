/*
 * Holds typed references to an account details screen: a ScrollView root with text views for
 * account type, name, address, birth date, customer number, phone and mobile phone, the
 * LinearLayout containers around several of them, and an ImageView next to the birth date. Both
 * inflate overloads end in bind, which looks up twelve children by id in field order, reuses the
 * root as mainContent, and calls the private constructor only when every lookup succeeds. The
 * first missing view aborts with a NullPointerException carrying its resource name.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view binding for {@link android.view.View} corresponding to the {@code
 *  layout_account_naw.xml} layout file.
 */
public final class LayoutAccountNawBinding implements ViewBinding {
  /**
   * The same ScrollView that bind also stores in mainContent; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewExtended accountType;

  @NonNull
  public final TextViewExtended address;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextViewExtended birthDate;

  @NonNull
  public final ImageView birthDateExplanationButton;

  @NonNull
  public final TextViewExtended customerNumber;

  /**
   * Never found by id; it is the root cast to ScrollView.
   */
  @NonNull
  public final ScrollView mainContent;

  @NonNull
  public final LinearLayout mobileContainer;

  @NonNull
  public final TextViewExtended mobilePhone;

  @NonNull
  public final TextViewExtended name;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextViewExtended phone;

  @NonNull
  public final LinearLayout phoneContainer;

  private LayoutAccountNawBinding(@NonNull ScrollView rootView,
      @NonNull TextViewExtended accountType, @NonNull TextViewExtended address,
      @NonNull LinearLayout addressContainer, @NonNull TextViewExtended birthDate,
      @NonNull ImageView birthDateExplanationButton, @NonNull TextViewExtended customerNumber,
      @NonNull ScrollView mainContent, @NonNull LinearLayout mobileContainer,
      @NonNull TextViewExtended mobilePhone, @NonNull TextViewExtended name,
      @NonNull LinearLayout nameContainer, @NonNull TextViewExtended phone,
      @NonNull LinearLayout phoneContainer) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.address = address;
    this.addressContainer = addressContainer;
    this.birthDate = birthDate;
    this.birthDateExplanationButton = birthDateExplanationButton;
    this.customerNumber = customerNumber;
    this.mainContent = mainContent;
    this.mobileContainer = mobileContainer;
    this.mobilePhone = mobilePhone;
    this.name = name;
    this.nameContainer = nameContainer;
    this.phone = phone;
    this.phoneContainer = phoneContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountNawBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so placing the returned root in a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountNawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent shape the LayoutParams while still
    // returning the layout root, which is what bind has to receive.
    View root = inflater.inflate(R.layout.layout_account_naw, parent, false);
    // Requires a non-null parent whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountNawBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so on a break it names the view that was not found.
    int id;
    missingId: {
      // The id is account_type while the field is accountType; the other ids match their field
      // names.
      id = R.id.account_type;
      TextViewExtended accountType = rootView.findViewById(id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.address;
      TextViewExtended address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressContainer;
      LinearLayout addressContainer = rootView.findViewById(id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.birthDate;
      TextViewExtended birthDate = rootView.findViewById(id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.birthDateExplanationButton;
      ImageView birthDateExplanationButton = rootView.findViewById(id);
      if (birthDateExplanationButton == null) {
        break missingId;
      }

      id = R.id.customerNumber;
      TextViewExtended customerNumber = rootView.findViewById(id);
      if (customerNumber == null) {
        break missingId;
      }

      // No id lookup happens here, so id still holds R.id.customerNumber; the cast throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView mainContent = (ScrollView) rootView;

      id = R.id.mobileContainer;
      LinearLayout mobileContainer = rootView.findViewById(id);
      if (mobileContainer == null) {
        break missingId;
      }

      id = R.id.mobilePhone;
      TextViewExtended mobilePhone = rootView.findViewById(id);
      if (mobilePhone == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewExtended name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      LinearLayout nameContainer = rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      TextViewExtended phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      LinearLayout phoneContainer = rootView.findViewById(id);
      if (phoneContainer == null) {
        break missingId;
      }

      // rootView and mainContent are passed as the same object.
      return new LayoutAccountNawBinding((ScrollView) rootView, accountType, address,
          addressContainer, birthDate, birthDateExplanationButton, customerNumber, mainContent,
          mobileContainer, mobilePhone, name, nameContainer, phone, phoneContainer);
    }
    // An absent phoneContainer, for instance, produces a message ending in id/phoneContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
