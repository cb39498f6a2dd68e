/*
 * A plain screen with its title.
 */
package com.dkclub05.app.ui.auth;

import app.ui.common.PlainActivity;

public class LoginActivity extends PlainActivity {
}
