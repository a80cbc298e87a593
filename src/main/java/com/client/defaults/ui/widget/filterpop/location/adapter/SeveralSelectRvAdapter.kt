/*
 * Binds one column of a multi-column filter, drawing each row's name in blue when selected and
 * dark grey otherwise. Column 0 gets the menu background and other columns white. select gives the
 * column a single selected row and redraws it.
 */
package com.client.defaults.ui.widget.filterpop.location.adapter

import android.widget.TextView
import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.base.MyBaseViewHolder
import com.client.lib.data.getColorCompat
import com.client.lib.event.SeveralSelectItemBean

/**
 * 多列筛选中的一列，column 为列号（0 为菜单列，底色为灰）；选中的行为蓝字
 */
class SeveralSelectRvAdapter @JvmOverloads constructor(
    val column: Int,
    mList: ArrayList<SeveralSelectItemBean> = ArrayList()
) : MyBaseRecyclerAdapterHelper<SeveralSelectItemBean, MyBaseViewHolder>(R.layout.item_pop_tv_center, mList) {

    override fun convert(helper: MyBaseViewHolder, item: SeveralSelectItemBean) {
        helper.setText(R.id.tvItemPopCenter, item.baseName)
        helper.getView<TextView>(R.id.tvItemPopCenter)
            .setTextColor(mContext.getColorCompat(if (item.selected) R.color.main_blue else R.color.color_333))
        // Set on every bind because row views are recycled and may come from another state.
        helper.itemView.setBackgroundColor(mContext.getColorCompat(if (column == 0) R.color.bg_several_menu else R.color.white))
    }

    /**
     * 选中一行，本列其它行取消选中
     */
    fun select(position: Int) {
        // Exactly one row ends up selected; a position outside the list leaves none selected.
        data.forEachIndexed { index, item -> item.selected = index == position }
        notifyDataSetChanged()
    }
}
