/*
 * Device model whose build makes an AudioProcessor for the playback; create connects a track and
 * casts the resulting module to AudioProcessor.
 */
package com.selrorix.ui;

public final class AudioProcessorFactory extends DeviceModel {

  public AudioProcessorFactory() {
    super(ClipKind.DEFAULT, "", "");
  }

  public AudioProcessor create(AudioTrack track) {
    return (AudioProcessor) connect(track);
  }

  @Override
  public ViewableModule build(Playback playback) {
    return new AudioProcessor(this, playback);
  }
}
