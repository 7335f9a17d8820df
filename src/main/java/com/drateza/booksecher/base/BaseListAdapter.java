/*
 * Rows are built through view holders so a recycled row reuses its holder. On a fresh row, getView
 * asks createViewHolder for the position's view type, builds the view and stores the holder in the
 * view's tag. A recycled row reads the holder back from that tag. Every row is then rebound with
 * onBind.
 */
package com.drateza.booksecher.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter whose rows are made and filled by view holders.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /** Makes one row's view and fills it with an item. */
    public interface IViewHolder<T> {
        View createItemView(ViewGroup parent);

        void onBind(T data, int pos);
    }

    /**
     * Starts empty, so getCount is 0 until the first refreshItems.
     */
    protected List<T> mList = new ArrayList<>();

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    public void refreshItems(List<T> list) {
        // Copies the caller's list, so later edits to it show only after another refresh; passing
        // null throws NullPointerException.
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids change whenever items move.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        if (convertView == null) {
            holder = createViewHolder(getItemViewType(position));
            convertView = holder.createItemView(parent);
            convertView.setTag(holder);
        } else {
            // Holds because every view this adapter creates gets its holder tag just above.
            holder = (IViewHolder<T>) convertView.getTag();
        }
        holder.onBind(getItem(position), position);
        return convertView;
    }
}
