/*
 * Binds the empty-state view of the tickets list, two text views and two buttons under a
 * LinearLayout root, to typed fields. The inflate overloads create the layout detached or
 * attached, then pass its root to bind. bind fetches each child by id and either builds the
 * binding or throws, naming the first missing id.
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

import nl.ns.spaghetti.R;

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

  private TicketsEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView explanation,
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

  @NonNull
  public static TicketsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root view has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_empty_view, parent, false);
    // A non-null parent is needed whenever attachToParent is true, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsEmptyViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Four lookups run in fixed order: explanation, open_not_received_ticket_empty_list_faq,
    // reisplanner, title. The first null one ends the block, and its id is left in id for the
    // message.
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

      // The cast requires the bound root to be a LinearLayout; another root type gives a
      // ClassCastException even when all four children exist.
      return new TicketsEmptyViewBinding((LinearLayout) rootView, explanation,
          openNotReceivedTicketEmptyListFaq, reisplanner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
