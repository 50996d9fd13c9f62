/*
 * A label whose JavaFX timeline calls run() once or repeatedly, at the interval the constructor
 * gets. start and stop drive that timeline. A shared value bound through TimerBinding passes each
 * change on to the setter.
 */
package com.selrorix.ui;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.scene.control.Label;
import javafx.util.Duration;

public abstract class Timer extends Label implements Runnable {
   public final ValueSetter setter;
   public final int interval;
   private final Timeline timeline;

   public Timer(String text, boolean repeat, Orientation2 orientation, Alignment alignment, boolean enabled, int interval, ValueSetter setter) {
      super(text);
      this.setter = setter;
      this.interval = interval;
      // interval counts 50 ms steps, so 4 gives a 200 ms key frame.
      this.timeline = new Timeline(new KeyFrame(Duration.millis(interval * 50.0), event -> run()));
      this.timeline.setCycleCount(repeat ? Timeline.INDEFINITE : 1);
      setDisable(!enabled);
      SharedProperty value = new SharedProperty(0);
      value.addListener((observable, oldValue, newValue) -> setter.set(newValue));
      new TimerBinding(this, this, enabled, value, false, -24, 24, 0, 1);
   }

   public void start() {
      timeline.play();
   }

   public void stop() {
      timeline.stop();
      // Stopping also requests a layout pass for the label.
      onLayoutChanged();
   }

   public void onLayoutChanged() {
      requestLayout();
   }
}
