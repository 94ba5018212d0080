/*
 * Binds the ticket layout's name and travel type texts, its separator and two buttons, for a
 * layout that is inflated into a caller-supplied parent. inflate attaches the views to parent,
 * then bind looks up the five children by id below parent in a fixed order; parent is then what
 * getRoot returns. If any child is absent, bind throws a NullPointerException naming the first
 * missing resource.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class VervoersBewijsViewNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended name;

  @NonNull
  public final View separator;

  /**
   * Typed as a plain TextView, so bind accepts any TextView subclass under this id.
   */
  @NonNull
  public final TextView showAttachmentButton;

  @NonNull
  public final NsButton showTicketButton;

  @NonNull
  public final TextViewExtended travelType;

  private VervoersBewijsViewNewBinding(@NonNull View rootView, @NonNull TextViewExtended name,
      @NonNull View separator, @NonNull TextView showAttachmentButton,
      @NonNull NsButton showTicketButton, @NonNull TextViewExtended travelType) {
    this.rootView = rootView;
    this.name = name;
    this.separator = separator;
    this.showAttachmentButton = showAttachmentButton;
    this.showTicketButton = showTicketButton;
    this.travelType = travelType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VervoersBewijsViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with a NullPointerException labelled parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.vervoers_bewijs_view_new, parent);
    // Binding against parent rather than a returned root means every descendant of parent is
    // searched, including views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static VervoersBewijsViewNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextViewExtended name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.showAttachmentButton;
      TextView showAttachmentButton = rootView.findViewById(id);
      if (showAttachmentButton == null) {
        break missingId;
      }

      id = R.id.showTicketButton;
      NsButton showTicketButton = rootView.findViewById(id);
      if (showTicketButton == null) {
        break missingId;
      }

      id = R.id.travelType;
      TextViewExtended travelType = rootView.findViewById(id);
      if (travelType == null) {
        break missingId;
      }

      return new VervoersBewijsViewNewBinding(rootView, name, separator, showAttachmentButton,
          showTicketButton, travelType);
    }
    // id still holds the failed lookup here; for example, a layout lacking showTicketButton
    // reports R.id.showTicketButton even though name, separator and showAttachmentButton were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
