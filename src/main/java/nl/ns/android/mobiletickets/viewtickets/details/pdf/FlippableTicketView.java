/*
 * Shows a ticket with a front and a back face, both TicketWithCountDownView, inside a flipper, and
 * turns between them with an animation. A tap on either face's turn button reaches
 * `onTurnClicked`, and `flip` then runs a front-to-back or back-to-front animator chosen from
 * `frontShown`. Halfway through, it switches the flipper to its next child. When the animation
 * ends, it toggles `frontShown` and moves focus to the new face. `setTicket` fills both faces,
 * while `setAttachment` fills only the front in attachment mode.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import javax.annotation.Nullable;

import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.domain.VervoersBewijs;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.anim.EmptyAnimatorListener;
import nl.ns.spaghetti.databinding.FlippableTicketViewBinding;

public final class FlippableTicketView extends FrameLayout implements TicketWithCountDownView.OnTurnClickListener {

    public static final int ANIMATION_DURATION = 250;
    private final FlippableTicketViewBinding binding;

    /**
     * Changed only in the animation-end callback, so during a flip it still names the side the
     * flip started from.
     */
    private boolean frontShown;
    private ObjectAnimator anim;

    public FlippableTicketView(Context context) {
        this(context, null);
    }

    public FlippableTicketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FlippableTicketViewBinding binding = FlippableTicketViewBinding.inflate(LayoutInflater.from(context), this);
        this.binding = binding;
        this.binding.front.setOnTurnClickListener(this);
        this.binding.back.setOnTurnClickListener(this);

        frontShown = true;
    }

    @Override
    public void onTurnClicked() {
        flip();
    }

    private void flip() {
        // Taps during a running flip are ignored, so a flip cannot start halfway through another.
        if (this.anim != null && this.anim.isRunning()) {
            return;
        }

        // Listeners are removed before `end()` because ending an animator calls `onAnimationEnd`,
        // which would toggle `frontShown` a second time.
        if (this.anim != null) {
            this.anim.removeAllListeners();
            this.anim.end();
        }

        anim = (ObjectAnimator)AnimatorInflater.loadAnimator(getContext(), frontShown ? R.animator.flip_front_to_back : R.animator.flip_back_to_front);
        anim.setTarget(binding.ticketFlipper);
        anim.setDuration(ANIMATION_DURATION);
        anim.start();
        anim.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                frontShown = !frontShown;

                // After turning to the back, the back face is focused and announced to
                // accessibility on a later message, and its turn button is placed against its
                // drawn image.
                if (!frontShown) {
                    binding.back.post(() -> {
                        binding.back.requestFocus();
                        binding.back.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    });
                    binding.back.positionTurnButton();
                } else {
                    binding.front.post(() -> {
                        binding.front.requestFocus();
                        binding.front.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    });
                }
            }
        });

        // The visible child swaps at the animation's midpoint, 250 / 2 = 125 ms, while the
        // rotation continues on the flipper.
        postDelayed(binding.ticketFlipper::showNext, ANIMATION_DURATION / 2);
    }

    /**
     * Only the front face is set, and attachment mode hides its turn button, so an attachment page
     * has no turn button on its front.
     */
    public void setAttachment(final String attachmentUrl, final Ticket ticket) {
        binding.front.update(attachmentUrl, true, ticket);
    }

    public void setTicket(final VervoersBewijs vervoersBewijs) {
        binding.front.update(vervoersBewijs.getFrontFileUrl());
        binding.back.update(vervoersBewijs.getBackFileUrl());
    }
}
