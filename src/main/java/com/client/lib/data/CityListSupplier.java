package com.client.lib.data;

import com.client.lib.event.CityBean;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 11}, d1 = "\0\u0010\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "Ljava/util/ArrayList;", "Lcom/client/lib/event/CityBean;", "Lkotlin/collections/ArrayList;", "invoke"})
final class CityListSupplier extends Lambda implements Function0 {
    public static final CityListSupplier INSTANCE = new CityListSupplier();

    CityListSupplier() {
        super(0);
    }

    public final ArrayList<CityBean> loadCities() {
        return CityData.loadCityList();
    }

    @Override
    public Object invoke() {
        return loadCities();
    }
}
