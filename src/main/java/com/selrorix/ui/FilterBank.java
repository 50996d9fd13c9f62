/*
 * Builds the knobs and parameter controls of a filter stage on an AbstractProcessor and feeds
 * their current values into a Reverb engine. The constructor creates each control with its
 * parameter key, default and curve; process renders the knob controls into Signals through
 * ModuleRenderer, reads the two shelf values directly and passes everything with the selected mode
 * to filterEngine.process, returning its buffers.
 */
package com.selrorix.ui;

import com.renmenia.*;
import ru.dalravik.TimeContext;

public final class FilterBank
{
  public ProcessingStage modeSelector;
  public ChildContainerNode resonanceKnob;
  public ChildContainerNode driveKnob;
  public AbstractProcessor context;
  public ChildContainerNode gainKnob;
  public ParamControl lowShelf;
  public ParamControl highShelf;
  /**
   * Static, so every FilterBank shares one set of mode choices built from ReverbType.values().
   */
  public static ChoiceSlider modeChoices = new ChoiceSlider(TaskScheduler.decode(""), ReverbType.values());
  
  public ChildContainerNode cutoffKnob;
  
  public ChildContainerNode presenceKnob;
  
  public float[][] process(float[][] buffers, ArrayMap automationState, ObservableArrayList<Signal> activeTargets, TimeContext time)
  {
    // Each knob is rendered with the processor's voices and the value 16.
    Signal cutoff = ModuleRenderer.render(cutoffKnob, automationState, context.voices, 16, activeTargets, time);
    Signal resonance = ModuleRenderer.render(resonanceKnob, automationState, context.voices, 16, activeTargets, time);
    Signal drive = ModuleRenderer.render(driveKnob, automationState, context.voices, 16, activeTargets, time);
    Signal presence = ModuleRenderer.render(presenceKnob, automationState, context.voices, 16, activeTargets, time);
    Signal gain = ModuleRenderer.render(gainKnob, automationState, context.voices, 16, activeTargets, time);
    
    // Shelf values are read once per call rather than rendered as signals.
    float lowShelfValue = ((ParamControl)lowShelf).value.getValue();
    float highShelfValue = ((ParamControl)highShelf).value.getValue();
    
    // Cutoff and presence go in as whole Signals, while drive, resonance and gain use only their
    // first value scaled by 127, e.g. 0.5 becomes 63.5; the 0.5F argument is fixed.
    return filterEngine.process(buffers, time, cutoff, lowShelfValue, 0.5F, drive.valueAt(0) * 127.0F, (ReverbType)modeSelector.selection.get(), highShelfValue, resonance.valueAt(0) * 127.0F, gain.valueAt(0) * 127.0F, presence);
  }
  
  public FilterBank(AbstractProcessor proc)
  {
    context = proc;
    

    cutoffKnob = new ChildContainerNode(context, 0.0F, SettingDefaults.CUTOFF, ParamKey.CUTOFF.id, PluginScanner.decode(""), ValueCurve.CUTOFF, 1.0F, 0.0F);
    

    resonanceKnob = new ChildContainerNode(context, 32.0F, SettingDefaults.RESONANCE, ParamKey.RESONANCE.id, TaskScheduler.decode(""), ValueCurve.RESONANCE, 1.0F, 0.0F);
    

    driveKnob = new ChildContainerNode(context, 32.0F, SettingDefaults.level40, ParamKey.DRIVE.id, PluginScanner.decode(""), ValueCurve.DRIVE, 1.0F, 0.0F);
    

    modeSelector = new ProcessingStage(context, ReverbType.SMALL, ParamKey.MODE.id, modeChoices, TaskScheduler.decode(""));
    

    gainKnob = new ChildContainerNode(context, 32.0F, SettingDefaults.GAIN, ParamKey.GAIN.id, PluginScanner.decode(""), ValueCurve.GAIN, 1.0F, 0.0F);
    

    lowShelf = new ParamControl(context, 48.0F, SettingDefaults.amount45, ParamKey.LOW_SHELF.id, TaskScheduler.decode(""));
    


    highShelf = new ParamControl(context, 48.0F, SettingDefaults.amount46, ParamKey.HIGH_SHELF.id, PluginScanner.decode(""));
    


    presenceKnob = new ChildContainerNode(context, 127.0F, SettingDefaults.amount47, ParamKey.PRESENCE.id, TaskScheduler.decode(""), ValueCurve.PRESENCE, 1.0F, 0.0F);
    

    // Presence changes are relayed through InvalidationRelay3 to this bank.
    presenceKnob.value.addListener(new InvalidationRelay3(this));
  }
  
  /**
   * Field initializers run before the constructor body, so the engine exists before any control is
   * built.
   */
  public Reverb filterEngine = new Reverb();
}
