/*
 * Sets up the Umeng push SDK once, then binds or removes the logged-in user's push alias.
 * initUmeng stores the alias type, initializes the SDK, configures a PushAgent and keeps it in the
 * static pushAgent. It then registers the agent, installs the two handlers below and finally calls
 * initAlias. initAlias and removeAlias use that static agent and alias type, so they depend on
 * initUmeng having run first. Incoming notifications go through the SDK's default handling and are
 * announced to the app as an OnReceivePushMsgEvent, and notification clicks are logged after the
 * default handling.
 */
package com.client.lib.util;

import android.content.Context;

import com.client.lib.application.BaseApplication;
import com.client.lib.bus.EventExtKt;
import com.client.lib.event.OnReceivePushMsgEvent;
import com.client.lib.settings.AppConstants;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public final class UMengUtils {
    /**
     * Empty until initUmeng stores the caller's alias type. Both alias methods pass it along with
     * the user ID.
     */
    private static String ALIAS_TYPE = "";
    /**
     * Null until initUmeng assigns it.
     */
    public static PushAgent pushAgent;
    public static final UMengUtils INSTANCE = new UMengUtils();

    private UMengUtils() {}

//================================================================================
// 初始化方法
//================================================================================

    // 初始化 Umeng
    public final void initUmeng(String secret, String aliasType, String packageName) {
        ALIAS_TYPE = aliasType;

        // 友盟基本信息初始化
        UMConfigure.init(
            BaseApplication.Companion.getAppContext(), UMConfigure.DEVICE_TYPE_PHONE,
            secret
        );

        // 获取消息推送代理示例
        PushAgent agent = PushAgent.getInstance(BaseApplication.Companion.getAppContext());

        agent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        agent.setNotificationPlayLights(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        agent.setNotificationPlayVibrate(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        // The agent is published to the static field only after the notification settings are
        // applied.
        pushAgent = agent;

        // 注册推送服务
        pushAgent.register(new RegisterCallback());

        //设置消息的代理接口
        pushAgent.setMessageHandler(messageHandler);

        // 设置通知栏点击代理接口
        pushAgent.setNotificationClickHandler(clickHandler);

        // 设置资源包名
        pushAgent.setResourcePackageName(packageName);

        // Binds the alias right away for a user who is already logged in at startup.
        initAlias();
    }

    // 初始化别名
    public final void initAlias() {
        Logs.error("userId:" + AppConstants.preferences.getUserId(), "initAlias");
        // Without a login no alias is set. The stored user ID itself serves as the alias.
        if (AppConstants.preferences.isLogin()) {
            pushAgent.setAlias(
                AppConstants.preferences.getUserId(),
                ALIAS_TYPE,
                NoOpAliasCallback.instance
            );
        }
    }

    // 移除别名
    public final void removeAlias() {
        // The ID is read at call time, so this must run while preferences still hold the ID that
        // initAlias bound.
        pushAgent.deleteAlias(
            AppConstants.preferences.getUserId(),
            ALIAS_TYPE,
            NoOpDeleteAliasCallback.instance
        );
    }
//================================================================================
// 消息推送事件
//================================================================================

    /**
     * 消息推送消息处理
     */
    private static final UmengMessageHandler messageHandler = new UmengMessageHandler() {

        @Override
        public void dealWithNotificationMessage(
            Context context,
            UMessage msg
        ) {
            // The super call keeps the SDK's default notification handling. The posted event then
            // tells app subscribers that a push arrived.
            super.dealWithNotificationMessage(context, msg);
            Logs.info("收到推送！！！" + msg.toString(), null, 2, null);
            EventExtKt.postSelfEvent(new OnReceivePushMsgEvent());
        }

    };

    /**
     * 消息推送点击处理
     */
    private static final UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
        @Override
        public void launchApp(
            Context context,
            UMessage uMessage
        ) {
            // The default launch happens first, and the handler only adds logging.
            super.launchApp(context, uMessage);
            Logs.info("launchApp " + uMessage, null, 2, null);
        }

        /**
         * 如果需要处理消息点击行为，重写该方法
         */
        @Override
        public void dealWithCustomAction(
            Context context,
            UMessage uMessage
        ) {
            // There is no super call here, so custom-action clicks are only logged.
            Logs.info("dealWithCustomAction " + uMessage, null, 2, null);
        }

        @Override
        public void openUrl(
            Context context,
            UMessage msg
        ) {
            super.openUrl(context, msg);
            Logs.info("openUrl " + msg.toString(), null, 2, null);
        }

        @Override
        public void openActivity(
            Context context,
            UMessage msg
        ) {
            super.openActivity(context, msg);
            Logs.info("openActivity " + msg.toString(), null, 2, null);
        }
    };
}
