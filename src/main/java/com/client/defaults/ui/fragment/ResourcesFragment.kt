/*
 * Searchable, paged house listing with a filter bar and tag chips. Each filter change stores its
 * value in a field, resets nextPageNo to 0 and calls searchList. The presenter reads the criteria
 * back through the getters and answers with showResourceList, which replaces the rows on page 0,
 * appends later pages and then advances nextPageNo. Pull-to-refresh and load-more call
 * searchListWithOutLoading instead. Two event-bus subscriptions let other screens drive it:
 * MainResourceJump sets the rent type, and SelectLoactionEvent clears every filter for a new city.
 */
package com.client.defaults.ui.fragment

import android.widget.TextView
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseFragment
import com.client.defaults.event.MainResourceJump
import com.client.defaults.presenter.ResourcesFragmentPresenter
import com.client.defaults.router.defaultRouterPath
import com.client.defaults.ui.adapter.ResourceItemAdapter
import com.client.defaults.ui.widget.filterpop.location.SeveralSelectPop
import com.client.defaults.ui.widget.filterpop.location.adapter.SeveralSelectRvAdapter
import com.client.defaults.ui.widget.filterpop.location.impl.SeveralAdapterInitImpl
import com.client.defaults.ui.widget.filterpop.location.impl.SeveralSelectImpl
import com.client.defaults.ui.widget.filterpop.price.PriceFilterPop
import com.client.defaults.viewInterface.IResourceFragmentView
import com.client.lib.data.getEventBus
import com.client.lib.data.init
import com.client.lib.data.routerJump
import com.client.lib.data.showToast
import com.client.lib.event.CityBean
import com.client.lib.event.LocationCityAreaBean
import com.client.lib.event.LocationNearBean
import com.client.lib.event.MenuSeveralItemBean
import com.client.lib.event.ResourceListResBean
import com.client.lib.event.ResourceTag
import com.client.lib.event.SelectLoactionEvent
import com.client.lib.event.SeveralSelectItemBean
import com.client.lib.event.SubwaySiteInfoBean
import com.client.lib.event.TagListResBean
import com.client.lib.settings.AppConstants
import kotlinx.android.synthetic.main.fragment_resources.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房源列表：标签、位置（区域 / 地铁 / 附近）、租金、方式、排序筛选，下拉刷新，滑到底部加载下一页
 */
open class ResourcesFragment : DefaultBaseFragment<IResourceFragmentView, ResourcesFragmentPresenter>(), IResourceFragmentView {

    private val rentTypeNames = arrayOf("不限", "整租", "合租")
    /**
     * Matches rentTypeNames by index; the empty string means no restriction and is the default
     * rentType.
     */
    private val rentTypeValues = arrayOf("", "entireRent", "subletRent")
    /**
     * Index 0 keeps the server's order; 1 and 2 are applied by sorting the loaded rows in
     * showResourceList.
     */
    private val sortNames = arrayOf("默认排序", "租金从低到高", "租金从高到低")

    private lateinit var mAdapter: ResourceItemAdapter
    /**
     * Last response, which loadMore checks to tell whether another page exists; null until the
     * first reply arrives.
     */
    private var currentBean: ResourceListResBean? = null
    /**
     * Page the presenter requests next, read through getPageNo.
     */
    private var nextPageNo = 0

    /**
     * Replaced as a whole by showTags; selectedTags holds entries of it, which onTagClick finds
     * again by equality.
     */
    private var allTags = arrayListOf<ResourceTag>()
    private val selectedTags = arrayListOf<ResourceTag>()
    /**
     * null means no bound on that side, and the same holds for maxPrice.
     */
    private var minPrice: Int? = null
    private var maxPrice: Int? = null
    private var rentType = ""
    private var townCode: String? = null
    private var subway: String? = null
    /**
     * 0.0 means no distance filter; only a nearby choice in the location pop sets it.
     */
    private var distance = 0.0
    private var sortIndex = 0

    /**
     * Holds the location menu data and its selection across pop rebuilds; resetCity clears it when
     * the city changes.
     */
    private val severalSelect = SeveralSelectImpl()
    /**
     * Both pops are built on first open and then reused, so their selections persist; a city
     * change sets them to null to force a rebuild.
     */
    private var locationPop: SeveralSelectPop? = null
    private var pricePop: PriceFilterPop? = null

    override fun createPresenter() = ResourcesFragmentPresenter()

    override fun getLayoutId() = R.layout.fragment_resources

    override fun initViews() {
        mAdapter = ResourceItemAdapter()
        with(currentView) {
            rvResource.init(getHostActivity(), isShowDivider = false)
            mAdapter.bindToRecyclerView(rvResource)
            mAdapter.setEmptyView(R.layout.include_no_result)
            // The list calls this as it reaches its end; loadMore decides whether to fetch.
            rvResource.setLoadMoreListener { loadMore() }
            srLayoutResource.setColorSchemeResources(R.color.main_blue)
            srLayoutResource.setOnRefreshListener {
                // Reloads page 0 without the loading dialog, and the reply replaces the rows.
                nextPageNo = 0
                getPresenter().searchListWithOutLoading()
            }
            tvFilterLocation.setOnClickListener { showLocationPop() }
            tvFilterPrice.setOnClickListener { showPricePop() }
            tvFilterRentType.setOnClickListener {
                // indexOf marks the row of the current choice, and the row picked maps back to its
                // value. Example: picking row 2 sets rentType to "subletRent".
                showSingleSelectPop(rentTypeNames, rentTypeValues.indexOf(rentType)) { setRentType(rentTypeValues[it]) }
            }
            tvFilterSort.setOnClickListener {
                showSingleSelectPop(sortNames, sortIndex) {
                    sortIndex = it
                    // Row 0 puts the generic label back on the bar.
                    tvFilterSort.text = if (it == 0) "排序" else sortNames[it]
                    refresh()
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // The detail page gets the listing's id type and id as string extras.
            routerJump(defaultRouterPath.houseDetailPath) {
                putString("idType", item.idType)
                putString("houseId", item.idValue)
            }
        }
    }

    override fun initDatas() {
        val eventBus = getEventBus()
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!eventBus.isRegistered(this)) eventBus.register(this)
        getPresenter().getTags()
        // Tags and the first page are requested one after the other; the list does not wait for
        // the tags to arrive.
        refresh()
    }

    private fun refresh() {
        nextPageNo = 0
        getPresenter().searchList()
    }

    private fun loadMore() {
        val bean = currentBean
        // 首页未回来或已是最后一页时不再请求
        if (bean != null && bean.data?.last == false) {
            getPresenter().searchListWithOutLoading()
        } else {
            // Nothing is fetched in this branch, so the load-more indicator must be stopped here.
            currentView.rvResource.stopLoading()
        }
    }

    private fun setRentType(type: String) {
        rentType = type
        val index = rentTypeValues.indexOf(type)
        // The no-limit row, or a value not in rentTypeValues, shows the default bar label.
        currentView.tvFilterRentType.text = if (index <= 0) "方式" else rentTypeNames[index]
        refresh()
    }

    /**
     * 位置：第 0 列为菜单（区域 / 地铁 / 附近），点中一行后下一列显示它的子项，没有子项的行即为所选
     */
    private fun showLocationPop() {
        // On first open the pop gets one adapter per column, each wired to onLocationItemClick
        // with its column number, and column 1 is filled from whichever menu row is already
        // selected.
        val pop = locationPop ?: SeveralSelectPop(getHostActivity()).also { pop ->
            val adapters = SeveralAdapterInitImpl().initSeveralAdapters(getHostActivity(), pop.maxColumn, severalSelect.getSeveralMenuList())
            adapters.forEachIndexed { column, adapter ->
                pop.setRvAdapter(column, adapter)
                adapter.setOnItemClickListener { _, _, position -> onLocationItemClick(pop, adapters, column, position) }
            }
            // Precondition: one menu row must already be selected, because -1 here would make the
            // index below fail.
            val menuPosition = adapters[0].data.indexOfFirst { it.selected }
            pop.showAndResetList(1, severalSelect.getSeveralList(menuPosition, adapters[0].data[menuPosition], 0, menuType(adapters)))
            locationPop = pop
        }
        pop.showLocation(currentView.llFilterBar, 0f, 0f)
    }

    /**
     * first needs a selected menu row, and the cast needs menu rows to be MenuSeveralItemBean.
     */
    private fun menuType(adapters: ArrayList<SeveralSelectRvAdapter>): String =
        (adapters[0].data.first { it.selected } as MenuSeveralItemBean).type

    private fun onLocationItemClick(pop: SeveralSelectPop, adapters: ArrayList<SeveralSelectRvAdapter>, column: Int, position: Int) {
        val adapter = adapters[column]
        val item = adapter.data[position]
        // The clicked row is marked before the next column is worked out from it.
        adapter.select(position)
        val next = severalSelect.getSeveralList(position, item, column, menuType(adapters))
        // A menu click always opens column 1, even when it is empty. In deeper columns a row with
        // children opens the next column, and a row without children is the final choice. Example:
        // a district with sub-areas fills column 2, while a leaf closes the pop and filters.
        if (column == 0 || next.isNotEmpty()) {
            pop.showAndResetList(column + 1, next)
            return
        }
        pop.dismiss()
        setLocation(item)
        refresh()
    }

    private fun setLocation(item: SeveralSelectItemBean) {
        // All three location fields are cleared first, so only one kind of location filter applies
        // at a time.
        townCode = null
        subway = null
        distance = 0.0
        // A district's no-limit row sets no town; a line's no-limit row filters by the line alone,
        // and a station filters by "line station"; a nearby row sets the distance.
        when (item) {
            is LocationCityAreaBean -> if (!item.noLimit) townCode = item.code
            is SubwaySiteInfoBean -> subway = if (item.noLimit) item.subway else "${item.subway} ${item.site}"
            is LocationNearBean -> distance = item.distance.toDouble()
        }
        // The label follows the choice: the line name for a whole line, the default label for
        // other no-limit rows, and the item name otherwise.
        currentView.tvFilterLocation.text = when {
            item is SubwaySiteInfoBean && item.noLimit -> item.subway
            item.noLimit -> "位置"
            else -> item.baseName
        }
    }

    private fun showPricePop() {
        // Built once and reused. The callback reads the bounds from the pop's own selection, not
        // from its arguments, and shows the default label when neither bound is set.
        val pop = pricePop ?: PriceFilterPop(getHostActivity()).also { pop ->
            pop.setOnSelectedClick { _, _, text ->
                minPrice = pop.selectedMin()
                maxPrice = pop.selectedMax()
                currentView.tvFilterPrice.text = if (minPrice == null && maxPrice == null) "租金" else text
                refresh()
            }
            pricePop = pop
        }
        pop.showLocation(currentView.llFilterBar)
    }

    /**
     * 单列选择（方式、排序），body 收到所选行号
     */
    private fun showSingleSelectPop(names: Array<String>, selectedIndex: Int, body: (Int) -> Unit) {
        // A new single-column pop is built on each open, with the current choice pre-marked; a
        // selectedIndex of -1 marks no row.
        val items = names.mapIndexed { index, name -> SeveralSelectItemBean(name, selected = index == selectedIndex) }
        val adapter = SeveralSelectRvAdapter(1, ArrayList(items))
        val pop = SeveralSelectPop(getHostActivity(), 1)
        pop.setRvAdapter(0, adapter)
        adapter.setOnItemClickListener { _, _, position ->
            pop.dismiss()
            // The pop is dismissed before body runs, and body gets the index of the row.
            body(position)
        }
        pop.showLocation(currentView.llFilterBar, 0f, 0f)
    }

    private fun onTagClick(name: String) {
        // A name with no matching tag is ignored.
        val tag = allTags.firstOrNull { it.name == name } ?: return
        // remove returns false when the tag was not selected, so this one line toggles it.
        if (!selectedTags.remove(tag)) selectedTags.add(tag)
        with(currentView.flTags) {
            // Chips are matched by their text, so every chip with this name takes the tag's new
            // state.
            for (i in 0 until childCount) {
                val chip = getChildAt(i) as TextView
                if (chip.text == name) chip.isSelected = selectedTags.contains(tag)
            }
        }
        refresh()
    }

    override fun getTagList(): List<ResourceTag> = selectedTags

    /**
     * The city comes from the global AppConstants.locationCity, which SelectLoactionEvent
     * announces as changed.
     */
    override fun getLocation(): CityBean = AppConstants.locationCity

    override fun getMinPrice(): Int? = minPrice

    override fun getMaxPrice(): Int? = maxPrice

    /**
     * This screen has no address filter, so the presenter always receives null.
     */
    override fun getAddress(): String? = null

    override fun getPageNo(): Int = nextPageNo

    override fun getRentType(): String = rentType

    override fun getTownCode(): String? = townCode

    override fun getDistance(): Double = distance

    override fun getSubway(): String? = subway

    override fun stopRefresh() {
        currentView.srLayoutResource.isRefreshing = false
    }

    override fun showResourceList(bean: ResourceListResBean) {
        currentBean = bean
        // A reply without data counts as an empty page.
        val page = bean.data?.content ?: arrayListOf()
        // Page 0 is copied into a new list that the adapter then owns, and later pages are
        // appended to it.
        if (nextPageNo == 0) mAdapter.setNewData(ArrayList(page)) else mAdapter.setList(page)
        nextPageNo++
        when (sortIndex) {
            1 -> mAdapter.data.sortBy { it.price }
            2 -> mAdapter.data.sortByDescending { it.price }
        }
        mAdapter.notifyDataSetChanged()
        currentView.rvResource.stopLoading()
    }

    override fun onResourceListFailed() {
        currentView.rvResource.stopLoading()
        showToast("房源加载失败")
    }

    override fun showTags(bean: TagListResBean) {
        // New tags replace the old ones and drop any selection; the chips are rebuilt from the
        // names, with a null name shown as empty text.
        allTags = bean.data ?: arrayListOf()
        selectedTags.clear()
        with(currentView.flTags) {
            clear()
            setData(ArrayList(allTags.map { it.name ?: "" })) { onTagClick(it) }
        }
    }

    override fun onTagsFailed() {
        showToast("标签加载失败")
    }

    /**
     * 首页"全部整租 / 全部合租"
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainResourceJump) {
        // The event's type should be one of rentTypeValues; setRentType updates the label and
        // refreshes.
        setRentType(event.type)
    }

    /**
     * 换了城市：筛选全部清空后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectLoactionEvent) {
        // Every filter goes back to its default, and both pops are dropped so they are rebuilt for
        // the new city; the setRentType call at the end runs a single refresh.
        selectedTags.clear()
        with(currentView.flTags) {
            for (i in 0 until childCount) getChildAt(i).isSelected = false
        }
        minPrice = null
        maxPrice = null
        pricePop = null
        townCode = null
        subway = null
        distance = 0.0
        severalSelect.resetCity()
        locationPop = null
        sortIndex = 0
        with(currentView) {
            tvFilterLocation.text = "位置"
            tvFilterPrice.text = "租金"
            tvFilterSort.text = "排序"
        }
        setRentType("")
    }
}
