/*
 * Binds the seintjes_notificatie layout, whose root is a LinearLayout holding an image, a
 * notification time text and two other texts. Unlike parent-based bindings, inflate here creates a
 * standalone root and attaches it to a parent only when asked, then binds that root. bind needs
 * the four ids inside the given view and the view itself to be a LinearLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class SeintjesNotificatieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  private SeintjesNotificatieBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView notificationTime, @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.image = image;
    this.notificationTime = notificationTime;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeintjesNotificatieBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached. Its XML layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeintjesNotificatieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root. Attaching is done by hand
    // below, and attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.seintjes_notificatie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeintjesNotificatieBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notificationTime;
      TextView notificationTime = rootView.findViewById(id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout, which is why getRoot can return
      // that narrower type.
      return new SeintjesNotificatieBinding((LinearLayout) rootView, image, notificationTime, text,
          text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
