/*
 * Eight curve types, TYPE_1 to TYPE_8, with role-named aliases that are the same instances. TYPE_8
 * has two aliases, SHAPE and DEFAULT_CURVE, so both compare equal. name() on any alias returns its
 * TYPE_ name.
 */
package com.selrorix.ui;

public enum CurveType2 {
    TYPE_1,
    TYPE_2,
    TYPE_3,
    TYPE_4,
    TYPE_5,
    TYPE_6,
    TYPE_7,
    TYPE_8;

    public static final CurveType2 DEFAULT_ATTACK = TYPE_1;
    public static final CurveType2 DEFAULT_DECAY = TYPE_2;
    public static final CurveType2 DEFAULT_RELEASE = TYPE_3;
    public static final CurveType2 ALTERNATE_DECAY = TYPE_4;
    public static final CurveType2 ALTERNATE_ATTACK = TYPE_5;
    public static final CurveType2 LINEAR = TYPE_6;
    public static final CurveType2 PITCH_BEND = TYPE_7;
    public static final CurveType2 SHAPE = TYPE_8;
    public static final CurveType2 DEFAULT_CURVE = TYPE_8;
}
