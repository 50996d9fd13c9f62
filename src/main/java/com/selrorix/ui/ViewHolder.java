package com.selrorix.ui;

import java.io.File;

import javafx.application.Platform;

public final class ViewHolder extends Thread {
    public final ResetClickHandler model;

    public ViewHolder(ResetClickHandler model, String name) {
        super(name);
        this.model = model;
        setDaemon(true);
    }

    @Override
    public void run() {
        FileAddAction adder = new FileAddAction(this);
        for (Object item : model.queue.toArray()) {
            adder.set((File) item);
        }
        Platform.runLater(() -> StartScreen.busyProperty(model.controller).set(null));
    }

    public void refresh() {
        int count = model.results.size();
        Platform.runLater(() -> model.statusLabel.setText(String.valueOf(count)));
    }
}
