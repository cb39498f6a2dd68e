/*
 * Starts the app against the stub API server and prints the home screen's text:
 * mvn -q test -Dtest=LaunchApp
 */
package com.dkclub05.app;

import android.content.Intent;

import com.dkclub05.app.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        ApiStubServer stub = AppTestSupport.startStub();
        HomeActivity home = AppTestSupport.startHome(new Intent());
        System.out.println(AppTestSupport.visibleText(home.drawerLayout.getChildAt(0)));
        stub.stop();
    }
}
