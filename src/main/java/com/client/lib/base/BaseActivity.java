package com.client.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.client.lib.data.AppHelperKt;
import com.client.lib.util.ActivityStack;
import com.client.lib.util.SharedPreferencesUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<V extends IBaseView, T extends BasePresenter<V>> extends RxAppCompatActivity implements IBaseView {
    // $FF: synthetic field
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseActivity.class), "mPresenter", "getMPresenter()Lcom/client/lib/base/BasePresenter;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseActivity.class), "mContext", "getMContext()Landroid/content/Context;"))};
   private final ReadWriteProperty presenterDelegate = kotlin.properties.Delegates.INSTANCE.notNull();
   private final ReadWriteProperty mContextDelegate = kotlin.properties.Delegates.INSTANCE.notNull();

   protected final T getMPresenter() {
      return (T)this.presenterDelegate.getValue(this, $$delegatedProperties[0]);
   }

   protected final void setMPresenter(T presenter) {
      Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
      this.presenterDelegate.setValue(this, $$delegatedProperties[0], presenter);
   }

   protected final Context getMContext() {
      return (Context)this.mContextDelegate.getValue(this, $$delegatedProperties[1]);
   }

   protected final void setMContext(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "<set-?>");
      this.mContextDelegate.setValue(this, $$delegatedProperties[1], context);
   }

   public final T getPresenter() {
      return this.getMPresenter();
   }

   protected abstract T createPresenter();

   protected abstract void initDatas();

   protected abstract void initViews(Bundle savedInstanceState);

   public final boolean isActivityAlive() {
      boolean alive;
      if(!this.isFinishing() && !this.isDestroyed()) {
         alive = true;
      } else {
         alive = false;
      }

      return alive;
   }

   public final <T> void setObject(String text, T value) {
      Intrinsics.checkParameterIsNotNull(text, "text");
      SharedPreferencesUtils.put((Context)this, text, value);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setMContext((Context)this);
      // keep the keyboard hidden and resize the layout for it
      this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      // portrait only
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      ActivityStack.getInstance().push((Activity)this);
      this.setMPresenter(this.createPresenter());
      this.getMPresenter().attachView((V)(IBaseView)this);
      this.initViews(savedInstanceState);
      this.initDatas();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.getMPresenter().detachView();
      ActivityStack.getInstance().remove(this);
      EventBus eventBus = AppHelperKt.getEventBus(this);
      if(eventBus.isRegistered(this)) {
         eventBus.unregister(this);
      }

   }

   @Override
   public Object getRxStyle() {
      return this;
   }
}
