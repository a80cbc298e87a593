/*
 * Tracks live activities in one static stack so they can be finished together. The stack is
 * created on the first push and shared by every instance.
 */
package com.client.lib.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理Activity的堆栈类
 */

public class ActivityStack {
    private static Stack<Activity> activityStack;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    /** 单一实例 */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /** 添加Activity到堆栈 */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Duplicates are allowed, so an activity pushed twice needs two removes.
        activityStack.add(activity);
    }

    /** 从堆栈移除Activity */
    public void remove(Activity activity) {
        if (activityStack != null) {
            // Removes the first equal entry; activities that were never pushed are ignored.
            activityStack.remove(activity);
        }
    }

    /** 结束所有Activity */
    public void finishAll() {
        if (activityStack == null || activityStack.size() == 0)
            return;
        // finish() is called from the bottom of the stack upward, oldest push first.
        for (int i = 0; i < activityStack.size(); i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        // Later pushes start from empty.
        activityStack.clear();
    }

}
