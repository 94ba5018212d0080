/*
 * Binds the proposition_summary_view layout to a LinearLayout of bullets and a title TextView.
 * inflate adds the layout's views into a required parent and binds against it, so getRoot returns
 * that parent. bind checks bullets first and title second, and throws naming the first one
 * missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class PropositionSummaryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The bullets view must be a LinearLayout. A view with this ID of another type fails with
   * ClassCastException in the typed lookup.
   */
  @NonNull
  public final LinearLayout bullets;

  @NonNull
  public final TextView title;

  private PropositionSummaryViewBinding(@NonNull View rootView, @NonNull LinearLayout bullets,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bullets = bullets;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PropositionSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check gives a "parent" NullPointerException, because @NonNull alone does not
    // stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached directly to parent, which then serves as the binding root.
    inflater.inflate(R.layout.proposition_summary_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PropositionSummaryViewBinding bind(@NonNull View rootView) {
    int id;
    // bullets is checked before title, so if both are missing only id/bullets is reported.
    missingId: {
      id = R.id.bullets;
      LinearLayout bullets = ViewBindings.findChildViewById(rootView, id);
      if (bullets == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PropositionSummaryViewBinding(rootView, bullets, title);
    }
    // If only title is missing, id holds R.id.title and the message ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
