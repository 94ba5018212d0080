/*
 * Gives typed access to the agree button, close button, description text and holder layout of
 * ticket_not_buyable_modal. A caller supplies a non-null parent; inflate adds the layout's views
 * to it, and bind then finds the four views by id beneath that parent. bind throws a
 * NullPointerException naming the first id it cannot find. The binding's root is that same parent
 * rather than a view of the layout's own.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.commonandroid.CloseButtonView;

/**
 * A view, representing the XML view `ticket_not_buyable_modal.xml`, with the type-safe binding.
 */
public final class TicketNotBuyableModalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each public view field is final and set only in the constructor, so a binding never points at
   * a different view after bind returns.
   */
  @NonNull
  public final NsButton agreeButton;

  @NonNull
  public final CloseButtonView close;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final LinearLayout holder;

  private TicketNotBuyableModalBinding(@NonNull View rootView, @NonNull NsButton agreeButton,
      @NonNull CloseButtonView close, @NonNull AppCompatTextView description,
      @NonNull LinearLayout holder) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.close = close;
    this.description = description;
    this.holder = holder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketNotBuyableModalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // For example, if both close and holder are absent, the lookup stops at close and only
      // close's id appears in the message; holder is never searched.
      id = R.id.agreeButton;
      NsButton agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.close;
      CloseButtonView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      return new TicketNotBuyableModalBinding(rootView, agreeButton, close, description,
          holder);
    }
    // Reached only through a break, so id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketNotBuyableModalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ticket_not_buyable_modal, parent);
    return bind(parent);
  }
}
