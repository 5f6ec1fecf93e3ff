/*
 * Callback that ConsentManager fires after its consent form closes with a true second argument.
 */
package com.dalrinex.grammar.learnfrench.helpers;

public interface ConsentCallback {
    void onComplete();
}
