/*
 * Binds the welnetia_text_bubble layout, a FrameLayout root with a single TextView, either freshly
 * inflated through inflate or on an existing view through bind.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.maps.android.compose.utils.R;

public final class WelnetiaTextBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amuText;

  private WelnetiaTextBubbleBinding(@NonNull FrameLayout rootView, @NonNull TextView amuText) {
    this.rootView = rootView;
    this.amuText = amuText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnetiaTextBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnetiaTextBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the app's R, fully qualified because the imported R belongs to
    // com.google.maps.android.compose.utils.
    View root = inflater.inflate(nl.ns.spaghetti.R.layout.welnetia_text_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnetiaTextBubbleBinding bind(@NonNull View rootView) {
    // The ID is resolved through the imported library R, not the app's; with a single lookup no
    // labeled block is needed, and a null result throws with that ID's resource name.
    int id = R.id.amu_text;
    TextView amuText = ViewBindings.findChildViewById(rootView, id);
    if (amuText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a FrameLayout.
    return new WelnetiaTextBubbleBinding((FrameLayout) rootView, amuText);
  }
}
