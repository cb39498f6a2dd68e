/*
 * A plain screen with its title.
 */
package com.dkclub05.app.ui.profile;

import app.ui.common.PlainActivity;

public class UpiDetailsActivity extends PlainActivity {
}
