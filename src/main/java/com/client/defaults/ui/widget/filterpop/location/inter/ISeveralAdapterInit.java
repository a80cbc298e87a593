package com.client.defaults.ui.widget.filterpop.location.inter;

import android.content.Context;

import kotlin.Metadata;

import com.client.defaults.ui.widget.filterpop.location.adapter.SeveralSelectRvAdapter;
import com.client.lib.event.MenuSeveralItemBean;

import java.util.ArrayList;

@Metadata(mv = {1, 1, 11}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J@\u0010\u0002\u001a\u0012\u0012\u0004\u0012\u00020\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0004`\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0016\u0010\n\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\u0003j\b\u0012\u0004\u0012\u00020\u000b`\u0005H&\u00a8\u0006\f", d2 = {"Lcom/client/defaults/ui/widget/filterpop/location/inter/ISeveralAdapterInit;", "", "initSeveralAdapters", "Ljava/util/ArrayList;", "Lcom/client/defaults/ui/widget/filterpop/location/adapter/SeveralSelectRvAdapter;", "Lkotlin/collections/ArrayList;", "mContext", "Landroid/content/Context;", "maxColumn", "", "mMenuList", "Lcom/client/lib/event/MenuSeveralItemBean;", "CustomerDefaultLibrary_release"})
public interface ISeveralAdapterInit {
    ArrayList<SeveralSelectRvAdapter> initSeveralAdapters(Context mContext, int maxColumn, ArrayList<MenuSeveralItemBean> mMenuList);
}
