/*
 * Shows a full-width bottom popup with two choices and a cancel button, and reports the chosen
 * option through OnCompleteListener. The constructor inflates the layout first, then initView
 * binds the three text views, then initEvent wires their clicks, and that order must hold.
 * showBottom dims the activity to 0.6 alpha and the dismiss listener restores it to 1, so every
 * way of closing the popup, each choice included, undoes the dimming.
 */
package com.client.defaults.ui.widget.contractaddress

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView
import com.client.defaults.R
import com.client.lib.data.backgroundAlpha

class AreaSelectPop (val mContext: Activity) : PopupWindow(mContext) {
    private lateinit var tvPopPublic: TextView
    private lateinit var tvPopPerson: TextView
    private lateinit var tvPopCancel: TextView

    private var listener:OnCompleteListener? = null


    init {
        contentView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_pop_area_select, null)
        setBackgroundDrawable(ColorDrawable(0x00000000))
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false
        // initView must run after contentView is set and before initEvent, because initEvent reads
        // the lateinit views.
        initView()
        initEvent()
        animationStyle = R.style.mypopwindow_anim_style
    }

    private fun initView() {
        tvPopPublic = contentView.findViewById(R.id.tvPopPublic)
        tvPopPerson = contentView.findViewById(R.id.tvPopPerson)
        tvPopCancel = contentView.findViewById(R.id.tvPopCancel)
    }

    private fun initEvent() {
        tvPopCancel.setOnClickListener {
            dismiss()
        }
        tvPopPublic.setOnClickListener {
            // With no listener set, a choice only closes the popup.
            listener?.onPublic()
            dismiss()
        }
        tvPopPerson.setOnClickListener {
            listener?.onPerson()
            dismiss()
        }
        setOnDismissListener {
            mContext.backgroundAlpha (1f)
        }
    }

    /**
     * Replaces any earlier listener, so only one is kept.
     */
    fun setOnCompleteListener (listener: OnCompleteListener) {
        this.listener = listener
    }

    fun showBottom (parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        mContext.backgroundAlpha (0.6f)
    }

    interface OnCompleteListener{
        fun onPerson ()
        fun onPublic ()
    }

}
