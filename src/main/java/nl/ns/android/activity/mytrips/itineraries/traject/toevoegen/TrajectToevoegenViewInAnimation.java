/*
 * Slides four views in from the bottom, one after another, by adding one spec per view to a single
 * AnimationChain and then starting it. Only the first spec sets an interpolator; each later spec
 * sets a DELAY start-after value instead.
 */
package nl.ns.android.activity.mytrips.itineraries.traject.toevoegen;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.legacy.commonandroid.animation.AnimationChain;

public final class TrajectToevoegenViewInAnimation {


    public void animateIn(Context c, View disruption, View clearfix, View sections, View share) {
        // The order of the add calls sets the order of the sequence. Disruption comes first with a
        // DecelerateInterpolator(0.9f). Clearfix and sections each get a DELAY of 100, and share
        // gets 50. All four specs use the same slide_in_bottom resource and the value 250.
        new AnimationChain()
                .add(new AnimationChain.AnimationSpec.Builder(c, disruption, R.anim.slide_in_bottom, 250).interpolator(new DecelerateInterpolator(0.9f)).build())
                .add(new AnimationChain.AnimationSpec.Builder(c, clearfix, R.anim.slide_in_bottom, 250).startAfter(AnimationChain.AnimationSpec.StartAfter.DELAY, 100).build())
                .add(new AnimationChain.AnimationSpec.Builder(c, sections, R.anim.slide_in_bottom, 250).startAfter(AnimationChain.AnimationSpec.StartAfter.DELAY, 100).build())
                .add(new AnimationChain.AnimationSpec.Builder(c, share, R.anim.slide_in_bottom, 250).startAfter(AnimationChain.AnimationSpec.StartAfter.DELAY, 50).build())
                .start();
    }
}
