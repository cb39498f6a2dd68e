/*
 * The app's API server calls.
 */
package app.util;

import com.dkclub05.app.model.BetResponse;
import com.dkclub05.app.model.CommissionHistoryResponse;
import com.dkclub05.app.model.ConfigResponse;
import com.dkclub05.app.model.DelhiBettingHistoryResponse;
import com.dkclub05.app.model.MarketResponse;
import com.dkclub05.app.model.MumbaiBettingHistoryResponse;
import com.dkclub05.app.model.SupportResponse;
import com.dkclub05.app.model.WalletResponse;
import com.dkclub05.app.model.WinningHistoryResponse;
import com.dkclub05.app.model.WithdrawConfigResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative to the base URL ApiClient builds on, so a changed base URL moves every call
 * together.
 */
public interface ApiService {
    @GET("support")
    Call<SupportResponse> getSupport();

    /**
     * The reply's two base URLs are what HomeTask saves to meta_config.
     */
    @GET("config")
    Call<ConfigResponse> getConfig();

    @GET("delhi/markets")
    Call<MarketResponse> getDelhiMarkets();

    @GET("mumbai/markets")
    Call<MarketResponse> getMumbaiMarkets();

    /**
     * from and to go in the query string; Retrofit leaves out a parameter passed as null.
     */
    @GET("delhi/bets")
    Call<DelhiBettingHistoryResponse> getDelhiBettingHistory(@Query("from") String from, @Query("to") String to);

    @GET("mumbai/bets")
    Call<MumbaiBettingHistoryResponse> getMumbaiBettingHistory(@Query("from") String from, @Query("to") String to);

    @GET("commission")
    Call<CommissionHistoryResponse> getCommissionHistory();

    /**
     * Unlike the bet histories, winnings take no date window.
     */
    @GET("winnings")
    Call<WinningHistoryResponse> getWinningHistory();

    @GET("wallet")
    Call<WalletResponse> getWalletTransactions();

    @GET("withdraw/settings")
    Call<WithdrawConfigResponse> getWithdrawSettings();

    /**
     * FormUrlEncoded sends amount as a form field in the POST body; the reply is read as a
     * BetResponse with a status and a message.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Call<BetResponse> requestWithdraw(@Field("amount") String amount);
}
