/*
 * Single-method callback that receives a list, an Integer and an int.
 */
package com.selrorix.ui;

import java.util.List;

public interface ItemUpdater {
    void update(List list, Integer num, int i);
}
