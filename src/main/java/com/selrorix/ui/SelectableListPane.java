/*
 * Side list of titled sections next to a detail area, where clicking a section makes it the shared
 * selection. Sections are registered with addSection and built into views by populate, which then
 * selects the first section. A mouse-transparent overlay paints a selection outline tied to the
 * same selection, and a listener on the selection is given the background shared by the columns.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import javolution.util.FastTable;

public final class SelectableListPane extends StackPane {
  public VBox listBox;
  public HBox detailBox;

  public SharedProperty selection;

  public Color backgroundColor;
  public Color textColor;

  /**
   * Sections in display order; populate reads them, so sections added after populate are not
   * shown.
   */
  public List sections = new FastTable();

  public void addSection(SectionView view) {
    sections.add(view);
  }

  public void populate() {
    // A single Background, inset 2 pixels on each side, is shared by every section column and
    // handed to the selection listener.
    final Background background = new Background(new BackgroundFill[] { new BackgroundFill(backgroundColor, new CornerRadii(0), new Insets(2, 2, 2, 2)) });

    selection.addListener(new SelectionChangeListener9(this, background));

    for (Iterator i = sections.iterator(); i.hasNext();) {
      SectionView section = (SectionView)i.next();

      // The column, border pane and title label are stored on the section itself, so other code
      // can reach a section's nodes through the section object.
      section.column = new VBox();
      section.column.setPadding(new Insets(6, 6, 6, 9));
      section.borderPane = new BorderPane();
      section.column.getChildren().add(section.borderPane);

      VBox box = new VBox();

      Label label = new StyledLabel(section.title);

      box.getChildren().add(label);
      box.setStyle(HttpClientUtil.decode(""));
      section.titleLabel = label;
      section.borderPane.setLeft(box);
      // A FixedSizePane built with 5, 5 fills the center between the title and the optional
      // content.
      section.borderPane.setCenter(new FixedSizePane(5, 5));

      // Without content, the right slot stays empty.
      if (section.content != null)
        section.borderPane.setRight(section.content);

      listBox.getChildren().add(section.column);

      // A click anywhere on the column selects this section.
      section.column.setOnMouseClicked(new EventHandler() {
        @Override
		public void handle(Event event) {
          selection.set(section);
        }
      });
      // pane and column refer to the same VBox.
      section.pane = section.column;

      section.column.setBackground(background);
      label.setTextFill(textColor);
    }
    // Throws IndexOutOfBoundsException if no sections were added; otherwise the first section
    // starts selected.
    selection.set(sections.get(0));
  }

  public SelectableListPane()
  {
    selection = new SharedProperty();
    backgroundColor = Color.rgb(73, 84, 140);
    textColor = Color.rgb(189, 209, 210);
    listBox = new VBox();
    detailBox = new HBox();

    setStyle(ObservableWatcher.decode(""));

    BorderPane pane = new BorderPane();

    pane.setLeft(listBox);
    pane.setCenter(detailBox);
    getChildren().add(pane);

    // Overlay placed above the list and detail area; it is mouse-transparent so clicks reach the
    // section columns beneath, and its layer painter is tied to selection.
    LayeredPane layer = new LayeredPane();
    layer.setMouseTransparent(true);
    getChildren().add(layer);
    layer.createLayer(new SelectionOutlinePainter(this), selection);

    detailBox.setStyle(HttpClientUtil.decode(""));
  }
}
