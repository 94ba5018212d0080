/*
 * Binds the feedback_widget layout by adding its views to the caller's parent and binding that
 * parent. bind resolves four required children into public final fields: a card menu bar, a button
 * and two text views. A missing child stops binding with a NullPointerException naming the absent
 * id.
 */
package nl.ns.feature.planner.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;
import nl.ns.feature.planner.home.R;

public final class FeedbackWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final MaterialButton giveFeedback;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private FeedbackWidgetBinding(@NonNull View rootView, @NonNull CardMenuBarView cardMenuBarView,
      @NonNull MaterialButton giveFeedback, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardMenuBarView = cardMenuBarView;
    this.giveFeedback = giveFeedback;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the @NonNull annotation alone does not stop one at
    // runtime and the layout must have a parent to be inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.feedback_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedbackWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order card_menu_bar_view, give_feedback, text, title; if, for
    // example, both text and title are absent, only text is reported, because the block is left at
    // the first null.
    missingId: {
      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.give_feedback;
      MaterialButton giveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedback == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FeedbackWidgetBinding(rootView, cardMenuBarView, giveFeedback, text, title);
    }
    // id holds the id whose lookup failed; getResourceName gives it in the package:type/name form
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
