package nl.ns.android.commonandroid;

import android.content.Context;
import android.view.View;

/**
 * Placeholder view that never takes layout space.
 */
public class EmptyView extends View {

    public EmptyView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }
}
