/*
 * Binds the fragment_not_buyable_ticket layout: a LinearLayout root containing a MaterialButton, a
 * CloseButtonView and a TextView. inflate produces the views and hands the root to bind, which
 * looks up the three children by id and builds the binding only when all are present. The holder
 * field is not looked up: it is the root itself, so holder and getRoot() return the same object. A
 * missing child id makes bind throw a NullPointerException naming it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.commonandroid.CloseButtonView;
import nl.ns.spaghetti.R;

public final class FragmentNotBuyableTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final CloseButtonView close;

  @NonNull
  public final TextView description;

  /**
   * Same instance as rootView, set from the root in bind rather than found as a child.
   */
  @NonNull
  public final LinearLayout holder;

  /**
   * Only bind calls this, passing the root twice: once as rootView and once as holder.
   */
  private FragmentNotBuyableTicketBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton agreeButton, @NonNull CloseButtonView close,
      @NonNull TextView description, @NonNull LinearLayout holder) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.close = close;
    this.description = description;
    this.holder = holder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotBuyableTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotBuyableTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches via addView only on request; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_not_buyable_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotBuyableTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id still set; e.g. a missing close view is reported
    // even when description is also absent.
    missingId: {
      id = R.id.agreeButton;
      // findChildViewById searches beneath rootView, which is why holder, the root itself, cannot
      // be found this way and is taken from rootView directly.
      MaterialButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.close;
      CloseButtonView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root needs no lookup; the cast throws ClassCastException if it is not a LinearLayout.
      LinearLayout holder = (LinearLayout) rootView;

      return new FragmentNotBuyableTicketBinding((LinearLayout) rootView, agreeButton, close,
          description, holder);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
