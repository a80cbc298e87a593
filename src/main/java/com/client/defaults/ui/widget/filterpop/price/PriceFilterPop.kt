/*
 * A drop-down popup for picking a price range: a list of preset ranges feeds a FilterProgressBar,
 * and a confirm button reports what the bar holds. Tapping a row copies that row's min and max
 * into pbFilter. The confirm button dismisses the popup and passes pbFilter's min, max and hint
 * text to the callback set by setOnSelectedClick. Throughout, a bound of 0 is treated as open,
 * both in the row labels and in selectedMin/selectedMax.
 */
package com.client.defaults.ui.widget.filterpop.price

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import com.client.defaults.R
import com.client.defaults.event.PriceAreaBean
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.base.MyBaseViewHolder
import com.client.lib.data.getRvLinearLayout

class PriceFilterPop(private val mContext: Context) : PopupWindow(mContext) {

    /**
     * Preset ranges in display order; PriceAdapter.convert shows a 0 bound as open, so (4000, 0)
     * reads as 4000元以上.
     */
    private val mPriceList = arrayListOf(
            PriceAreaBean(), PriceAreaBean(0, 2000),
            PriceAreaBean(2000, 3000), PriceAreaBean(3000, 4000),
            PriceAreaBean(4000, 0))

    private val pbFilter: FilterProgressBar
    private val btnPopPrice: Button
    private val rvPricePop: RecyclerView

    private val mAdapter:PriceAdapter

    init {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.layout_pop_filter_price, null)
        setContentView(contentView)

        pbFilter = contentView.findViewById(R.id.pbFilter)!!
        btnPopPrice = contentView.findViewById(R.id.btnPopPrice)!!
        rvPricePop = contentView.findViewById(R.id.rvPricePop)!!

        animationStyle = R.style.pop_down_anim_style
        // A background drawable is set so the outside-touchable popup can be dismissed by touches
        // outside it.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        mAdapter=PriceAdapter(mPriceList)
        initViews()
    }

    private fun initViews() {
        rvPricePop.layoutManager = mContext.getRvLinearLayout()
        rvPricePop.adapter = mAdapter

        mAdapter.bindToRecyclerView(rvPricePop)
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean= mAdapter.data[position]
            pbFilter.setCurrent(bean.minPrice, bean.maxPrice)
        }
    }

    fun setOnSelectedClick(body: (min:Int,max:Int,hint:String) -> Unit){
        // Each call replaces the button's listener, so only the latest body is invoked, and only
        // after this has been called.
        btnPopPrice.setOnClickListener {
            dismiss()

            body(pbFilter.currrentMin,pbFilter.currrentMax,pbFilter.hintText)
        }
    }

    fun showLocation(anchor: View, xoff: Int = 0, yoff: Int = 0) {
        showAsDropDown(anchor,xoff,yoff)
    }

    /**
     * 获取当前选择范围，未选择为null
     */
    fun selectedMin(): Int? {
        // A minimum of 0 means no lower bound, so it is returned as null.
        return if (pbFilter.currrentMin == 0) null else pbFilter.currrentMin
    }

    /**
     * 获取当前选择范围，未选择为null
     */
    fun selectedMax(): Int? {
        return if (pbFilter.currrentMax == 0) null else pbFilter.currrentMax
    }

    class PriceAdapter(mItems: ArrayList<PriceAreaBean> = ArrayList()) : MyBaseRecyclerAdapterHelper<PriceAreaBean, MyBaseViewHolder>(R.layout.item_pop_tv_center, mItems) {

        override fun convert(helper: MyBaseViewHolder, item: PriceAreaBean) {
            val content = when {
                // When both bounds are 0 the range is unrestricted; with only min at 0 the row
                // reads as "below max", e.g. (0, 2000) shows 2000元以下.
                item.minPrice == 0 -> {
                    if (item.maxPrice == 0) "不限" else "${item.maxPrice}元以下"
                }
                item.maxPrice == 0 -> "${item.minPrice}元以上"
                else -> "${item.minPrice}-${item.maxPrice}元"
            }
            helper.setText(R.id.tvItemPopCenter, content)
        }

    }
}
