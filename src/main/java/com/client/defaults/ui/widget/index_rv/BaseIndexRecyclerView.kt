/*
 * Shows a city list with optional header entries first, then the rest sorted by pinyin and grouped
 * under initial letters. itemTags runs parallel to items and holds each row's group tag. Rows use
 * the tags to decide where a section title appears, getTagList uses them to build the index bar's
 * letters, and scrollToTag uses them to jump to a letter. setDefaultAdapter must run before the
 * other methods, since it fills both lists and installs the adapter.
 */
package com.client.defaults.ui.widget.index_rv

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.client.lib.event.CityBean
import java.util.ArrayList

/**
 * 按字母分组的城市列表，配合 [BaseIndexBar] 使用：头部条目（header）在前，其余按拼音（charStr）排序分组
 */
class BaseIndexRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val items = ArrayList<CityBean>()
    /**
     * Same indexes as items: itemTags[i] is the group of items[i], either a header's headerTag or
     * a letter A–Z or "#".
     */
    private val itemTags = ArrayList<String>()
    private var itemSelectListener: (position: Int, selectItem: CityBean) -> Unit = { _, _ -> }

    /**
     * tagOf：条目没有拼音（charStr）时用来取索引字母的字符串
     */
    fun setDefaultAdapter(layoutId: Int, list: ArrayList<CityBean>, header: ArrayList<CityBean>,
                          tagOf: (CityBean) -> String,
                          bind: (holder: BaseViewHolder, position: Int, item: CityBean, isShowTitle: Boolean, tag: String) -> Unit) {
        items.clear()
        itemTags.clear()
        header.forEach {
            items.add(it)
            itemTags.add(it.headerTag)
        }
        // This fills in missing charStr on the caller's own objects. Sorting ignores case and is
        // stable, so entries with equal pinyin keep their input order.
        list.onEach { if (it.charStr.isEmpty()) it.charStr = tagOf(it) }
            .sortedBy { it.charStr.toUpperCase() }
            .forEach {
                items.add(it)
                itemTags.add(letterOf(it.charStr))
            }
        layoutManager = LinearLayoutManager(context)
        val cityAdapter = object : BaseQuickAdapter<CityBean, BaseViewHolder>(layoutId, items) {
            override fun convert(helper: BaseViewHolder, item: CityBean) {
                val position = helper.adapterPosition
                // A title shows at the first row and wherever the tag changes, e.g. tags
                // "A","A","B" give titles at rows 0 and 2.
                val isShowTitle = position == 0 || itemTags[position] != itemTags[position - 1]
                // Header rows are labelled with headerStr; all other rows use their letter tag.
                bind(helper, position, item, isShowTitle, if (item.header) item.headerStr else itemTags[position])
            }
        }
        // The click position indexes items directly, which holds because the adapter shows that
        // same list with no extra rows.
        cityAdapter.setOnItemClickListener { _, _, position -> itemSelectListener(position, items[position]) }
        adapter = cityAdapter
    }

    private fun letterOf(charStr: String): String {
        // Takes the upper-cased first character: "beijing" gives "B", while "1st" or an empty
        // string gives "#".
        val first = charStr.firstOrNull()?.toUpperCase() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }

    /**
     * 索引条上的字母（头部的 headerTag 在前）
     */
    fun getTagList(): ArrayList<String> = ArrayList(itemTags.distinct())

    fun scrollToTag(tag: String) {
        val position = itemTags.indexOf(tag)
        // Jumps to the first row with that tag and puts it at the top of the list; an unknown tag
        // does nothing.
        if (position >= 0) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * 列表中与city同一城市的条目打勾
     */
    fun resetSelect(city: CityBean) {
        // Header entries keep their own state, and every other city with the same code is checked,
        // so duplicates are all checked.
        items.forEach { if (!it.header) it.isSelected = it.code == city.code }
        adapter?.notifyDataSetChanged()
    }

    fun setItemSelectListener(listener: (position: Int, selectItem: CityBean) -> Unit) {
        itemSelectListener = listener
    }
}
