/*
 * View binding for the ticket import screen: it holds the root LinearLayout plus the loader
 * animation, the retry and skip buttons and the status text. It is created either by inflating the
 * layout or by binding an already inflated view. Both inflate overloads end in bind, which looks
 * up each child by id and throws if one is absent, so a returned binding always has every field
 * set.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import nl.ns.feature.usetickets.legacy.R;

public final class ActivityImportTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView ticketImportStatus;

  private ActivityImportTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loader, @NonNull MaterialButton retryButton,
      @NonNull MaterialButton skipButton, @NonNull TextView ticketImportStatus) {
    this.rootView = rootView;
    this.loader = loader;
    this.retryButton = retryButton;
    this.skipButton = skipButton;
    this.ticketImportStatus = ticketImportStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is attached nowhere and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added by hand afterwards, so the returned root is
    // the inflated view itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_import_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportTicketsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.ticketImportStatus;
      TextView ticketImportStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketImportStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since it is cast to that type here.
      return new ActivityImportTicketsBinding((LinearLayout) rootView, loader, retryButton,
          skipButton, ticketImportStatus);
    }
    // id still holds the id of the view whose lookup failed, so the message gives that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
