/*
 * A plain screen with its title.
 */
package com.dkclub05.app.ui.result;

import app.ui.common.PlainActivity;

public class MumbaiResultActivity extends PlainActivity {
}
