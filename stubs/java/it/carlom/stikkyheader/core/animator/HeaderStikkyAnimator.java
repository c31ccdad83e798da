// Stand-in for StikkyHeader (it.carlom.stikkyheader), a small local replacement: the library is not served.
package it.carlom.stikkyheader.core.animator;

import android.view.View;

/**
 * Moves the header up as the list scrolls, until only its minimum height shows, and runs the animations of
 * getAnimatorBuilder() along. onScroll gets the header offset: 0 at rest, negative when scrolled.
 */
public abstract class HeaderStikkyAnimator {
    private View header;
    private int maxTranslation;
    private AnimatorBuilder animatorBuilder;

    /** Called by StikkyHeaderBuilder once the header is laid out. */
    public void setupAnimator(View header, int headerHeight, int minHeightHeader) {
        this.header = header;
        maxTranslation = Math.max(0, headerHeight - minHeightHeader);
        onAnimatorReady();
    }

    public View getHeader() {
        return header;
    }

    public abstract AnimatorBuilder getAnimatorBuilder();

    protected void onAnimatorReady() {
        animatorBuilder = getAnimatorBuilder();
    }

    public void onScroll(int scrolledY) {
        float translation = Math.max(scrolledY, -maxTranslation);
        header.setTranslationY(translation);
        if (animatorBuilder != null) {
            animatorBuilder.animateOnScroll(maxTranslation == 0 ? 0f : -translation / maxTranslation, translation);
        }
    }
}
