package nl.ns.android.commonandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Message view that stays hidden until a screen gives it a text and shows it; as an adapter row it
 * never takes layout space.
 */
public class EmptyView extends TextView {

    public EmptyView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }
}
