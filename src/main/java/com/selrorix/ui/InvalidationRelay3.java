/*
 * Listens for JavaFX invalidation and calls refresh on the given FilterBank's context, whichever
 * observable fired.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationRelay3 implements InvalidationListener {
   public final FilterBank filterBank;

   public InvalidationRelay3(FilterBank filterBank) {
      this.filterBank = filterBank;
   }

   @Override
   public void invalidated(Observable observable) {
      this.filterBank.context.refresh();
   }
}
