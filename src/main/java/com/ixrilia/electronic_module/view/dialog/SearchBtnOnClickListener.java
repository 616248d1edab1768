/*
 * Declares a single no-argument callback for a search button click.
 */
package com.ixrilia.electronic_module.view.dialog;

public interface SearchBtnOnClickListener {
    void OnClick();
}
