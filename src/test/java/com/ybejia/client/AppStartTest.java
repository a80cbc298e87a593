package com.ybejia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.client.lib.api.ApiConfig;
import com.client.lib.application.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void appBootsWithSettingsAndOpensMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ClientApplication);
        assertEquals("http://127.0.0.1:" + server.port() + "/", ApiConfig.INSTANCE.getBaseUrl());
        assertTrue(BaseApplication.getRouterPath() instanceof AppRouterPath);
    }
}
