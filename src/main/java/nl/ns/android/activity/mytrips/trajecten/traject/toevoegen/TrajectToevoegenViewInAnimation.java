/*
 * Runs one chained entrance animation that slides four parts of the form in from the bottom, each
 * over 250 ms. The first part uses a decelerating curve. The other three are added with
 * StartAfter.DELAY settings of 100, 100 and 50 ms, so they enter one after another rather than
 * together.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import nl.ns.android.activity.R;
import nl.ns.component.legacy.commonandroid.animation.AnimationChain;

public final class TrajectToevoegenViewInAnimation {
	public void animateIn(Context context,
											View fromToView,
											View optiesHolder,
											View retourOutboundHolder,
											View opslaanTraject) {
		new AnimationChain()
				.add(new AnimationChain.AnimationSpec.Builder(context, fromToView, R.anim.slide_in_bottom, 250)
						.interpolator(new DecelerateInterpolator(.9f))
						.build())
				.add(new AnimationChain.AnimationSpec.Builder(context, optiesHolder, R.anim.slide_in_bottom, 250)
						.startAfter(AnimationChain.AnimationSpec.StartAfter.DELAY, 100)
						.build())
				.add(new AnimationChain.AnimationSpec.Builder(context, retourOutboundHolder, R.anim.slide_in_bottom, 250)
						.startAfter(AnimationChain.AnimationSpec.StartAfter.DELAY, 100)
						.build())
				.add(new AnimationChain.AnimationSpec.Builder(context, opslaanTraject, R.anim.slide_in_bottom, 250)
						.startAfter(AnimationChain.AnimationSpec.StartAfter.DELAY, 50)
						.build())
				.start();
	}
}
