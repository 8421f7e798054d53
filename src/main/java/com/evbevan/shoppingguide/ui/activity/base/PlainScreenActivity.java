/*
 * onCreate sets the fixed layout, shows the subclass's title and lists the intent's extras as
 * "key: value" lines.
 */
package com.evbevan.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;

/**
 * A plain screen: its title, and what its intent handed it, one extra a line.
 */
public abstract class PlainScreenActivity extends AppCompatActivity {

    /**
     * A string resource id, set as the title text.
     */
    protected abstract int getTitleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_title)).setText(getTitleRes());
        StringBuilder content = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        // An intent without extras leaves the content text empty.
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Each extra becomes one line such as "id: 5"; trim below removes the newline
                // after the last one.
                content.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_plain_content)).setText(content.toString().trim());
    }
}
