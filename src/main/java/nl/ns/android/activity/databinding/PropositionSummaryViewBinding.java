/*
 * Binds the two views of the proposition_summary_view layout, bullets and title, after inflating
 * the layout straight into a parent. The parent becomes the root, and bind throws naming whichever
 * of the two IDs it finds missing first.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PropositionSummaryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bullets;

  @NonNull
  public final TextViewExtended title;

  private PropositionSummaryViewBinding(@NonNull View rootView, @NonNull LinearLayout bullets,
      @NonNull TextViewExtended title) {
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
    // A null parent fails here, before inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.proposition_summary_view, parent);
    // Binds the parent. findViewById returns the first match anywhere in the parent's subtree, so
    // another view in the parent with the title ID could be the one found.
    return bind(parent);
  }

  @NonNull
  public static PropositionSummaryViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // bullets is checked first, so if both views are missing the error names bullets.
      id = R.id.bullets;
      LinearLayout bullets = rootView.findViewById(id);
      if (bullets == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PropositionSummaryViewBinding(rootView, bullets, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
