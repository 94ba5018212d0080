/*
 * Binds the simple_error_view layout's action button, message and title into final fields. inflate
 * puts the layout's content into a parent and binds that parent. bind works on any tree already
 * containing the three ids. Binding fails with an exception naming the first id not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;

public final class SimpleErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NsButton button;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private SimpleErrorViewBinding(@NonNull View rootView, @NonNull NsButton button,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleErrorViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // The ids are checked as button, message, title. If only message is missing, the button lookup
    // succeeds, id becomes R.id.message, and the break leads to an error naming message.
    missingId: {
      id = R.id.button;
      NsButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SimpleErrorViewBinding(rootView, button, message, title);
    }
    // Reached only when a lookup returned null, so id identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimpleErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The error view's content is attached under parent, and the binding's root is parent itself.
    inflater.inflate(R.layout.simple_error_view, parent);
    return bind(parent);
  }
}
