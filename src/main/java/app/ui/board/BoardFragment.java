/*
 * A board: loads its markets through ApiService and lists them, each tap going to the listener
 * the board builds from those markets.
 */
package app.ui.board;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dkclub05.app.R;
import com.dkclub05.app.model.MarketResponse;

import java.util.List;

import adapters.MarketClickListener;
import app.adapter.MarketAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply the request and build the tap listener from the loaded markets; this class
 * inflates the list, sends the request and fills the list from the reply.
 */
public abstract class BoardFragment extends Fragment {
    public RecyclerView recyclerView;

    protected abstract Call<MarketResponse> marketsCall();

    protected abstract MarketClickListener listenerFor(List<MarketResponse.Market> markets);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_board's root must itself be a RecyclerView, since the inflated view is cast and
        // returned as the fragment's view.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_board, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh request goes out on every onCreateView; its callbacks run on the main thread
        // through ApiClient's callback executor.
        marketsCall().enqueue(new Callback<MarketResponse>() {
            @Override
            public void onResponse(Call<MarketResponse> call, Response<MarketResponse> response) {
                // isAdded guards against a reply arriving after the fragment left its activity; a
                // null body or a null markets list leaves the list empty with no message.
                if (isAdded() && response.body() != null && response.body().markets != null) {
                    List<MarketResponse.Market> markets = response.body().markets;
                    // listenerFor is called once per successful reply, with the same list the
                    // adapter shows.
                    recyclerView.setAdapter(new MarketAdapter(markets, listenerFor(markets)));
                }
            }

            @Override
            public void onFailure(Call<MarketResponse> call, Throwable error) {
                // Only failed requests, such as no connection, show the toast; HTTP error replies
                // reach onResponse with a null body instead.
                if (isAdded()) {
                    Toast.makeText(requireContext(), R.string.msg_network_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return recyclerView;
    }
}
