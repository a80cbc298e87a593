/*
 * Makes BaseQuickAdapter build each row holder as a MyBaseViewHolder.
 */
package com.client.lib.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 列表适配器基类，行的holder为 MyBaseViewHolder
 */
public abstract class MyBaseRecyclerAdapterHelper<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

   public MyBaseRecyclerAdapterHelper(int layoutResId, List<T> data) {
      super(layoutResId, data);
   }

   @Override
   @SuppressWarnings("unchecked")
   protected K createBaseViewHolder(View view) {
      // The cast is unchecked, so K must be MyBaseViewHolder or a supertype; any other K fails
      // with ClassCastException where the holder is used as K.
      return (K)new MyBaseViewHolder(view);
   }
}
