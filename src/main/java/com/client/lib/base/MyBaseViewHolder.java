package com.client.lib.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.lib.util.transform.CircleCropTransform;

@Metadata(mv = {1, 1, 11}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\b\u0016\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\u0005\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u00072\b\b\u0001\u0010\b\u001a\u00020\u0007H\u0016J\u0018\u0010\t\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u000bH\u0016J\"\u0010\t\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u000b2\b\b\u0001\u0010\f\u001a\u00020\u0007H\u0016J\"\u0010\r\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u000b2\b\b\u0001\u0010\f\u001a\u00020\u0007H\u0016J\u0018\u0010\u000e\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0007H\u0016J\u0018\u0010\u000f\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u000bH\u0016J\"\u0010\u000f\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u000b2\b\b\u0001\u0010\f\u001a\u00020\u0007H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/client/lib/base/MyBaseViewHolder;",
        "Lcom/chad/library/adapter/base/BaseViewHolder;", "mView", "Landroid/view/View;", "(Landroid/view/View;)V",
        "setImageResourcecenterCrop", "ivResId", "", "resId", "setImageUrl", "url", "", "replaceId",
        "setImageUrlcenterCrop", "setRoundImageResource", "setRoundImageUrl", "CustomerBaseLibrary_release"})
public class MyBaseViewHolder extends BaseViewHolder {
   private View mView;

   public MyBaseViewHolder(View mView) {
      super(mView);
      this.mView = mView;
   }

   public MyBaseViewHolder setImageUrl(int ivResId, String url) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      ImageView imageView = (ImageView)this.getView(ivResId);
      com.bumptech.glide.Glide.with((View)imageView).load(url).into((ImageView)imageView);
      return this;
   }

   public MyBaseViewHolder setRoundImageUrl(int ivResId, String url) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      ImageView imageView = (ImageView)this.getView(ivResId);
      RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with((View)imageView).load(url);
      RequestOptions options = new RequestOptions();
      Intrinsics.checkExpressionValueIsNotNull(imageView, "imageView");
      Context context = imageView.getContext();
      request.apply(options.transform((com.bumptech.glide.load.Transformation)(new CircleCropTransform(context)))).into(imageView);
      return this;
   }

   public MyBaseViewHolder setRoundImageResource(int ivResId, int resId) {
      ImageView imageView = (ImageView)this.getView(ivResId);
      RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with((View)imageView).load(resId);
      RequestOptions options = new RequestOptions();
      Intrinsics.checkExpressionValueIsNotNull(imageView, "imageView");
      Context context = imageView.getContext();
      request.apply(options.transform((com.bumptech.glide.load.Transformation)(new CircleCropTransform(context)))).into(imageView);
      return this;
   }
}
