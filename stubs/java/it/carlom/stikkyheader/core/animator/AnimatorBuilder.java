// Stand-in for StikkyHeader (it.carlom.stikkyheader), a small local replacement: the library is not served.
package it.carlom.stikkyheader.core.animator;

import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Animations of header children driven by how far the header has collapsed (ratio 0 = expanded, 1 = at its
 * minimum height): fade to a final alpha, move to a final position in the header, scale to a final scale.
 */
public class AnimatorBuilder {
    private final List<Step> steps = new ArrayList<>();

    private static final class Step {
        final View view;
        final Float alpha;
        final Point position;
        final float[] scale;

        Step(View view, Float alpha, Point position, float[] scale) {
            this.view = view;
            this.alpha = alpha;
            this.position = position;
            this.scale = scale;
        }
    }

    public static AnimatorBuilder create() {
        return new AnimatorBuilder();
    }

    public AnimatorBuilder applyFade(View view, float finalAlpha) {
        steps.add(new Step(view, finalAlpha, null, null));
        return this;
    }

    public AnimatorBuilder applyTranslation(View view, Point finalPoint) {
        steps.add(new Step(view, null, finalPoint, null));
        return this;
    }

    public AnimatorBuilder applyTranslation(View view, float finalX, float finalY) {
        return applyTranslation(view, new Point(Math.round(finalX), Math.round(finalY)));
    }

    public AnimatorBuilder applyScale(View view, float finalScaleX, float finalScaleY) {
        steps.add(new Step(view, null, null, new float[]{finalScaleX, finalScaleY}));
        return this;
    }

    /** headerTranslationY (<= 0) is undone for moved views so their final point stays in the visible header. */
    public void animateOnScroll(float ratio, float headerTranslationY) {
        for (Step step : steps) {
            if (step.view == null) {
                continue;
            }
            if (step.alpha != null) {
                step.view.setAlpha(Math.max(0f, Math.min(1f, 1f - ratio * (1f - step.alpha))));
            }
            if (step.position != null) {
                step.view.setTranslationX((step.position.x - step.view.getLeft()) * ratio);
                step.view.setTranslationY((step.position.y - step.view.getTop()) * ratio - headerTranslationY);
            }
            if (step.scale != null) {
                step.view.setScaleX(1f + (step.scale[0] - 1f) * ratio);
                step.view.setScaleY(1f + (step.scale[1] - 1f) * ratio);
            }
        }
    }
}
