/*
 * Four modes plus aliases that are the same instances, so == and switch treat each alias as its
 * target. Most aliases, DEFAULT among them, name PASS_THROUGH; Standard names PASS_THROUGH_SECOND
 * and Compact names ALL_PASS.
 */
package com.selrorix.ui;

public enum Constants {
    PASS_THROUGH,
    PASS_THROUGH_SECOND,
    ALL_PASS,
    DELAY;

    public static final Constants DEFAULT = PASS_THROUGH;
    public static final Constants defaultCurve = PASS_THROUGH;
    public static final Constants DEFAULT_MODE = PASS_THROUGH;
    public static final Constants FILTER_MODE = PASS_THROUGH;
    public static final Constants DEFAULT_FLAG = PASS_THROUGH;
    public static final Constants GENERATOR_MODE = PASS_THROUGH;
    public static final Constants PROCESSOR_TYPE = PASS_THROUGH;
    public static final Constants Standard = PASS_THROUGH_SECOND;
    public static final Constants Compact = ALL_PASS;
}
