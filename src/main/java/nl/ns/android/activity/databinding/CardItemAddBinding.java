/*
 * Gives typed access to the card_item_add layout through a handle with a FrameLayout root and one
 * field, the consumer_card_name text view. The inflate overloads create the layout and pass its
 * root to bind. bind finds that view or throws NullPointerException with the missing id's resource
 * name.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class CardItemAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView consumerCardName;

  private CardItemAddBinding(@NonNull FrameLayout rootView, @NonNull TextView consumerCardName) {
    this.rootView = rootView;
    this.consumerCardName = consumerCardName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attach, leaving the new root outside
    // any hierarchy until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item_add, parent, false);
    // Only this addView attaches the root, and only on request. attachToParent true with a null
    // parent makes the call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.consumer_card_name;
      TextView consumerCardName = rootView.findViewById(id);
      if (consumerCardName == null) {
        break missingId;
      }

      // rootView has to be a FrameLayout; binding any other class of view throws
      // ClassCastException at this cast.
      return new CardItemAddBinding((FrameLayout) rootView, consumerCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
