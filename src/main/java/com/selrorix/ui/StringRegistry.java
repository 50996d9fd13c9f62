/*
 * Tracks string observables, each mapped to a component string, and listens to all of them through
 * one weak wrapper around a CallbackChangeListener built from this registry. The static accessors
 * let that listener read the callback and the source map. register attaches once per key,
 * unregister removes the key and detaches, and clear detaches from every source before emptying
 * the map.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.util.Callback;

public final class StringRegistry
{
   public StringRegistry(Callback<String, String> callback)
   {
      this.callback = callback;
   }

   // Accessors used by the registry's change listener.
   public static Callback<String, String> callbackOf(StringRegistry registry)
   {
      return registry.callback;
   }

   public static Map<ObservableValue<String>, String> sourcesOf(StringRegistry registry)
   {
      // Returns the live map, so entries added through it skip the listener attachment done in
      // register.
      return registry.sources;
   }

   public final void register(ObservableValue<String> key,
                              String component)
   {
      // A key already present is ignored, so the first component stays and the listener is
      // attached once; keys match by equals and hashCode.
      if (!sources.containsKey(key))
      {
         sources.put(key, component);
         key.addListener(weakListener);
      }
   }

   public final void unregister(ObservableValue<String> key)
   {
      if (sources.containsKey(key))
      {
         sources.remove(key);
         key.removeListener(weakListener);
      }
   }

   public void clear()
   {
      // Detaching must happen before sources.clear(), since afterwards the observables to detach
      // from are no longer known.
      for (ObservableValue<String> source : sources.keySet())
         source.removeListener(weakListener);
      sources.clear();
   }

   private Map<ObservableValue<String>, String> sources = new HashMap<>();

   /**
    * Observables hold only the weak wrapper, so this strong reference is what keeps the real
    * listener alive as long as the registry.
    */
   private final ChangeListener<String> listener = new CallbackChangeListener(this);
   private final WeakChangeListener<String> weakListener =
      new WeakChangeListener<>(listener);
   private final Callback<String, String> callback;
}
