/*
 * Callbacks for taps on a list row and its suffix text and images, each given the row position.
 */
package com.app.mobile.component.widget.listener;

public interface LinearClickListener {
    void onSuffixTextClick(int position);

    void onFirstSuffixImageClick(int position);

    void onSecondSuffixImageClick(int position);

    void onLinearItemClick(int position);
}
