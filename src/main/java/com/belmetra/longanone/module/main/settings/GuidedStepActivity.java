/*
 * Hosts a single guided-step settings page, chosen by the intent's "id" extra, which holds the
 * drawable resource id of that page's icon. The About page also gets a full-screen contact
 * overlay, with text and an image taken from the ContactInfo and ContactImage settings. The page
 * fragment is added only on first creation; after a restore only the overlay is added again.
 */
package com.belmetra.longanone.module.main.settings;

import android.app.ActionBar;
import android.lib.widget.verticalmarqueetextview.VerticalMarqueeTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.app.GuidedStepSupportFragment;

import com.belmetra.longanone.common.ImageLoader;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.module.main.settings.pages.AboutFragment;
import com.belmetra.longanone.module.main.settings.pages.CacheSettingsFragment;
import com.belmetra.longanone.module.main.settings.pages.DecoderSettingsFragment;
import com.belmetra.longanone.module.main.settings.pages.ParentalControlFragment;
import com.belmetra.longanone.stalker_pure.R;

public class GuidedStepActivity extends BaseSettingsActivity {
    private static final String TAG = GuidedStepActivity.class.getSimpleName();

    /**
     * The text view and the image view are each hidden when their setting is empty, so empty
     * values for both give an overlay with neither.
     */
    private void showContactInfo() {
        String contactInfo = settings.getString(SettingKey.ContactInfo);
        String contactImage = settings.getString(SettingKey.ContactImage);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the layout params come only from the addView call below.
        View contactView = inflater.inflate(R.layout.about_contact, null);
        VerticalMarqueeTextView content = contactView.findViewById(R.id.about_contact_content);
        if (TextUtils.isEmpty(contactInfo)) {
            content.setVisibility(View.GONE);
        } else {
            // The contact text scrolls vertically at speed 15.
            content.setMarqueeSpeed(15);
            content.setText(contactInfo);
            content.setVisibility(View.VISIBLE);
        }

        ImageView imageView = contactView.findViewById(R.id.about_contact_image);
        if (TextUtils.isEmpty(contactImage)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The loading drawable shows until the image arrives, and DATA caches the downloaded
            // source data on disk.
            ImageLoader.load(this, contactImage).placeholder(R.drawable.loading)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(imageView);
        }
        // The overlay covers the whole decor view.
        decorView.addView(contactView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void applyTheme() {
        // The theme resource comes from themeManager.
        setTheme(themeManager.getThemeResId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means first creation; on a restore the fragment manager brings the page
        // back itself, so adding it again would stack a second root.
        if (savedInstanceState == null) {
            // A missing extra gives -1, which matches no case, so no page is added.
            switch (getIntent().getIntExtra("id", -1)) {
                case R.drawable.ic_about:
                    GuidedStepSupportFragment.addAsRoot(this, new AboutFragment(), android.R.id.content);
                    showContactInfo();
                    break;
                case R.drawable.ic_parent_lock:
                    GuidedStepSupportFragment.addAsRoot(this, new ParentalControlFragment(), android.R.id.content);
                    break;
                case R.drawable.ic_diagno:
                    GuidedStepSupportFragment.addAsRoot(this, new CacheSettingsFragment(), android.R.id.content);
                    break;
                case R.drawable.ic_cpu:
                    GuidedStepSupportFragment.addAsRoot(this, new DecoderSettingsFragment(), android.R.id.content);
                    break;
            }
        } else if (getIntent().getIntExtra("id", -1) == R.drawable.ic_about) {
            // The restored About page gets its contact overlay again on the new decor view.
            showContactInfo();
        }
    }
}
