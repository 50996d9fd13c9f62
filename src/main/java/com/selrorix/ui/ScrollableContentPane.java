/*
 * A BorderPane that scrolls a VBox vertically, with a scroll bar on its right. The content is
 * unmanaged, so width and height listeners resize it to the pane, and its vertical translation
 * follows the scroll bar. A ScrollMaxUpdater runs through TaskScheduler3's timeline.
 */
package com.selrorix.ui;

import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.geometry.Orientation;
import javafx.scene.control.ScrollBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public final class ScrollableContentPane extends BorderPane {
    public VBox content;
    public ScrollBar scrollBar;
    public double scrollOffset;
    public ValueSetter sizeListener;

    public void setContent(final VBox vBox) {
        this.content = vBox;
        // Unmanaged so BorderPane layout leaves its size alone; the explicit resize gives it the
        // pane's current size.
        this.content.setManaged(false);
        this.content.resize(this.getWidth(), this.getHeight());
        this.setCenter(this.content);
        // Scrolling moves the content up by the scroll bar value
        this.content.translateYProperty().bind(Bindings.multiply(this.scrollBar.valueProperty(), -1));
    }

    public ScrollableContentPane() {
        this.scrollOffset = 0.0;
        this.setPrefSize(600.0, 300.0);
        this.sizeListener = this.sizeListener;
        this.scrollBar = new ScrollBar();
        this.setRight(this.scrollBar);
        this.scrollBar.setOrientation(Orientation.VERTICAL);
        this.widthProperty().addListener(new ResizeListener(this));
        this.heightProperty().addListener(new ContentSizeListener(this));
        TaskScheduler3.getInstance().startTimeline(new ScrollMaxUpdater(this), 1000, true);
    }

    public DoubleProperty scrollProperty() {
        return this.scrollBar.valueProperty();
    }
}
