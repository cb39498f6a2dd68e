/*
 * Checks how startup copes with unreachable base URLs. The app falls back from a dead primary URL
 * to the secondary, and when no URL answers, the check reports null once and startup still goes
 * ahead a single time.
 */
package com.dkclub05.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dkclub05.app.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.market.MarketSelectListener;
import app.util.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTestSupport.StubTest {
    // Nothing listens on port 1 of this machine.
    private static final String DEAD_URL = "http://127.0.0.1:1/api/";

    /**
     * Writes both URLs and then resets ApiClient, the same order startStub uses after saving a
     * URL.
     */
    private void saveBaseUrls(String primary, String secondary) {
        GameApp.instance.getSharedPreferences("meta_config", 0).edit()
                .putString("meta_base_url_1", primary).putString("meta_base_url_2", secondary).commit();
        ApiClient.reset();
    }

    @Test
    public void homeLoadsMarketsFromTheSecondaryUrlWhenThePrimaryIsDown() throws Exception {
        saveBaseUrls(DEAD_URL, stub.baseUrl);
        HomeActivity home = AppTestSupport.startHome(new Intent());
        // startHome only waits for an adapter, so this waits further for the stub's market names
        // to appear.
        AppTestSupport.waitFor(() -> AppTestSupport.visibleText(home.drawerLayout.getChildAt(0)).contains("Kalyan Morning"));
        assertTrue(AppTestSupport.visibleText(home.drawerLayout.getChildAt(0)).contains("Milan Day"));
    }

    @Test
    public void checkGivesNullWhenNoUrlAnswersAndStartupContinuesOnce() {
        saveBaseUrls(DEAD_URL, DEAD_URL);
        List<String> resolved = new ArrayList<>();
        // The assertion follows at once, so the callback has been made by the time the check
        // returns.
        ApiClient.checkBaseUrl(GameApp.instance, resolved::add);
        assertEquals(1, resolved.size());
        assertEquals(null, resolved.get(0));

        int[] runs = new int[1];
        boolean[] done = new boolean[1];
        MarketSelectListener startup = new MarketSelectListener(GameApp.instance, () -> runs[0]++, done);
        // A null and then a real URL arrive. By the idle, the startup task has run once and done
        // is set; the second resolution adds no run.
        startup.onBaseUrlResolved(null);
        startup.onBaseUrlResolved(stub.baseUrl);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[] {1}, runs);
        assertTrue(done[0]);
    }
}
