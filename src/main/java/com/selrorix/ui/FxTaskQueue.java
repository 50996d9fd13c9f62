/*
 * Holds Runnables until markReady and afterwards hands new ones straight to Platform.runLater.
 * Before readiness, addOrdered keeps tasks in a list that preserves order and duplicates, while
 * runOnceReady and both addListener overloads keep them in a set where duplicates collapse.
 * markReady posts the ordered list first and then the set. A separate tasks list is run
 * synchronously by runTasks and does not depend on readiness.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;

import javolution.util.FastSet;
import javolution.util.FastTable;

public final class FxTaskQueue
{
   private boolean ready = false;
   private Set deferredSet;
   private List orderedTasks;
   private List tasks = new FastTable();

   public boolean isReady()
   {
      return ready;
   }

   // Undoes the XOR masking of an encoded literal, walking from the last character backwards
   public static String decode(Object chars)
   {
      String s = (String) chars;
      int length = s.length();
      char[] out = new char[length];
      int evenKey = 2;
      int oddKey = 4 << 4 ^ 5;
      // Keys alternate by position counted from the end: the last character uses oddKey, the one
      // before it evenKey, and so on. A null argument fails at length().
      int i = length - 1;
      while (i >= 0)
      {
         out[i] = (char) (s.charAt(i) ^ oddKey);
         i--;
         if (i < 0)
            break;
         out[i] = (char) (s.charAt(i) ^ evenKey);
         i--;
      }
      return new String(out);
   }

   public void addTask(Runnable runnable)
   {
      tasks.add(runnable);
   }

   public void runTasks()
   {
      Iterator it = tasks.iterator();
      while (it.hasNext())
      {
         Runnable r = (Runnable) it.next();
         // Null entries in tasks are skipped instead of failing the loop.
         if (r != null)
            r.run();
      }
   }

   public void runOnceReady(Runnable r)
   {
      if (ready)
         Platform.runLater(r);
      else
         deferredSet.add(r);
   }

   public void addListener(Runnable r)
   {
      runOnceReady(r);
   }

   public void addListener(InvalidationListener listener)
   {
      // The listener is invoked with a null Observable, so it must not rely on its argument.
      runOnceReady(() -> listener.invalidated(null));
   }

   public FxTaskQueue()
   {
      deferredSet = new FastSet();
      orderedTasks = new FastTable();
   }

   /**
    * ready is set before draining, so tasks submitted afterwards bypass both pools. Posted tasks
    * run later on the FX thread and cannot change the pools while they are iterated here.
    */
   public void markReady()
   {
      ready = true;
      Iterator it = orderedTasks.iterator();
      while (it.hasNext())
      {
         Runnable r = (Runnable) it.next();
         Platform.runLater(r);
      }
      orderedTasks.clear();
      it = deferredSet.iterator();
      while (it.hasNext())
      {
         Runnable r = (Runnable) it.next();
         Platform.runLater(r);
      }
      deferredSet.clear();
   }

   public void addOrdered(Runnable runnable)
   {
      if (ready)
         Platform.runLater(runnable);
      else
         orderedTasks.add(runnable);
   }
}
