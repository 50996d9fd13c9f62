/*
 * Module that scales each buffer by a volume controller's signal and then passes it to the base
 * module's processing. All instances share one static parameter model, which is built from the
 * standard power parameters.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;
import ru.es.audio.basics.PowerParameters;

public final class AudioProcessor extends ViewableModule {
  public static AudioProcessorFactory defaultFactory = new AudioProcessorFactory();
  public static ParameterModel format;
  public static PowerParameters powerParams;
  public VolumeController effectChain;

  public AudioProcessor(DeviceModel kind, Playback session) {
    super(kind, session);
    this.effectChain = new VolumeController(1.0F, format, powerParams,
        HexParser.get(""), this, 0);
  }

  @Override
  public float[][] processBuffer(float[][] buffer, TimeContext cycle) {
    // Scaling happens first, so the base class works on the volume-adjusted buffer.
    FloatArrayUtils.scaleMatrixBySignal(buffer, this.effectChain.signal);
    return super.processBuffer(buffer, cycle);
  }

  static {
    // Order matters here: format reads powerParams, so powerParams must be set first.
    powerParams = PowerParameters.STANDARD;
    format = new ParameterModel(Trace.get(""),
        powerParams.defaults,
        powerParams.withScale(1.0F));
  }
}
