/*
 * Holds the settings shown by the channel control panel: static Level defaults, each with a range
 * model, are wrapped in per-instance ParameterBindings, and static choice sliders with their
 * SourceBindings are wrapped in PanelModels. Static field initializers and the static block run in
 * textual order before any constructor, so every binding exists by the time an instance is built.
 * Every instance is built from the same static Level and SourceBinding objects.
 */
package com.selrorix.ui;

import com.renmenia.*;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.StringConverter;
import ru.dalravik.CurveMath;
import ru.dalravik.DefaultConfig;
import ru.dalravik.NoteLength;

public final class SettingsModel2 
{
	public PanelModel modeSelector;
	public PanelModel filterSelector;
	public PanelModel bitDepthSelector;
	public ParameterBinding volumeProperty;
	public ParameterBinding bendProperty;
	public ParameterBinding pitchProperty;
	public ParameterBinding gainProperty;
	public ParameterBinding resonanceProperty;
	public ParameterBinding cutoffProperty;
	public ParameterBinding delayProperty;
	public ParameterBinding reverbProperty;
	private static Level pitchSetting = new Level(32.0F,SettingDefaults.pairedLevel2);
	private static Level bendSetting = new Level(0.0f,SettingDefaults.level43);
    private static SourceBinding modeSelection;
    private static SourceBinding waveformSelection;
    private static SourceBinding bitDepthOption;
	private static ChoiceSlider filterOption;
	private static ChoiceSlider waveformOption;
	private static ChoiceSlider sampleRateOption;
	private static StringConverter stringConverter = new LevelStringConverter2();
	/**
	 * Range 0 to 127 in steps of 1, formatted by the shared converter; gainSetting starts at 40
	 * within it.
	 */
	private static ParameterModel midiRange = new ParameterModel(ViewUtils.text((Object) ""), 0.0, 127.0, 1.0, stringConverter);
	private static Level gainSetting = new Level(40.0F,midiRange); 
	private static Level resonanceSetting= new Level(54.0F,SettingDefaults.RESONANCE); 
	private static Level cutoffSetting = new Level(32.0F,SettingDefaults.CUTOFF); 
	private static Level reverbSetting = new Level(127.0F,SettingDefaults.level44); 
	private static Level delaySetting = new Level(64.0F,SettingDefaults.level45); 
	private static Level volumeSetting = new Level(64.0F,SettingDefaults.level46); 
	/**
	 * The first choice, "Off", is the starting value of modeSelection.
	 */
	private static ObservableList filterChoices = FXCollections.observableArrayList("Off", Bounds2.text(""));
	public SettingsModel2() 
	{
	    this.volumeProperty = new ParameterBinding(volumeSetting);
	    pitchProperty = new ParameterBinding(pitchSetting);
	    bendProperty = new ParameterBinding(bendSetting);
	    this.gainProperty = new ParameterBinding(gainSetting);
	    this.resonanceProperty = new ParameterBinding(resonanceSetting);
	    this.cutoffProperty = new ParameterBinding(cutoffSetting);
	    this.delayProperty = new ParameterBinding(delaySetting);
	    this.reverbProperty = new ParameterBinding(reverbSetting);
	    // As assigned here, modeSelector wraps the NoteLength choice and filterSelector wraps the
	    // Off/filter choice.
	    this.modeSelector=new PanelModel(waveformSelection);
	    this.filterSelector=new PanelModel(modeSelection);
	    // bitDepthSelector wraps the binding over DefaultConfig.SAMPLE_RATES, starting at
	    // DEFAULT_BIT_DEPTH.
	    this.bitDepthSelector=new PanelModel(bitDepthOption);
	}

	static {	
	    // Each ChoiceSlider lists the options, and each SourceBinding pairs a starting choice with
	    // its slider.
	    waveformOption = new ChoiceSlider(Bounds2.text(""), NoteLength.values());
	    waveformSelection= new SourceBinding(NoteLength.DEFAULT_PRESET, waveformOption);
	    filterOption = new ChoiceSlider(ViewUtils.text((Object) ""), filterChoices);  
	    modeSelection= new SourceBinding(filterChoices.get(0), filterOption);
	    sampleRateOption = new ChoiceSlider(Bounds2.text(""), DefaultConfig.SAMPLE_RATES);
	    bitDepthOption= new SourceBinding(DefaultConfig.DEFAULT_BIT_DEPTH, sampleRateOption);    
	}
}
