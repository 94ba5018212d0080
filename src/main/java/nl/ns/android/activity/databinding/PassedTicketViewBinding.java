/*
 * Binds the passed_ticket_view layout to typed fields for two RelativeLayout children, delete and
 * koopOpnieuw, a separator View and the root LinearLayout. inflate creates the tree with the
 * attach flag off, adds it to the parent when attachToParent is true, and passes it to bind. bind
 * looks up the children by ID in declaration order. At the first missing one, it resolves that ID
 * to its resource name and throws a NullPointerException with it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class PassedTicketViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * delete and koopOpnieuw are typed as RelativeLayout, so their IDs must sit on RelativeLayout
   * elements in the layout; otherwise the assignment from findViewById throws a ClassCastException
   * at runtime.
   */
  @NonNull
  public final RelativeLayout delete;

  @NonNull
  public final RelativeLayout koopOpnieuw;

  @NonNull
  public final View separator;

  private PassedTicketViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout delete,
      @NonNull RelativeLayout koopOpnieuw, @NonNull View separator) {
    this.rootView = rootView;
    this.delete = delete;
    this.koopOpnieuw = koopOpnieuw;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassedTicketViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassedTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passed_ticket_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassedTicketViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      RelativeLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.koopOpnieuw;
      RelativeLayout koopOpnieuw = rootView.findViewById(id);
      if (koopOpnieuw == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      return new PassedTicketViewBinding((LinearLayout) rootView, delete, koopOpnieuw, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
