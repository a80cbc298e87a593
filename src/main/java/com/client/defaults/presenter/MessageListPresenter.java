/*
 * Drives the message list screen: each public action builds an APIService request function plus
 * result callbacks and passes them, with the flag true, to RequestUtilsKt.goRequest. Request
 * arguments come from the user id stored in AppConstants.preferences and from the view (message
 * type name, next page number, id to delete), read when the request function runs. Fetch and
 * delete results go back to view methods, while the readMsg result is only logged by the shared
 * MarkRead callbacks. Nested callbacks hold the presenter and reach its view through the static
 * getView helper.
 */
package com.client.defaults.presenter;

import com.client.defaults.viewInterface.ImessageListView;
import com.client.lib.api.APIService;
import com.client.lib.api.APIService.DefaultImpls;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.BaseStatusResBean;
import com.client.lib.event.MessageListResBean;
import com.client.lib.settings.AppConstants;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageListPresenter extends BasePresenter<ImessageListView> {

    // Gives the callback classes access to the presenter's view.
    public static final ImessageListView getView(MessageListPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Reads the type and page number from the view each time it is invoked, so it sees the view's
     * state at that moment rather than when getMsgList ran.
     */
    static final class FetchMsgListRequest extends Lambda<Observable<MessageListResBean>> implements Function1<APIService, Observable<MessageListResBean>> {
        final MessageListPresenter presenter;

        FetchMsgListRequest(MessageListPresenter messageListPresenter) {
            super(1);
            this.presenter = messageListPresenter;
        }

        @Override
        public Observable<MessageListResBean> invoke(APIService receiver) {
            return request(receiver);
        }

        public final Observable<MessageListResBean> request(APIService receiver) {
            return DefaultImpls.getMessageList$default(receiver, AppConstants.preferences.getUserId(), null, null, MessageListPresenter.getView(this.presenter).getMsgType().name(), MessageListPresenter.getView(this.presenter).getNextPageNo(), 0, 38, null);
        }
    }

    static final class FetchMsgListSuccess extends Lambda<Unit> implements Function1<MessageListResBean, Unit> {
        final MessageListPresenter presenter;

        FetchMsgListSuccess(MessageListPresenter messageListPresenter) {
            super(1);
            this.presenter = messageListPresenter;
        }

        @Override
        public Unit invoke(MessageListResBean t) {
            onSuccess(t);
            return Unit.INSTANCE;
        }

        /**
         * Hands only the response's data part to the view; no status field is checked here, unlike
         * the delete callback.
         */
        public final void onSuccess(MessageListResBean t) {
            MessageListPresenter.getView(this.presenter).onGetMsgSuccess(t.getData());
        }
    }

    static final class FetchMsgListFailure extends Lambda<Unit> implements Function1<String, Unit> {
        final MessageListPresenter presenter;

        FetchMsgListFailure(MessageListPresenter messageListPresenter) {
            super(1);
            this.presenter = messageListPresenter;
        }

        @Override
        public Unit invoke(String it) {
            onFailure(it);
            return Unit.INSTANCE;
        }

        /**
         * The failure string is dropped; the view only learns that the fetch failed.
         */
        public final void onFailure(String it) {
            MessageListPresenter.getView(this.presenter).onGetMsgFail();
        }
    }

    public final void getMsgList() {
        RequestUtilsKt.goRequest(this, true, new FetchMsgListRequest(this), new FetchMsgListSuccess(this), new FetchMsgListFailure(this));
    }

    /**
     * Deletes the single message whose id the view reports right now, with the delete-all flag
     * off.
     */
    public final void delSampleMsg() {
        deleMsg(false, getView().getDelMsgId());
    }

    /**
     * Sends the delete-all flag with an empty id; the view's current message type still goes with
     * the request.
     */
    public final void delAllMsg() {
        deleMsg(true, "");
    }

    /**
     * Shared by both delete entry points; isDelAll and msgId are captured by the request and
     * success callbacks so the view's reply names exactly what was asked for, e.g. delSampleMsg
     * with id "42" ends in onDelMsgSuccess(false, "42").
     */
    private final void deleMsg(boolean isDelAll, String msgId) {

        final class DeleteMsgRequest extends Lambda<Observable<BaseStatusResBean>> implements Function1<APIService, Observable<BaseStatusResBean>> {
            final boolean isDelAll;
            final String msgId;
            final MessageListPresenter presenter;

            DeleteMsgRequest(MessageListPresenter messageListPresenter, boolean isDelAll, String msgId) {
                super(1);
                this.presenter = messageListPresenter;
                this.isDelAll = isDelAll;
                this.msgId = msgId;
            }

            @Override
            public Observable<BaseStatusResBean> invoke(APIService receiver) {
                return request(receiver);
            }

            /**
             * The type name is read from the view when the request runs, while isDelAll and msgId
             * were fixed when deleMsg was called.
             */
            public final Observable<BaseStatusResBean> request(APIService receiver) {
                String userId = AppConstants.preferences.getUserId();
                String name = MessageListPresenter.getView(this.presenter).getMsgType().name();
                return DefaultImpls.deleteMsg$default(receiver, userId, null, null, name, this.isDelAll, this.msgId, 6, null);
            }
        }

        final class DeleteMsgSuccess extends Lambda<Unit> implements Function1<BaseStatusResBean, Unit> {
            final boolean isDelAll;
            final String msgId;
            final MessageListPresenter presenter;

            DeleteMsgSuccess(MessageListPresenter messageListPresenter, boolean isDelAll, String msgId) {
                super(1);
                this.presenter = messageListPresenter;
                this.isDelAll = isDelAll;
                this.msgId = msgId;
            }

            @Override
            public Unit invoke(BaseStatusResBean data) {
                onSuccess(data);
                return Unit.INSTANCE;
            }

            /**
             * Does nothing once the view is detached, so a late reply is dropped; otherwise the
             * body's status chooses between success and the same onDelMsgFail that
             * DeleteMsgFailure uses.
             */
            public final void onSuccess(BaseStatusResBean data) {
                if (this.presenter.isViewAttached()) {
                    if (data.getStatus()) {
                        MessageListPresenter.getView(this.presenter).onDelMsgSuccess(this.isDelAll, this.msgId);
                    } else {
                        MessageListPresenter.getView(this.presenter).onDelMsgFail();
                    }
                }
            }
        }

        final class DeleteMsgFailure extends Lambda<Unit> implements Function1<String, Unit> {
            final MessageListPresenter presenter;

            DeleteMsgFailure(MessageListPresenter messageListPresenter) {
                super(1);
                this.presenter = messageListPresenter;
            }

            @Override
            public Unit invoke(String it) {
                onFailure(it);
                return Unit.INSTANCE;
            }

            public final void onFailure(String it) {
                MessageListPresenter.getView(this.presenter).onDelMsgFail();
            }
        }

        RequestUtilsKt.goRequest(this, true, new DeleteMsgRequest(this, isDelAll, msgId), new DeleteMsgSuccess(this, isDelAll, msgId), new DeleteMsgFailure(this));
    }

    /**
     * Sends readMsgList for the stored user and the view's current type; the view is never told
     * the outcome, which only reaches the log through the two shared singleton callbacks.
     */
    public final void readMsg() {

        final class ReadMsgRequest extends Lambda<Observable<BaseStatusResBean>> implements Function1<APIService, Observable<BaseStatusResBean>> {
            final MessageListPresenter presenter;

            ReadMsgRequest(MessageListPresenter messageListPresenter) {
                super(1);
                this.presenter = messageListPresenter;
            }

            @Override
            public Observable<BaseStatusResBean> invoke(APIService receiver) {
                return request(receiver);
            }

            public final Observable<BaseStatusResBean> request(APIService receiver) {
                return DefaultImpls.readMsgList$default(receiver, AppConstants.preferences.getUserId(), null, null, MessageListPresenter.getView(this.presenter).getMsgType().name(), 6, null);
            }
        }

        RequestUtilsKt.goRequest(this, true, new ReadMsgRequest(this), MarkReadSuccessCallback.INSTANCE, MarkReadFailureCallback.INSTANCE);
    }
}
