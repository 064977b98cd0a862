/*
 * Shows a screensaver layout and closes it on any key press.
 */
package com.belmetra.longanone.module.iptv.view;

import android.view.KeyEvent;

import com.belmetra.longanone.stalker_pure.R;

public class ScreensaverActivity extends BaseActivity {
    @Override
    protected void initContentView() {
        setContentView(R.layout.screensaver_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing first still lets the key reach the default handling.
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
