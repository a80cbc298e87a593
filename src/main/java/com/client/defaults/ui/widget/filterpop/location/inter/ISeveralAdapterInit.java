package com.client.defaults.ui.widget.filterpop.location.inter;

import android.content.Context;


import com.client.defaults.ui.widget.filterpop.location.adapter.SeveralSelectRvAdapter;
import com.client.lib.event.MenuSeveralItemBean;

import java.util.ArrayList;

public interface ISeveralAdapterInit {
    ArrayList<SeveralSelectRvAdapter> initSeveralAdapters(Context mContext, int maxColumn, ArrayList<MenuSeveralItemBean> mMenuList);
}
