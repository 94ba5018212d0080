/*
 * Binds the niet_gevonden layout: its LinearLayout root and one text view inside it. inflate
 * creates the root, adds it to a parent only when asked, and passes it to bind. bind takes the
 * root by cast, looks up the text view by id, and throws a NullPointerException naming that id if
 * it is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class NietGevondenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nietGevonden;

  @NonNull
  public final TextViewExtended nietGevondenTekst;

  private NietGevondenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout nietGevonden,
      @NonNull TextViewExtended nietGevondenTekst) {
    this.rootView = rootView;
    this.nietGevonden = nietGevonden;
    this.nietGevondenTekst = nietGevondenTekst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NietGevondenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NietGevondenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.niet_gevonden, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NietGevondenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root itself is the nietGevonden view, so it is taken by cast rather than looked up.
      // The rootView and nietGevonden fields therefore end up referring to the same object. A root
      // that is not a LinearLayout throws ClassCastException before any lookup.
      LinearLayout nietGevonden = (LinearLayout) rootView;

      // This is the only lookup and the only assignment to id, so a break can only report
      // nietGevondenTekst.
      id = R.id.nietGevondenTekst;
      TextViewExtended nietGevondenTekst = rootView.findViewById(id);
      if (nietGevondenTekst == null) {
        break missingId;
      }

      return new NietGevondenBinding((LinearLayout) rootView, nietGevonden, nietGevondenTekst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
