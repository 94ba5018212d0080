/*
 * Binds six views of the countdown ticket layout to typed fields: a retry button, an error area
 * with its text, an image, a progress bar and a second button. inflate adds the layout's views
 * into the caller's parent and binds against that parent, so the parent is the root. bind looks
 * each id up in order and throws for the first absent one.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.spaghetti.R;

public final class TicketWithCountdownViewBinding implements ViewBinding {
  /**
   * Holds the parent container when built through inflate; no cast is applied, so any View works
   * as root.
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

  @NonNull
  public static TicketWithCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, since the views are added into
    // parent and then searched there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ticket_with_countdown_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketWithCountdownViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookup order is button_retry, error_state, error_text, image, loader, turn. If both
    // error_text and loader are absent, only error_text is reported, because the block is left at
    // the first miss.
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

      // Reached only after all six lookups succeed, so every field of the binding is non-null.
      return new TicketWithCountdownViewBinding(rootView, buttonRetry, errorState, errorText, image,
          loader, turn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
