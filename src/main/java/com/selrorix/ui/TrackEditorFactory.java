/*
 * A device model that builds track editors. Each build wraps the playback in a new TrackHost and
 * gives it a ProcessorPane that receives that host as both of its last two arguments.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class TrackEditorFactory extends DeviceModel {
  public final ToolPalette palette;

  public final MainWindow window;

  public TrackEditorFactory(ToolPalette palette, ClipKind kind, String name, String title, MainWindow window) {
    super(kind, name, title);
    this.palette = palette;
    this.window = window;
  }

  @Override
  public ViewableModule build(Playback p) {
    TrackHost host = new TrackHost(this.window, this, p);
    host.setContent(new ProcessorPane(this, this.window, host, host));
    return host;
  }
}
