/*
 * Interface whose single method returns a Target pairing an events property with a
 * ParameterControl.
 */
package com.selrorix.ui;

public interface StepActions {
    Target target();

    final class Target {
        public final SharedProperty events;
        public final ParameterControl control;

        public Target(SharedProperty events, ParameterControl control) {
            this.events = events;
            this.control = control;
        }
    }
}
