/*
 * Binds the passenger details form of the tickets_passenger_details layout: two AppCompatEditText
 * fields (initials and lastname), a TextInputLayout for each, and a title text. inflate merges the
 * layout into a required parent and binds the parent, making it the root. bind checks the five ids
 * in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TicketsPassengerDetailsBinding implements ViewBinding {

  /**
   * After inflate this is the caller's parent group, which getRoot returns as is.
   */
  @NonNull
  private final View rootView;

  /**
   * Each lookup searches the whole tree under the root, so the binding does not depend on how the
   * edit fields nest inside their wrappers.
   */
  @NonNull
  public final AppCompatEditText initials;

  /**
   * TextInputLayout comes from the Material Components library; the wrappers carry their own ids,
   * separate from the edit fields.
   */
  @NonNull
  public final TextInputLayout initialsWrapper;

  @NonNull
  public final TextInputLayout lastNameWrapper;

  @NonNull
  public final AppCompatEditText lastname;

  @NonNull
  public final TextViewExtended passengerDetailsTitle;

  private TicketsPassengerDetailsBinding(
          @NonNull View rootView,
          @NonNull AppCompatEditText initials,
          @NonNull TextInputLayout initialsWrapper,
          @NonNull TextInputLayout lastNameWrapper,
          @NonNull AppCompatEditText lastname,
          @NonNull TextViewExtended passengerDetailsTitle
  ) {
    this.rootView = rootView;
    this.initials = initials;
    this.initialsWrapper = initialsWrapper;
    this.lastNameWrapper = lastNameWrapper;
    this.lastname = lastname;
    this.passengerDetailsTitle = passengerDetailsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPassengerDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // The order is initials, initialsWrapper, lastNameWrapper, lastname, passengerDetailsTitle;
    // the first null result decides which id is reported.
    missingId: {
      id = R.id.initials;
      AppCompatEditText initials = rootView.findViewById(id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.initialsWrapper;
      TextInputLayout initialsWrapper = rootView.findViewById(id);
      if (initialsWrapper == null) {
        break missingId;
      }

      // The wrapper id is lastNameWrapper while the edit field's id is lastname, and each must
      // match the layout exactly.
      id = R.id.lastNameWrapper;
      TextInputLayout lastNameWrapper = rootView.findViewById(id);
      if (lastNameWrapper == null) {
        break missingId;
      }

      id = R.id.lastname;
      AppCompatEditText lastname = rootView.findViewById(id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.passengerDetailsTitle;
      TextViewExtended passengerDetailsTitle = rootView.findViewById(id);
      if (passengerDetailsTitle == null) {
        break missingId;
      }

      // The constructor receives the views in the same order they were looked up.
      return new TicketsPassengerDetailsBinding(rootView, initials, initialsWrapper,
          lastNameWrapper, lastname, passengerDetailsTitle);
    }
    // For example, if initialsWrapper is absent, id stays R.id.initialsWrapper, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketsPassengerDetailsBinding inflate(
          @NonNull LayoutInflater inflater,
          @NonNull ViewGroup parent
  ) {
    // A null parent is rejected up front with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The form's views are attached directly to parent, so bind must search parent to find them.
    inflater.inflate(R.layout.tickets_passenger_details, parent);
    return TicketsPassengerDetailsBinding.bind(parent);
  }
}
