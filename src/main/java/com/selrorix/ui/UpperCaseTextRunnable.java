/*
 * Sets the listener's label text to the value's string. The text is upper-cased when the
 * listener's mode is UPPER or UPPER_ALL.
 */
package com.selrorix.ui;

public final class UpperCaseTextRunnable implements Runnable {
    public final ThreadSafeChangeListener listener;
    public final Object value;

    public UpperCaseTextRunnable(ThreadSafeChangeListener listener2, Object value2) {
        this.listener = listener2;
        this.value = value2;
    }

    @Override
    public void run() {
        if (this.listener.mode == CaseMode.UPPER || this.listener.mode == CaseMode.UPPER_ALL) {
            // toUpperCase without a Locale uses the default locale, so the result for some letters
            // can differ between locales.
            this.listener.label.setText(this.value.toString().toUpperCase());
        } else {
            this.listener.label.setText(this.value.toString());
        }
    }
}
