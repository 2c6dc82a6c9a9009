/*
 * A list row that slides left to reveal a menu. The content child fills the row, and the menu
 * child sits just past the right edge, so scrolling the row horizontally by up to the menu width
 * uncovers it. dragTo moves the row directly while a finger drags. open and close animate it with
 * a Scroller that computeScroll advances frame by frame. The nested touch listener, attached to
 * the RecyclerView, picks the row under the finger, decides between dragging and list scrolling,
 * and remembers which row is left open.
 */
package com.norsafen.yihuwanying.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可左滑露出菜单的列表行：第一个子 View 是内容（占满宽度），第二个子 View 是菜单，排在内容右侧。
 * 手势由 RecyclerView 上的 {@link OnSwipeItemTouchListener} 处理。
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Drives open and close animations; any animation in progress is cut off by dragTo, smoothTo
     * and detach.
     */
    private final Scroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width always takes the incoming spec's size whatever its mode, and the content is
        // measured to exactly that width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildAt(0);
        if (content != null) {
            // getChildMeasureSpec with zero padding applies the content's layout height against
            // the parent's height spec.
            int h = getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
            height = content.getMeasuredHeight();
        }
        // An exact height spec overrides the content's measured height. The content is not
        // measured again, but onLayout still stretches it to the final height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        View menu = getMenuView();
        if (menu != null) {
            int lw = menu.getLayoutParams().width;
            // A fixed menu width is used as it is. match_parent or wrap_content, both negative,
            // let the menu take up to the row width, and its height always equals the row's.
            int w = lw >= 0 ? MeasureSpec.makeMeasureSpec(lw, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getChildAt(0);
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        View menu = getMenuView();
        if (menu != null) {
            // The menu starts at x = width, outside the visible area until the row scrolls.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * 菜单宽度，即最大滑动距离
     */
    public int getMenuWidth() {
        View menu = getMenuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    public boolean isOpen() {
        // Any rightward scroll counts as open, including partway through a closing animation.
        return getScrollX() > 0;
    }

    void dragTo(int x) {
        // Stops any running animation so the finger takes over at once. The clamp keeps the scroll
        // between 0 and the menu width, so a row without a menu cannot move.
        mScroller.forceFinished(true);
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    public void open() {
        smoothTo(getMenuWidth());
    }

    public void close() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        mScroller.forceFinished(true);
        // startScroll takes a delta, not a target: going from 60 to a 180-wide menu moves by 120
        // over 200 ms.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's position and asks for another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A row that is detached, for example when the list recycles it, is snapped shut. When it
        // is attached again it starts closed instead of showing its menu.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    /**
     * 给 RecyclerView 用的触摸处理：横向拖动行时滑开/收起菜单，同一时刻只开一行，点别处收起已开的行
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int mTouchSlop;
        /**
         * The row under the current gesture. It is null when the touch started elsewhere or when
         * the gesture was spent closing another row.
         */
        private SwipeItemLayout mTarget;
        /**
         * The row left open by the last swipe. A touch anywhere except its menu closes it first.
         */
        private SwipeItemLayout mOpened;
        private float mDownX, mDownY;
        /**
         * The row's scroll at ACTION_DOWN, so a drag on an already open row continues from where
         * it is instead of jumping.
         */
        private int mStartScroll;
        /**
         * True from the moment a horizontal drag is recognised until the finger lifts;
         * onTouchEvent ignores events while it is false.
         */
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTarget = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (mOpened != null && mOpened.isOpen()) {
                        // The visible part of the menu runs from the row's right edge minus its
                        // scroll to the right edge, in RecyclerView coordinates. A row ending at
                        // 1080 and scrolled 200 has its menu at x >= 880.
                        boolean onMenu = mOpened == mTarget && e.getX() >= mOpened.getRight() - mOpened.getScrollX();
                        if (!onMenu) {
                            // 点在已打开行的菜单以外：只收起，不传给子 View
                            mOpened.close();
                            mOpened = null;
                            mTarget = null;
                            // Returning true takes this whole gesture away from the children.
                            // onTouchEvent then ignores it, because mDragging is false and mTarget
                            // is null, so the touch only closes the row.
                            return true;
                        }
                    }
                    if (mTarget != null) {
                        mStartScroll = mTarget.getScrollX();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mTarget != null && !mDragging) {
                        float dx = e.getX() - mDownX;
                        float dy = e.getY() - mDownY;
                        // A drag starts only when horizontal travel passes the touch slop and
                        // exceeds vertical travel, so vertical list scrolling still belongs to the
                        // RecyclerView.
                        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                            mDragging = true;
                            // Asks the RecyclerView and its parents not to intercept the rest of
                            // this gesture. Returning true then routes the remaining events to
                            // onTouchEvent.
                            rv.requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!mDragging || mTarget == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left increases the scroll: starting from 0, a 90-pixel
                    // leftward move gives dragTo(90), which clamps it to the menu width.
                    mTarget.dragTo((int) (mStartScroll - (e.getX() - mDownX)));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Released past half the menu width, such as 100 on a 180-wide menu, the row
                    // animates open and becomes mOpened; otherwise it animates shut. A cancelled
                    // gesture is settled the same way.
                    if (mTarget.getScrollX() > mTarget.getMenuWidth() / 2) {
                        mTarget.open();
                        mOpened = mTarget;
                    } else {
                        mTarget.close();
                        // The row stops being tracked as open only if it was the one recorded; a
                        // different open row would already have been closed at ACTION_DOWN.
                        if (mOpened == mTarget) {
                            mOpened = null;
                        }
                    }
                    mDragging = false;
                    mTarget = null;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
