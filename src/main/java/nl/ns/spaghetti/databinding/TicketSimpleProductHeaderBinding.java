/*
 * Binds the close button and productName text of the ticket_simple_product_header layout. inflate
 * places the layout's content into a required parent and binds against that parent, so getRoot
 * returns the parent. bind throws a NullPointerException if either id cannot be found beneath the
 * root.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class TicketSimpleProductHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final TextView productName;

  private TicketSimpleProductHeaderBinding(@NonNull View rootView,
      @NonNull MaterialButton close, @NonNull TextView productName) {
    this.rootView = rootView;
    this.close = close;
    this.productName = productName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSimpleProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time check of the @NonNull parent, reported as a NullPointerException with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content directly to parent and ignores the returned view, so the ids are
    // searched under parent next.
    inflater.inflate(R.layout.ticket_simple_product_header, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketSimpleProductHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // close is looked up before productName, so when both are absent the exception names close.
    missingId: {
      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field can be null.
      return new TicketSimpleProductHeaderBinding(rootView, close, productName);
    }
    // Resolves the id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
