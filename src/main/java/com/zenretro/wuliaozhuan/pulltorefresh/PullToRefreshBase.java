/*
 * Vertical container that stacks a header tip, the scrollable child built by the subclass and a
 * footer tip, and turns vertical drags into refresh or load-more callbacks. onInterceptTouchEvent
 * claims a drag once it passes the touch slop at the top, or at the bottom when pull loading is
 * enabled. onTouchEvent then tracks the distance and acts on release. One refreshing flag is
 * shared by both actions and blocks new ones until finishRefresh or setLoadMoreState clears it.
 */
package com.zenretro.wuliaozhuan.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器：头部提示、可刷新的View、底部提示自上而下排列
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private final int touchSlop;
	private final int pullDistance;
	private OnRefreshListener<T> listener;
	private CharSequence lastUpdatedLabel = "";
	private boolean pullLoadEnabled;
	/**
	 * This is package-private so that PullToRefreshListView can read it in its scroll listener.
	 */
	boolean scrollLoadEnabled;
	private boolean loadMoreEnabled = true;
	/**
	 * setLoadMoreState clears this when the last page arrives, and loadMore does nothing while it
	 * is false.
	 */
	private boolean hasMoreData = true;
	private boolean refreshing;
	private float startY;
	private float moveY;

	public PullToRefreshBase(Context context) {
		super(context);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// This is the release threshold of 60dp. At density 2.0, a drag must exceed 120 px to
		// refresh or load more.
		pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = createTipView(context);
		footerView = createTipView(context);
		// This is called from this constructor before the subclass constructor body runs, so
		// createRefreshableView must not rely on subclass fields.
		refreshableView = createRefreshableView(context);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A height of 0 with weight 1 gives the child all the space that the visible tips leave
		// over.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView createTipView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 20, 0, 20);
		view.setVisibility(GONE);
		return view;
	}

	protected abstract T createRefreshableView(Context context);

	/**
	 * 是否已到顶部，可以下拉
	 */
	protected abstract boolean isReadyForPullDown();

	/**
	 * 是否已到底部，可以上拉
	 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	/**
	 * 开始刷新，延时后回调监听的onPullDownToRefresh()
	 * @param showHeader	是否显示刷新中的头部提示
	 * @param delayMillis	延时毫秒
	 */
	public void doPullRefreshing(final boolean showHeader, long delayMillis) {
		// This runs on the main thread after the delay, and the listener must already be set by
		// then.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshing = true;
				if (showHeader) {
					showHeader("正在刷新...");
				}
				listener.onPullDownToRefresh(PullToRefreshBase.this);
			}
		}, delayMillis);
	}

	/**
	 * 刷新结束
	 */
	public void finishRefresh() {
		refreshing = false;
		headerView.setVisibility(GONE);
	}

	/**
	 * 一次加载结束
	 * @param hasMore	是否还有下一页
	 * @param failed	是否加载失败（失败时可上拉重试）
	 */
	public void setLoadMoreState(boolean hasMore, boolean failed) {
		refreshing = false;
		// A failed load keeps hasMoreData true so that the next pull-up retries. For example,
		// hasMore false and failed true gives true.
		hasMoreData = hasMore || failed;
		footerView.setVisibility(GONE);
	}

	/**
	 * 加载下一页，回调监听的onPullUpToRefresh()
	 */
	void loadMore() {
		if (loadMoreEnabled && hasMoreData && !refreshing) {
			refreshing = true;
			footerView.setText("正在加载...");
			footerView.setVisibility(VISIBLE);
			listener.onPullUpToRefresh(this);
		}
	}

	private void showHeader(String state) {
		headerView.setText(state + "\n最后更新：" + lastUpdatedLabel);
		headerView.setVisibility(VISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startY = event.getY();
			moveY = 0;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = event.getY() - startY;
			// Returning true takes the rest of the gesture away from the child, and no drag is
			// intercepted while refreshing.
			return (dy > touchSlop && isReadyForPullDown())
					|| (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moveY = event.getY() - startY;
			if (moveY > 0) {
				showHeader(moveY > pullDistance ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The order matters. A long downward pull refreshes, and a long upward pull with pull
			// loading on calls loadMore, which applies its own checks. Anything shorter just hides
			// the header, unless a refresh is running.
			if (moveY > pullDistance && !refreshing) {
				doPullRefreshing(true, 0L);
			} else if (moveY < -pullDistance && pullLoadEnabled) {
				loadMore();
			} else if (!refreshing) {
				headerView.setVisibility(GONE);
			}
			moveY = 0;
			break;
		}
		return true;
	}
}
