/*
 * Collects animation specs and, on start, launches all of them in one pass. Each spec gets a start
 * offset equal to the running sum of the delays so far, so a spec without a delay starts together
 * with the one before it. AnimationSpec is immutable and is only created through its Builder. The
 * Builder takes the context, view, animation resource and duration up front, and the optional
 * multiplier, fill, delay, interpolator and listener through chained setters.
 */
package nl.ns.component.legacy.commonandroid.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays view animations one after another: each added spec starts together with the previous one,
 * or the given delay after it when it was built with {@link AnimationSpec.StartAfter#DELAY}.
 */
public class AnimationChain {

    /**
     * Specs run in the order they were added. The list is never cleared, so start can be called
     * again to replay the whole chain.
     */
    private final List<AnimationSpec> specs = new ArrayList<>();

    /**
     * Returns this so that add calls can be chained before start.
     */
    @NonNull
    public AnimationChain add(@NonNull AnimationSpec spec) {
        specs.add(spec);
        return this;
    }

    public void start() {
        long startOffset = 0;
        for (AnimationSpec spec : specs) {
            // Offsets accumulate. Delays 0, 200 and 100 give offsets of 0, 200 and 300 ms, so each
            // delay counts from the start of the previous spec, not from its end.
            startOffset += spec.delay;
            // A new Animation is loaded from the resource for every spec on every start, so the
            // settings below never leak into a later run.
            final Animation animation = AnimationUtils.loadAnimation(spec.context, spec.animationResource);
            // Duration 300 with multiplier 1.5 gives 450 ms. Math.round rounds halves up, so 301
            // with multiplier 0.5, which is 150.5, becomes 151.
            animation.setDuration(Math.round(spec.duration * spec.multiplier));
            animation.setStartOffset(startOffset);
            // With fillAfter true, the view keeps the animation's end state after it finishes;
            // with false, it snaps back.
            animation.setFillAfter(spec.fillAfter);
            // Without an interpolator here, the loaded animation keeps the one from its resource
            // or the default.
            if (spec.interpolator != null) {
                animation.setInterpolator(spec.interpolator);
            }
            if (spec.listener != null) {
                animation.setAnimationListener(spec.listener);
            }
            // Each view starts its animation at once; the start offset holds back the visible
            // motion until its turn.
            spec.view.startAnimation(animation);
        }
    }

    public static final class AnimationSpec {

        public enum StartAfter {
            DELAY
        }

        private final Context context;
        private final View view;
        private final int animationResource;
        private final int duration;
        private final double multiplier;
        private final boolean fillAfter;
        private final long delay;
        @Nullable
        private final Interpolator interpolator;
        @Nullable
        private final Animation.AnimationListener listener;

        private AnimationSpec(Builder builder) {
            context = builder.context;
            view = builder.view;
            animationResource = builder.animationResource;
            duration = builder.duration;
            multiplier = builder.multiplier;
            fillAfter = builder.fillAfter;
            delay = builder.delay;
            interpolator = builder.interpolator;
            listener = builder.listener;
        }

        public static final class Builder {
            private final Context context;
            private final View view;
            private final int animationResource;
            private final int duration;
            /**
             * 1.0 uses the given duration unchanged.
             */
            private double multiplier = 1.0;
            private boolean fillAfter;
            /**
             * Zero unless startAfter is called, which starts the spec together with the previous
             * one.
             */
            private long delay;
            @Nullable
            private Interpolator interpolator;
            @Nullable
            private Animation.AnimationListener listener;

            /**
             * The duration is in milliseconds; {@link #multiplier(double)} scales it.
             */
            public Builder(@NonNull Context context, @NonNull View view, @AnimRes int animationResource, int duration) {
                this.context = context;
                this.view = view;
                this.animationResource = animationResource;
                this.duration = duration;
            }

            @NonNull
            public Builder multiplier(double multiplier) {
                this.multiplier = multiplier;
                return this;
            }

            @NonNull
            public Builder fillAfter(boolean fillAfter) {
                this.fillAfter = fillAfter;
                return this;
            }

            @NonNull
            public Builder interpolator(@NonNull Interpolator interpolator) {
                this.interpolator = interpolator;
                return this;
            }

            @NonNull
            public Builder listener(@NonNull Animation.AnimationListener listener) {
                this.listener = listener;
                return this;
            }

            /**
             * Starts this animation the given milliseconds after the previous one in the chain.
             */
            @NonNull
            public Builder startAfter(@NonNull StartAfter startAfter, int delayMillis) {
                // Only the delay is kept. The StartAfter argument itself is not stored.
                this.delay = delayMillis;
                return this;
            }

            @NonNull
            public AnimationSpec build() {
                return new AnimationSpec(this);
            }
        }
    }
}
