/*
 * Four orderings, UP, DOWN, UP_DOWN and DOWN_UP, in declaration order.
 */
package ru.dalravik;

public enum ArpMode {
    UP,
    DOWN,
    UP_DOWN,
    DOWN_UP
}
