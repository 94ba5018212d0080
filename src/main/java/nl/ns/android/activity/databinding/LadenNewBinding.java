/*
 * Binds the laden_new layout, a LinearLayout root that doubles as the laden view and contains a
 * TextViewExtended called ladenTekst. Both inflate overloads finish in bind, and bind also serves
 * existing views. The only lookup that can fail is for ladenTekst, so a binding exists only when
 * that text view is present.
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

public final class LadenNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout laden;

  @NonNull
  public final TextViewExtended ladenTekst;

  private LadenNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout laden,
      @NonNull TextViewExtended ladenTekst) {
    this.rootView = rootView;
    this.laden = laden;
    this.ladenTekst = ladenTekst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LadenNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LadenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout parameters here; it is attached below only when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.laden_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LadenNewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The root is cast rather than looked up, so no ID is recorded for laden. A root that is not
      // a LinearLayout throws a ClassCastException before any lookup.
      LinearLayout laden = (LinearLayout) rootView;

      id = R.id.ladenTekst;
      // findViewById searches the root and all of its descendants, so ladenTekst may sit at any
      // depth.
      TextViewExtended ladenTekst = rootView.findViewById(id);
      if (ladenTekst == null) {
        break missingId;
      }

      // laden and rootView are the same object, cast twice.
      return new LadenNewBinding((LinearLayout) rootView, laden, ladenTekst);
    }
    // Only the ladenTekst lookup can break out, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
