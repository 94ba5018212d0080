/*
 * Keeps references to the arrow, holder, text and title views of the expandable_section_view
 * layout. inflate adds the layout's views into a required parent and binds against that parent, so
 * the parent itself becomes the root. bind on its own works on any view whose subtree contains the
 * four ids.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ExpandableSectionViewBinding implements ViewBinding {
  /**
   * Whatever view bind searched. It need not be the layout's top element; after inflate it is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final TextViewExtended text;

  @NonNull
  public final TextViewExtended title;

  /**
   * Reached only from bind once all four views are found, so every public field is non-null.
   */
  private ExpandableSectionViewBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull RelativeLayout holder, @NonNull TextViewExtended text,
      @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.holder = holder;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches the root and its descendants for arrow, holder, text and title, in that order. The
   * first absent id stops the search, so a tree missing both holder and title reports holder.
   */
  @NonNull
  public static ExpandableSectionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ExpandableSectionViewBinding(rootView, arrow, holder, text, title);
    }
    // The id still holds the value set just before the failed lookup, which is why the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The views are attached to parent right away through the two-argument inflate. A null parent is
   * rejected by requireNonNull before any inflation happens.
   */
  @NonNull
  public static ExpandableSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.expandable_section_view, parent);
    return ExpandableSectionViewBinding.bind(parent);
  }
}
