/*
 * Five automation modes as bare constants with no fields or behaviour.
 */
package ru.es.SelrorixStudio.fxml;

public enum AutomationMode {
    RESET, APPLY, CLEAR, PLAY, PASTE
}
