// Stand-in for StikkyHeader (it.carlom.stikkyheader), a small local replacement: the library is not served.
package it.carlom.stikkyheader.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import it.carlom.stikkyheader.core.animator.AnimatorBuilder;
import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

/**
 * Keeps a header view (laid over the top of a ListView) above the list: an empty list header of the same
 * height makes room for it, and as the list scrolls the header moves up with it until minHeightHeader of it
 * is left showing.
 */
public class StikkyHeaderBuilder {
    private final ListView listView;
    private View header;
    private int minHeightHeader;
    private HeaderStikkyAnimator animator;
    private boolean allowTouchBehindHeader;

    private StikkyHeaderBuilder(ListView listView) {
        this.listView = listView;
    }

    /** Also for ExpandableListView. */
    public static StikkyHeaderBuilder stickTo(ListView listView) {
        return new StikkyHeaderBuilder(listView);
    }

    public StikkyHeaderBuilder setHeader(View header) {
        this.header = header;
        return this;
    }

    public StikkyHeaderBuilder minHeightHeader(int minHeight) {
        minHeightHeader = minHeight;
        return this;
    }

    public StikkyHeaderBuilder animator(HeaderStikkyAnimator animator) {
        this.animator = animator;
        return this;
    }

    public StikkyHeaderBuilder allowTouchBehindHeader(boolean allow) {
        allowTouchBehindHeader = allow;
        return this;
    }

    /**
     * Returns nothing here, whereas the library's build() returns the StikkyHeader it sets up.
     */
    public void build() {
        final HeaderStikkyAnimator headerAnimator = animator != null ? animator : new HeaderStikkyAnimator() {
            @Override
            public AnimatorBuilder getAnimatorBuilder() {
                return AnimatorBuilder.create();
            }
        };
        if (!allowTouchBehindHeader) {
            header.setClickable(true);
        }
        final View placeholder = new View(listView.getContext());
        placeholder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(placeholder, null, false);
        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = header.getHeight();
                if (height == 0) {
                    return;
                }
                header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                placeholder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
                headerAnimator.setupAnimator(header, height, minHeightHeader);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (headerAnimator.getHeader() == null) {
                    return;
                }
                boolean placeholderShown = firstVisibleItem == 0 && view.getChildCount() > 0;
                headerAnimator.onScroll(placeholderShown ? view.getChildAt(0).getTop() : -header.getHeight());
            }
        });
    }
}
