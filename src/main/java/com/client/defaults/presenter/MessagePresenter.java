/*
 * Drives the message overview screen with two requests sent through RequestUtilsKt.goRequest:
 * getMsgInfos fetches counts and per-type messages through NoReadMsgRequest, and readAllMsg sends
 * NoReadCountRequest. A reply with a true status is turned by initTypeList into a fixed four-entry
 * list handed to the view with the total, while a false status or a failure both end in the same
 * view fail method. Callback classes hold the presenter and reach its view and list builder
 * through the static helpers.
 */
package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IMessageView;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.BaseStatusResBean;
import com.client.lib.event.MessageBean;
import com.client.lib.event.MessageType;
import com.client.lib.event.MessageTypeBean;
import com.client.lib.event.MsgNoReadCountBean;
import com.client.lib.event.MsgNoReadResBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessagePresenter extends BasePresenter<IMessageView> {

    // Gives the callback classes access to the presenter's view.
    public static final IMessageView getView(MessagePresenter presenter) {
        return presenter.getView();
    }

    // Gives the callback classes access to the private list builder.
    public static final ArrayList<MessageTypeBean> buildTypeList(MessagePresenter presenter, MsgNoReadCountBean data) {
        return presenter.initTypeList(data);
    }

    static final class NoReadResSuccess extends Lambda<Unit> implements Function1<MsgNoReadResBean, Unit> {
        final MessagePresenter presenter;

        NoReadResSuccess(MessagePresenter messagePresenter) {
            super(1);
            this.presenter = messagePresenter;
        }

        @Override
        public Unit invoke(MsgNoReadResBean data) {
            onSuccess(data);
            return Unit.INSTANCE;
        }

        /**
         * A true status is required before data is read; the view gets the TOTAL field unchanged
         * plus a fresh list built from the same data, so the total is not recomputed from the four
         * per-type counts.
         */
        public final void onSuccess(MsgNoReadResBean data) {
            if (data.getStatus()) {
                MessagePresenter.getView(this.presenter).onGetMsgInfosSuccess(data.getData().getTOTAL(), MessagePresenter.buildTypeList(this.presenter, data.getData()));
            } else {
                MessagePresenter.getView(this.presenter).onGetMsgInfosFail();
            }
        }
    }

    static final class NoReadResFailure extends Lambda<Unit> implements Function1<String, Unit> {
        final MessagePresenter presenter;

        NoReadResFailure(MessagePresenter messagePresenter) {
            super(1);
            this.presenter = messagePresenter;
        }

        @Override
        public Unit invoke(String it) {
            onFailure(it);
            return Unit.INSTANCE;
        }

        /**
         * The failure string is ignored; the view gets the same onGetMsgInfosFail call as for a
         * false status.
         */
        public final void onFailure(String it) {
            MessagePresenter.getView(this.presenter).onGetMsgInfosFail();
        }
    }

    static final class ReadAllSuccess extends Lambda<Unit> implements Function1<BaseStatusResBean, Unit> {
        final MessagePresenter presenter;

        ReadAllSuccess(MessagePresenter messagePresenter) {
            super(1);
            this.presenter = messagePresenter;
        }

        @Override
        public Unit invoke(BaseStatusResBean it) {
            onSuccess(it);
            return Unit.INSTANCE;
        }

        /**
         * A reply with a false status is reported as onReadAllMsgFail, the same call
         * ReadAllFailure makes.
         */
        public final void onSuccess(BaseStatusResBean it) {
            if (it.getStatus()) {
                MessagePresenter.getView(this.presenter).onReadAllMsgSuccess();
            } else {
                MessagePresenter.getView(this.presenter).onReadAllMsgFail();
            }
        }
    }

    static final class ReadAllFailure extends Lambda<Unit> implements Function1<String, Unit> {
        final MessagePresenter presenter;

        ReadAllFailure(MessagePresenter messagePresenter) {
            super(1);
            this.presenter = messagePresenter;
        }

        @Override
        public Unit invoke(String it) {
            onFailure(it);
            return Unit.INSTANCE;
        }

        public final void onFailure(String it) {
            MessagePresenter.getView(this.presenter).onReadAllMsgFail();
        }
    }

    /**
     * Passes false as goRequest's flag where every other request in these presenters passes true.
     */
    public final void getMsgInfos() {
        RequestUtilsKt.goRequest(this, false, NoReadMsgRequest.INSTANCE, new NoReadResSuccess(this), new NoReadResFailure(this));
    }

    // One entry per message type, holding its unread count and the content and date of its message, or empty strings.
    private final ArrayList<MessageTypeBean> initTypeList(MsgNoReadCountBean data) {
        // Order is fixed as SYSTEM, CONTRACT, BILL, ACTIVITY, so index 0 is always the system
        // entry; for example CONTRACT=3 with no contract message gives (CONTRACT, 3, "", ""), and
        // a message with content but a null create date gives that content with an empty date.
        ArrayList<MessageTypeBean> list = new ArrayList<>();
        MessageType systemType = MessageType.SYSTEM;
        int systemCount = data.getSYSTEM();
        MessageBean systemMessages = data.getSystemMessages();
        String systemContent;
        // The message and its field are checked separately, so either a missing message or a null
        // content falls back to an empty string instead of throwing.
        if (systemMessages == null || (systemContent = systemMessages.getContent()) == null) {
            systemContent = "";
        }
        // Same guard repeated for the date, calling the message getter a second time.
        MessageBean systemMessagesForDate = data.getSystemMessages();
        String systemDate;
        if (systemMessagesForDate == null || (systemDate = systemMessagesForDate.getCreateDate()) == null) {
            systemDate = "";
        }
        MessageTypeBean systemBean = new MessageTypeBean(systemType, systemCount, systemContent, systemDate);
        MessageType contractType = MessageType.CONTRACT;
        int contractCount = data.getCONTRACT();
        MessageBean contractMessages = data.getContractMessages();
        String contractContent;
        if (contractMessages == null || (contractContent = contractMessages.getContent()) == null) {
            contractContent = "";
        }
        MessageBean contractMessagesForDate = data.getContractMessages();
        String contractDate;
        if (contractMessagesForDate == null || (contractDate = contractMessagesForDate.getCreateDate()) == null) {
            contractDate = "";
        }
        MessageTypeBean contractBean = new MessageTypeBean(contractType, contractCount, contractContent, contractDate);
        MessageType billType = MessageType.BILL;
        int billCount = data.getBILL();
        MessageBean billMessages = data.getBillMessages();
        String billContent;
        if (billMessages == null || (billContent = billMessages.getContent()) == null) {
            billContent = "";
        }
        MessageBean billMessagesForDate = data.getBillMessages();
        String billDate;
        if (billMessagesForDate == null || (billDate = billMessagesForDate.getCreateDate()) == null) {
            billDate = "";
        }
        MessageTypeBean billBean = new MessageTypeBean(billType, billCount, billContent, billDate);
        MessageType activityType = MessageType.ACTIVITY;
        int activityCount = data.getACTIVITY();
        MessageBean activityMessages = data.getActivityMessages();
        String activityContent;
        if (activityMessages == null || (activityContent = activityMessages.getContent()) == null) {
            activityContent = "";
        }
        MessageBean activityMessagesForDate = data.getActivityMessages();
        String activityDate;
        if (activityMessagesForDate == null || (activityDate = activityMessagesForDate.getCreateDate()) == null) {
            activityDate = "";
        }
        MessageTypeBean activityBean = new MessageTypeBean(activityType, activityCount, activityContent, activityDate);
        // Entries are added only after all four are built, in the order the view receives them.
        list.add(systemBean);
        list.add(contractBean);
        list.add(billBean);
        list.add(activityBean);
        return list;
    }

    /**
     * Uses the shared NoReadCountRequest, which sends readMsgList with an empty type string, so
     * unlike MessageListPresenter.readMsg no single type is named.
     */
    public final void readAllMsg() {
        RequestUtilsKt.goRequest(this, true, NoReadCountRequest.INSTANCE, new ReadAllSuccess(this), new ReadAllFailure(this));
    }
}
