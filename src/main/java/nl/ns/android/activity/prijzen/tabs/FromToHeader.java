/*
 * Horizontal header that inflates the from/to layout into itself; update then puts the origin and
 * destination texts into its two text views.
 */
package nl.ns.android.activity.prijzen.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class FromToHeader extends LinearLayout {

    private SuperAndroidQuery saq;

    public FromToHeader(Context context) {
        super(context);
        initLayout(context);
    }

    public FromToHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Both constructors end here, so saq exists before any call to update.
     */
    private void initLayout(Context context) {
        setOrientation(HORIZONTAL);
        saq = new SuperAndroidQuery(inflate(context, R.layout.from_to_header, this));
    }

    public void update(final String from, final String to) {
        saq.id(R.id.from).text(from);
        saq.id(R.id.to).text(to);
    }
}
