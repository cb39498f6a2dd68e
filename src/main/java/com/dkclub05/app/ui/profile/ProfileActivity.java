/*
 * The profile screen; its Logout button asks to confirm, then ends the session and opens login.
 */
package com.dkclub05.app.ui.profile;

import android.os.Bundle;
import android.widget.Button;

import com.dkclub05.app.R;

import app.ui.clicklisteners.NavigationClickListener;
import app.ui.common.AlertDialogBuilder;
import app.ui.common.PlainActivity;
import app.util.SessionManager;

public class ProfileActivity extends PlainActivity {
    public SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        // This class sets no layout of its own, so the lookup depends on the layout that
        // super.onCreate installed.
        Button logout = findViewById(R.id.action_button);
        logout.setText("Logout");
        logout.setVisibility(Button.VISIBLE);
        // The first tap clears nothing. Only the dialog's Logout button acts, through
        // NavigationClickListener with type 5, and Cancel is given no listener, so choosing it
        // leaves the session as it was.
        logout.setOnClickListener(v -> {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle("Logout");
            builder.setMessage("Are you sure you want to logout?");
            builder.setPositiveButton("Logout", new NavigationClickListener(5, this));
            builder.setNegativeButton("Cancel");
            builder.show();
        });
    }
}
