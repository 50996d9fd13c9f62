/*
 * Opens a context menu at the pointer when the label is clicked with the secondary button.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

final class StepSequencerController$4 implements EventHandler<MouseEvent> {
   final ContextMenu menu;
   final Label label;

   StepSequencerController$4(ContextMenu menu, Label label) {
      this.menu = menu;
      this.label = label;
   }

   public void handle(MouseEvent event) {
      this.showMenu(event);
   }

   public void showMenu(MouseEvent event) {
      if (event.getButton() == MouseButton.SECONDARY) {
         this.menu.show(this.label, event.getScreenX(), event.getScreenY());
      }

      // Every click is consumed, including primary clicks that open no menu, so none of them
      // travel further along the event route.
      event.consume();
   }
}
