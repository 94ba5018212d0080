/*
 * Binds the passenger details form to typed fields under a LinearLayout root: a title, a
 * description, two labelled text inputs for initials and last name each inside its
 * TextInputLayout, and a ComposeView. inflate creates the layout, optionally adds it to a parent
 * and hands the root to bind. bind resolves all nine children in a fixed order and throws for the
 * first id that cannot be found, so a returned binding always has every field set.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.spaghetti.R;

public final class TicketsPassengerDetailsBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so binding a root of another type fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText initials;

  @NonNull
  public final TextView initialsLabel;

  @NonNull
  public final TextInputLayout initialsWrapper;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextInputLayout lastNameWrapper;

  @NonNull
  public final TextView passengerDetailsDescription;

  @NonNull
  public final TextView passengerDetailsTitle;

  /**
   * A Compose host placed in the view layout; the binding does not set its content, which is left
   * to the caller.
   */
  @NonNull
  public final ComposeView restrictedTargetGroupCheck;

  private TicketsPassengerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText initials, @NonNull TextView initialsLabel,
      @NonNull TextInputLayout initialsWrapper, @NonNull TextInputEditText lastName,
      @NonNull TextView lastNameLabel, @NonNull TextInputLayout lastNameWrapper,
      @NonNull TextView passengerDetailsDescription, @NonNull TextView passengerDetailsTitle,
      @NonNull ComposeView restrictedTargetGroupCheck) {
    this.rootView = rootView;
    this.initials = initials;
    this.initialsLabel = initialsLabel;
    this.initialsWrapper = initialsWrapper;
    this.lastName = lastName;
    this.lastNameLabel = lastNameLabel;
    this.lastNameWrapper = lastNameWrapper;
    this.passengerDetailsDescription = passengerDetailsDescription;
    this.passengerDetailsTitle = passengerDetailsTitle;
    this.restrictedTargetGroupCheck = restrictedTargetGroupCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so the root's layout params are generated for that
    // container; with attach false, the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.tickets_passenger_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPassengerDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The ids mix naming styles, such as initials_label next to initialsWrapper, and each must
    // match the layout exactly. A lookup that returns null, for example for lastNameWrapper, ends
    // the block with that id kept for the message.
    missingId: {
      id = R.id.initials;
      TextInputEditText initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.initials_label;
      TextView initialsLabel = ViewBindings.findChildViewById(rootView, id);
      if (initialsLabel == null) {
        break missingId;
      }

      id = R.id.initialsWrapper;
      TextInputLayout initialsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (initialsWrapper == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.lastNameWrapper;
      TextInputLayout lastNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lastNameWrapper == null) {
        break missingId;
      }

      id = R.id.passengerDetailsDescription;
      TextView passengerDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetailsDescription == null) {
        break missingId;
      }

      id = R.id.passengerDetailsTitle;
      TextView passengerDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetailsTitle == null) {
        break missingId;
      }

      id = R.id.restrictedTargetGroupCheck;
      ComposeView restrictedTargetGroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (restrictedTargetGroupCheck == null) {
        break missingId;
      }

      return new TicketsPassengerDetailsBinding((LinearLayout) rootView, initials, initialsLabel,
          initialsWrapper, lastName, lastNameLabel, lastNameWrapper, passengerDetailsDescription,
          passengerDetailsTitle, restrictedTargetGroupCheck);
    }
    // getResourceName turns the int id into its full resource name, such as one ending in
    // id/lastNameWrapper, so the exception text shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
