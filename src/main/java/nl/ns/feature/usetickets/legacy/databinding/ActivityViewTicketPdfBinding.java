/*
 * View binding for the ticket PDF screen with a LinearLayout root, a TicketPdfView, a toolbar and
 * a Lottie animation view. The inflate overloads create the layout and hand it to bind. bind
 * resolves the three children one after another, stops at the first missing one, and builds the
 * object only when all are present.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.feature.usetickets.legacy.R;
import nl.ns.feature.usetickets.legacy.qrcode.TicketPdfView;

public final class ActivityViewTicketPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketPdfView ticketPdfView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LottieAnimationView trainTicketAnimation;

  private ActivityViewTicketPdfBinding(@NonNull LinearLayout rootView,
      @NonNull TicketPdfView ticketPdfView, @NonNull MaterialToolbar toolbar,
      @NonNull LottieAnimationView trainTicketAnimation) {
    this.rootView = rootView;
    this.ticketPdfView = ticketPdfView;
    this.toolbar = toolbar;
    this.trainTicketAnimation = trainTicketAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTicketPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the result is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTicketPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the root is added once, by the
    // addView call below. The returned view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_view_ticket_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTicketPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ticket_pdf_view;
      TicketPdfView ticketPdfView = ViewBindings.findChildViewById(rootView, id);
      if (ticketPdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.train_ticket_animation;
      LottieAnimationView trainTicketAnimation = ViewBindings.findChildViewById(rootView, id);
      if (trainTicketAnimation == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityViewTicketPdfBinding((LinearLayout) rootView, ticketPdfView, toolbar,
          trainTicketAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception carries the resource name of the view whose lookup failed, built from
    // the id held at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
