/*
 * Binds the storingen_header_gepland_view layout, whose root is a LinearLayout, to three text
 * views and one image view. inflate creates the tree and calls bind, which looks the four ids up
 * in turn and throws at the first one not found. The same bind can wrap a tree inflated elsewhere.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StoringenHeaderGeplandViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended aantalWerkzaamheden;

  /**
   * The field name is camelCase while its id is ic_werkzaamheden, so a search for one spelling
   * does not find the other.
   */
  @NonNull
  public final ImageView icWerkzaamheden;

  @NonNull
  public final TextViewExtended tekst;

  @NonNull
  public final TextViewExtended werkzaamhedenTekst;

  private StoringenHeaderGeplandViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended aantalWerkzaamheden, @NonNull ImageView icWerkzaamheden,
      @NonNull TextViewExtended tekst, @NonNull TextViewExtended werkzaamhedenTekst) {
    this.rootView = rootView;
    this.aantalWerkzaamheden = aantalWerkzaamheden;
    this.icWerkzaamheden = icWerkzaamheden;
    this.tekst = tekst;
    this.werkzaamhedenTekst = werkzaamhedenTekst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenHeaderGeplandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenHeaderGeplandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.storingen_header_gepland_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenHeaderGeplandViewBinding bind(@NonNull View rootView) {
    int id;
    // Every check breaks out of this block on null, making the throw below the single failure
    // path.
    missingId: {
      id = R.id.aantalWerkzaamheden;
      TextViewExtended aantalWerkzaamheden = rootView.findViewById(id);
      if (aantalWerkzaamheden == null) {
        break missingId;
      }

      id = R.id.ic_werkzaamheden;
      ImageView icWerkzaamheden = rootView.findViewById(id);
      if (icWerkzaamheden == null) {
        break missingId;
      }

      id = R.id.tekst;
      TextViewExtended tekst = rootView.findViewById(id);
      if (tekst == null) {
        break missingId;
      }

      id = R.id.werkzaamhedenTekst;
      TextViewExtended werkzaamhedenTekst = rootView.findViewById(id);
      if (werkzaamhedenTekst == null) {
        break missingId;
      }

      // The cast is checked only at run time: a root that is not a LinearLayout throws
      // ClassCastException here.
      return new StoringenHeaderGeplandViewBinding((LinearLayout) rootView, aantalWerkzaamheden,
          icWerkzaamheden, tekst, werkzaamhedenTekst);
    }
    // Example: a layout lacking tekst leaves id at R.id.tekst, and the message names it as
    // package:id/tekst.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
