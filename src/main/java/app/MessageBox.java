/*
 * Shows an error dialog by passing the title and message to ViewUtils.showError.
 */
package app;

import com.selrorix.ui.ViewUtils;

public final class MessageBox {

    public void show(String title, String message) {
        ViewUtils.showError(title, message);
    }
}
