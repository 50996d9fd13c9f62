/*
 * Six case mode constants plus aliases that are the same objects, so NORMAL == DEFAULT since both
 * are FOURTH.
 */
package com.selrorix.ui;

public enum CaseMode {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH;

    public static final CaseMode HEADER = FIRST;
    public static final CaseMode UPPER = SECOND;
    public static final CaseMode UPPER_ALL = THIRD;
    public static final CaseMode NORMAL = FOURTH;
    public static final CaseMode DEFAULT = FOURTH;
    public static final CaseMode PLAIN = FIFTH;
    public static final CaseMode SECONDARY = SIXTH;
}
