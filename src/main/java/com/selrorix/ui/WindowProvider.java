/*
 * Supplies the window showing the panel's scene, looked up on every call; if the panel is in no
 * scene, getScene returns null and get throws NullPointerException.
 */
package com.selrorix.ui;

import javafx.stage.Window;

public final class WindowProvider implements ValueSupplier
{
    public final SettingsPanel panel;

    public WindowProvider( SettingsPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public Window get()
    {
        return this.panel.getScene()
                .getWindow();
    }
}
