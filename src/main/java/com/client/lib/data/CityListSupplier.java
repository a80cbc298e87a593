package com.client.lib.data;

import com.client.lib.event.CityBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
