/*
 * Base adapter: subclasses name one row layout and fill a row in onBind, and each holder keeps the
 * data binding of its inflated view. One list backs all rows. When it is empty and enableEmptyView
 * is true, a single item_no_datas row is shown, and a tap on it calls onEmptyViewClicked. Each
 * data row's tap is passed to onItemClicked through an OnItemClickListener made at bind time.
 */
package com.tellavel.tuyue.driver.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellavel.tuyue.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的适配器，只需要实现getLayoutResID()和onBind()方法，ViewHodler中直接持有数据绑定实例
 */

public abstract class NovaRecyclerAdapter<T> extends RecyclerView.Adapter<NovaRecyclerAdapter.BindingViewHodler> {

    /**
     * Subclasses' getDatas hand out this same list, so outside changes reach the rows at the next
     * notify.
     */
    List<T> mDatas = new ArrayList<>();

    /**
     * clean=true replaces the rows, false appends them; the whole list is then redrawn.
     */
    public void addDatas(List<T> list, boolean clean) {
        if (null == mDatas) {
            mDatas = new ArrayList<>();
        }
        if (clean) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Captures holder, item and position at bind time; a row that has been rebound gets a new
     * listener.
     */
    public static class OnItemClickListener<T> implements View.OnClickListener {
        BindingViewHodler sHolder;
        T sT;
        int sPos;
        NovaRecyclerAdapter sAdapter;

        public OnItemClickListener(NovaRecyclerAdapter adapter, BindingViewHodler holder,
                                   T t, int position) {
            sHolder = holder;
            sT = t;
            sPos = position;
            sAdapter = adapter;
        }

        @Override
        public void onClick(View v) {
            sAdapter.onItemClicked(sHolder, sT, sPos);
        }
    }

    protected abstract int getLayoutResID();

    protected boolean enableEmptyView = true;

    protected int mLayoutResId;

    final int TYPE_EMPTY_VIEW = 819;
    final int TYPE_DEFAULT_VIEW = 621;

    public NovaRecyclerAdapter() {
        // Calls the abstract method while the base class is being built, before a subclass's own
        // fields and constructor body have run.
        mLayoutResId = getLayoutResID();
    }

    @Override
    public BindingViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the latest parent; it stays null until the first holder is created.
        fakerContext = parent.getContext();
        return new BindingViewHodler(LayoutInflater.from(parent.getContext()).inflate(getLayoutByType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHodler holder, int position) {
        // A position past the list end is the placeholder row, which gets the empty-view tap.
        if (mDatas != null && mDatas.size() > position) {
            onBind(holder, mDatas.get(position), position);
            holder.getDataBinding().getRoot().
                    setOnClickListener(new OnItemClickListener<T>(this, holder, mDatas.get(position), position));
        } else {
            holder.getDataBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyViewClicked();
                }
            });
        }
    }

    protected void onEmptyViewClicked(){

    }

    @Override
    public int getItemCount() {
        // E.g. empty list with the placeholder on gives 1, empty with it off gives 0, and 5 items
        // give 5.
        return mDatas == null || mDatas.size() == 0 ? enableEmptyView ? 1 : 0 : mDatas.size();
    }

    protected void onItemClicked(BindingViewHodler holder, T t, int position) {
    }

    protected abstract void onBind(BindingViewHodler holder, T t, int position);

    @Override
    public int getItemViewType(int position) {
        // With items present every row has the default type, so one holder type serves all data
        // rows.
        return enableEmptyView && (mDatas == null || mDatas.size() == 0) ? TYPE_EMPTY_VIEW : TYPE_DEFAULT_VIEW;
    }

    protected Context fakerContext;

    private int getLayoutByType(int viewType) {
        return viewType == TYPE_EMPTY_VIEW ? getEmptyViewRes() : getLayoutResID();
    }

    protected int getEmptyViewRes() {
        return R.layout.item_no_datas;
    }

    public static class BindingViewHodler extends RecyclerView.ViewHolder {
        ViewDataBinding dataBinding;

        /**
         * The caller chooses the binding type; the cast is unchecked, so a wrong choice fails at
         * the caller's assignment.
         */
        public <D extends ViewDataBinding> D getDataBinding() {
            return (D) dataBinding;
        }

        public BindingViewHodler(View itemView) {
            super(itemView);
            // Row and placeholder layouts must be data-binding layouts for this binding to exist.
            dataBinding = DataBindingUtil.bind(itemView);
        }

    }

}
