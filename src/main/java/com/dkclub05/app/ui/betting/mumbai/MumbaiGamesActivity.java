/*
 * A Mumbai market's games, one tile each; a tile opens its game screen with this market's details.
 */
package com.dkclub05.app.ui.betting.mumbai;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dkclub05.app.R;

import app.ui.clicklisteners.BetActionClickListener;
import app.ui.clicklisteners.BaseActivity;
import games.GamesActivityHolder;

public class MumbaiGamesActivity extends BaseActivity {
    /**
     * gameNames, gameActivities and motorTypes are parallel arrays indexed by tile position, nine
     * entries each; adding a game means adding to all three at the same index.
     */
    public static final String[] gameNames = {"Single Ank", "Jodi", "Single Panna", "Double Panna", "Triple Panna",
            "Half Sangam", "Full Sangam", "SP Motor", "DP Motor"};
    public static final Class[] gameActivities = {MumbaiGameActivity.class, MumbaiGameActivity.class,
            MumbaiGameActivity.class, MumbaiGameActivity.class, MumbaiGameActivity.class, MumbaiGameActivity.class,
            MumbaiGameActivity.class, MumbaiGameActivity.class, MumbaiGameActivity.class};
    // Same order as gameActivities; null where the game has no motor type.
    public static final String[] motorTypes = {null, null, null, null, null, null, null, "SP", "DP"};

    /**
     * These fields hold the market extras MumbaiBoardFragment sends, under the keys read in
     * onCreate.
     */
    public int marketId;
    public String marketName;
    public String betTypeStatus;
    public int minBidAll;
    public int maxBidAnk;
    public int maxBidJodi;
    public int maxBidPanna;
    public int maxBidSangam;
    public String marketCloseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the plain layout, whose rows container takes the game tiles.
        setContentView(R.layout.activity_plain);
        Intent intent = getIntent();
        // A missing int extra reads as 0 and a missing string as null, so a screen opened without
        // extras has marketId 0 and details reading "Closes null".
        marketId = intent.getIntExtra("market_id", 0);
        marketName = intent.getStringExtra("market_name");
        betTypeStatus = intent.getStringExtra("bettype_status");
        minBidAll = intent.getIntExtra("mumin_bid_all", 0);
        maxBidAnk = intent.getIntExtra("mumax_bid_ank", 0);
        maxBidJodi = intent.getIntExtra("mumax_bid_jodi", 0);
        maxBidPanna = intent.getIntExtra("mumax_bid_panna", 0);
        maxBidSangam = intent.getIntExtra("mumax_bid_sangam", 0);
        marketCloseTime = intent.getStringExtra("market_closetime");
        ((TextView) findViewById(R.id.title)).setText(marketName);
        ((TextView) findViewById(R.id.details)).setText("Closes " + marketCloseTime);
        LinearLayout tiles = findViewById(R.id.rows);
        // Tiles are added in array order, so the screen lists games in the order gameNames gives.
        for (int i = 0; i < gameNames.length; i++) {
            Button tile = new Button(this);
            tile.setText(gameNames[i]);
            // i is the tile's index into the parallel arrays above; the listener receives it
            // together with this activity wrapped in a GamesActivityHolder.
            tile.setOnClickListener(new BetActionClickListener(i, 2, new GamesActivityHolder(this)));
            tiles.addView(tile);
        }
    }
}
