package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's fragment activity, the type that i.l() returns. f() gives its
 * fragment manager; both manager and transaction hand on to the platform's. Back pops that
 * manager's back stack first, as the support library's activity does.
 */
public class FragmentActivity extends Activity {

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    public Manager f() {
        return new Manager(getFragmentManager());
    }

    public static class Manager {
        private final android.app.FragmentManager manager;

        Manager(android.app.FragmentManager manager) {
            this.manager = manager;
        }

        /** Begins a transaction. */
        public Transaction a() {
            return new Transaction(manager.beginTransaction());
        }
    }

    public static class Transaction {
        private final android.app.FragmentTransaction transaction;

        Transaction(android.app.FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        /** Replaces what the container holds. */
        public Transaction a(int containerViewId, i fragment) {
            transaction.replace(containerViewId, fragment);
            return this;
        }

        /** Adds the transaction to the back stack. */
        public Transaction a(String name) {
            transaction.addToBackStack(name);
            return this;
        }

        /** Commits. */
        public int b() {
            return transaction.commit();
        }
    }
}
