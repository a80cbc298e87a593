/*
 * Base for activities showing H5 pages, with the initDatas step left empty.
 */
package com.client.lib.base;

/**
 * H5页面的基类
 */
public abstract class BaseH5Acticity<V extends IBaseView, T extends BasePresenter<V>> extends BaseActivity<V, T> {

   @Override
   protected void initDatas() {
   }
}
