package com.selrorix.ui;

// Lets the audio callback through only while the controller has an open device.
public final class ReadyGate {
    public final ControllerBase controller;

    public ReadyGate(ControllerBase controller) {
        this.controller = controller;
    }

    /**
     * Asked on each call, so it follows the controller's current running state.
     */
    public boolean check() {
        return this.controller.isRunning();
    }
}
