/*
 * Mouse handler that resets a start screen: it clears three shared lists, removes every
 * PLUGIN-category device from the preset tree's items and clears the tree's extra items. It then
 * stores a new ViewHolder as the screen's busy value and starts it as a thread.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;

import javolution.util.FastTable;

public final class ResetClickHandler implements EventHandler {

 public final List pending;

 public final List results;

 public final List queue;

 public final StageFactory store;

 public final StyledLabel owner;

 public final PresetTree session;

 public final StartScreen controller;

 public final Label statusLabel;

 public ResetClickHandler(
                          final StartScreen view,
                          final List pendingList,
                          final List resultList,
                          final List queueList,
                          final PresetTree tree,
                          final Label label,
                          final StyledLabel styledLabel,
                          final StageFactory factory) {
  controller = view;
  pending = pendingList;
  results = resultList;
  queue = queueList;
  session = tree;
  statusLabel = label;
  owner = styledLabel;
  store = factory;
 }

 /**
  * The event is cast to MouseEvent, so any other event type fails with a ClassCastException.
  */
 @Override
 public void handle(final Event event) { onReset((MouseEvent) event); }

 public void onReset(final MouseEvent event) {
  pending.clear();
  results.clear();
  queue.clear();

  // Matches are collected first and removed with one removeAll after the loop, so items is not
  // changed while it is being iterated.
  final List toRemove = new FastTable();
  DeviceModel device;
  for (final Iterator iterator = session.items.iterator(); iterator.hasNext(); ) {
   if ((device = (DeviceModel) iterator.next()).getCategory() == DeviceCategory.PLUGIN)
    toRemove.add(device);
  }

  session.items.removeAll(toRemove);
  session.extraItems.clear();

  // The stored value must be a Thread, because it is read back and started at once, after the
  // lists and the tree have already been cleared.
  StartScreen.busyProperty(controller).set(new ViewHolder(this, LineConnection.create((Object) "")));
  ((Thread) StartScreen.busyProperty(controller).get()).start();
 }
}
