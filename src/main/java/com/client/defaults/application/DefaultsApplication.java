/*
 * Application base that, in initViews, builds a SuperCustomToast from the base application's
 * context and stores it in the single shared Companion instance. It returns a new DefaultToast on
 * each getIToast call.
 */
package com.client.defaults.application;

import com.client.defaults.toast.DefaultToast;
import com.client.defaults.utils.SuperCustomToast;
import com.client.lib.application.BaseApplication;
import com.client.lib.view.IToast;

public abstract class DefaultsApplication extends BaseApplication {
    
    @Override
    public void initViews() {
        Companion.setToast(SuperCustomToast.getInstance(BaseApplication.Companion.getMContext()));
    }
    
    @Override
    public IToast getIToast() {
        return new DefaultToast();
    }
    
    public DefaultsApplication() {
        super();
    }
    
    public static final class Companion {
        
        /**
         * Holds the toast stored by initViews. It is null until initViews has run.
         */
        private SuperCustomToast toast;
        
        private final void setToast(SuperCustomToast toast) {
            this.toast = toast;
        }
        
        private Companion() {
            super();
        }
    }
    
    public static final com.client.defaults.application.DefaultsApplication.Companion Companion = new com.client.defaults.application.DefaultsApplication.Companion();
}
