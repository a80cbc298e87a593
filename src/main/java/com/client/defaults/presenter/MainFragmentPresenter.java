/*
 * Loads the main-page resources for a fragment view. Both public entry points run the same request
 * and differ only in the flag passed to goRequest. On success the whole MainResourceResBean goes
 * to the view. On any error only onGetMainResourcesFail is called, and the message is dropped.
 */
package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IMainFragmentView;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.MainResourceResBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainFragmentPresenter
  extends BasePresenter<IMainFragmentView>
{
  /**
   * Runs the same request as getMainDatas, but with isShowLoading set to false.
   */
  public final void getDataWithOutLoading()
  {
    requestMainData(false);
  }
  
  public final void getMainDatas()
  {
    requestMainData(true);
  }
  
  private final void requestMainData(boolean isShowLoading)
  {
    final class MainResourceCallback
      extends Lambda<Unit>
      implements Function1<MainResourceResBean, Unit>
    {
      MainResourceCallback()
      {
        super(1);
      }
      
      @Override
      public Unit invoke(MainResourceResBean t)
      {
        onMainResource(t);
        return Unit.INSTANCE;
      }
      
      public final void onMainResource(MainResourceResBean t)
      {
        requireView().onGetMainResourcesSuccess(t);
      }
    }
    
    final class MainResourceErrorCallback
      extends Lambda<Unit>
      implements Function1<String, Unit>
    {
      MainResourceErrorCallback()
      {
        super(1);
      }
      
      @Override
      public Unit invoke(String s)
      {
        onError(s);
        return Unit.INSTANCE;
      }
      
      /**
       * The error text s is dropped, so the view learns only that loading failed.
       */
      public final void onError(String s)
      {
        requireView().onGetMainResourcesFail();
      }
    }
    
    RequestUtilsKt.goRequest(this, isShowLoading, MainResourceRequest.INSTANCE, new MainResourceCallback(), new MainResourceErrorCallback());
  }
}
