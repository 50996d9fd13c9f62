/*
 * Enumerates the processing modes a caller can choose between; the constants carry no data or
 * behaviour.
 */
package ru.dalravik;

public enum ProcessingMode {
    PARAMETERS,
    CHUNK,
    BOTH
}
