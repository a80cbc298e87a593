/*
 * Shows the messages of one MessageType taken from the intent, with paging driven by scrolling. On
 * entry the presenter marks the type as read and fetches page nextPageNo. Each successful page is
 * added to the list and advances nextPageNo, while isLoading and isLast stop duplicate or needless
 * fetches. A single delete stores the id in delMsgId for the presenter to read through
 * getDelMsgId; on success the row is removed locally and the list reloads from page 0. Clearing
 * all only empties the adapter.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.MessageListPresenter
import com.client.defaults.ui.adapter.MessageListAdapter
import com.client.defaults.ui.adapter.MessageTypesAdapter
import com.client.defaults.ui.widget.TitledButtonDialog
import com.client.defaults.viewInterface.ImessageListView
import com.client.lib.data.showToast
import com.client.lib.event.MessageListBean
import com.client.lib.event.MessageType
import kotlinx.android.synthetic.main.activity_message_list.*
import kotlinx.android.synthetic.main.layout_title_bar.*

/**
 * 一类消息的列表：进入即标为已读，分页，长按删除一条，清空全部
 */
class MessageListActivity : DefaultBaseActivity<ImessageListView, MessageListPresenter>(), ImessageListView {
    private lateinit var msgType: MessageType
    private val adapter = MessageListAdapter()
    // Page the presenter fetches next, read through getNextPageNo; when it is 0 the next result
    // replaces the list instead of being appended.
    private var nextPageNo = 0
    // Starts true so scrolling cannot fetch before the first page reports whether more exist.
    private var isLast = true
    // Set before each request and cleared by both success and failure, so a burst of scroll events
    // starts only one fetch.
    private var isLoading = false
    // Id of the row being deleted; the presenter takes it from getDelMsgId instead of receiving it
    // as an argument.
    private var delMsgId = ""

    override fun createPresenter(): MessageListPresenter = MessageListPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_message_list)
        // The type comes from the message centre as MessageType.name()
        msgType = MessageType.valueOf(intent.getStringExtra("MessageType")!!)
        setToolbarBack(MessageTypesAdapter.typeName(msgType))
        bar_tv_right.text = "清空"
        bar_tv_right.setOnClickListener {
            TitledButtonDialog(this)
                .setTitle("清空全部消息？")
                .addButton("确定", TitledButtonDialog.getAccentStyle()) { mPresenter.delAllMsg() }
                .addButton("取消")
                .show()
        }
        rvMessageList.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(rvMessageList)
        adapter.setOnDeleteListener { bean ->
            delMsgId = bean.id ?: ""
            mPresenter.delSampleMsg()
        }
        rvMessageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // The last row is on screen: fetch the next page, unless the last one came already
                if (!isLast && !isLoading && manager.findLastVisibleItemPosition() == adapter.data.size - 1) {
                    loadNextPage()
                }
            }
        })
    }

    override fun initDatas() {
        mPresenter.readMsg()
        loadNextPage()
    }

    private fun loadNextPage() {
        isLoading = true
        mPresenter.getMsgList()
    }

    override fun getMsgType(): MessageType = msgType

    override fun getNextPageNo(): Int = nextPageNo

    override fun getDelMsgId(): String = delMsgId

    override fun onGetMsgSuccess(bean: MessageListBean?) {
        isLoading = false
        // A null result only clears isLoading; isLast and nextPageNo keep their values.
        if (bean == null) {
            return
        }
        isLast = bean.last
        // Page 0 replaces the rows and later pages are appended. Example: after pages 0 and 1 have
        // arrived, nextPageNo is 2 and the next result is appended behind them.
        if (nextPageNo == 0) {
            adapter.setNewData(bean.content)
        } else {
            adapter.data.addAll(bean.content)
            adapter.notifyDataSetChanged()
        }
        nextPageNo++
    }

    override fun onGetMsgFail() {
        isLoading = false
        showToast("获取消息失败")
    }

    override fun onDelMsgSuccess(isDelAll: Boolean, msgId: String) {
        if (isDelAll) {
            adapter.setNewData(arrayListOf())
        } else {
            // The row goes away locally first so the screen updates at once; the reload below then
            // replaces the list with a fresh page 0.
            adapter.data.removeAll { it.id == msgId }
            adapter.notifyDataSetChanged()
            // the server's pages have shifted by one: reload from the first page
            nextPageNo = 0
            loadNextPage()
        }
    }

    override fun onDelMsgFail() {
        showToast("删除失败，请重试")
    }
}
