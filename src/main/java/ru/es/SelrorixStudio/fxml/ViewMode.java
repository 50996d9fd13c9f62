/*
 * A mode type with a single constant, so isDefault is true for every value.
 */
package ru.es.SelrorixStudio.fxml;

public enum ViewMode {
    DEFAULT;

    public boolean isDefault() {
        return this == DEFAULT;
    }
}
