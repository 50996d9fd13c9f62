/*
 * Four playback order constants plus aliases that are the same objects, so STANDARD == FORWARD.
 */
package com.selrorix.ui;

public enum ChoiceOption {
    FORWARD,
    BACKWARD,
    PING_PONG,
    PING_PONG_NO_REPEAT;

    public static final ChoiceOption STANDARD = FORWARD;
    public static final ChoiceOption DETAILED = BACKWARD;
    public static final ChoiceOption COMPACT = PING_PONG;
    public static final ChoiceOption FULL = PING_PONG_NO_REPEAT;
}
