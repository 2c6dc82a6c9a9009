/* Stand-in for SmartRefreshLayout (library not served by any registry): a ViewGroup around one
 * content child with a text header and footer made in code. Pulling down at the top past the header
 * height (or autoRefresh()) starts a refresh; pulling up at the end, or scrolling a RecyclerView
 * content to its end, starts a load-more unless setNoMoreData(true). finishRefresh/finishLoadMore
 * slide the content back. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mSpinner;
    private ValueAnimator mAnimator;
    private float mDownY;
    private boolean mDragging;
    private RecyclerView mWatched;

    private final RecyclerView.OnScrollListener mScrollToEnd = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && !mNoMoreData && !mDragging) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeLabel(context, "下拉刷新");
        mFooter = makeLabel(context, "上拉加载更多");
        addView(mHeader);
        addView(mFooter);
    }

    private TextView makeLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);
        label.setText(text);
        return label;
    }

    /** The first child that is not the header or footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        if (content instanceof RecyclerView && content != mWatched) {
            mWatched = (RecyclerView) content;
            mWatched.addOnScrollListener(mScrollToEnd);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mWatched != null) {
            mWatched.removeOnScrollListener(mScrollToEnd);
            mWatched = null;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        View content = getContent();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        int measuredWidth = resolveSize(width + padH, widthMeasureSpec);
        setMeasuredDimension(measuredWidth, resolveSize(height + padV, heightMeasureSpec));
        int labelWidth = MeasureSpec.makeMeasureSpec(Math.max(0, measuredWidth - padH), MeasureSpec.EXACTLY);
        mHeader.measure(labelWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.measure(labelWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = getContent();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = top + content.getMeasuredHeight();
        }
        mHeader.layout(left, top - mHeaderHeight, left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooterHeight);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        mHeader.setTranslationY(spinner);
        mFooter.setTranslationY(spinner);
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (target == mSpinner) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private boolean canPullDown(View content) {
        return mEnableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp(View content) {
        return mEnableLoadMore && (content == null || !content.canScrollVertically(1));
    }

    /** Starts a drag once the finger has moved past the slop in a direction the content can't scroll. */
    private boolean checkDragStart(float y) {
        if (mDragging || mRefreshing || mLoading) {
            return mDragging;
        }
        float dy = y - mDownY;
        View content = getContent();
        if ((dy > mTouchSlop && canPullDown(content)) || (dy < -mTouchSlop && canPullUp(content))) {
            mDragging = true;
            mDownY = y;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev.getY());
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev.getY())) {
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    View content = getContent();
                    if (offset > 0 && canPullDown(content)) {
                        offset = Math.min(offset, 2 * mHeaderHeight);
                        mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                    } else if (offset < 0 && canPullUp(content)) {
                        offset = Math.max(offset, -2 * mFooterHeight);
                        mFooter.setText(mNoMoreData ? "没有更多数据了" : offset <= -mFooterHeight ? "释放立即加载" : "上拉加载更多");
                    } else {
                        offset = 0;
                    }
                    moveSpinner(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mSpinner >= mHeaderHeight) {
                        startRefresh();
                    } else if (mSpinner <= -mFooterHeight && !mNoMoreData) {
                        startLoadMore();
                    } else {
                        animateSpinner(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        // With no refresh listener this stub just slides back, while SmartRefreshLayout itself
        // still enters the refreshing state and closes it on its own after three seconds.
        if (mRefreshListener == null) {
            animateSpinner(0);
            return;
        }
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        animateSpinner(mHeaderHeight);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (mLoadMoreListener == null || mLoading || mRefreshing || !mEnableLoadMore || mNoMoreData) {
            animateSpinner(0);
            return;
        }
        mLoading = true;
        mFooter.setText("正在加载...");
        animateSpinner(-mFooterHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    /** Starts a refresh (on the next frame) as if pulled down; false when one is already running or refresh is off. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || !mEnableRefresh) {
            return false;
        }
        mRefreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {   // finishRefresh() before this ran cancels it
                    mRefreshing = false;
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header closes at once here, whereas SmartRefreshLayout's finishRefresh() first waits
        // until the refresh has been shown for a short minimum time.
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setText("刷新完成");
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooter.setText("上拉加载更多");
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mFooter.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }
}
