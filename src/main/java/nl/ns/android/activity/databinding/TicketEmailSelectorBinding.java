/*
 * Wraps the views of the ticket_email_selector layout once it has been inflated into a caller's
 * parent. inflate adds the layout's views to parent and then hands parent to bind, which finds the
 * email field and its wrapper by id and fails fast if either is absent. getRoot then returns that
 * same parent, not a view the layout created.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import nl.ns.android.activity.R;

/**
 * A view, representing the XML view `ticket_email_selector.xml`, with the type-safe binding.
 */
public final class TicketEmailSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextInputLayout emailWrapper;

  private TicketEmailSelectorBinding(@NonNull View rootView, @NonNull EditText email,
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
  public static TicketEmailSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Ids are checked in declaration order, so when both views are missing the exception names
      // email, the first one checked.
      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailWrapper;
      TextInputLayout emailWrapper = rootView.findViewById(id);
      if (emailWrapper == null) {
        break missingId;
      }

      return new TicketEmailSelectorBinding(rootView, email, emailWrapper);
    }
    // getResourceName gives the "package:type/entry" form, producing a message such as "Missing
    // required view with ID: <package>:id/emailWrapper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketEmailSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the new views land inside parent
    // and bind finds them from there.
    inflater.inflate(R.layout.ticket_email_selector, parent);
    return bind(parent);
  }
}
