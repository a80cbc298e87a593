package com.client.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.Metadata;

import com.client.lib.data.AppHelperKt;
import com.client.lib.util.ActivityStack;
import com.client.lib.util.SharedPreferencesUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

@Metadata(mv = {1, 1, 11}, d1 = "\0F\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u0002*\u000e\b\u0001\u0010\u0003*\b\u0012\u0004\u0012\u0002H\u00010\u00042\u00020\u00052\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0006J\r\u0010\u001a\u001a\u00028\u0001H$\u00a2\u0006\u0002\u0010\u0016J'\u0010\u001b\u001a\u0002H\u0003\"\b\b\u0002\u0010\u0003*\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u0002H\u0003H\u0016\u00a2\u0006\u0002\u0010 J\b\u0010!\u001a\u00020\u001cH\u0016J\b\u0010\"\u001a\u00020#H$J\u0012\u0010$\u001a\u00020#2\b\u0010%\u001a\u0004\u0018\u00010&H$J\u0012\u0010'\u001a\u00020#2\b\u0010%\u001a\u0004\u0018\u00010&H\u0014J\b\u0010(\u001a\u00020#H\u0014J'\u0010)\u001a\u00020#\"\b\b\u0002\u0010\u0003*\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u001e2\b\u0010\u001f\u001a\u0004\u0018\u0001H\u0003\u00a2\u0006\u0002\u0010*J\u0010\u0010+\u001a\u00020#2\u0006\u0010,\u001a\u00020\bH\u0007R\u0011\u0010\u0007\u001a\u00020\b8F\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\tR\u0011\u0010\n\u001a\u00020\b8F\u00a2\u0006\u0006\u001a\u0004\b\n\u0010\tR+\u0010\r\u001a\u00020\f2\u0006\u0010\u000b\u001a\u00020\f8D@DX\u0084\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\u0012\u0010\u0013\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R+\u0010\u0014\u001a\u00028\u00012\u0006\u0010\u000b\u001a\u00028\u00018D@DX\u0084\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\u0019\u0010\u0013\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018\u00a8\u0006-", d2 = {"Lcom/client/lib/base/BaseActivity;",
        "V", "Lcom/client/lib/base/IBaseView;", "T", "Lcom/client/lib/base/BasePresenter;",
        "Lcom/trello/rxlifecycle2/components/support/RxAppCompatActivity;", "()V", "isActivityAlive", "", "()Z",
        "isInternetConnected", "<set-?>", "Landroid/content/Context;", "mContext", "getMContext",
        "()Landroid/content/Context;", "setMContext", "(Landroid/content/Context;)V", "mContext$delegate",
        "Lkotlin/properties/ReadWriteProperty;", "mPresenter", "getMPresenter", "()Lcom/client/lib/base/BasePresenter;",
        "setMPresenter", "(Lcom/client/lib/base/BasePresenter;)V", "mPresenter$delegate", "createPresenter",
        "getObject", "", "text", "", "a", "(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/Object;", "getRxStyle",
        "initDatas", "", "initViews", "savedInstanceState", "Landroid/os/Bundle;", "onCreate", "onDestroy", "setObject",
        "(Ljava/lang/String;Ljava/lang/Object;)V", "setTranslucentStatus", "on", "CustomerBaseLibrary_release"})
public abstract class BaseActivity<V extends IBaseView, T extends BasePresenter<V>> extends RxAppCompatActivity implements IBaseView {
    // $FF: synthetic field
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseActivity.class), "mPresenter", "getMPresenter()Lcom/client/lib/base/BasePresenter;")), (KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseActivity.class), "mContext", "getMContext()Landroid/content/Context;"))};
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
      this.getWindow().setSoftInputMode(18);
      // portrait only
      this.setRequestedOrientation(1);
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
      ActivityStack.getInstance().remove((Activity)this);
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
