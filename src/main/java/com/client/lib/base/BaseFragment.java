/*
 * Base fragment that inflates the subclass layout. Once the view exists, it creates the presenter,
 * attaches itself as the view, then runs initViews and initDatas in that order. On destroy it
 * detaches the presenter and leaves the event bus if it had registered. The fragment itself is the
 * lifecycle holder for Rx requests.
 */
package com.client.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.lib.data.AppHelperKt;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类（Fragment）：加载布局，创建并关联presenter
 */
public abstract class BaseFragment<V extends IBaseView, T extends BasePresenter<V>> extends RxFragment implements IBaseView {
   protected Activity mActivity;
   protected View currentView;
   private T mPresenter;

   protected abstract T createPresenter();

   protected abstract int getLayoutId();

   protected abstract void initViews();

   protected abstract void initDatas();

   public final T getPresenter() {
      return this.mPresenter;
   }

   public final Activity getHostActivity() {
      return this.mActivity;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The cast means the fragment must be hosted by an Activity.
      this.mActivity = (Activity)context;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the view itself.
      this.currentView = inflater.inflate(this.getLayoutId(), container, false);
      return this.currentView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The presenter exists only from here on, so getPresenter returns null earlier.
      this.mPresenter = this.createPresenter();
      this.mPresenter.attachView((V)this);
      this.initViews();
      this.initDatas();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.mPresenter.detachView();
      EventBus eventBus = AppHelperKt.getEventBus(this);
      // Subclasses may or may not register, so the fragment unregisters only when registered.
      if(eventBus.isRegistered(this)) {
         eventBus.unregister(this);
      }
   }

   @Override
   public Object getRxStyle() {
      return this;
   }
}
