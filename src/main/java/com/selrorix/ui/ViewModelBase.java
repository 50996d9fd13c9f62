/*
 * Abstract base for view models tied to one MainWindow, which is fixed at construction and exposed
 * through getWindow. Subclasses supply an activity flag, an observable value, and init and refresh
 * steps.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

import ru.es.SelrorixStudio.MainWindow;
import ru.telledor.binding.XmlBinder;

public abstract class ViewModelBase extends XmlBinder {
   public final MainWindow window;

   public abstract boolean isActive();

   public abstract ObservableValue valueProperty();

   public abstract void refresh();

   public ViewModelBase(MainWindow window) {
      this.window = window;
   }

   public MainWindow getWindow() {
      return this.window;
   }

   public abstract void init();
}
