package nl.ns.android.commonandroid.loader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A special {@link TopBarLoader} that keeps count of how many loads are active. Only when the 
 * number of active loads is 0 (zero) the loader will fade out.
 */
public final class MultiLoader extends TopBarLoader {

	private int activeLoads;

	/**
	 * {@inheritDoc}
	 */
	public MultiLoader(final Context context) {
        this(context, null);
    }

	/**
	 * {@inheritDoc}
	 */
	public MultiLoader(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onError() {
		// Errors end all pending loads at once, so a later stop does not have to balance the
		// outstanding starts.
		activeLoads = 0;
		super.onError();
	}

	/**
	 * Reset the activeLoads to 0 (zero) and start the loading.
	 */
	public void resetAndStartLoading() {
		activeLoads = 0;
		startLoading();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void startLoading() {
		// Only the first of several overlapping loads starts the animation, so a second caller
		// does not restart the sweep sequence.
		activeLoads++;
		if (activeLoads == 1) {
			super.startLoading();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void stopLoading() {
		// Clamped at zero so an unmatched stop cannot push the count negative; each further stop
		// at zero still fades again.
		activeLoads = activeLoads > 0 ? activeLoads - 1 : activeLoads;
		if (activeLoads == 0) {
			super.stopLoading();
		}
	}
}
