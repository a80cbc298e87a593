package com.client.defaults.ui.widget.filterpop.location.impl;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.client.defaults.ui.widget.filterpop.location.adapter.SeveralSelectRvAdapter;
import com.client.lib.event.MenuSeveralItemBean;

import java.util.ArrayList;

public final class SeveralAdapterInitImpl implements com.client.defaults.ui.widget.filterpop.location.inter.ISeveralAdapterInit {
    @Override
    public ArrayList<SeveralSelectRvAdapter> initSeveralAdapters(Context mContext, int maxColumn, ArrayList<MenuSeveralItemBean> mMenuList) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(mMenuList, "mMenuList");
        ArrayList<SeveralSelectRvAdapter> list = new ArrayList<>();
        // The first column shows the menu list; the remaining columns start empty.
        list.add(new SeveralSelectRvAdapter(0, (ArrayList) mMenuList));
        for (int column = 1; column < maxColumn; column++) {
            list.add(new SeveralSelectRvAdapter(column));
        }
        return list;
    }
}
