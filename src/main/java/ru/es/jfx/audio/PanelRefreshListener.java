/*
 * ValueSetter that ignores the value it receives and refreshes the regulator's layer.
 */
package ru.es.jfx.audio;

final class PanelRefreshListener implements com.selrorix.ui.ValueSetter {

    final LineRegulator regulator;

    PanelRefreshListener(LineRegulator regulator) {
        this.regulator = regulator;
    }

    public void refresh(Number value) {
        regulator.layer.refresh();
    }

    @Override
    public void set(Object arg) {
        // arg must be a Number, or the cast throws.
        refresh((Number) arg);
    }
}
