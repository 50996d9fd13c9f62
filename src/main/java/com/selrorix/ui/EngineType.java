/*
 * Engine kinds; the enum has a single value, SYNTH.
 */
package com.selrorix.ui;

public enum EngineType {
    SYNTH
}
