/*
 * The passbook tab: wallet transactions, with Withdraw and Commission history buttons.
 */
package com.dkclub05.app.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dkclub05.app.R;
import com.dkclub05.app.model.WalletResponse;
import com.dkclub05.app.ui.history.CommissionHistoryActivity;

import app.adapter.TransactionAdapter;
import app.util.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassbookFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because onCreateView must return the view
        // for the fragment manager to add.
        View view = inflater.inflate(R.layout.fragment_passbook, container, false);
        // Both buttons start their activities from requireContext, which is read only when a tap
        // arrives while the view is shown.
        view.findViewById(R.id.withdraw_button).setOnClickListener(v -> startActivity(new Intent(requireContext(), WithdrawActivity.class)));
        view.findViewById(R.id.commission_button).setOnClickListener(v -> startActivity(new Intent(requireContext(), CommissionHistoryActivity.class)));
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The request is sent each time the view is created, so returning to the tab reloads the
        // list.
        ApiClient.getService().getWalletTransactions().enqueue(new Callback<WalletResponse>() {
            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                // The HTTP status is not checked. A reply with no body or no transactions list
                // leaves the list without an adapter, so it stays blank and no message is shown.
                if (response.body() != null && response.body().transactions != null) {
                    list.setAdapter(new TransactionAdapter(response.body().transactions));
                }
            }

            @Override
            public void onFailure(Call<WalletResponse> call, Throwable error) {
                // The failure can arrive after the fragment has been detached, when requireContext
                // would throw, so isAdded guards the toast.
                if (isAdded()) {
                    Toast.makeText(requireContext(), R.string.msg_network_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
}
