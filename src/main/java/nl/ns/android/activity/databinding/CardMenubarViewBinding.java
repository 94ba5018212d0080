/*
 * Binds the card_menubar_view layout to a handle with a ConstraintLayout root, a CardContextMenu,
 * two text views and two separator views. The inflate overloads create the layout and hand its
 * root to bind. bind resolves the five ids in order and builds the handle once all are found. The
 * first missing id ends the process with a NullPointerException naming that id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class CardMenubarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardContextMenu contextMenu;

  @NonNull
  public final TextViewExtended infoText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  private CardMenubarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardContextMenu contextMenu, @NonNull TextViewExtended infoText,
      @NonNull TextView linkText, @NonNull View separatorBottom,
      @NonNull View separatorTop) {
    this.rootView = rootView;
    this.contextMenu = contextMenu;
    this.infoText = infoText;
    this.linkText = linkText;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMenubarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root comes back detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMenubarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.card_menubar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMenubarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each typed local casts the found view, so a view of the wrong class under a matching id
    // throws ClassCastException instead of the missing-view error. The two separators are typed
    // View and accept any class.
    missingId: {
      id = R.id.context_menu;
      CardContextMenu contextMenu = rootView.findViewById(id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextViewExtended infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = rootView.findViewById(id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separator_top;
      View separatorTop = rootView.findViewById(id);
      if (separatorTop == null) {
        break missingId;
      }

      // All five views were found, so every field is non-null. The root still has to be a
      // ConstraintLayout for the cast to succeed.
      return new CardMenubarViewBinding((ConstraintLayout) rootView, contextMenu, infoText,
          linkText, separatorBottom, separatorTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
