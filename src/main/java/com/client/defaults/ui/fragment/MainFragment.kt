/*
 * Home screen fragment that shows the selected city, a banner and two horizontal lists of nearby
 * sublet and entire rentals, with icons that route to other screens. The presenter loads the lists
 * and calls back onGetMainResourcesSuccess or onGetMainResourcesFail, which fill the adapters and
 * stop the refresh spinner. Pull-to-refresh, resume and city-change events all lead back to the
 * presenter, but resume and city events only reload when the stored city code differs. initDatas
 * uses llMainTopContainer, which initViews assigns, so initViews must run first. The title bar
 * fades from transparent to white as content scrolls through the top container's height.
 */
package com.client.defaults.ui.fragment

import android.graphics.Color
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout

import com.client.defaults.R
import com.client.defaults.base.DefaultBaseFragment
import com.client.defaults.event.MainResourceJump
import com.client.defaults.presenter.MainFragmentPresenter
import com.client.defaults.router.defaultRouterPath
import com.client.defaults.ui.adapter.MainResourceRvAdapter
import com.client.defaults.ui.widget.ReboundScrollView
import com.client.defaults.viewInterface.IMainFragmentView
import com.client.lib.data.getDrawableTint
import com.client.lib.data.getEventBus
import com.client.lib.data.postSelfEvent
import com.client.lib.data.routerJump
import com.client.lib.event.MainResourceResBean
import com.client.lib.event.SelectLoactionEvent
import com.client.lib.settings.AppConstants
import com.client.lib.util.CommonUtils
import kotlinx.android.synthetic.main.fragment_main.view.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class MainFragment : DefaultBaseFragment<IMainFragmentView, MainFragmentPresenter>(), IMainFragmentView {

    override fun createPresenter(): MainFragmentPresenter = MainFragmentPresenter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    private lateinit var rlMainScrollView: ReboundScrollView
    private lateinit var llMainTopContainer: RelativeLayout

    override fun initViews() {

        // Shows the stored city name at once; initCity sets it again on every resume and city
        // event.
        with(view.tvLocationBar) { text = AppConstants.preferences.getSelectCity().name }

        val resourceClickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.tvAllNearEntire, R.id.ivMainEntire -> showResourceByType("entireRent")
                R.id.tvAllNearSublet, R.id.ivMainSublet -> showResourceByType("subletRent")
                // The jump happens only when checkToLogin returns false.
                R.id.ivMainFix -> if (!checkToLogin()) routerJump(defaultRouterPath.repairPath)    //报修
                R.id.ivMainManager -> if (!checkToLogin()) routerJump(defaultRouterPath.managerPath)
            }
        }

        with(view) {
            tvAllNearEntire.setOnClickListener(resourceClickListener)
            ivMainEntire.setOnClickListener(resourceClickListener)
            tvAllNearSublet.setOnClickListener(resourceClickListener)
            ivMainSublet.setOnClickListener(resourceClickListener)
            ivMainFix.setOnClickListener(resourceClickListener)
            ivMainManager.setOnClickListener(resourceClickListener)
            // An empty listener still makes the view clickable, so taps on it are consumed and do
            // nothing.
            ivGuide.setOnClickListener { }
        }

        // These two views are found through currentView and kept in fields because the scroll
        // logic uses them after setup.
        rlMainScrollView = currentView.findViewById(R.id.rlMainScrollView)
        llMainTopContainer = currentView.findViewById(R.id.llMainTopContainer)

        rlMainScrollView.setPullDownEnable(false)

        view.srLayoutMain.isRefreshing = false
    }


    override fun initDatas() {
        val eventBus = getEventBus()

        // The guard prevents a second registration, which EventBus rejects with an exception, if
        // initDatas runs again on the same instance.
        if (!eventBus.isRegistered(this)) eventBus.register(this)

        val clickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.llLocation -> routerJump(defaultRouterPath.citySelectPath)     //城市选择
                R.id.llSearch -> routerJump(defaultRouterPath.searchPath)     //搜索
                R.id.ivMainDelegate -> if (!checkToLogin()) routerJump(defaultRouterPath.delegatePath)
            }
        }

        with(view) {
            llLocation.setOnClickListener(clickListener)
            llSearch.setOnClickListener(clickListener)

            ivMainDelegate.setOnClickListener(clickListener)
        }


        initRefresh()
        initRvAndAdapter()
        with(llMainTopContainer) {
            // Posting defers the listener setup until after layout; read earlier, the container's
            // height would still be 0 and the fade range would be empty.
            post {
                initScrollListener()
            }
        }

        // No banner URLs are supplied, so the banner falls back to one local drawable with
        // autoplay and indicators off.
        setBannerImg(arrayListOf())

    }

    private fun initRefresh() {
        with(view.srLayoutMain) {
            setColorSchemeResources(R.color.main_blue)
            setOnRefreshListener {
                // Reloads without the loading dialog; the spinner is cleared in both presenter
                // callbacks.
                presenter.getDataWithOutLoading()
            }
        }
    }

    /**
     * Stays 0 until initScrollListener runs after layout, and it is read only from the scroll
     * listener that method installs.
     */
    private var topContainerHeight = 0
    private fun initScrollListener() {
        topContainerHeight = llMainTopContainer.height
        rlMainScrollView.setOnScrollListener { _: Int, y: Int, _: Int, _: Int ->
            when {
                y <= 0 -> {    //scrollY小于等于0
                    view.llSearch.setBackgroundResource(R.drawable.shape_bg_search_corner_resource_user)
                    view.ivMainTitleSearch.setImageResource(R.drawable.icon_search)
                    view.ivMainLocation.setImageResource(R.drawable.icon_location_white)
                    llMainTopContainer.setBackgroundColor(Color.TRANSPARENT)
                    view.viewTitleLine.setBackgroundColor(Color.TRANSPARENT)
                    view.tvMainTitleSearch.setTextColor(Color.WHITE)
                    view.tvLocationBar.setTextColor(Color.WHITE)

                }
                y < topContainerHeight -> {     //scrollY大于0 小于topContainerHeight
                    alphaTitle(y)
                }
                else -> {        //scrollY大于等于topContainerHeight
                    view.ivMainTitleSearch.setImageResource(R.drawable.icon_search_gray)
                    view.ivMainLocation.setImageResource(R.drawable.icon_location_black)
                    llMainTopContainer.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    view.viewTitleLine.setBackgroundColor(Color.argb(255, 242, 242, 242))
                    view.tvMainTitleSearch.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_9b))
                    view.tvLocationBar.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_333))
                    view.llSearch.setBackgroundResource(R.drawable.shape_bg_search_corner_resource_user_f9)

                }
            }
        }
    }

    /**
     * 透明渐变动画
     */
    private fun alphaTitle(y: Int) {
        // Only called when 0 < y < topContainerHeight, so dy is between 0 and 1; with height 200
        // and y 50, dy is 0.25 and alpha is 63 because toInt truncates 63.75.
        val dy = y.toFloat() / topContainerHeight
        val alpha = (255f * dy).toInt()
        // blendColor mixes the two colors by dy, so the search text and icon move from white
        // toward the gray used in the opaque state.
        val gradentSearchColor = CommonUtils.blendColor("#ffffffff", "#ff9b9b9b", dy)  //需要渐变色
        val gradentLocationColor = CommonUtils.blendColor("#ffffffff", "#FF9B9B9B", dy)  //需要渐变色
        // The search box background moves from translucent white toward the near-white of the
        // opaque state.
        val gradentEtSearchBg = CommonUtils.blendColor("#4cffffff", "#fff9f8f8", dy)
        llMainTopContainer.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        view.viewTitleLine.setBackgroundColor(Color.argb(alpha, 242, 242, 242))
        // Tinted drawables are used only from Lollipop on; older versions switch straight to the
        // final gray icons and box while the text colors below still fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.ivMainTitleSearch.setImageDrawable(getHostActivity().getDrawableTint(R.drawable.icon_search, Color.parseColor(gradentSearchColor)))
            view.ivMainLocation.setImageDrawable(getHostActivity().getDrawableTint(R.drawable.icon_location_white, Color.parseColor(gradentLocationColor)))
            view.llSearch.background = getHostActivity().getDrawableTint(R.drawable.shape_bg_search_corner_resource_user, Color.parseColor(gradentEtSearchBg))
        } else {
            view.ivMainTitleSearch.setImageResource(R.drawable.icon_search_gray)
            view.ivMainLocation.setImageResource(R.drawable.icon_location_black)
            view.llSearch.setBackgroundResource(R.drawable.shape_bg_search_corner_resource_user_f9)
        }

        view.tvMainTitleSearch.setTextColor(Color.parseColor(gradentSearchColor))
        view.tvLocationBar.setTextColor(Color.parseColor(gradentLocationColor))
    }

    /**
     * Separate adapters feed the sublet and entire lists, and both get the same item-click
     * handling.
     */
    private lateinit var mSubAdapter: MainResourceRvAdapter
    private lateinit var mEntireAdapter: MainResourceRvAdapter
    private fun initRvAndAdapter() {
        mSubAdapter = MainResourceRvAdapter()
        mEntireAdapter = MainResourceRvAdapter()

        view.rvNearEntire.layoutManager = getLayoutManager()
        view.rvNearSublet.layoutManager = getLayoutManager()
        view.rvNearEntire.adapter = mEntireAdapter
        view.rvNearSublet.adapter = mSubAdapter

        setAdapterItemClick(mSubAdapter)
        setAdapterItemClick(mEntireAdapter)
    }

    private fun getLayoutManager(): LinearLayoutManager {
        // Each RecyclerView needs its own layout manager instance, so one is built per call.
        val linearLayoutManager = LinearLayoutManager(getHostActivity())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        return linearLayoutManager
    }

    private fun setAdapterItemClick(adapter: MainResourceRvAdapter) {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            routerJump(defaultRouterPath.houseDetailPath) {
                // The detail screen receives the item's id type and id value under the keys idType
                // and houseId.
                putString("idType", item.idType)
                putString("houseId", item.idValue)
            }
        }
    }

    override fun onGetMainResourcesSuccess(data: MainResourceResBean) {
        // Stops the spinner whether the load came from a pull or from a city change.
        view.srLayoutMain.isRefreshing = false
        with(data.data) {
            // setNewData replaces each list's contents rather than appending.
            mSubAdapter.setNewData(subletRents)    //刷新数据
            mEntireAdapter.setNewData(entireRents)

        }
    }

    override fun onGetMainResourcesFail() {
        view.srLayoutMain.isRefreshing = false
    }

    fun showResourceByType(type: String) {
        // Posts a MainResourceJump event carrying the type string instead of routing from here.
        MainResourceJump(type).postSelfEvent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so a city picked on another screen updates the title and, if the
        // code changed, the lists.
        initCity()
    }

    private fun setBannerImg(list: ArrayList<String>) {
        if (list.isEmpty()) {
            view.banner.setViewResIds(listOf(R.drawable.icon_banner_first))
        } else {
            view.banner.setViewUrls(list)
        }
        // With zero or one image there is nothing to cycle, so autoplay and the page indicator are
        // turned off.
        if (list.size <= 1) {
            with(view.banner) {
                setAutoPlay(false)
                setIndicatorContainerVisable(false)
            }
        }
    }

    /**
     * Delivered on the main thread because initCity updates views and calls the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: SelectLoactionEvent) {
        initCity()
    }

    /**
     * Code of the city whose data was last requested; initCity compares against it so repeated
     * resumes do not reload the same city.
     */
    private var currentCityCode = ""
    private fun initCity() {
        with(view.tvLocationBar) { text = AppConstants.preferences.getSelectCity().name }
        // The title text is refreshed before this check, so it updates even when the data is not
        // reloaded.
        if (currentCityCode == AppConstants.preferences.getSelectCity().code) return
        currentCityCode = AppConstants.preferences.getSelectCity().code
        presenter.getMainDatas()
    }


}
