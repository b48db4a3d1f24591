/*
 * Interface with no methods; BaseFragment implements it and passes itself to AuthChecker as this
 * type.
 */
package com.mirozo.app.screens;

public interface AuthHost {
}
