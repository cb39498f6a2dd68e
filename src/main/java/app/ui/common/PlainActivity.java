/*
 * A screen that shows its title from the manifest and the extras it was opened with.
 */
package app.ui.common;

import android.os.Bundle;
import android.widget.TextView;

import com.dkclub05.app.R;

import java.util.TreeSet;

import app.ui.clicklisteners.BaseActivity;

public class PlainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses rely on this layout's ids, such as title, details, action_button and rows.
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.title)).setText(getTitle());
        Bundle extras = getIntent().getExtras();
        // With no extras the details view keeps its text from the layout.
        if (extras != null) {
            StringBuilder details = new StringBuilder();
            // TreeSet sorts the keys, so extras market_id 3 and market_name X show as "market_id:
            // 3" then "market_name: X"; trim drops the final newline.
            for (String key : new TreeSet<>(extras.keySet())) {
                details.append(key).append(": ").append(extras.get(key)).append('\n');
            }
            ((TextView) findViewById(R.id.details)).setText(details.toString().trim());
        }
    }
}
