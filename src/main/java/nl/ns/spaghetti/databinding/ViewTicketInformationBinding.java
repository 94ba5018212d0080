/*
 * Binds the view_ticket_information layout, made of a chevron, a RelativeLayout container and a
 * title, inside a caller-supplied parent. inflate requires a non-null parent, attaches the
 * inflated content to it, and binds with that parent as the root. bind looks up the three views in
 * order and throws a NullPointerException naming the first one that is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewTicketInformationBinding implements ViewBinding {
  /**
   * Holds the parent container passed to inflate, or whatever view was passed to bind; it is never
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final TextView title;

  private ViewTicketInformationBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull RelativeLayout infoHolder, @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.infoHolder = infoHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketInformationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null guard: a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so no separate addView call is needed.
    inflater.inflate(R.layout.view_ticket_information, parent);
    // Binding on parent means the lookups see all of its children, including views that were there
    // before this inflation.
    return bind(parent);
  }

  @NonNull
  public static ViewTicketInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first, so the error path can name the view that is missing.
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      // Declared as a RelativeLayout; a view with this id of another type fails with
      // ClassCastException instead of a missing-view error.
      RelativeLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when the chevron, the holder and the title have all been found.
      return new ViewTicketInformationBinding(rootView, chevron, infoHolder, title);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
