/*
 * Three drag targets: the body, the start edge and the end edge.
 */
package ru.es.jfx.componentsv2;

enum DragTarget {
    BODY,
    START_EDGE,
    END_EDGE
}
