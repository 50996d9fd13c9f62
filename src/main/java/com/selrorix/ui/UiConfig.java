/*
 * One mutable static flag, false until some code sets it.
 */
package com.selrorix.ui;

public final class UiConfig {
    public static boolean horizontalLayout = false;
}
