/*
 * Keeps the view behind a SoftReference set by attachView, and serves it through mView, which
 * throws a NullPointerException when no view was attached, or when it was detached or collected.
 * Callers can check isViewAttached first. The lifecycle getters cast the view's getRxStyle()
 * result to BaseFragment or BaseActivity.
 */
package com.client.lib.base

import android.os.Handler
import android.os.Looper
import java.lang.ref.Reference
import java.lang.ref.SoftReference

/**
 * 基类（P层）
 */
abstract class BasePresenter<T: IBaseView> {


    private var mViewRef: Reference<T>? = null

    protected val mView: T get() = mViewRef?.get()!!

    val isViewAttached: Boolean get() = mViewRef?.get() != null

    fun attachView(view: T) {
        mViewRef = SoftReference(view)
    }

    open fun detachView() {
        // Clearing empties the reference without nulling mViewRef, so isViewAttached reads false
        // afterwards.
        mViewRef?.clear()
    }

    /**
     * 当前的view（Activity、Fragment）
     */
    fun getIView(): IBaseView {
        return mView
    }

    fun getView(): T = mView

    fun requireView(): T = mView

    fun getActivityProvider() = getRxLifeActivityBean()

    fun getFragmentProvider() = getRxLifeFragmentBean()

    /**
     * 获取与当前presenter关联的fragment
     */
    fun getRxLifeFragmentBean(): BaseFragment<*, *> {
        // The cast throws ClassCastException when getRxStyle() returns an activity.
        return mView.getRxStyle() as BaseFragment<*, *>
    }

    /**
     * 获取与当前presenter关联的activity
     */
    fun getRxLifeActivityBean(): BaseActivity<*, *> {
        return mView.getRxStyle() as BaseActivity<*, *>
    }

    /**
     * 在主线程中执行body
     */
    fun runOnMainThread(body: () -> Unit) {
        // body is always posted, so it runs later even when called on the main thread.
        Handler(Looper.getMainLooper()).post { body.invoke() }
    }

    fun runOnUiThread(body: () -> Unit) = runOnMainThread(body)

}
