/*
 * Builds and immediately shows a borderless, fixed-size about window for MainWindow. It holds a
 * BorderPane with an image background, an empty center VBox, and a bottom footer with two styled
 * labels and a narrow spacer. The first label's text has StudioApp.sessionSetting appended.
 */
package com.selrorix.ui;

import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import app.StudioApp;
import ru.es.SelrorixStudio.MainWindow;

public final class AboutStage extends Stage {
   public final MainWindow host;
   public VBox spacer;
   public BorderPane root;

   public AboutStage(MainWindow host) {
      // UNDECORATED gives the window no title bar or border, so it has no built-in close or move
      // controls.
      super(StageStyle.UNDECORATED);
      this.host = host;
      this.root = new BorderPane();
      Scene scene = new Scene(this.root);
      this.root.setStyle(GainProcessor.style(""));
      // The same 434 by 309 figures given to the background here are also used for the stage size
      // below.
      this.root.setBackground(BackgroundFactory.create(ViewUtils.loadImage(FocusableControl.text(""), this.getClass().getClassLoader()), 434.0D, 309.0D));
      VBox content = new VBox(10.0D);
      this.root.setCenter(content);
      content.setStyle(GainProcessor.style(""));
      this.setScene(scene);
      // The close handler is registered before show, so a close request is handled from the first
      // moment the window is visible.
      this.setOnCloseRequest(new WindowCloseHandler(this));
      VBox footer = new VBox(5.0D);
      VBox infoBox = new VBox(5.0D);
      footer.getChildren().add(infoBox);
      StyledLabel label;
      (label = new StyledLabel(FocusableControl.text("") + StudioApp.sessionSetting)).setStyle(GainProcessor.style(""));
      infoBox.getChildren().add(label);
      (label = new StyledLabel(FocusableControl.text(""))).setStyle(GainProcessor.style(""));
      infoBox.getChildren().add(label);
      infoBox.setStyle(FocusableControl.text(""));
      this.spacer = new VBox();
      // Caps the spacer at 30 pixels wide inside the footer.
      this.spacer.setMaxWidth(30.0D);
      footer.getChildren().add(this.spacer);
      this.root.setBottom(footer);
      this.spacer.setStyle(GainProcessor.style(""));
      this.setWidth(434.0D);
      this.setHeight(309.0D);
      this.centerOnScreen();
      // The constructor ends by showing the window, so creating an AboutStage is enough to display
      // it.
      this.show();
   }
}
