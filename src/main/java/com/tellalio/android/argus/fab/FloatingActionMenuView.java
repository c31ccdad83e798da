/*
 * Provides a floating action button that opens a fan of option items over a dimming background, as
 * the view side of a presenter contract. init inflates the layout into this view, creates a
 * FloatingActionMenuPresenter, calls its onCreate and routes main-button taps to onToggled. The
 * presenter then drives the view through the contract methods. Item views built in
 * createViewForMenuItems are kept in holders, which setupMenuItemsAnimation walks to slide them
 * out along a quarter circle or back. Detaching from the window ends the presenter and empties
 * holders.
 */
package com.tellalio.android.argus.fab;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.databinding.ViewFloatingActionMenuBinding;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.view.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class FloatingActionMenuView extends FrameLayout implements FloatingActionMenuContract.View {

    private ViewFloatingActionMenuBinding binding;
    private FloatingActionMenuContract.Presenter presenter;
    protected FloatingActionButton fab;
    protected ViewGroup fabMenuBackground;
    private Interpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();
    private List<FabMenuViewHolder> holders = new ArrayList<>();

    public FloatingActionMenuView(Context context) {
        super(context);
        init();
    }

    public FloatingActionMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingActionMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = ViewFloatingActionMenuBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.fab = binding.fab;
        this.fabMenuBackground = binding.fabMenuBg;
        // The presenter is created after fab and fabMenuBackground are assigned, so any contract
        // calls it makes from onCreate find those views in place.
        presenter = new FloatingActionMenuPresenter(this);
        presenter.onCreate();
        fab.setOnClickListener(view -> presenter.onToggled());
    }

    @Override
    public void setBackgroundVisible(boolean backgroundVisible) {
        // When showing, the background is made visible before the fade-in starts so the alpha
        // change can be seen. When hiding, it is set INVISIBLE only after the fade-out ends, so it
        // stops covering the screen.
        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (backgroundVisible) {
                    fabMenuBackground.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!backgroundVisible) fabMenuBackground.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };
        if (backgroundVisible) {
            fabMenuBackground.animate().alpha(1).setDuration(DURATION).setListener(animatorListener).setInterpolator(accelerateDecelerate);
        } else {
            fabMenuBackground.animate().alpha(0).setDuration(DURATION).setListener(animatorListener).setInterpolator(accelerateDecelerate);
        }
    }

    @Override
    public void showMainButtonOpenAnimation() {
        // rotationBy is relative, so open and close must alternate to keep the icon in step: open
        // then close returns it to its starting angle, while two opens in a row leave it turned 90
        // degrees.
        fab.animate().rotationBy(45).setDuration(DURATION).setInterpolator(accelerateDecelerate);
    }

    @Override
    public void showMainButtonClosedAnimation() {
        fab.animate().rotationBy(-45).setDuration(DURATION).setInterpolator(accelerateDecelerate);
    }

    @Override
    public void showOptionButtonsVisible(boolean show) {
        // The fan radius is three quarters of this view's measured width, for example 300 px for a
        // 400 px wide view; before the first measure the width is 0 and the items do not move.
        setupMenuItemsAnimation(show, getMeasuredWidth() * 0.75f);
        fabMenuBackground.setOnClickListener(show ? dismissListener : null);
        // setOnClickListener(null) does not clear clickability, so setClickable(false) is what
        // lets taps on the hidden background stop being consumed here.
        fabMenuBackground.setClickable(show);
    }

    /**
     * Tapping the dimmed background while the menu is open asks the presenter to close it.
     */
    private View.OnClickListener dismissListener = view -> presenter.onClose();

    /**
     * Animation length in milliseconds, shared by every fade, rotation and slide in this view.
     */
    public static final int DURATION = 300;

    private void setupMenuItemsAnimation(boolean show, float radius) {
        for (FabMenuViewHolder holder : holders) {
            if (show) {
                // items are spread over a quarter circle up and to the left of the button
                float angle = (float) ((holder.itemNo - 1) * 90 / Math.max(1, holders.size() - 1));

                // The angle is computed in integer arithmetic before the cast. With 3 items the
                // step is 90/2 = 45, giving 0, 45 and 90 degrees; with 4 items the angles are 0,
                // 30, 60 and 90. A single item gets 0, because the divisor is clamped to 1.
                double x = Math.cos(Math.toRadians(angle)) * radius;
                double y = Math.sin(Math.toRadians(angle)) * radius;

                holder.view.setVisibility(VISIBLE);
                // Negative translations move items left and up from the bottom-right corner: at 0
                // degrees an item slides straight left by the radius, at 90 degrees straight up.
                holder.view.animate().translationX((float) -x).setDuration(DURATION).setInterpolator(accelerateDecelerate);
                holder.view.animate().translationY((float) -y).setDuration(DURATION).setInterpolator(accelerateDecelerate);
            } else {
                // Closing slides each item back to zero translation, its place at the corner,
                // without changing its visibility.
                holder.view.animate().translationX(0).setDuration(DURATION).setInterpolator(accelerateDecelerate);
                holder.view.animate().translationY(0).setDuration(DURATION).setInterpolator(accelerateDecelerate);
            }
        }
    }

    @Override
    public void createViewForMenuItems(List<FabOptionMenuItem> items) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int itemNo = 0;
        for (FabOptionMenuItem item : items) {
            // Inflating against this with attachToRoot false only supplies a parent for resolving
            // layout attributes; the view is added to fabMenuBackground instead, with its params
            // replaced.
            v = inflater.inflate(R.layout.item_floating_action_menu, this, false);
            // Pre-increment starts numbering at 1, which the angle formula in
            // setupMenuItemsAnimation expects, so the first item sits at 0 degrees.
            FabMenuViewHolder menuView = new FabMenuViewHolder(v, ++itemNo);
            menuView.fabIcon.setText(ArgusIconMap.getInstance().get(item.icon));
            menuView.fabText.setText(getContext().getString(item.text));
            menuView.itemBackground.setBackgroundColor(ContextCompat.getColor(getContext(), item.backgroundColor));
            // Only the icon reports taps, passing the item captured for this iteration back to the
            // presenter.
            menuView.fabIcon.setOnClickListener(view -> presenter.onOptionItemClicked(item));
            // Bottom-right gravity stacks every item at the same corner, from which the
            // translations fan them out.
            v.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
            fabMenuBackground.addView(v);
            holders.add(menuView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // With the holders dropped, later show or hide calls have no item views to animate.
        holders.clear();
    }
}
