/*
 * Connects the piano roll to the main window. Its selection is the window's note set. Its copy,
 * paste and other commands go to the editor adapter of the current sequencer track, and mouse
 * edits on the grid replace that track's segments. The constructor builds a NoteSelectionHandler
 * that is given this controller. The class also holds static string helpers.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableSet;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class PanelController2
{
  public MainWindow window;
  public GridModel grid;
  public final RangeValue horizontalRange = new RangeValue();
  // the span of ticks the piano roll shows
  public final SimpleDoubleProperty scale = horizontalRange.range.scale;
  /**
   * Read from Settings.current() once, when the controller is made, so this field keeps that
   * settings object's property.
   */
  public final SharedProperty snapping = Settings.current().snapToGrid;
  // the notes selected in the piano roll are the window's note selection, which the pattern editor works on
  public final ObservableSet selection;
  // the piano roll's edits are the current track's pattern editor's
  public final FocusableControl keyHandler = new FocusableControl()
  {
    // The editor is looked up on every call, so each command reaches the editor of whichever track
    // is current at that moment.
    EditorStateAdapter editor()
    {
      return window.getSequencerTrack().getSelectionController().editorAdapter;
    }

    @Override
    public void copy()
    {
      editor().copy();
    }

    @Override
    public void paste()
    {
      editor().paste();
    }

    @Override
    public void onShown()
    {
      editor().onShown();
    }

    @Override
    public void selectAll()
    {
      editor().selectAll();
    }

    @Override
    public void clear()
    {
      editor().clear();
    }

    @Override
    public void duplicate()
    {
      editor().duplicate();
    }

    @Override
    public void onAction(ActionKind actionKind)
    {
      editor().onAction(actionKind);
    }

    @Override
    public void legato()
    {
      editor().legato();
    }
  };

  public EventHandler<MouseEvent> createMouseHandler(ColoredLayerPane pane, ValueRange horizontal, ValueRange vertical, Property keyboard)
  {
    // Each call makes a new handler. Its edits are cast to SegmentStore and set on the track that
    // is current when the edit happens.
    NoteGridMouseHandler handler = new NoteGridMouseHandler(pane, selection, horizontal, vertical, keyboard);
    handler.onEdit = notes -> window.getSequencerTrack().setSegments((SegmentStore) notes);
    return event -> handler.fireEvent(event);
  }

  public static String decode(Object object)
  {
    String text = (String)object;
    int n = text.length();
    char[] arr = new char[n];
    int i = n - 1;
    // The last character always takes c and the one before it takes t, so the keys alternate
    // counting from the end.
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
    // The cast holds only while grid still refers to the handler made in the constructor.
    return (NoteSelectionHandler) grid;
  }

  public static String unmask(String s) {
    return s;
  }

  public PanelController2(MainWindow window, SharedProperty property, ObservableSetView scrollModel, Keys keys)
  {
    this.window = window;
    selection = window.getNotes().items;
    grid = new NoteSelectionHandler(this, scrollModel, window, property, keys);
  }
}
