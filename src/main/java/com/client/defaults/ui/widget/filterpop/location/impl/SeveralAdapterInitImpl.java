package com.client.defaults.ui.widget.filterpop.location.impl;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.client.defaults.ui.widget.filterpop.location.adapter.SeveralSelectRvAdapter;
import com.client.lib.event.MenuSeveralItemBean;

import java.util.ArrayList;

@Metadata(mv = {1, 1, 11}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J@\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0016\u0010\u000b\u001a\u0012\u0012\u0004\u0012\u00020\f0\u0004j\b\u0012\u0004\u0012\u00020\f`\u0006H\u0016\u00a8\u0006\r", d2 = {"Lcom/client/defaults/ui/widget/filterpop/location/impl/SeveralAdapterInitImpl;", "Lcom/client/defaults/ui/widget/filterpop/location/inter/ISeveralAdapterInit;", "()V", "initSeveralAdapters", "Ljava/util/ArrayList;", "Lcom/client/defaults/ui/widget/filterpop/location/adapter/SeveralSelectRvAdapter;", "Lkotlin/collections/ArrayList;", "mContext", "Landroid/content/Context;", "maxColumn", "", "mMenuList", "Lcom/client/lib/event/MenuSeveralItemBean;", "CustomerDefaultLibrary_release"})
public final class SeveralAdapterInitImpl implements com.client.defaults.ui.widget.filterpop.location.inter.ISeveralAdapterInit {
    @Override
    public ArrayList<SeveralSelectRvAdapter> initSeveralAdapters(Context mContext, int maxColumn, ArrayList<MenuSeveralItemBean> mMenuList) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(mMenuList, "mMenuList");
        ArrayList<SeveralSelectRvAdapter> list = new ArrayList<>();
        // The first column shows the menu list; the remaining columns start empty.
        list.add(new SeveralSelectRvAdapter(0, (ArrayList) mMenuList));
        int range = maxColumn;
        for (int column = 1; column < range; column++) {
            list.add(new SeveralSelectRvAdapter(column));
        }
        return list;
    }
}
