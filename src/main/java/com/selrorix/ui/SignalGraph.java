package com.selrorix.ui;

// Signal connected to each port of a processor; one slot for every port it registered.
public final class SignalGraph extends ArrayMap {
    public final AbstractProcessor processor;

    public SignalGraph(AbstractProcessor processor, Object[] ports) {
        // Capacity is one slot per port. A zero-length ports array gives an empty map.
        super(ports.length);
        this.processor = processor;
    }

    @Override
    public NodeHandle[] createKeys(int size) {
        return new NodeHandle[size];
    }

    @Override
    public Signal[] createValues(int size) {
        return new Signal[size];
    }

    @Override
    public void put(Object port, Object signal) {
        set(port, signal);
    }

    public Signal getSignal(NodeHandle port) {
        // Casts whatever is stored for the port to Signal.
        return (Signal) get(port);
    }
}
