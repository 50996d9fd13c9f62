package com.selrorix.ui;

// The harmonic function a chord of a progression takes: the roots, as pitch classes above the key
// note, that the chord may stand on. The constants come in groups, one for the functions each set of
// rules names, in the order tonic, supertonic, subdominant, dominant and submediant; the last two
// groups name four of them.
public enum RuleKind {
    FIRST(0),
    SECOND(2),
    THIRD(5),
    FOURTH(7),
    FIFTH(8, 9),
    ALPHA(0),
    BETA(2),
    GAMMA(5),
    DELTA(7),
    EPSILON(8, 9),
    LONG(0),
    SHORT(2),
    MEDIUM(5),
    TINY(7),
    REST(8, 9),
    LEFT(0),
    CENTER(2),
    RIGHT(5),
    TOP(7),
    BOTTOM(8, 9),
    UP(0),
    DOWN(2),
    MIDDLE(5),
    SIDE(7),
    MAIN(8, 9),
    START(0),
    END(2),
    INNER(5),
    OUTER(7),
    EXTRA(8, 9),
    PRIMARY(0),
    SECONDARY(2),
    TERTIARY(5),
    FALLBACK(7),
    BASIC(8, 9),
    HEADER(0),
    BODY(2),
    FOOTER(5),
    BORDER(7),
    SHADOW(8, 9),
    KIND_A(0),
    KIND_B(2),
    KIND_D(5),
    KIND_UPPER_B(7),
    KIND_UPPER_D(8, 9),
    STANDARD(0),
    EXTENDED(2),
    BASE(5),
    ACCENT(7),
    /**
     * This group and the one before name four functions each: the group above lacks the
     * submediant, this one lacks the subdominant.
     */
    CORE(0),
    LENS(2),
    FRAME(7),
    FILTER(8, 9);

    /**
     * Most constants hold one root; the last function of each group allows two, 8 or 9. For
     * example, in C, 7 is G and 8 or 9 is A flat or A.
     */
    public final int[] allowed;

    RuleKind(int... allowed) {
        this.allowed = allowed;
    }
}
