/*
 * Builds a vertical form with 10-pixel spacing in which each row is a BorderPane that holds labels
 * and controls in its regions. Instance methods append rows and headers directly to this panel,
 * while the two static builders return a pane for the caller to place. Section headers pair a
 * title label with a 1-pixel-tall pane that fills the rest of the row. A label tied to a property
 * is updated through a listener attached to that property.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public final class FormPanel extends VBox
{

  public FormPanel()
  {
    super(10D);
    setStyle(TextValue.decode(""));
    // init is empty here; the constructor calls it after the spacing and style are set.
    init();
  }

  public void init()
  {
  }

  public void addLeftRow(Node left)
  {
    BorderPane pane = new BorderPane();
    pane.setLeft(left);
    getChildren().add(pane);
  }

  /**
   * a goes to the left edge and b to the right edge of one row, and the row is returned so callers
   * can adjust it.
   */
  public BorderPane addRow(Node a, Node b)
  {
    BorderPane pane = new BorderPane();
    pane.setLeft(a);
    pane.setRight(b);
    getChildren().add(pane);
    return pane;
  }

  public BorderPane addRow(String title, Node b)
  {
    return addRow(new Label(title), b);
  }

  /**
   * The title fills the center and the node sits on the left; addTitledRowRight puts the node on
   * the right instead.
   */
  public BorderPane addTitledRow(String title, Node node)
  {
    BorderPane pane = new BorderPane();
    Label label;
    (label = new Label(title)).setStyle(TextValue.decode(""));
    pane.setCenter(label);
    pane.setLeft(node);
    getChildren().add(pane);
    return pane;
  }

  public BorderPane addTitledRowRight(String title, Node node)
  {
    BorderPane pane = new BorderPane();
    Label label;
    (label = new Label(title)).setStyle(TextValue.decode(""));
    pane.setCenter(label);
    pane.setRight(node);
    getChildren().add(pane);
    return pane;
  }

  public void addCenterRow(Node node)
  {
    BorderPane pane = new BorderPane();
    pane.setCenter(node);
    getChildren().add(pane);
  }

  public void addSectionHeader(String title)
  {
    BorderPane pane;
    (pane = new BorderPane()).setStyle(DragValueControl.decode(""));
    Label label;
    (label = new Label(title)).getStyleClass().add(TextValue.decode(""));
    label.setStyle(DragValueControl.decode(""));
    pane.setLeft(label);
    // Min, max and preferred heights are all pinned to 1 so the center pane stays one pixel tall
    // however the row is stretched.
    Pane pane1 = new Pane();
    pane1.setMaxHeight(1D);
    pane1.setMinHeight(1D);
    pane1.setPrefHeight(1D);
    pane1.getStyleClass().addAll(new String[]
            {
                    TextValue.decode("")
            });
    pane1.setStyle(DragValueControl.decode(""));
    pane.setCenter(pane1);
    getChildren().add(pane);
  }

  /**
   * The name label sits in the center with help on the right, and a value label with empty text
   * goes on the bottom.
   */
  public static Pane labelWithValue(String label, Property v, Node help)
  {
    BorderPane pane = new BorderPane();
    Label name = new Label(label);
    name.setStyle(DragValueControl.decode(""));
    pane.setCenter(name);
    pane.setRight(help);
    Label value = new Label("");
    value.getStyleClass().addAll(new String[]
            {
                    TextValue.decode(""), DragValueControl.decode("")
            });
    // The listener is given both the value label and the property v, which is how later changes to
    // v reach the label.
    v.addListener(new FilePathLabelListener(true, value, v));
    pane.setBottom(value);
    return pane;
  }

  /**
   * Same layout as addSectionHeader, but the header is returned instead of being added to a panel.
   */
  public static Pane buildSectionHeader(String title)
  {
    BorderPane pane;
    (pane = new BorderPane()).setStyle(TextValue.decode(""));
    Label label;
    (label = new Label(title)).getStyleClass().addAll(new String[] {
            DragValueControl.decode(""), TextValue.decode("")
    });
    pane.setLeft(label);
    Pane pane1 = new Pane();
    pane1.setMaxHeight(1D);
    pane1.setMinHeight(1D);
    pane1.setPrefHeight(1D);
    pane1.getStyleClass().addAll(new String[] {
            DragValueControl.decode("")
    });
    pane1.setStyle(TextValue.decode(""));
    pane.setCenter(pane1);
    return pane;
  }

  public void addLabel(String s)
  {
    Label label = new Label();
    label.setText(s);
    label.getStyleClass().add(DragValueControl.decode(""));
    getChildren().add(label);
  }

  /**
   * Adds a node as it is, without wrapping it in a row pane.
   */
  public void addChild(Node node)
  {
    getChildren().add(node);
  }
}
