/*
 * The contract every presenter keeps for binding to, and releasing, its view.
 */
package com.dorlarix.android.presenter;

import com.dorlarix.android.utils.BaseView;

public interface BasePresenter<V extends BaseView> {
    void attach(V view);
    void dettach();
    boolean isAttached();
}
