package com.selrorix.ui;

import java.util.HashMap;
import java.util.Map;

public final class SignalGraph {

    public final Map<NodeHandle, Signal> signals = new HashMap<>();

    public void connect(NodeHandle port, Signal signal) {
        signals.put(port, signal);
    }

    public Signal getSignal(NodeHandle port) {
        return signals.get(port);
    }
}
