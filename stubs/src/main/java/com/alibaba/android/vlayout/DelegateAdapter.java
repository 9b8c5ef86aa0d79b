// Stand-in for vlayout's DelegateAdapter (not served by any registry): shows its sub-adapters one
// after the other, maps positions and view types to them, passes their notifications on to the
// list and gives the layout manager each item's width from the sub-adapter's LayoutHelper.
package com.alibaba.android.vlayout;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final List<Sub> subs = new ArrayList<>();
    /** Global view type = index here. Never reused, so a recycled holder goes back to its maker. */
    private final List<Pair<Adapter, Integer>> types = new ArrayList<>();
    /** Position inside the sub-adapter last found by find(). */
    private int offset;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Sub sub = find(position);
                return sub.helper.getItemSpan(offset, sub.adapter.getItemCount());
            }
        });
    }

    public void setAdapters(List<Adapter> adapters) {
        for (Sub sub : subs) {
            sub.adapter.unregisterAdapterDataObserver(sub);
        }
        subs.clear();
        for (Adapter adapter : adapters) {
            subs.add(new Sub(adapter));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Sub sub : subs) {
            count += sub.adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Sub sub = find(position);
        Pair<Adapter, Integer> key = Pair.create(sub.adapter, sub.adapter.getItemViewType(offset));
        int type = types.indexOf(key);
        if (type < 0) {
            type = types.size();
            types.add(key);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Pair<Adapter, Integer> key = types.get(viewType);
        return key.first.onCreateViewHolder(parent, key.second);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Sub sub = find(position);
        sub.adapter.onBindViewHolder(holder, offset);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        types.get(holder.getItemViewType()).first.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        types.get(holder.getItemViewType()).first.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        types.get(holder.getItemViewType()).first.onViewRecycled(holder);
    }

    /** The sub-adapter showing this position; sets offset to the position inside it. */
    private Sub find(int position) {
        for (Sub sub : subs) {
            int count = sub.adapter.getItemCount();
            if (position < count) {
                offset = position;
                return sub;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException();
    }

    /** One sub-adapter, its layout helper, and the observer passing its notifications on. */
    private class Sub extends RecyclerView.AdapterDataObserver {
        final Adapter adapter;
        final LayoutHelper helper;

        Sub(Adapter adapter) {
            this.adapter = adapter;
            helper = adapter.onCreateLayoutHelper();
            adapter.registerAdapterDataObserver(this);
        }

        // The sub-adapters only ever call notifyDataSetChanged.
        @Override
        public void onChanged() {
            // Only onChanged is passed on in this stub. A sub-adapter's range notifications, such
            // as notifyItemInserted, reach no one here, whereas vlayout's DelegateAdapter forwards
            // them at the shifted global position.
            notifyDataSetChanged();
        }
    }
}
