/*
 * Complaint screen where the user picks a contract address, writes text, attaches up to three
 * uploaded images and submits it all through the presenter. The presenter drives the data flow.
 * initDatas asks it to load contracts, and it answers through onGetContractSuccess or
 * onGetContractFail. Image picking leads back into onUploadImageSuccess or onUpLoadImageComplete.
 * On submit, the presenter reads the text, images and contract back through the getter methods.
 * imgList holds upload keys in the same order as the adapter's full image URLs, so both can be
 * trimmed by the same position.
 */
package com.client.defaults.ui.activity

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.FeedBackPresenter
import com.client.defaults.ui.adapter.FeedBackImgAdapter
import com.client.defaults.ui.widget.contractaddress.AddressSelectPop
import com.client.defaults.viewInterface.IFeedBackView
import com.client.lib.api.ApiConfig
import com.client.lib.data.getColorCompat
import com.client.lib.data.value
import com.client.lib.data.isEmptyValue
import com.client.lib.data.showToast
import com.client.lib.event.ContractInfoBean
import kotlinx.android.synthetic.main.activity_feed_back.*
import kotlin.properties.Delegates

open class FeedBackActivity : DefaultBaseActivity<IFeedBackView, FeedBackPresenter>(), IFeedBackView {
    override fun getCameraActivity(): Activity {
        return this@FeedBackActivity
    }

    private var mAdapter: FeedBackImgAdapter by Delegates.notNull()
    private val imgList = arrayListOf<String>()
    private lateinit var addressSelectPop: AddressSelectPop
    override fun createPresenter(): FeedBackPresenter {
        // Delegates to the open hook so a subclass can supply a FeedBackPresenter subtype without
        // overriding the base-class factory.
        return createFeedBackPresenter()
    }

    /**
     * Subclasses may return a FeedBackPresenter subtype.
     */
    protected open fun createFeedBackPresenter(): FeedBackPresenter {
        return FeedBackPresenter()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feed_back)
        setToolbarBack("服务投诉")
        //图片上传列表
        rvFeedBack.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mAdapter = FeedBackImgAdapter()
        rvFeedBack.adapter = mAdapter
        mAdapter.bindToRecyclerView(rvFeedBack)
        mAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                // Removes by position from both the adapter and imgList; they line up because
                // addImages appends to both in the same order.
                mAdapter.remove(position)
                try {
                    imgList.removeAt(position)
                } catch (e: Exception) {

                }
                // Any removal frees a slot, so the add button comes back; once the last image is
                // gone the upload hint replaces the empty list.
                llAddImg?.visibility = View.VISIBLE
                if (mAdapter.data.size == 0) {
                    tvUpLoadHint.visibility = View.VISIBLE
                    rvFeedBack.visibility = View.GONE
                }
            }

        }
        //输入监听
        etFeedBack.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows how many of 100 characters remain, e.g. 30 typed characters give 70.
                var freeNum = 100 - etFeedBack.value.length
                tvFreeNum.text = freeNum.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        llAddImg.setOnClickListener {
            // Asks only for the free slots: with one image attached, up to 2 more can be selected.
            mPresenter.startSelectImage(3 - imgList.size)
        }
        btnFeedBack.setOnClickListener {
            // The address is checked before the text and images are optional; getFeedBackContract
            // depends on this check having passed.
            if (currentContract == null) {
                showToast("请选择地址")
                return@setOnClickListener
            }
            if (etFeedBack.isEmptyValue) {
                showToast("请输入提交内容")
                return@setOnClickListener
            }
            mPresenter.submitFeedBack()
        }
        addressSelectPop = AddressSelectPop(this).apply {
            setCenterText("选择地址")
            setOnCompleteListener(object : AddressSelectPop.OnCompleteListener {
                override fun onComplete(address: ContractInfoBean) {
                    // Closes the popup, then applies the chosen contract to the address field and
                    // currentContract.
                    addressSelectPop.dismiss()
                    resetContract(address)
                }

            })
        }
        tvFeedBackAddress.setOnClickListener {
            addressSelectPop.showBottom(tvFeedBackAddress)
        }
    }

    /**
     * Stays null until contracts load with at least one entry or the user picks one, and
     * submitting is refused while null.
     */
    private var currentContract: ContractInfoBean? = null

    override fun initDatas() {
        mPresenter.loadContracts()
    }

    override fun onUploadImageSuccess(index: Int, key: String) {
        addImages(arrayListOf(key))
    }

    override fun onUpLoadImageComplete(resultList: java.util.ArrayList<String>) {
        addImages(resultList)
    }

    private fun addImages(list: java.util.ArrayList<String>) {
        list.forEach {
            // Skips keys already held, so a key delivered by onUploadImageSuccess and again in a
            // complete result list is added only once.
            if (imgList.contains(it)) {
                return@forEach
            }
            mAdapter.addData(ApiConfig.baseImageUrl + it)
            imgList.add(it)
        }
        tvUpLoadHint.visibility = View.GONE
        rvFeedBack.visibility = View.VISIBLE
        // At three or more images the add button is hidden, matching the limit passed to
        // startSelectImage.
        if (mAdapter.data.size >= 3) {
            llAddImg.visibility = View.GONE
        }
    }

    override fun onUpLoadImageError() {
        showToast("上传图片失败，请重试")
    }

    override fun getFeedBackText(): String {
        return etFeedBack.value
    }

    override fun getFeedBackImg(): java.util.ArrayList<String> {
        // Returns the activity's own list, so later removals also change what the presenter holds.
        return imgList
    }

    override fun getFeedBackContract(): ContractInfoBean {
        // Throws if no contract is set; the submit click handler checks currentContract before
        // calling submitFeedBack.
        return currentContract!!
    }

    override fun onSubmitSuccess() {
        showToast("提交成功")
        finish()
    }

    override fun onSubmitFail() {
        showToast("提交失败，请重试")
    }

    override fun onGetContractSuccess(data: java.util.ArrayList<ContractInfoBean>) {
        // An empty list leaves currentContract null, so submission stays blocked.
        if (data.isEmpty()) {
            showToast("您还没有合同，不能提交信息")
            return
        }
        addressSelectPop.setAddressList(data)
        // The first contract is selected by default so the user can submit without opening the
        // popup.
        resetContract(data[0])

    }

    override fun onGetContractFail() {
        showToast("获取房屋信息失败，请重试")
    }

    private fun resetContract(info: ContractInfoBean) {
        currentContract = info
        tvFeedBackAddress.text = info.address
        // Switches the address text to color_333 once a contract's address is shown.
        tvFeedBackAddress.setTextColor(getColorCompat(R.color.color_333))
    }


}
