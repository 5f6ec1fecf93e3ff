package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Stand-in for the support library's fragment activity, the type that Fragment.requireActivity()
 * returns. Its support fragment manager is the platform's. Back pops that manager's back stack
 * first, as the support library's activity does.
 */
public class FragmentActivity extends Activity {

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    /**
     * Gives the platform FragmentManager; the support library returns its own FragmentManager
     * type.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
