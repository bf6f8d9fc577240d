package com.ixvilor.wanxin.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one layout per row; subclasses fill a row in convert().
 * clear() and addAll() return the adapter, so they chain before notifyDataSetChanged().
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final int layoutId;
    private final List<T> datas = new ArrayList<>();

    public CommonAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public CommonAdapter<T> clear() {
        datas.clear();
        return this;
    }

    public CommonAdapter<T> addAll(List<T> list) {
        datas.addAll(list);
        return this;
    }
}
