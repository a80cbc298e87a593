/*
 * Shows a searchable city list that puts the current location city first as a header row.
 * initDatas builds the list from CityData and the location header, binds the side index bar and
 * marks AppConstants.locationBean as selected, then asks the presenter to start locating. Tapping
 * a city stores it in AppConstants.city and closes the screen, so that shared field is the only
 * place the choice is passed back.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.SelectCityPresenter
import com.client.defaults.viewInterface.ISelectCityView
import com.client.lib.data.CityData
import com.client.lib.event.CityBean
import com.client.lib.event.SelectLoactionEvent
import com.client.lib.settings.AppConstants
import kotlinx.android.synthetic.main.activity_select_location.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

open class SelectCityActivity : DefaultBaseActivity<ISelectCityView, SelectCityPresenter>() {

    override fun createPresenter(): SelectCityPresenter = SelectCityPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_select_location)

        setToolbarBack("选择城市", R.drawable.icon_close_black)
    }

    /**
     * The list is built before locating starts, so the header uses whatever
     * AppConstants.locationCity holds at that moment.
     */
    override fun initDatas() {
        initCitys()
        mPresenter.startLocation()
    }

    /**
     * Returns a one-element list holding a copy of the location city, so the flags set here do not
     * change AppConstants.locationCity itself.
     */
    fun getBeanHeader(): ArrayList<CityBean> {
        val list = ArrayList<CityBean>()

        // The header row copies locationCity and is flagged as the selected "定位城市" header.
        val headBean = AppConstants.locationCity.copy()

        headBean.header = true
        headBean.headerTag = "定"
        headBean.headerStr = "定位城市"
        headBean.isSelected = true
        headBean.charStr = ""
        headBean.name = AppConstants.locationCity.name
        list.add(headBean)

        return list
    }

    fun initCitys() {
        // The third argument supplies the header rows, and the fourth gives the text each city is
        // indexed and sorted by. The binder shows the check icon only for items whose isSelected
        // is true.
        rvCitys.setDefaultAdapter(
            R.layout.item_adapter_city,
            CityData.loadCityList(),
            getBeanHeader(),
            { cityBean -> cityBean.name },
            { holder, position, item, isShowTitle, tag ->
                holder.setGone(R.id.hintTitle, isShowTitle)//显示隐藏toptip
                    .setText(R.id.hintTitle, tag)//设置头标题
                    .setText(R.id.tvCity, item.name)
                    .setVisible(R.id.ivSelccted, item.isSelected)
                    .setImageResource(R.id.ivSelccted, R.drawable.icon_select_blue)
            })

        // The index bar scrolls rvCitys and shows the touched letter in tvSideBarHint.
        indexBar.bindIndexView(rvCitys, tvSideBarHint)

        //设置选中的自己的城市
        rvCitys.resetSelect(AppConstants.locationBean)
        //设置item选中点击事件
        rvCitys.setItemSelectListener { position, selectItem ->
            AppConstants.city = selectItem
            // No result intent is set, so callers must read AppConstants.city.
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: SelectLoactionEvent) {
    }

}
