/*
 * Asks a listener for more data when the user drags upward past the last row and the list comes to
 * rest. dispatchTouchEvent records the raw Y of each press and release. On each idle scroll state,
 * onScrollStateChanged checks those positions together with the enable flag, the loading flag and
 * the bottom position. startLoading then switches the footer to its busy state and calls
 * OnLoadListener.onLoadMore. The caller must call resetLoading when the load ends; until then
 * isLoading stays true and no further load starts.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.ButterKnife;

/**
 * 使用该控件及下拉自行加载更多
 * 外部通过监听 onLoadMore() 方法进行加载
 */
public class AutoLoadMoreListView extends ListView implements AbsListView.OnScrollListener
{


	private OnLoadListener loadListener;
	private boolean isLoading = false;
	private boolean enableLoadMore = false;
	private View footerView;
	private Context context;
	private ProgressBar progressBar;
	private TextView loadMoreText;
	private int touchDownY;
	private int touchUpY;
	private int touchSlop;


	public AutoLoadMoreListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}


	private boolean canAutoLoad()
	{
		// All four must hold, so a list that only settles at the bottom, without an upward swipe,
		// does not start a load.
		return enableLoadMore && !isLoading && isAtBottom() && isDraggedEnough();
	}


	private void initViews()
	{
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		footerView = View.inflate(context, R.layout.view_load_more, null);
		loadMoreText = (TextView) ButterKnife.findView(footerView, R.id.tv_load_more);
		progressBar = (ProgressBar) ButterKnife.findView(footerView, R.id.progress_bar_loading);
		setOnScrollListener(this);
	}


	private boolean isAtBottom()
	{
		// getCount includes header and footer rows, so footers are subtracted to find the last
		// data row. For example, 20 data rows plus the footer give 21, so position 19 or later
		// must be visible.
		return getLastVisiblePosition() >= getCount() - getFooterViewsCount() - 1;
	}


	private boolean isDraggedEnough()
	{
		// True only when the finger moved upward by at least the touch slop. For example, pressed
		// at Y 800 and lifted at 760 with a slop of 24 gives 40 >= 24.
		return touchDownY - touchUpY >= touchSlop;
	}


	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3)
	{
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && canAutoLoad())
		{
			startLoading();
		}
	}


	/**
	 * 加载完成后重置加载状态
	 */
	public void resetLoading()
	{
		if (isLoading)
		{
			isLoading = false;
			// With both coordinates zeroed the drag is 0, which fails the drag check until a new
			// gesture records fresh values.
			touchDownY = 0;
			touchUpY = 0;
			loadMoreText.setText("加载更多");
			progressBar.setVisibility(View.INVISIBLE);
		}
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Positions are stored before the event is passed on, so the release position is already
		// in place if the list reports the idle state while handling this release.
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			touchDownY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			touchUpY = (int) ev.getRawY();
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}


	/**
	 * 开始加载更多数据
	 */
	public void startLoading()
	{
		if (isLoading)
		{
			return;
		}
		isLoading = true;
		loadMoreText.setText("正在加载中...");
		progressBar.setVisibility(View.VISIBLE);
		if (loadListener != null)
		{
			loadListener.onLoadMore();
		}
	}


	public boolean getEnableLoadMore()
	{
		return enableLoadMore;
	}


	public void setEnableLoadMore(boolean enable)
	{
		this.enableLoadMore = enable;
		if (!enableLoadMore)
		{
			removeFooterView(footerView);
		}
		else
		{
			// Any earlier copy of the loading footer is removed first, so repeated enabling
			// never adds it twice.
			removeFooterView(footerView);
			addFooterView(footerView, null, false);
		}
	}


	/**
	 * 加载更多数据回调
	 */
	public interface OnLoadListener
	{

		void onLoadMore();
	}


	public void setOnLoadListener(OnLoadListener loadListener)
	{
		this.loadListener = loadListener;
	}


	@Override
	public void setAdapter(ListAdapter adapter)
	{
		if (adapter instanceof HeaderViewListAdapter)
		{
			super.setAdapter(adapter);
		}
		else
		{
			// Adding the footer before a plain adapter is set makes ListView wrap it in a
			// HeaderViewListAdapter, so setEnableLoadMore can add the footer later. Removing it
			// right after keeps it hidden until load-more is enabled.
			addFooterView(footerView, null, false);

			super.setAdapter(adapter);

			removeFooterView(footerView);
		}
	}


}
