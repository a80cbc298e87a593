/*
 * Kotlin extension helpers for Android: resource colors and tinted drawables, EditText text,
 * window dimming, hiding the keyboard, dp-to-px conversion, RecyclerView layout setup, and status
 * bar styling. setTinBarColorResource makes the status bar translucent through StatusBarHelper. It
 * then calls setTopMargin, which pushes the content view down by the bar's height.
 */
@file:JvmName("AndroidExtKt")
package com.client.lib.data

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.client.lib.R
import com.client.lib.util.Logs
import com.client.lib.util.StatusBarHelper

/**
 * 根据context获取color色值
 *
 */
fun Context.getColorCompat(color: Int) = ContextCompat.getColor(this, color)

/**
 * 获取tintDrawable
 */
fun Context.getDrawableTint(id: Int, tintColor: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(this, id)
    // Tinting is skipped below Lollipop, where the drawable comes back unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != drawable) {
        drawable.setTint(tintColor)
    }

    return drawable
}

/**
 * 获取EditText中的数据
 */
val EditText.value: String get() = this.text?.toString() ?: ""

/**
 * Text holding only whitespace counts as empty.
 */
val EditText.isEmptyValue: Boolean get() = this.value.trim().isEmpty()


/**
 * 设置屏幕透的明度
 */
fun Activity.backgroundAlpha(bgAlpha: Float) {
    val lp = window.attributes
    lp.alpha = bgAlpha
    // Only exactly 1f removes dimming; any other value, including 0.5f, dims what is behind the
    // window.
    when (bgAlpha) {
        1f -> window
                .clearFlags(WindowManager.LayoutParams
                        .FLAG_DIM_BEHIND)
        else -> window
                .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
    // The attributes are assigned back because the window applies changed layout parameters only
    // on reassignment.
    window.attributes = lp
}

/**
 * 隐藏软件盘
 */
fun Activity.hideKeyboard() {
    if (null != currentFocus) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }

}

/**
 * dp转px
 */
fun Context.dp2px(dpVal: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5f rounds to nearest, e.g. density 2.75 and 10dp gives 27.5 + 0.5 = 28px.
    return (dpVal * scale + 0.5f).toInt()
}

/**
 * 设置divider
 */
fun RecyclerView.init(
    context: Context,
    manager: LinearLayoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL },
    isShowDivider: Boolean = true,
    dividerResId: Int = R.drawable.shape_rv_decor_gray
): LinearLayoutManager {
    if (isShowDivider) {
        // The divider drawable is force-unwrapped, so an unresolved dividerResId throws here.
        addItemDecoration(DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL).apply { setDrawable(ContextCompat.getDrawable(context, dividerResId)!!) })
    }
    layoutManager = manager
    // A zero change duration makes item updates redraw at once, without the change animation.
    itemAnimator?.changeDuration = 0
    return manager
}

/**
 * 初始化垂直
 */
fun RecyclerView.initVerticalLayoutManager() {
    layoutManager = context.getRvLinearLayout()
}

/**
 * 创建线性的LayoutManager
 */
fun Context.getRvLinearLayout(orientation: Int = LinearLayoutManager.VERTICAL): LinearLayoutManager {
    return LinearLayoutManager(this).apply { this.orientation = orientation }
}

/**
 * 状态栏透明和间距处理
 */
fun Activity.setTinBarColorResource(color: Int = R.color.black) {
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun setTranslucentStatus(on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        } else {
            // ANDing with the inverted flag clears only the translucent-status bit and keeps the
            // other flags.
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        }
        win.attributes = winParams
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        setTranslucentStatus(true)
        val statusBarHelper = StatusBarHelper(this)
        statusBarHelper.setTransTinbar(true)
        statusBarHelper.setTinBarColorResource(color)
        // The top margin equals the status bar height, so content starts below the translucent
        // bar.
        setTopMargin(statusBarHelper.statusBarHeight)
    }

}

/**
 * 浅色状态栏：状态栏为color，图标为深色
 */
@JvmOverloads
fun Activity.setLightStatusBar(color: Int = R.color.white) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.statusBarColor = getColorCompat(color)
        // ORing keeps the decor view's existing UI flags while adding dark status icons.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/**
 * 设置头上的间距
 */
fun Activity.setTopMargin(topMargin: Int) {
    val contentView = window.decorView.findViewById<View>(Window.ID_ANDROID_CONTENT)
    // The content view's parent may not be a LinearLayout, in which case the cast fails; that
    // error is logged and the margin is left unchanged.
    try {
        (contentView!!.layoutParams as LinearLayout.LayoutParams).topMargin = topMargin
    } catch (e: Exception) {
        Logs.e("setWindowTopMargin error!!!")
    }
}
