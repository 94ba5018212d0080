/*
 * Binds the arrow, icon and text children of the view_verstoring layout, plus its root, to typed
 * fields. inflate creates the layout either detached or attached to a parent and delegates to
 * bind. bind checks each child id in turn and throws, naming the first missing one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewVerstoringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended text;

  private ViewVerstoringBinding(@NonNull RelativeLayout rootView, @NonNull ArrowView arrow,
      @NonNull RelativeLayout card, @NonNull ImageView icon, @NonNull TextViewExtended text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.card = card;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerstoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerstoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root the
    // layout's own view. Passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_verstoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerstoringBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in the order arrow, icon, text. If both icon and text are missing, the break
    // happens at icon, so only icon appears in the message.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // card is not looked up by id: it is the root itself, so card and getRoot() return the same
      // RelativeLayout object, and it can never be the reported missing view.
      RelativeLayout card = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Both casts require the root to be a RelativeLayout; a different root type throws a
      // ClassCastException here.
      return new ViewVerstoringBinding((RelativeLayout) rootView, arrow, card, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
