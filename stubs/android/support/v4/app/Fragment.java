/*
 * Built on the platform fragment, unlike the support library, whose Fragment is its own class.
 */
package android.support.v4.app;

/**
 * Stand-in for the support library's fragment. It is the platform's android.app.Fragment, whose
 * lifecycle, arguments and resources the code uses as they are; it adds only requireActivity,
 * which gives the host as the stand-in FragmentActivity.
 */
public class Fragment extends android.app.Fragment {

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
