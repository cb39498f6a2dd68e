/*
 * A plain screen with its title.
 */
package com.dkclub05.app.ui.more;

import app.ui.common.PlainActivity;

public class GameRatesActivity extends PlainActivity {
}
