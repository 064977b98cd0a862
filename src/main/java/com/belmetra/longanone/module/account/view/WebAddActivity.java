package com.belmetra.longanone.module.account.view;

import android.content.Context;
import android.content.Intent;

import com.belmetra.longanone.stalker_pure.R;

public class WebAddActivity extends BaseWebAddActivity {
    public static void launch(Context context) {
        launchActivity(context, WebAddActivity.class);
    }

    public static void launchActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK lets callers pass a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override protected void initView() {
        setContentView(R.layout.webadd_activity_layout);
    }
}
