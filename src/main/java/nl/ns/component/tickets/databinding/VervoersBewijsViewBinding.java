/*
 * Binds the name, travel type and validity texts, a separator and two buttons of the
 * vervoers_bewijs_view layout. The layout is inflated into a parent given by the caller, and that
 * parent then serves as root. bind can also be called on an existing container. It checks all six
 * children in order and throws, naming the first one absent.
 */
package nl.ns.component.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.tickets.R;

public final class VervoersBewijsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView name;

  /**
   * Declared as plain View, so any widget type at this id satisfies the binding.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialButton showAttachmentButton;

  @NonNull
  public final MaterialButton showTicketButton;

  @NonNull
  public final TextView travelType;

  @NonNull
  public final TextView validityMessage;

  private VervoersBewijsViewBinding(@NonNull View rootView, @NonNull TextView name,
      @NonNull View separator, @NonNull MaterialButton showAttachmentButton,
      @NonNull MaterialButton showTicketButton, @NonNull TextView travelType,
      @NonNull TextView validityMessage) {
    this.rootView = rootView;
    this.name = name;
    this.separator = separator;
    this.showAttachmentButton = showAttachmentButton;
    this.showTicketButton = showTicketButton;
    this.travelType = travelType;
    this.validityMessage = validityMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VervoersBewijsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly in addition to the annotation, since this layout can only be inflated
    // into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children are attached to parent, so parent itself is then passed to bind as the
    // root.
    inflater.inflate(R.layout.vervoers_bewijs_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VervoersBewijsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a null result breaks out of the block, id still
    // names the missing view.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.showAttachmentButton;
      MaterialButton showAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (showAttachmentButton == null) {
        break missingId;
      }

      id = R.id.showTicketButton;
      MaterialButton showTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (showTicketButton == null) {
        break missingId;
      }

      id = R.id.travelType;
      TextView travelType = ViewBindings.findChildViewById(rootView, id);
      if (travelType == null) {
        break missingId;
      }

      id = R.id.validityMessage;
      TextView validityMessage = ViewBindings.findChildViewById(rootView, id);
      if (validityMessage == null) {
        break missingId;
      }

      return new VervoersBewijsViewBinding(rootView, name, separator, showAttachmentButton,
          showTicketButton, travelType, validityMessage);
    }
    // For example, with showTicketButton and travelType both missing, showTicketButton is
    // reported, as it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
