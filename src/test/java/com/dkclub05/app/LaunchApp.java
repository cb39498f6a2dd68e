/*
 * Starts the app against the stub API server and prints the home screen's text:
 * mvn -q test -Dtest=LaunchApp
 */
package com.dkclub05.app;

import androidx.recyclerview.widget.RecyclerView;

import com.dkclub05.app.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        ApiStubServer stub = AppTestSupport.startStub();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.list);
            return list != null && list.getChildCount() > 0;
        });
        System.out.println(AppTestSupport.visibleText(home.drawerLayout.getChildAt(0)));
        stub.stop();
    }
}
