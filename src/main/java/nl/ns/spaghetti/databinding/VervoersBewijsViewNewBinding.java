/*
 * Binds the vervoers_bewijs_view_new layout to six fields: the TextViews name, travelType and
 * validityMessage, a plain View separator and two MaterialButtons. inflate writes the layout's
 * views straight into the given parent and then binds the parent itself, so getRoot returns that
 * parent. bind checks each child by id and throws on the first one missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class VervoersBewijsViewNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView name;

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

  private VervoersBewijsViewNewBinding(@NonNull View rootView, @NonNull TextView name,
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
  public static VervoersBewijsViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with message parent,
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent is
    // required and there is no attach flag.
    inflater.inflate(R.layout.vervoers_bewijs_view_new, parent);
    // Binding on parent means the lookups search the parent's descendants, including any views it
    // already held before inflation.
    return bind(parent);
  }

  @NonNull
  public static VervoersBewijsViewNewBinding bind(@NonNull View rootView) {
    int id;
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

      // rootView is stored uncast, so bind accepts a root of any View type.
      return new VervoersBewijsViewNewBinding(rootView, name, separator, showAttachmentButton,
          showTicketButton, travelType, validityMessage);
    }
    // Lookups run in the order name, separator, showAttachmentButton, showTicketButton,
    // travelType, validityMessage, and the message names the first of these that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
