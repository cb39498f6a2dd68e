/*
 * The game screen a Mumbai game tile opens; it shows the market and game extras it got.
 */
package com.dkclub05.app.ui.betting.mumbai;

import app.ui.common.PlainActivity;

public class MumbaiGameActivity extends PlainActivity {
}
