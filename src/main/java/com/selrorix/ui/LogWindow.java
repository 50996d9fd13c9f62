/*
 * Owned utility window that lists log messages as labels in a scrollable vertical box. Every write
 * goes through addEntry, which reposts itself to the JavaFX application thread before touching the
 * list. append and log just delegate to it, and show also displays and raises the window. Every
 * change to the list's children, including clear, notifies a ScrollToEndListener holding this
 * window and the scroll pane.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public final class LogWindow extends Stage
{
   public boolean isEmpty()
   {
      return content.getChildren().isEmpty();
   }

   public VBox content;

   public LogWindow(String title, Stage owner)
   {
      // initOwner must run before the stage is first shown, which holds because it is called here
      // in the constructor.
      super(StageStyle.UTILITY);

      initOwner(owner);

      setTitle(title);
      // Vertical gap of 3 pixels between entries.
      content = new VBox(3);
      content.setStyle(TextDecoder.decode(""));
      final ScrollPane scroll = new ScrollPane(content);
      scroll.setStyle(LiteralDecoder.decode(""));
      final Scene scene = new Scene(scroll);
      scroll.setPrefSize(500, 500);
      content.getChildren().addListener(new ScrollToEndListener(this, scroll));
      setScene(scene);
   }

   public void addEntry(String message, ButtonTypes type)
   {
      // Scene nodes may only be changed on the FX thread; other callers queue the same call there
      // and return at once, so the entry appears later.
      if (!Platform.isFxApplicationThread())
      {
         Platform.runLater(new AddChildAction(this, type, message));
         return;
      }

      // A null type or any type other than PLAIN, INFO or ERROR adds nothing.
      if (type == ButtonTypes.PLAIN)
      {
         final Label label = new Label(message);
         label.setStyle(TextDecoder.decode(""));
         content.getChildren().add(label);
      }

      else if (type == ButtonTypes.INFO)
         content.getChildren().add(new StyledLabel(message, IconKind.INFO));

      else if (type == ButtonTypes.ERROR)
         content.getChildren().add(new StyledLabel(message, IconKind.ERROR));
   }

   public void append(String message, ButtonTypes type)
   {
      addEntry(message, type);
   }

   public void log(String message, ButtonTypes type)
   {
      addEntry(message, type);
   }

   // adds the message and brings the log to the front
   public void show(String message)
   {
      // show() and toFront() are not reposted like addEntry, so this method must itself run on the
      // FX thread.
      addEntry(message, ButtonTypes.INFO);
      show();
      toFront();
   }

   public void clear()
   {
      // Not reposted to the FX thread, so callers must already be on it.
      content.getChildren().clear();
   }
}
