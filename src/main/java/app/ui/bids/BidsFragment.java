/*
 * The bids tab: opens Delhi betting history, Mumbai betting history and winning history.
 */
package app.ui.bids;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dkclub05.app.R;
import com.dkclub05.app.ui.history.DelhiBettingHistoryActivity;
import com.dkclub05.app.ui.history.MumbaiBettingHistoryActivity;
import com.dkclub05.app.ui.history.WinningHistoryActivity;

public class BidsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bids, container, false);
        // Each button starts its history screen with no extras attached.
        opens(view, R.id.delhi_history_button, DelhiBettingHistoryActivity.class);
        opens(view, R.id.mumbai_history_button, MumbaiBettingHistoryActivity.class);
        opens(view, R.id.winning_history_button, WinningHistoryActivity.class);
        return view;
    }

    /**
     * Wires one button to one screen class; adding another history screen means one more call in
     * onCreateView.
     */
    private void opens(View view, int buttonId, Class<?> screen) {
        // requireContext is read at tap time, so it needs the fragment still attached; each button
        // id must exist in fragment_bids or findViewById returns null and setting the listener
        // throws.
        view.findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(requireContext(), screen)));
    }
}
