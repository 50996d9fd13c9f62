/*
 * Reapplies the view's current mode, cast to a ChannelItem, as a selection over the track
 * controller's channels reached through the listener's view and session.
 */
package com.selrorix.ui;

public final class RefreshSelectionAction extends RunnableTask {
  public final ViewListener listener;

  public RefreshSelectionAction(ViewListener listener) { this.listener = listener; }

  @Override
  public void execute() throws Exception {
    ((ChannelItem)this.listener.view.modeProperty.get()).select(this.listener.view.session.session.context.trackController.channels);
  }
}
