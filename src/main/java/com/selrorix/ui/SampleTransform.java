/*
 * Contract for four NodeHost operations, two returning a NodeHost and two consuming one.
 */
package com.selrorix.ui;

public interface SampleTransform {
    NodeHost convert(final NodeHost p0);

    void discard(final NodeHost p0);

    void accept(final NodeHost p0);

    NodeHost normalize(final NodeHost p0);
}
