/*
 * When run, puts only the file's last name element, without its folders, into the label; the file
 * itself is not read.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.scene.control.Label;

// Shows the file being scanned.
public final class LabelUpdate implements Runnable {
   public final Label label;
   public final File file;

   public LabelUpdate(Label label, File file) {
      this.label = label;
      this.file = file;
   }

   @Override
   public void run() {
      label.setText(file.getName());
   }
}
