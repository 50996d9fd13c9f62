package com.selrorix.ui;

import javafx.scene.layout.Pane;

public abstract class AbstractTimelinePane extends Pane {
    public AbstractTimelinePane(Object a, Object b, Object c, Object d, Object e) {
    }
}
