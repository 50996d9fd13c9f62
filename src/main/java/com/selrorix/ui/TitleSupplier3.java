/*
 * Supplies a title built from the window's project path, a fixed key suffix and the current time
 * string, worked out again on every get call.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class TitleSupplier3 implements ValueSupplier {
    public final ButtonStyleCodec owner;
    public final MainWindow window;

    @Override
    public String get() {
        // String concatenation turns a null project path into the text null rather than throwing.
        return (window.getProjectPath() + IndexController.key("")) + DateTimeUtils
                .currentTimeString();
    }

    public TitleSupplier3(final ButtonStyleCodec owner, final MainWindow window) {
        this.owner = owner;
        this.window = window;
    }
}
