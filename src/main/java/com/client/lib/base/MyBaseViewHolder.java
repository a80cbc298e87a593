package com.client.lib.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.lib.util.transform.CircleCropTransform;

public class MyBaseViewHolder extends BaseViewHolder {
   private View mView;

   public MyBaseViewHolder(View mView) {
      super(mView);
      this.mView = mView;
   }

   public MyBaseViewHolder setImageUrl(int ivResId, String url) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      ImageView imageView = (ImageView)this.getView(ivResId);
      com.bumptech.glide.Glide.with(imageView).load(url).into(imageView);
      return this;
   }

   public MyBaseViewHolder setRoundImageUrl(int ivResId, String url) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      ImageView imageView = (ImageView)this.getView(ivResId);
      RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(imageView).load(url);
      RequestOptions options = new RequestOptions();
      Intrinsics.checkExpressionValueIsNotNull(imageView, "imageView");
      Context context = imageView.getContext();
      request.apply(options.transform(new CircleCropTransform(context))).into(imageView);
      return this;
   }

   public MyBaseViewHolder setRoundImageResource(int ivResId, int resId) {
      ImageView imageView = (ImageView)this.getView(ivResId);
      RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(imageView).load(resId);
      RequestOptions options = new RequestOptions();
      Intrinsics.checkExpressionValueIsNotNull(imageView, "imageView");
      Context context = imageView.getContext();
      request.apply(options.transform(new CircleCropTransform(context))).into(imageView);
      return this;
   }
}
