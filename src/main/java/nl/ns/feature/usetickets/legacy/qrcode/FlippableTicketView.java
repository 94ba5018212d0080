/*
 * Shows a ticket as two TicketWithCountDownView sides inside a flipper and turns between them with
 * a flip animation when either side's turn button is clicked. flip switches the flipper's visible
 * child halfway through the animation. When the animation ends, it toggles showingFront, moves
 * focus and an accessibility focus event to the side now shown, and re-aligns the back side's turn
 * button. Content comes either from one attachment, which fills only the front, or from a
 * VervoersBewijs's front and back file URLs.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.anim.EmptyAnimatorListener;
import nl.ns.feature.usetickets.legacy.databinding.FlippableTicketViewBinding;
import nl.ns.lib.usetickets.legacy.domain.model.Ticket;
import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs;

public final class FlippableTicketView extends FrameLayout implements TicketWithCountDownView.OnTurnClickListener {

    public static final int ANIMATION_DURATION = 250;

    private final FlippableTicketViewBinding binding;

    private ObjectAnimator flipAnimator;
    /**
     * True while the front is visible; it keeps its old value during the animation and is inverted
     * only in onAnimationEnd, so it also picks which animator resource the next flip loads.
     */
    private boolean showingFront;

    public FlippableTicketView(Context context) {
        this(context, null);
    }

    public FlippableTicketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = FlippableTicketViewBinding.inflate(LayoutInflater.from(context), this);
        binding.front.setOnTurnClickListener(this);
        binding.back.setOnTurnClickListener(this);
        showingFront = true;
    }

    private void flip() {
        // A click during a running flip is ignored.
        if (flipAnimator != null && flipAnimator.isRunning())
            return;
        // Listeners are removed before end(), so ending the previous animator cannot run its
        // onAnimationEnd and toggle showingFront a second time.
        if (flipAnimator != null) {
            flipAnimator.removeAllListeners();
            flipAnimator.end();
        }
        flipAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(),
                showingFront ? R.animator.flip_front_to_back : R.animator.flip_back_to_front);
        flipAnimator.setTarget(binding.ticketFlipper);
        flipAnimator.setDuration(ANIMATION_DURATION);
        flipAnimator.start();
        flipAnimator.addListener(new EmptyAnimatorListener() {

            private void focusFront() {
                binding.front.requestFocus();
                binding.front.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

            private void focusBack() {
                binding.back.requestFocus();
                binding.back.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // inverse value again
                showingFront = !showingFront;
                if (!showingFront) {
                    // Focus is posted so that it is requested after the current event completes;
                    // the back's turn button is re-aligned to its image each time the back is
                    // shown.
                    binding.back.post(this::focusBack);
                    binding.back.positionTurnButton();
                } else
                    binding.front.post(this::focusFront);
            }
        });
        // switch the visible side halfway through the flip animation
        postDelayed(binding.ticketFlipper::showNext, ANIMATION_DURATION / 2);
    }

    @Override
    public void onTurnClicked() {
        flip();
    }

    public void setAttachment(String attachmentUrl, Ticket ticket) {
        binding.front.update(attachmentUrl, true, ticket);
    }

    public void setTicket(VervoersBewijs ticket) {
        binding.front.update(ticket.getFrontFileUrl());
        binding.back.update(ticket.getBackFileUrl());
    }
}
