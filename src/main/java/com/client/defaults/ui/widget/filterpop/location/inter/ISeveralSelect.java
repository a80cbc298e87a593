package com.client.defaults.ui.widget.filterpop.location.inter;

import kotlin.Metadata;

import com.client.lib.event.MenuSeveralItemBean;
import com.client.lib.event.SeveralSelectItemBean;

import java.util.ArrayList;

@Metadata(mv = {1, 1, 11}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J8\u0010\u0002\u001a\u0012\u0012\u0004\u0012\u00020\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0004`\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u000bH&J\u0018\u0010\f\u001a\u0012\u0012\u0004\u0012\u00020\r0\u0003j\b\u0012\u0004\u0012\u00020\r`\u0005H&J\b\u0010\u000e\u001a\u00020\u000fH&\u00a8\u0006\u0010", d2 = {"Lcom/client/defaults/ui/widget/filterpop/location/inter/ISeveralSelect;", "", "getSeveralList", "Ljava/util/ArrayList;", "Lcom/client/lib/event/SeveralSelectItemBean;", "Lkotlin/collections/ArrayList;", "position", "", "item", "columnIndex", "menuType", "", "getSeveralMenuList", "Lcom/client/lib/event/MenuSeveralItemBean;", "resetCity", "", "CustomerDefaultLibrary_release"})
public interface ISeveralSelect {
    ArrayList<SeveralSelectItemBean> getSeveralList(int position, SeveralSelectItemBean item, int columnIndex, String menuType);

    ArrayList<MenuSeveralItemBean> getSeveralMenuList();

    void resetCity();
}
