/*
 * Binds the activity_view_ticket_pdf layout, a LinearLayout root, and exposes a TextViewExtended
 * named close, a TicketPdfPhoneMediatorView and a Toolbar. inflate creates the root and passes it
 * to bind. bind resolves close, mediatorView and toolbar in that order. It returns a populated
 * binding, or throws a NullPointerException naming the first id that is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketPdfPhoneMediatorView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ActivityViewTicketPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended close;

  @NonNull
  public final TicketPdfPhoneMediatorView mediatorView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityViewTicketPdfBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended close, @NonNull TicketPdfPhoneMediatorView mediatorView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.close = close;
    this.mediatorView = mediatorView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTicketPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTicketPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive the root's layout params. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_ticket_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTicketPdfBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, with both close and
    // toolbar missing, id stays R.id.close and the exception names close.
    missingId: {
      id = R.id.close;
      TextViewExtended close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mediatorView;
      TicketPdfPhoneMediatorView mediatorView = rootView.findViewById(id);
      if (mediatorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast ties bind to a LinearLayout root; a root of any other type throws
      // ClassCastException here.
      return new ActivityViewTicketPdfBinding((LinearLayout) rootView, close, mediatorView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
