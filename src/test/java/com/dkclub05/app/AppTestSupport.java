/*
 * Shared steps for the launch example and the tests: start the stub API server and point the app
 * at it, wait for work on the main looper, and read the text a screen shows.
 */
package com.dkclub05.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dkclub05.app.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Instant;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.ApiClient;
import server.ApiStubServer;

public final class AppTestSupport {
    private AppTestSupport() {
    }

    // Runs each test against a fresh stub API server.
    public abstract static class StubTest {
        protected ApiStubServer stub;

        @Before
        public void startStub() throws Exception {
            stub = AppTestSupport.startStub();
        }

        @After
        public void stopStub() {
            stub.stop();
        }
    }

    // Saves the stub's URL as the primary base URL and marks the version check as just done, so
    // nothing leaves this machine.
    public static ApiStubServer startStub() throws Exception {
        ApiStubServer stub = new ApiStubServer();
        GameApp.instance.getSharedPreferences("meta_config", 0).edit().putString("meta_base_url_1", stub.baseUrl).commit();
        GameApp.instance.getSharedPreferences("session", 0).edit().putLong("version_check_timestamp", System.currentTimeMillis()).commit();
        ApiClient.reset();
        return stub;
    }

    // Opens the home screen and waits until startup has loaded its first content.
    public static HomeActivity startHome(Intent intent) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.list);
            return list != null && list.getAdapter() != null;
        });
        return home;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Real time: the stub answers on its own threads while the main looper stays paused.
        long deadline = Instant.now().toEpochMilli() + 10_000;
        boolean met = condition.getAsBoolean();
        while (!met && Instant.now().toEpochMilli() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            new CountDownLatch(1).await(10, TimeUnit.MILLISECONDS);
            met = condition.getAsBoolean();
        }
        if (!met) {
            throw new AssertionError("timed out");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The row view at position in root's list, once the list has that many items.
    public static View row(View root, int position) throws InterruptedException {
        RecyclerView list = root.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
