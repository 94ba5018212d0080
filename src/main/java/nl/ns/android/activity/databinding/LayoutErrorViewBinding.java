/*
 * Holds typed references to an error layout: a LinearLayout root with a message text view and a
 * retry NsButton. The inflate overloads end in bind, which requires both children and reports the
 * first missing one by resource name in a NullPointerException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view binding for {@link android.view.View} corresponding to the {@code
 *  layout_error_view.xml} layout file.
 */
public final class LayoutErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended message;

  @NonNull
  public final NsButton retryButton;

  private LayoutErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended message, @NonNull NsButton retryButton) {
    this.rootView = rootView;
    this.message = message;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so bind receives the layout root while parent
    // provides LayoutParams; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // message is checked before retryButton, so if both are absent the error names message.
    missingId: {
      id = R.id.message;
      TextViewExtended message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.retryButton;
      NsButton retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-LinearLayout root.
      return new LayoutErrorViewBinding((LinearLayout) rootView, message, retryButton);
    }
    // Converts the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
