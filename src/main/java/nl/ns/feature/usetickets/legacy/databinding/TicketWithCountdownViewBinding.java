/*
 * Binds the ticket-with-countdown layout, whose views are inflated into a caller-supplied parent
 * instead of standing alone. inflate requires that parent, inflates
 * R.layout.ticket_with_countdown_view into it and then binds the parent itself, so getRoot returns
 * the caller's ViewGroup. bind looks up the retry button, error state, error text, image, loader
 * and turn button in that order. It throws a NullPointerException naming the first one that is
 * missing.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.usetickets.legacy.R;

/**
 * Wrapper for ticket_with_countdown_view.xml allowing access to individual views.
 */
public final class TicketWithCountdownViewBinding implements ViewBinding {
  /**
   * Typed as a plain View, since it is whatever parent went to inflate or whatever view went to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final LinearLayout errorState;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MaterialButton turn;

  private TicketWithCountdownViewBinding(@NonNull View rootView,
      @NonNull MaterialButton buttonRetry, @NonNull LinearLayout errorState,
      @NonNull TextView errorText, @NonNull ImageView image, @NonNull ProgressBar loader,
      @NonNull MaterialButton turn) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.errorState = errorState;
    this.errorText = errorText;
    this.image = image;
    this.loader = loader;
    this.turn = turn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without parent and no attach flag, so this layout cannot be inflated
   * detached from a container.
   */
  @NonNull
  public static TicketWithCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check exists because @NonNull is only an annotation. A null parent fails here
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind starts from parent.
    inflater.inflate(R.layout.ticket_with_countdown_view, parent);
    // bind searches all of parent's descendants, so if parent already holds views with these ids,
    // for example after a second inflate into the same parent, the first match in child order is
    // bound.
    return bind(parent);
  }

  @NonNull
  public static TicketWithCountdownViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_retry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_state;
      LinearLayout errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.turn;
      MaterialButton turn = ViewBindings.findChildViewById(rootView, id);
      if (turn == null) {
        break missingId;
      }

      // No cast here: any View is accepted as root, unlike the bindings whose root has a fixed
      // type.
      return new TicketWithCountdownViewBinding(rootView, buttonRetry, errorState, errorText, image,
          loader, turn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
