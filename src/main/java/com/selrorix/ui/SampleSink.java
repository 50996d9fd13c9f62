/*
 * Callback that receives a list of values, an Integer key and a count.
 */
package com.selrorix.ui;

import java.util.List;

public interface SampleSink {
    void sample(List values, Integer key, int count);
}
