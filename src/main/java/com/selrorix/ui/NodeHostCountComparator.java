/*
 * Orders hosts ascending by getOrder2; equal values compare as equal.
 */
package com.selrorix.ui;

import java.util.Comparator;

public final class NodeHostCountComparator implements Comparator<NodeHost> {
    @Override
    public int compare(NodeHost a, NodeHost b) {
        return Integer.compare(a.getOrder2(), b.getOrder2());
    }
}
