/*
 * Binds a layout whose root LinearLayout doubles as the pasInfoButton field, along with its
 * rulerTop view and text. Here inflate creates a standalone root that the caller may attach, and
 * bind resolves only the two child ids.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class PasReisassistentiebuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pasInfoButton;

  @NonNull
  public final View rulerTop;

  @NonNull
  public final TextViewExtended text;

  private PasReisassistentiebuttonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pasInfoButton, @NonNull View rulerTop,
      @NonNull TextViewExtended text) {
    this.rootView = rootView;
    this.pasInfoButton = pasInfoButton;
    this.rulerTop = rulerTop;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasReisassistentiebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasReisassistentiebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply LayoutParams for the root;
    // attaching is then done by addView, so the binding always wraps the layout's own root rather
    // than parent.
    View root = inflater.inflate(R.layout.pas_reisassistentiebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasReisassistentiebuttonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the info button.
      LinearLayout pasInfoButton = (LinearLayout) rootView;

      // The root needs no lookup, so only rulerTop and text can be reported missing; a root that
      // is not a LinearLayout fails with ClassCastException at the cast above.
      id = R.id.rulerTop;
      View rulerTop = ViewBindings.findChildViewById(rootView, id);
      if (rulerTop == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = (TextViewExtended) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PasReisassistentiebuttonBinding((LinearLayout) rootView, pasInfoButton, rulerTop,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
