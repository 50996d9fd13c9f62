/*
 * Immutable pair of two RuleKind values held in public final fields.
 */
package com.selrorix.ui;

public final class GcPair {
    public final RuleKind first;
    public final RuleKind second;

    public GcPair(RuleKind first, RuleKind second) {
        this.first = first;
        this.second = second;
    }
}
