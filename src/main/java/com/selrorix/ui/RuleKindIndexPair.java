/*
 * Mutable holder pairing a RuleKind with an int index; both fields are public and can change after
 * construction.
 */
package com.selrorix.ui;

public final class RuleKindIndexPair {
    public int index;
    public RuleKind ruleKind;

    public RuleKindIndexPair(RuleKind ruleKind, int index) {
        this.ruleKind = ruleKind;
        this.index = index;
    }
}
