/*
 * Wraps the activity_import_tickets layout, whose LinearLayout root holds a loader animation,
 * retry and skip buttons and a status text. Both inflate overloads delegate to bind, which looks
 * up the four views in declaration order. It returns a binding only if all four are present;
 * otherwise it throws, naming the first absent id.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.spaghetti.R;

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
    // Same as inflating with no parent and no attach; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View equal to the layout root that bind needs; attaching
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_import_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportTicketsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run as loader, retryButton, skipButton, ticketImportStatus; if both buttons were
    // missing, only retryButton would be reported because the block exits at the first null.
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

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown
      // after all lookups succeeded.
      return new ActivityImportTicketsBinding((LinearLayout) rootView, loader, retryButton,
          skipButton, ticketImportStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
