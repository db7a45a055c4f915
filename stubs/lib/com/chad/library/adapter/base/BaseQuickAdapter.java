// Small replacement for BRVAH 2.x (BaseRecyclerViewAdapterHelper) BaseQuickAdapter, written for
// this app: only the members the app calls.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int mLayoutResId;
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mLoadMoreRecyclerView;
    private RecyclerView.OnScrollListener mLoadMoreScrollListener;
    /** Item count when load-more last fired; it fires again only once the count has changed. */
    private int mLoadMoreFiredAtCount = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
        mData = new ArrayList<>();
    }

    protected abstract void convert(@NonNull K helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Keeps the given list itself (not a copy), as the library did; null becomes an empty list. */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreFiredAtCount = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only data items are counted here, while the library's count also takes in header,
        // footer, empty and load-more views.
        return mData.size();
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final K holder = createHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    /** Builds the K declared by the subclass (via its (View) constructor), else a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseQuickAdapter.class) {
                Type k = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (k instanceof Class && k != BaseViewHolder.class
                        && BaseViewHolder.class.isAssignableFrom((Class<?>) k)) {
                    // A declared holder without a (View) constructor, such as a non-static inner
                    // class, throws here, while the library also tries the constructor that takes
                    // the enclosing instance and otherwise falls back to a plain BaseViewHolder.
                    try {
                        Constructor<?> ctor = ((Class<?>) k).getDeclaredConstructor(View.class);
                        ctor.setAccessible(true);
                        return (K) ctor.newInstance(view);
                    } catch (Exception e) {
                        throw new IllegalStateException("Cannot create " + k + "(View)", e);
                    }
                }
                break;
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.setAdapter(this);
        convert(holder, mData.get(position));
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Nullable
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Nullable
    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * Calls {@code listener.onLoadMoreRequested()} when {@code recyclerView} shows its last item
     * (once per item count: after firing it waits until the count changes or setNewData is called).
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        if (mLoadMoreRecyclerView != null && mLoadMoreScrollListener != null) {
            mLoadMoreRecyclerView.removeOnScrollListener(mLoadMoreScrollListener);
        }
        mLoadMoreListener = listener;
        mLoadMoreRecyclerView = recyclerView;
        mLoadMoreFiredAtCount = -1;
        // Load-more here comes from a scroll listener with no footer item and re-arms only on a
        // new item count or setNewData, while the library counts a load-more footer view as an
        // item, fires while binding it and re-arms through loadMoreComplete.
        mLoadMoreScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy >= 0) {
                    maybeLoadMore(rv);
                }
            }
        };
        recyclerView.addOnScrollListener(mLoadMoreScrollListener);
    }

    private void maybeLoadMore(RecyclerView rv) {
        int count = getItemCount();
        if (mLoadMoreListener == null || rv.getAdapter() != this || count == 0
                || count == mLoadMoreFiredAtCount) {
            return;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        boolean atEnd = lm instanceof LinearLayoutManager
                ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() == count - 1
                : !rv.canScrollVertically(1);
        if (!atEnd) {
            return;
        }
        mLoadMoreFiredAtCount = count;
        final RequestLoadMoreListener listener = mLoadMoreListener;
        if (rv.isComputingLayout()) {
            // The listener may change the data, which is not allowed during a layout pass.
            rv.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        } else {
            listener.onLoadMoreRequested();
        }
    }
}
