/*
 * Wraps the activity_import_tickets layout: a LinearLayout root holding a Lottie loader, retry and
 * skip NsButtons and a TextViewExtended status line, all as final fields. The static inflate
 * overloads inflate the layout and pass the root to bind, which resolves each of the four views by
 * id in field order and fails fast with a NullPointerException naming the first one it cannot
 * find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ActivityImportTicketsBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final NsButton retryButton;

  @NonNull
  public final NsButton skipButton;

  @NonNull
  public final TextViewExtended ticketImportStatus;

  private ActivityImportTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loader, @NonNull NsButton retryButton,
      @NonNull NsButton skipButton, @NonNull TextViewExtended ticketImportStatus) {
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
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater never adds the view, so the explicit add below is the only
    // attach and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_import_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportTicketsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    // Each lookup sets id before searching, so a break leaves id equal to the missing view's id,
    // e.g. R.id.skipButton if loader and retryButton were found but skipButton was not.
    missingId: {
      id = R.id.loader;
      LottieAnimationView loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.retryButton;
      NsButton retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      NsButton skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.ticketImportStatus;
      TextViewExtended ticketImportStatus = rootView.findViewById(id);
      if (ticketImportStatus == null) {
        break missingId;
      }

      return new ActivityImportTicketsBinding((LinearLayout) rootView, loader, retryButton,
          skipButton, ticketImportStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
