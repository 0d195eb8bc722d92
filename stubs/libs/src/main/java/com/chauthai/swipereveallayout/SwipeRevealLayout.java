/*
 * A small replacement for the unserved library com.chauthai.swipereveallayout (a row that swipes
 * open), written from this app's calls: a layout of two children, the first (the actions) lying at
 * the end edge behind the second (the row's content). Dragging the content toward the start edge
 * reveals the actions; let go past half their width, or flung, it opens, otherwise it closes. The
 * listener hears each slide and each settled open or close.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Slides the second child left over the first, which stays pinned at the right edge, and settles
 * the row open or closed after a drag or an open or close call. Unlike the library, which can
 * reveal from any of four edges and can either uncover the hidden view or slide both views
 * together, this stub has only this one layout.
 */
public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /**
         * slideOffset runs from 0 (closed) to 1 (open).
         */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean lockDrag = false;
    private boolean open = false;
    /** The content's left edge: 0 closed, minus the actions' width open, between while it moves. */
    private int contentLeft = 0;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes go only to ViewGroup here. The library also reads its own drag edge and
        // mode attributes from them, but this stub ignores those attributes.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    /**
     * A locked row neither drags nor intercepts touches; its open or closed state stays as it is.
     */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean toOpen, boolean animation) {
        View content = getContent();
        int target = toOpen ? -getRevealWidth() : 0;
        if (content == null || getWidth() == 0 || !animation) {
            dragHelper.abort();
            contentLeft = target;
            setOpen(toOpen);
            requestLayout();
            return;
        }
        if (dragHelper.smoothSlideViewTo(content, target, content.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            setOpen(toOpen);
        }
    }

    private void setOpen(boolean isOpen) {
        boolean changed = open != isOpen;
        open = isOpen;
        if (changed && swipeListener != null) {
            if (isOpen) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    private View getActions() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getContent() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getRevealWidth() {
        View actions = getActions();
        return actions == null ? 0 : actions.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        // Both children take the row's full height.
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getLayoutParams().width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
            child.measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View actions = getActions();
        if (actions != null) {
            actions.layout(width - actions.getMeasuredWidth(), 0, width, height);
        }
        View content = getContent();
        if (content == null) {
            return;
        }
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            contentLeft = open ? -getRevealWidth() : 0;
        }
        content.layout(contentLeft, 0, contentLeft + content.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return !lockDrag && child == getContent();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(-getRevealWidth(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getRevealWidth();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            // The list must not take the gesture over while the row moves sideways.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            int revealWidth = getRevealWidth();
            if (swipeListener != null && revealWidth > 0) {
                swipeListener.onSlide(SwipeRevealLayout.this, -left / (float) revealWidth);
            }
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int revealWidth = getRevealWidth();
            boolean toOpen;
            if (xvel < -dragHelper.getMinVelocity()) {
                toOpen = true;
            } else if (xvel > dragHelper.getMinVelocity()) {
                toOpen = false;
            } else {
                toOpen = -releasedChild.getLeft() > revealWidth / 2;
            }
            dragHelper.settleCapturedViewAt(toOpen ? -revealWidth : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                View content = getContent();
                if (content != null) {
                    setOpen(content.getLeft() < 0);
                }
            }
        }
    }
}
