/*
 * Shared sizes; LABEL_WIDTH takes the value Theme.labelWidth has when this class is initialized.
 */
package com.selrorix.ui;

public final class LayoutSizes {
    public static final double LABEL_WIDTH = Theme.labelWidth;
    public static final int LEFT_MARGIN = 40;
    public static final int DEFAULT = 200;
    public static final int count = 16;
}
