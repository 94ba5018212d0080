/*
 * Binds the email input field and its wrapping TextInputLayout from the ticket_email_selector
 * layout. inflate attaches the layout's content to a required parent and binds against that
 * parent, so getRoot returns the caller's parent. bind throws if either id is absent below the
 * root it is given.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.spaghetti.R;

public final class TicketEmailSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailWrapper;

  private TicketEmailSelectorBinding(@NonNull View rootView, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailWrapper) {
    this.rootView = rootView;
    this.email = email;
    this.emailWrapper = emailWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketEmailSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time check of the @NonNull parent, reported as a NullPointerException with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content directly to parent and ignores the returned view; bind then searches
    // parent for the two ids.
    inflater.inflate(R.layout.ticket_email_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketEmailSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // email is looked up before emailWrapper, so when both are absent the exception names email.
    missingId: {
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailWrapper;
      TextInputLayout emailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper == null) {
        break missingId;
      }

      return new TicketEmailSelectorBinding(rootView, email, emailWrapper);
    }
    // Converts the id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
