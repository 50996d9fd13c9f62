/*
 * A holder for the three line regulator styles; the outer class has no members of its own.
 */
package ru.es.jfx.audio;

public final class ESFXLineRegulator {

    public enum ESFXLineRegulatorStyle {
        ArrowToLeftOrTop,
        ArrowToRightOrBottom,
        Classic
    }
}
