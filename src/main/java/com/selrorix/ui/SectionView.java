/*
 * Groups a section's title, content and footer; the label, column, border pane and pane fields
 * stay null until assigned outside the constructor.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public final class SectionView {


    public String title;
    public Node content;
    public Node footer;
    public Label titleLabel;
    public VBox column;
    public BorderPane borderPane;
    public Pane pane;

    public SectionView(String title, Node content, Node footer) {
        this.title = title;
        this.content = content;
        this.footer = footer;
    }
}
