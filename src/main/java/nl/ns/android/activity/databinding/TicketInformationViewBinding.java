/*
 * Holds the arrow, info holder and title views of ticket_information_view after that layout is
 * inflated into a caller's parent. inflate attaches the layout to parent and delegates to bind,
 * which looks each view up beneath parent in a fixed order and stops at the first one that is
 * missing. The returned binding keeps parent as its root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view, representing the XML view `ticket_information_view.xml`, with the type-safe binding.
 */
public final class TicketInformationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrowView;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final TextViewExtended title;

  /**
   * Private, so instances come only from bind, which has confirmed that every argument was found
   * and is non-null.
   */
  private TicketInformationViewBinding(@NonNull View rootView, @NonNull ArrowView arrowView,
      @NonNull RelativeLayout infoHolder, @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.infoHolder = infoHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketInformationViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The check order arrowView, infoHolder, title decides which id the exception reports when
      // several are missing; with infoHolder and title both absent, only infoHolder is named.
      id = R.id.arrowView;
      ArrowView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      RelativeLayout infoHolder = rootView.findViewById(id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new TicketInformationViewBinding(rootView, arrowView, infoHolder, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views under parent, which is why parent, rather than a view of the
    // layout's own, becomes the binding's root.
    inflater.inflate(R.layout.ticket_information_view, parent);
    return bind(parent);
  }
}
