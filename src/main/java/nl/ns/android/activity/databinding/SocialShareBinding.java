/*
 * Gives typed access to the four image buttons of the social_share layout, whose root is a
 * RelativeLayout. inflate builds the layout detached and adds it to the parent only when asked;
 * bind then looks up email, facebook, linkedin and twitter in that order, throws on the first one
 * missing, and casts the root to RelativeLayout so getRoot can return that type.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class SocialShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton email;

  @NonNull
  public final ImageButton facebook;

  @NonNull
  public final ImageButton linkedin;

  @NonNull
  public final ImageButton twitter;

  private SocialShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton email,
      @NonNull ImageButton facebook, @NonNull ImageButton linkedin, @NonNull ImageButton twitter) {
    this.rootView = rootView;
    this.email = email;
    this.facebook = facebook;
    this.linkedin = linkedin;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies LayoutParams, and
    // attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.social_share, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.email;
      ImageButton email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageButton facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.linkedin;
      ImageButton linkedin = rootView.findViewById(id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageButton twitter = rootView.findViewById(id);
      if (twitter == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new SocialShareBinding((RelativeLayout) rootView, email, facebook, linkedin, twitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
