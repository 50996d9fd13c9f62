package ru.es.SelrorixStudio;

// The window whose arranger a refresh task brings up to date.
final class Controller {
   /**
    * Set once at construction and never replaced.
    */
   final MainWindow mainWindow;

   Controller(MainWindow mainWindow) {
      this.mainWindow = mainWindow;
   }
}
