/*
 * Counts overlapping load requests so the bar starts on the first startLoading and only fades once
 * every start has a matching stop. For example, start, start, stop leaves the count at 1 and the
 * animation running. onError and resetAndStartLoading set the count to zero, and a stop at zero
 * leaves it at zero but still fades the bar.
 */
package nl.ns.component.common.legacy.ui.views.loader;

import android.content.Context;
import android.util.AttributeSet;

public final class MultiLoader extends TopBarLoader {

    private int activeCount;

    public MultiLoader(final Context context) {
        this(context, null);
    }

    public MultiLoader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onError() {
        activeCount = 0;
        super.onError();
    }

    public void resetAndStartLoading() {
        activeCount = 0;
        startLoading();
    }

    @Override
    public void startLoading() {
        activeCount++;
        if (activeCount == 1) {
            super.startLoading();
        }
    }

    @Override
    public void stopLoading() {
        if (activeCount > 0) {
            activeCount--;
        }

        if (activeCount == 0) {
            super.stopLoading();
        }
    }
}
