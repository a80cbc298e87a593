/*
 * Binds message rows and offers a long-press popup for deleting one. convert fills the row and
 * shows the time only when more than five minutes separate it from the row above. It gives the row
 * container a touch listener that records where the finger went down, and a long-click listener
 * that builds the popup and shows it at that point. Tapping the popup passes the row's bean to the
 * delete callback and dismisses the popup.
 */
package com.client.defaults.ui.adapter

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.lib.api.ApiConfig
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.data.dp2px
import com.client.lib.data.loadFromUrl
import com.client.lib.event.MessageBean
import com.client.lib.util.DateTimeUtils

class MessageListAdapter(private val mList: ArrayList<MessageBean> = ArrayList()):MyBaseRecyclerAdapterHelper<MessageBean,BaseViewHolder>(R.layout.item_rv_msg, mList) {
    /**
     * Defaults to a no-op, so the popup deletes nothing until setOnDeleteListener is called.
     */
    private var deleteListener:(bean:MessageBean)->Unit = { bean -> }

    fun setOnDeleteListener(listener:(bean:MessageBean)->Unit){
        deleteListener = listener
    }
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        helper.setText(R.id.tvItemMsgTitle,item.title)
            .setText(R.id.tvItemMsgTime,item.createDate)
            .setText(R.id.tvItemMsgContent,item.content)
        val img = item.coverImg
        // The text "null" also counts as no image, so the icon is hidden instead of being loaded
        // from a broken URL.
        val isEmpty = img.isNullOrEmpty() || img=="null"
        if (!isEmpty){
            val iv = helper.getView<ImageView>(R.id.ivItemMsgIcon)
            iv.loadFromUrl(ApiConfig.baseImageUrl+item.coverImg)
        }
        helper.setGone(R.id.ivItemMsgIcon,!isEmpty)
        //判断是否间隔超过5分钟
        val showTime = if (helper.layoutPosition!=0){
            val thisTime = DateTimeUtils.parse(item.createDate,DateTimeUtils.defaultPattern())!!.time
            val previousTime = DateTimeUtils.parse(getItem(helper.layoutPosition-1)!!.createDate,DateTimeUtils.defaultPattern())!!.time
            // For example, a previous row at 10:10 and this row at 10:00 differ by 600000 ms,
            // which exceeds 300000, so the time shows; the first row always shows it. A createDate
            // the pattern cannot parse throws here.
            previousTime-thisTime>5*60*1000
        }else true
        helper.setGone(R.id.tvItemMsgTime,showTime)
        helper.setText(R.id.tvItemMsgTime,item.createDate)
        val ll = helper.getView<LinearLayout>(R.id.llMsgItemContainer)
        baseView = helper.getView<LinearLayout>(R.id.llMsgItemContainer)
        ll.setOnLongClickListener{
            initPop(item)
            showPop(ll,currentX,currentY)
            true
        }
        ll.setOnTouchListener { v, event ->
            when(event.action){
                MotionEvent.ACTION_DOWN->{
                    // These coordinates are relative to the row container and are shared by all
                    // rows; the long press that follows reads them.
                    currentX = event.x
                    currentY = event.y
                }
            }
            false//为保证OnClick正常响应，这里需要返回false。
        }
    }
    private lateinit var  baseView:View
    private lateinit var pop :PopupWindow
    private fun initPop(bean: MessageBean) {
        // UNSPECIFIED specs give the text's natural size, which becomes the popup's fixed width
        // and height.
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_msg_delete, null) as TextView
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
         pop = PopupWindow(inflate, inflate.measuredWidth,inflate.measuredHeight).apply {
            inflate.setOnClickListener{
                deleteListener(bean)
                pop.dismiss()
            }
            // 点击popup之外的地方关闭
            isTouchable = true
            isOutsideTouchable = true
            // The transparent background, together with isOutsideTouchable, lets a tap outside
            // dismiss the popup.
            setBackgroundDrawable(ColorDrawable(0x00000000))
        }
    }
    private var currentX =0f
    private var currentY = 0f
    /**
     * 以某一个点显示这个弹框
     */
    private fun showPop(view: View, x: Float, y: Float) {
        var location = IntArray(2)
        view.getLocationOnScreen(location)
        // Centres the popup on the touch point with its bottom edge there, then lifts it 20dp; a
        // row at screen (0, 800), a touch at (300, 40) and a 200x100 popup give x 200 and y 740.
        val contentX = location[0]+x.toInt()-pop.width/2
        val contentY = location[1]+y.toInt()-pop.height
        pop.showAtLocation(view,Gravity.NO_GRAVITY,contentX,contentY-mContext.dp2px(20f))
    }
}
