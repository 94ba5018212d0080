/*
 * Binds the activity_version_not_supported layout, a LinearLayout holding a title, a description
 * and two NsButton instances, to typed fields. Either inflate overload creates the root and passes
 * it to bind. bind resolves descriptionText, ignoreButton, primaryButton and titleText in that
 * order. It returns a binding only when all four exist and otherwise throws with the name of the
 * first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;

public final class ActivityVersionNotSupportedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * ignoreButton and primaryButton share the NsButton type, so the compiler cannot catch a swap
   * between them; only the field names tell them apart.
   */
  @NonNull
  public final NsButton ignoreButton;

  @NonNull
  public final NsButton primaryButton;

  @NonNull
  public final TextView titleText;

  private ActivityVersionNotSupportedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull NsButton ignoreButton,
      @NonNull NsButton primaryButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.ignoreButton = ignoreButton;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionNotSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller still has to add the returned
    // root to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_version_not_supported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionNotSupportedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.ignoreButton;
      NsButton ignoreButton = rootView.findViewById(id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      NsButton primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type fails here
      // with ClassCastException, after all four lookups have succeeded.
      return new ActivityVersionNotSupportedBinding((LinearLayout) rootView, descriptionText,
          ignoreButton, primaryButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
