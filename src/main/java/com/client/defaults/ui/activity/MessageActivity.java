/*
 * Shows the message categories with their unread counts and lets the user open one category or
 * mark everything as read. The counts are requested from the presenter on every resume and on each
 * push-message event. The presenter's results replace the adapter rows, and a successful read-all
 * zeroes the counts locally without fetching again. The activity registers itself with the event
 * bus while building its views so that push events reach onEvent.
 */
package com.client.defaults.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import kotlin.Unit;

import com.client.defaults.R;
import com.client.defaults.base.DefaultBaseActivity;
import com.client.defaults.presenter.MessagePresenter;
import com.client.defaults.router.DefaultRouterPathKt;
import com.client.defaults.ui.adapter.MessageTypesAdapter;
import com.client.defaults.ui.widget.TitledButtonDialog;
import com.client.defaults.viewInterface.IMessageView;
import com.client.lib.data.AppHelperKt;
import com.client.lib.event.MessageType;
import com.client.lib.event.MessageTypeBean;
import com.client.lib.event.OnReceivePushMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends DefaultBaseActivity<IMessageView, MessagePresenter> implements IMessageView {
    private MessageTypesAdapter myMsgAdapter;
    private int nextPageNo = 1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        setToolbarBack("消息");
        TextView bar_center = findViewById(R.id.bar_center);
        bar_center.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        TextView bar_tv_right = findViewById(R.id.bar_tv_right);
        bar_tv_right.setText("全部已读");
        // Only the confirm button triggers readAllMsg; the cancel button just closes the dialog.
        bar_tv_right.setOnClickListener(v -> {

            TitledButtonDialog dialog = new TitledButtonDialog(getMContext());

            dialog.setTitle("全部标为已读？");
            dialog.addButton("确定", TitledButtonDialog.defaults.getAccentStyle(), () -> {
                getMPresenter().readAllMsg();
                return Unit.INSTANCE;
            });
            dialog.addButton("取消");
            dialog.show();
        });

        // The list starts with four zero-count rows so it shows before the first load.
        // onGetMsgInfosSuccess replaces them wholesale.
        myMsgAdapter = new MessageTypesAdapter(getZeroList());
        RecyclerView mMsgRecycler = findViewById(R.id.mMsgRecycler);
        mMsgRecycler.setLayoutManager(new LinearLayoutManager(getMContext()));
        mMsgRecycler.setAdapter(myMsgAdapter);
        // The type is read from the adapter's current data when the row is clicked, so after a
        // reload the position still maps to the right category. It is passed as the enum name
        // under the key MessageType.
        myMsgAdapter.setOnItemClickListener((adapter, view, position) -> AppHelperKt.routerJump(DefaultRouterPathKt.getDefaultRouterPath().getMessageListPath(), bundle -> {
            bundle.putString("MessageType", myMsgAdapter.getData().get(position).getType().name());
            return Unit.INSTANCE;
        }));

        final EventBus eventBus = AppHelperKt.getEventBus(this);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    private void reloadFirstPage() {
        nextPageNo = 1;
        getMPresenter().getMsgInfos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the counts after the user returns from a category
        // list.
        reloadFirstPage();
    }

    @Override
    public void onGetMsgInfosSuccess(int total, ArrayList<MessageTypeBean> list) {
        // The whole row set is replaced by the server list, so the placeholder rows and their
        // order do not survive the first successful load.
        myMsgAdapter.setNewData(list);
    }

    @Override
    public void onGetMsgInfosFail() {
    }

    /**
     * Delivered on the main thread because the reload ends in adapter updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(OnReceivePushMsgEvent event) {
        reloadFirstPage();
    }

    //全部已读后清空未读数量
    @Override
    public void onReadAllMsgSuccess() {

        // The beans are changed in place and the list is redrawn, so unread counts clear at once
        // without another request.
        List<MessageTypeBean> list = myMsgAdapter.getData();

        for (MessageTypeBean item : list) {
            item.setCount(0);
        }

        myMsgAdapter.notifyDataSetChanged();

    }

    @Override
    public void onReadAllMsgFail() {

    }

    /*
     * 小红点占位
     */
    private ArrayList<MessageTypeBean> getZeroList() {
        ArrayList<MessageTypeBean> list = new ArrayList<>();
        MessageTypeBean system = new MessageTypeBean(MessageType.SYSTEM, 0, "", "");
        MessageTypeBean contract = new MessageTypeBean(MessageType.CONTRACT, 0, "", "");
        MessageTypeBean bill = new MessageTypeBean(MessageType.BILL, 0, "", "");
        MessageTypeBean activity = new MessageTypeBean(MessageType.ACTIVITY, 0, "", "");
        list.add(system);
        list.add(contract);
        list.add(bill);
        list.add(activity);

        return list;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }
}
