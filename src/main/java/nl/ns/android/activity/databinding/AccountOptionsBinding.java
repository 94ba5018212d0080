/*
 * Binds the views of the account_options layout to typed fields. inflate creates the layout and
 * hands it to bind. bind looks up each required child by id in a fixed order and either builds the
 * binding or throws NullPointerException naming the first id it did not find. The root is cast to
 * ConstraintLayout, so a root of another type fails with ClassCastException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

@SuppressWarnings("PMD")
public final class AccountOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final AppCompatTextView dataButton;

  @NonNull
  public final AppCompatTextView logoutButton;

  @NonNull
  public final View separator0;

  @NonNull
  public final View separator1;

  /**
   * Only bind calls this, and only after every view has been found non-null.
   */
  private AccountOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountEmail, @NonNull TextView accountName, @NonNull TextView accountType,
      @NonNull AppCompatTextView dataButton, @NonNull AppCompatTextView logoutButton,
      @NonNull View separator0, @NonNull View separator1) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountName = accountName;
    this.accountType = accountType;
    this.dataButton = dataButton;
    this.logoutButton = logoutButton;
    this.separator0 = separator0;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the new root, then attaches by hand when
    // asked. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id holding the missing view for the message below.
    missingId: {
      id = R.id.account_email;
      TextView accountEmail = rootView.findViewById(id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_type;
      TextView accountType = rootView.findViewById(id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.data_button;
      AppCompatTextView dataButton = rootView.findViewById(id);
      if (dataButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      AppCompatTextView logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.separator_0;
      View separator0 = rootView.findViewById(id);
      if (separator0 == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new AccountOptionsBinding((ConstraintLayout) rootView, accountEmail, accountName,
          accountType, dataButton, logoutButton, separator0, separator1);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
