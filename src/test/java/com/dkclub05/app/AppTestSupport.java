/*
 * Shared steps for the launch example and the tests: start the stub API server and point the app
 * at it, wait for work on the main looper, and read the text a screen shows.
 */
package com.dkclub05.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import app.util.ApiClient;
import server.ApiStubServer;

public final class AppTestSupport {
    private AppTestSupport() {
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

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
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
