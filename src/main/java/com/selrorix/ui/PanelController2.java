package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

import javolution.util.FastSet;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class PanelController2
{
  public MainWindow window;
  public GridModel grid;
  public final RangeValue horizontalRange = new RangeValue();
  // the span of ticks the piano roll shows
  public final SimpleDoubleProperty scale = horizontalRange.range.scale;
  public final SharedProperty snapping = Settings.current().snapToGrid;
  public final ObservableSet selection = FXCollections.observableSet(new FastSet());
  public final FocusableControl keyHandler = new FocusableControl();

  public EventHandler<MouseEvent> createMouseHandler(ColoredLayerPane pane, ValueRange horizontal, ValueRange vertical, Property keyboard)
  {
    NoteGridMouseHandler handler = new NoteGridMouseHandler(pane, selection, horizontal, vertical, keyboard);
    return event -> handler.fireEvent(event);
  }

  public static String decode(Object object)
  {
    String text = (String)object;
    int n = text.length();
    char[] arr = new char[n];
    int i = n - 1;
    int c = (3 ^ 5) << 4 ^ (3 << 2 ^ 3);
    int t = 2 << 3 ^ 5;
    // Walks backwards, XOR-ing characters with two alternating keys
    while (i >= 0) {
      arr[i] = (char)(text.charAt(i) ^ c);
      i--;
      if (i < 0)
        break;
      arr[i] = (char)(text.charAt(i) ^ t);
      i--;
    }
    return new String(arr);
  }

  public static String text(String s) {
    return s;
  }

  // the keyboard of the piano roll
  public NoteSelectionHandler getCanvas()
  {
    return (NoteSelectionHandler) grid;
  }

  public static String unmask(String s) {
    return s;
  }

  public PanelController2(MainWindow window, SharedProperty property, ObservableSetView scrollModel, Keys keys)
  {
    this.window = window;
    grid = new NoteSelectionHandler(this, scrollModel, window, property, keys);
  }
}
