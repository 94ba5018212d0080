/*
 * Binds the empty-ticket-list layout: a LinearLayout with a title, an explanation text and two
 * MaterialButtons. It is used directly through inflate and bind, and also by
 * ViewMobileTicketsBinding, which binds two included copies of it. inflate inflates
 * R.layout.tickets_empty_view without attaching it, optionally adds it to parent, and passes the
 * root to bind. bind finds the four children in order and throws a NullPointerException naming the
 * first one missing.
 */
package nl.ns.feature.usetickets.legacy.databinding;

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

import nl.ns.feature.usetickets.legacy.R;

/**
 * Wrapper for tickets_empty_view.xml allowing access to individual views.
 */
public final class TicketsEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final MaterialButton openNotReceivedTicketEmptyListFaq;

  @NonNull
  public final MaterialButton reisplanner;

  @NonNull
  public final TextView title;

  private TicketsEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explanation,
      @NonNull MaterialButton openNotReceivedTicketEmptyListFaq,
      @NonNull MaterialButton reisplanner, @NonNull TextView title) {
    this.rootView = rootView;
    this.explanation = explanation;
    this.openNotReceivedTicketEmptyListFaq = openNotReceivedTicketEmptyListFaq;
    this.reisplanner = reisplanner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static TicketsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout root, not parent. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tickets_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView should be this layout's own root. Ids such as title are plain enough to occur
   * elsewhere, and given a larger tree bind would take the first match found.
   */
  @NonNull
  public static TicketsEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves id holding the failed lookup; for example, if the reisplanner button is
    // absent, id is R.id.reisplanner and the message names it.
    missingId: {
      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.open_not_received_ticket_empty_list_faq;
      MaterialButton openNotReceivedTicketEmptyListFaq = ViewBindings.findChildViewById(rootView, id);
      if (openNotReceivedTicketEmptyListFaq == null) {
        break missingId;
      }

      id = R.id.reisplanner;
      MaterialButton reisplanner = ViewBindings.findChildViewById(rootView, id);
      if (reisplanner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, including when ViewMobileTicketsBinding
      // passes in one of its included views.
      return new TicketsEmptyViewBinding((LinearLayout) rootView, explanation,
          openNotReceivedTicketEmptyListFaq, reisplanner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
