/*
 * Wraps one CityBean, set at construction and replaceable through the setter; null is accepted and
 * returned unchanged.
 */
package com.client.lib.event;

public final class SelectLoactionEvent {
    private CityBean cityBean;
    
    public final CityBean getCityBean() {
        return cityBean;
    }
    
    public final void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }
    
    public SelectLoactionEvent(CityBean cityBean) {
        super();
        this.cityBean = cityBean;
    }
}
