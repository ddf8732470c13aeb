/*
 * Shows the main layout, binds it with ButterKnife and gives img_head a long-click listener that
 * returns false, which leaves the long press unconsumed.
 */
package com.selrono.app.xtt.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.selrono.app.xtt.R;

public class MainActivity extends BaiduBaseActivity {

    private static int PERMISSON_REQUESTCODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        findViewById(R.id.img_head).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }
}
