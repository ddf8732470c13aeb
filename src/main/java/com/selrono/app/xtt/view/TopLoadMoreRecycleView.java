/*
 * Extends RecyclerView so that setAdapter wraps the caller's adapter in GloriousAdapter, which
 * adds optional header, footer and empty rows and shows the wrapped adapter's last row as a
 * load-more row. Scrolling with a negative dy while the last adapter position is visible sets
 * mIsLoadingMore and calls AutoLoadMoreListener.onLoadMore. The caller reports back through
 * notifyLoadMoreSuccessful or notifyLoadMoreFailed, which update the row's text and decide whether
 * the scroll listener is attached again. The view and the adapter share the header, footer and
 * empty views, the load-more flags and the inflated load-more row. setAdapter must get a non-null
 * adapter before setEmptyView or the header and footer methods run, since they call the wrapper
 * directly.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.xtt.R;

public class TopLoadMoreRecycleView extends RecyclerView {
	/**
	 * Wrapper around the adapter given to setAdapter; it stays null until setAdapter is called
	 * with a non-null adapter.
	 */
	private GloriousAdapter mGloriousAdapter;
	/**
	 * Set when onLoadMore is requested, by scrolling or by tapping the row, and cleared only in
	 * notifyLoadMoreFinish, so at most one request is outstanding at a time.
	 */
	private boolean mIsLoadingMore;
	
	private NowPositionListener positionListener;


	private View mHeaderView;
	private View mFooterView;
	private View mEmptyView;
	/**
	 * The inflated load-more row and its label; both stay null until GloriousAdapter first creates
	 * that row.
	 */
	private View mLoadMoreView;
	private TextView mTvLoadMore;

	private AutoLoadMoreListener mLoadMoreListener;
	/**
	 * Turned on by setLoadMoreListener and off when all data is loaded with mIsHideNoMoreData set;
	 * while false, no row gets the load-more type and scrolling requests nothing.
	 */
	private boolean mIsLoadMoreEnabled;

	private int mLastPbLoadMoreVisibility;


	private boolean mIsHideNoMoreData;

	/**
	 * Last label set by changeLoadMoreUi, applied again when the load-more row is created anew.
	 */
	private String mLastPbTvLoadMoreText;

	private int mLoadMoreTextColor;
	private float mLoadMoreTextSize;

	private int mLoadMoreBackgroundColor;
	private String mLoadingMoreText;
	private String mLoadMoreFailedText;
	private String mLoadAllCompleteText;
	private Drawable mLoadMorePbIndeterminateDrawable;
	
	
	
	public interface AutoLoadMoreListener {
		void onLoadMore();
	}
	public interface NowPositionListener {
		void nowPosition(int nowPosition);
	}

	public void setEmptyView(View emptyView) {
		mEmptyView = emptyView;
		mGloriousAdapter.notifyDataSetChanged();
	}

	/**
	 * A null listener is ignored and leaves load-more disabled.
	 */
	public void setLoadMoreListener(AutoLoadMoreListener listener) {
		if (listener != null) {
			mLoadMoreListener = listener;
			mIsLoadMoreEnabled = true;
			addOnScrollListener(mOnScrollListener);
		}
	}



	/**
	 * Shared end of a load-more request. Removing the scroll listeners stops further requests
	 * until changeLoadMoreUi attaches mOnScrollListener again, and the data is refreshed only on
	 * success.
	 */
	private void notifyLoadMoreFinish( boolean isSucceed,  boolean hasMoreData) {
		clearOnScrollListeners();
		mIsLoadingMore = false;

		if (isSucceed) {

			mGloriousAdapter.notifyDataSetChanged();
		}

		// If the row has not been created yet, the UI update waits for GloriousAdapter to inflate
		// it; the callback clears itself so it runs only once.
		if (mLoadMoreView != null) {
			changeLoadMoreUi(isSucceed, hasMoreData);
		} else {
			mGloriousAdapter.setLoadMoreInflateListener(new LoadMoreInflateListener() {
				@Override
				public void onLoadMoreInflated() {
					changeLoadMoreUi(isSucceed, hasMoreData);

					mGloriousAdapter.setLoadMoreInflateListener(null);
				}
			});
		}
	}



	/**
	 * Success with more data restores the loading text and resumes scroll detection; success
	 * without more data either disables the row or shows the all-loaded text with its tap removed;
	 * failure shows the failed text and keeps the tap, which retries. Scroll detection is not
	 * resumed on failure.
	 */
	private void changeLoadMoreUi( boolean isSucceed,  boolean hasMoreData) {
		if(isSucceed) {
			if(hasMoreData) {
				mTvLoadMore.setText(mLoadingMoreText);
				addOnScrollListener(mOnScrollListener);

				
			} else {
				if(mIsHideNoMoreData) {
					// With load-more disabled, getItemViewType hands this position back to the
					// wrapped adapter.
					mIsLoadMoreEnabled = false;
				} else {
					mLoadMoreView.setOnClickListener(null);
					mTvLoadMore.setText(mLoadAllCompleteText);
				}
			}

		} else {
			mTvLoadMore.setText(mLoadMoreFailedText);
		}

		mLastPbTvLoadMoreText =mTvLoadMore.getText().toString();
	}

	/**
	 * For a staggered grid the smallest first-visible position over all spans is used; a layout
	 * manager of any other unhandled type yields its last item index.
	 */
	private int findFirstVisibleItemPosition() {
		if (getLayoutManager() instanceof LinearLayoutManager) {
			return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

		} else if (getLayoutManager() instanceof GridLayoutManager) {
			return ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

		} else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
			int[] lastPositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
			return findMinPosition(lastPositions);

		} else {
			return getLayoutManager().getItemCount() - 1;
		}
	}

	/**
	 * Starting from the last adapter index keeps the result within range: spans reporting {3, 5}
	 * with 10 items give min(9, 3, 5) = 3.
	 */
	private int findMinPosition( int[] positions) {
		int minPosition = mGloriousAdapter.getItemCount() - 1;
		for ( int number : positions) {
			minPosition = Math.min(minPosition, number);
		}
		return minPosition;
	}

	private int findLastVisibleItemPosition() {
		if (getLayoutManager() instanceof LinearLayoutManager) {
			return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

		} else if (getLayoutManager() instanceof GridLayoutManager) {
			return ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

		} else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
			int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
			return findMaxPosition(lastPositions);

		} else {
			return getLayoutManager().getItemCount() - 1;
		}
	}

	/**
	 * Starting at 0, spans reporting {7, 8} give 8, and an empty array gives 0.
	 */
	private int findMaxPosition( int[] positions) {
		int maxPosition = 0;
		for ( int number : positions) {
			maxPosition = Math.max(maxPosition, number);
		}
		return maxPosition;
	}

	private OnScrollListener mOnScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// A negative dy fires the request only when the last adapter position is visible, and
			// mIsLoadingMore is set before the call so later scroll events do not fire it again.
			if(mIsLoadMoreEnabled &&!mIsLoadingMore&&dy <0) {
				if(findLastVisibleItemPosition() == mGloriousAdapter.getItemCount() - 1) {
					mIsLoadingMore = true;

					mLoadMoreListener.onLoadMore();
				}
			}
			// The position listener hears of every scroll event, whether or not load-more is
			// enabled.
			if(null!=positionListener){
				positionListener.nowPosition(findFirstVisibleItemPosition());
			}
		}
	};

	public TopLoadMoreRecycleView( Context context) {
		this(context, null);
	}

	public TopLoadMoreRecycleView( Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressWarnings("ResourceType")
	public TopLoadMoreRecycleView( Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Each attribute falls back to a default when unset: gray text, a size from a dimension
		// resource and a light gray background.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GloriousRecyclerView);
		mIsHideNoMoreData = a.getBoolean(R.styleable.GloriousRecyclerView_hideNoMoreData, false);

		mLoadMoreTextColor = a.getColor(R.styleable.GloriousRecyclerView_loadMoreTextColor, Color.GRAY);
		mLoadMoreTextSize = a.getDimensionPixelSize(R.styleable.GloriousRecyclerView_loadMoreTextSize, getResources().getDimensionPixelSize(R.dimen.load_more_text_size));

		mLoadMoreBackgroundColor = a.getColor(R.styleable.GloriousRecyclerView_loadMoreBackground, Color.rgb(244, 244, 244));

		// A resource id of 0 means the attribute is absent, so no drawable is loaded; from
		// Lollipop the theme is passed to getDrawable.
		int pbResId = a.getResourceId(R.styleable.GloriousRecyclerView_loadMoreIndeterminateDrawable, 0);
		if(pbResId != 0) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mLoadMorePbIndeterminateDrawable = getResources().getDrawable(pbResId, context.getTheme());
			} else {
				mLoadMorePbIndeterminateDrawable = getResources().getDrawable(pbResId);
			}
		}

		mLoadingMoreText = a.getString(R.styleable.GloriousRecyclerView_loadingMoreText);
		mLoadMoreFailedText = a.getString(R.styleable.GloriousRecyclerView_loadMoreFailedText);
		mLoadAllCompleteText = a.getString(R.styleable.GloriousRecyclerView_loadAllCompleteText);

		// Missing or empty texts fall back to string resources, so each label has a value even
		// when its attribute is unset.
		if(TextUtils.isEmpty(mLoadingMoreText)) mLoadingMoreText = getResources().getString(R.string.glorious_recyclerview_loading_more);
		if(TextUtils.isEmpty(mLoadMoreFailedText)) mLoadMoreFailedText = getResources().getString(R.string.glorious_recyclerview_load_more_failed);
		if(TextUtils.isEmpty(mLoadAllCompleteText)) mLoadAllCompleteText = getResources().getString(R.string.glorious_recyclerview_no_more_data);

		// The TypedArray is recycled only after every attribute has been read from it.
		a.recycle();
	}
	public void setPositionListener(NowPositionListener positionListener) {
		this.positionListener = positionListener;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (adapter != null) {
			mGloriousAdapter = new GloriousAdapter(adapter);
		}
		super.setAdapter(mGloriousAdapter);
	}

	public void notifyLoadMoreFailed() {
		// hasMoreData is passed as true, but changeLoadMoreUi ignores it on failure.
		notifyLoadMoreFinish(false, true);
	}

	public void notifyLoadMoreSuccessful( boolean hasMoreData) {
		notifyLoadMoreFinish(true, hasMoreData);
	}

	public void addHeaderView( View headerView) {
		// Only one header is held; a call while one is set is ignored. Inserting at 0 matches the
		// header position in getItemViewType.
		if(headerView != null &&mHeaderView == null) {
			mHeaderView = headerView;
			mGloriousAdapter.notifyItemInserted(0);
		}
	}

	public void addFooterView( View footerView) {
		// mFooterView is set first, so getItemCount already counts the footer and getItemCount() -
		// 1 is its new position.
		if(footerView != null &&mFooterView == null) {
			mFooterView = footerView;
			mGloriousAdapter.notifyItemInserted(mGloriousAdapter.getItemCount() - 1);
		}
	}

	public void removeHeaderView() {
		if(mHeaderView != null) {
			mHeaderView = null;
			mGloriousAdapter.notifyItemRemoved(0);
		}
	}

	public void removeFooterView() {
		if(mFooterView != null) {
			mFooterView = null;
			mGloriousAdapter.notifyItemRemoved(mGloriousAdapter.getItemCount() - 1);
		}
	}

	/**
	 * Orders rows as header, wrapped rows (or a single empty row), then footer; while load-more is
	 * enabled, the wrapped adapter's last row is replaced by the load-more row.
	 */
	class GloriousAdapter extends Adapter<ViewHolder> {


		private Adapter mOriginalAdapter;
		private LoadMoreInflateListener mLoadMoreInflateListener;
		/**
		 * Negative, so they are told apart from the wrapped adapter's view types as long as that
		 * adapter uses other values.
		 */
		private int ITEM_TYPE_HEADER = -1;
		private int ITEM_TYPE_FOOTER = -2;
		private int ITEM_TYPE_EMPTY = -3;
		private int ITEM_TYPE_LOAD_MORE = -4;

		public GloriousAdapter( Adapter originalAdapter) {
			mOriginalAdapter = originalAdapter;
		}

		/**
		 * Set by notifyLoadMoreFinish when the row does not exist yet, and run once it is
		 * inflated.
		 */
		protected void setLoadMoreInflateListener( LoadMoreInflateListener listener) {
			mLoadMoreInflateListener = listener;
		}

		@Override
		public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
			if(viewType == ITEM_TYPE_HEADER) {
				return new GloriousViewHolder(mHeaderView);

			} else if(viewType == ITEM_TYPE_EMPTY) {
				return new GloriousViewHolder(mEmptyView);

			} else if(viewType == ITEM_TYPE_FOOTER) {
				return new GloriousViewHolder(mFooterView);

			} else if(viewType == ITEM_TYPE_LOAD_MORE) {
				// The row comes from a layout, not from a caller view, and its label is kept in
				// the outer fields so changeLoadMoreUi can change it later.
				mLoadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.glorious_recyclerview_layout_load_more, parent, false);
				mLoadMoreView.setBackgroundColor(mLoadMoreBackgroundColor);

				mTvLoadMore = mLoadMoreView.findViewById(R.id.tv_loading_more);
				mTvLoadMore.getPaint().setTextSize(mLoadMoreTextSize);
				mTvLoadMore.setTextColor(mLoadMoreTextColor);
				mTvLoadMore.setText(mLoadingMoreText);

				mLoadMoreView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick( View v) {
					
							// A tap retries only when no request is outstanding. mLoadMoreListener
							// is non-null here because this row type exists only while load-more
							// is enabled, which only setLoadMoreListener turns on, and only with a
							// listener.
							if(!mIsLoadingMore) {
								mIsLoadingMore = true;

								mTvLoadMore.setText(mLoadingMoreText);
								mTvLoadMore.setVisibility(View.VISIBLE);

								mLoadMoreListener.onLoadMore();
							}

					}
				});

				// A recreated row shows the last outcome text instead of the loading text.
				if(!TextUtils.isEmpty(mLastPbTvLoadMoreText)) {
					
					mTvLoadMore.setText(mLastPbTvLoadMoreText);
				}

				// Lets a finish reported before the row existed update it now.
				if(mLoadMoreInflateListener != null) {
					mLoadMoreInflateListener.onLoadMoreInflated();
				}
				return new GloriousViewHolder(mLoadMoreView);
			}
			// Any other type belongs to the wrapped adapter.
			return mOriginalAdapter.onCreateViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder( ViewHolder viewHolder, int position) {
			// The extra rows need no binding. Every other position goes to the wrapped adapter
			// shifted past the header.
			int viewType=getItemViewType(position);
			if(viewType == ITEM_TYPE_HEADER ||
					viewType == ITEM_TYPE_FOOTER ||
					viewType == ITEM_TYPE_EMPTY ||
					viewType == ITEM_TYPE_LOAD_MORE) {

			} else {
				mOriginalAdapter.onBindViewHolder(viewHolder, getRealItemPosition(position));
			}
		}

		@Override
		public int getItemCount() {
			// The load-more row takes the wrapped adapter's last row (the chat adapters end with a
			// spacer row for it), so only the header, footer and empty rows are added.
			int count = mOriginalAdapter.getItemCount();
			if(count == 0 && mEmptyView != null) count++;
			if(mHeaderView != null) count++;
			if(mFooterView != null) count++;
			return count;
		}

		@Override
		public int getItemViewType(int position) {
			// Checks run in order: the header wins at 0, the footer at the last position, and an
			// empty wrapped adapter makes every remaining position the empty row. With a header, a
			// footer and 5 wrapped items there are 7 rows: header 0, footer 6, load-more 5, and
			// position 3 is wrapped item 2.
			if(mHeaderView != null &&  position == 0) {
				return ITEM_TYPE_HEADER;

			} else if(mFooterView != null && position == getItemCount() - 1) {
				return ITEM_TYPE_FOOTER;

			} else if(mEmptyView != null && mOriginalAdapter.getItemCount() == 0) {
				return ITEM_TYPE_EMPTY;

			} else if(mIsLoadMoreEnabled && position == getLoadMorePosition()) {
				return ITEM_TYPE_LOAD_MORE;
			}
			return mOriginalAdapter.getItemViewType(getRealItemPosition(position));
		}

		/**
		 * Only a header shifts wrapped positions, by one.
		 */
		private int getRealItemPosition( int position) {
			if (mHeaderView != null) {
				return position - 1;
			} else {
				return position;
			}
		}

		private int getLoadMorePosition() {
			// The load-more row is the last row, or the one just before the footer.
			if(mFooterView == null) return getItemCount() - 1;
			return getItemCount() - 2;
		}

		class GloriousViewHolder extends ViewHolder {
			GloriousViewHolder( View itemView) {
				super(itemView);
			}
		}
	}

	public interface LoadMoreInflateListener {
		void onLoadMoreInflated();
	}
}
