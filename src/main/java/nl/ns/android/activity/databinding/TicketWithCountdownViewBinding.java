/*
 * Binds the six views of the ticket_with_countdown_view layout: a retry button, an error-state
 * container with its text, a zoomable PhotoView image, a ProgressBar loader and the omdraaien
 * text. inflate adds the layout to a mandatory parent and then binds that parent, so the parent is
 * the root. bind walks the ids in a fixed order inside a labelled block. The first id whose lookup
 * returns null is turned into a resource name and thrown as a NullPointerException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TicketWithCountdownViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as TextView, so a TextView or any of its subclasses with this id passes the lookup.
   */
  @NonNull
  public final TextView buttonRetry;

  /**
   * A LinearLayout is required here; a view of another class with the error_state id triggers a
   * ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout errorState;

  @NonNull
  public final TextView errorText;

  /**
   * PhotoView comes from the chrisbanes photoview library, an ImageView subclass that supports
   * pinch zoom.
   */
  @NonNull
  public final PhotoView image;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextViewExtended omdraaien;

  private TicketWithCountdownViewBinding(@NonNull View rootView, @NonNull TextView buttonRetry,
      @NonNull LinearLayout errorState, @NonNull TextView errorText, @NonNull PhotoView image,
      @NonNull ProgressBar loader, @NonNull TextViewExtended omdraaien) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.errorState = errorState;
    this.errorText = errorText;
    this.image = image;
    this.loader = loader;
    this.omdraaien = omdraaien;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketWithCountdownViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // The ids are checked as button_retry, error_state, error_text, image, loader, omdraaien. Only
    // the first missing one is reported, even if several are absent.
    missingId: {
      id = R.id.button_retry;
      TextView buttonRetry = rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_state;
      LinearLayout errorState = rootView.findViewById(id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      // The lookup expects the PhotoView class itself; a plain ImageView with the id image fails
      // the assignment cast.
      id = R.id.image;
      PhotoView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.omdraaien;
      TextViewExtended omdraaien = rootView.findViewById(id);
      if (omdraaien == null) {
        break missingId;
      }

      // Only reached when all six lookups found a view, which upholds the @NonNull contract on
      // every field.
      return new TicketWithCountdownViewBinding(rootView, buttonRetry, errorState, errorText, image,
          loader, omdraaien);
    }
    // For example, a layout without a loader view leaves id equal to R.id.loader here, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketWithCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated children to it.
    inflater.inflate(R.layout.ticket_with_countdown_view, parent);
    // Binds parent, not a separately inflated root, so getRoot returns the caller's group.
    return TicketWithCountdownViewBinding.bind(parent);
  }
}
