package com.client.defaults.ui.widget.filterpop.location.inter;


import com.client.lib.event.MenuSeveralItemBean;
import com.client.lib.event.SeveralSelectItemBean;

import java.util.ArrayList;

public interface ISeveralSelect {
    ArrayList<SeveralSelectItemBean> getSeveralList(int position, SeveralSelectItemBean item, int columnIndex, String menuType);

    ArrayList<MenuSeveralItemBean> getSeveralMenuList();

    void resetCity();
}
