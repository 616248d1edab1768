/*
 * Contract for a screen that switches among loading, content, empty and error placeholders, with
 * errors given as string resources.
 */
package com.ixrilia.electronic_module.view.convention;

import android.support.annotation.StringRes;

public interface PlaceHolderView {
    void triggerNetError();

    void triggerError(@StringRes int error);

    void triggerEmpty();

    void triggerOkOrEmpty(boolean isEmpty);

    void triggerLoading();

    void triggerOk();

}
