/*
 * The base of the app's screens.
 */
package app.ui.clicklisteners;

import androidx.fragment.app.FragmentActivity;

import retrofit2.Call;
import retrofit2.Callback;

public class BaseActivity extends FragmentActivity {
    // Sends call; its callback runs on the main thread.
    public void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
