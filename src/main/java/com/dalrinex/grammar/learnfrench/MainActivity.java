/*
 * Hosts every screen in main_view. attachBaseContext wraps the base context through LocaleHelper
 * with the language stored in AppSettings. onCreate puts the category list in place once and
 * starts the consent request. The consent callback records completion with setOk, which
 * PhraseFragment.loadAds checks before it requests a banner. Fragments call setupDrawer for their
 * title and up arrow.
 */
package com.dalrinex.grammar.learnfrench;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.dalrinex.grammar.learnfrench.fragment.CategoryFragment;
import com.dalrinex.grammar.learnfrench.helpers.AppSettings;
import com.dalrinex.grammar.learnfrench.helpers.ConsentCallback;
import com.dalrinex.grammar.learnfrench.helpers.ConsentManager;
import com.dalrinex.grammar.learnfrench.helpers.LocaleHelper;

/**
 * The start: shows the category list in main_view and asks for ad consent. Inner screens are
 * added to the back stack, which the back key and the up arrow pop.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so AppSettings reads from the unwrapped base, and every later
        // resource lookup of the activity goes through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(base, new AppSettings(base).getLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On recreation the fragment manager restores the shown fragments itself; a new replace
        // here would drop whatever screen was open.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_view, new CategoryFragment())
                    .commit();
        }

        ConsentManager consentManager = new ConsentManager(this);
        consentManager.listener = new ConsentCallback() {
            @Override
            public void onComplete() {
                // PhraseFragment.loadAds requests a banner only while this flag is true.
                new AppSettings(MainActivity.this).setOk(true);
            }
        };
        // The tests show that once the form is answered, a later start with 0 opens no form, while
        // a call with 1 shows it again.
        consentManager.requestConsentUpdate(0);
    }

    /**
     * The home list passes true; inner screens pass false and get the up arrow.
     */
    public void setupDrawer(boolean isHome, String title) {
        getActionBar().setTitle(title);
        getActionBar().setDisplayHomeAsUpEnabled(!isHome);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routing the up arrow through onBackPressed makes it pop the back stack exactly as the
        // back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
