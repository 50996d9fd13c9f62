/*
 * XML-bound view of one mixer track that wraps an AudioTrack, a device holder and a volume
 * controller, and builds an HBox row with a title, enable and solo toggles and a volume slider.
 * The three-argument constructor builds everything; the Element constructor does the same with a
 * fresh AudioTrack, then reads the saved state, selects the new row and refreshes activity.
 * Delete, F2 and Ctrl+D on the row, like the static helpers, route to removeItem, showEditor and
 * duplicate. Selection and solo state live in the mixer's selectedTrack and soloTrack properties,
 * which two bindings observe.
 */
package com.selrorix.ui;

import java.util.List;

import org.jdom2.Element;

public final class ProjectItemView extends ru.telledor.binding.XmlBinder
{
	public final AudioTrack track;
	public final AudioTrack model;

	@Override
	public boolean isDebug()
	{
		return false;
	}

	@Override
	public String getTagName()
	{
		return PerfBench.decode("");
	}

	private void removeItem()
	{
		// Slots are copied into a separate list so the loop does not iterate the track's own lists
		// while their devices are disposed.
		List<DeviceMiniPanelHolder> items = new javolution.util.FastTable<DeviceMiniPanelHolder>();
		items.addAll(track.preSlots);
		items.addAll(track.postSlots);
		for (DeviceMiniPanelHolder item : items)
		{
			item.device.dispose();
		}
		if (track.activeSlot.get() != null)
		{
			((DeviceMiniPanelHolder)track.activeSlot.getValue()).device.dispose();
		}
		// Solo and selection are cleared only when they point at this row, so the mixer keeps no
		// reference to a removed view.
		if (mixer.soloTrack.get() == this)
		{
			mixer.soloTrack.set(null);
		}
		mixer.tracks.remove(this);
		if (mixer.selectedTrack.get() == this)
		{
			mixer.selectedTrack.set(null);
		}
		// Last, the track detaches the device of this view's own holder.
		track.detach(holder.device);
	}

	private void initModels()
	{
		// The holder must exist before the volume controller, which is built on holder.device.
		holder = new DeviceMiniPanelHolder(ZeroToken.decode(track, XorStringTransform.decode(""), PerfBench.decode("")), track);
		addChild(holder);
		volume = new VolumeController(1f, XorStringTransform.decode(""), ru.es.audio.basics.PowerParameters.gain, PerfBench.decode(""), holder.device, 0);
		// Both volume fields refer to the same controller.
		volumeControl = volume;
	}

	public VolumeController volume;
	public VolumeController volumeControl;
	public DeviceMiniPanelHolder holder; 
	public final TrackMixer mixer;

	private void duplicate()
	{
		// The copy is created through the mixer, gets this view's state by saving to XML and
		// reading it back, and is then renamed and selected.
		ProjectItemView task = mixer.addTrack(mixer.getName() + PerfBench.decode(""));
		task.readXml(save(XorStringTransform.decode("")));
		task.titleProperty.set(mixer.getName() + PerfBench.decode(""));
		mixer.selectedTrack.set(task);
	}

	public ru.telledor.binding.ParameterProperty titleProperty = new ru.telledor.binding.ParameterProperty(this, XorStringTransform.decode(""), "");
	public ru.telledor.binding.ParameterProperty enabledProperty = new ru.telledor.binding.ParameterProperty(this, true, PerfBench.decode(""));

	public static void disposeView(ProjectItemView view)
	{
		view.removeItem();
	}

	public static void deleteItem(ProjectItemView view)
	{
		view.removeItem();
	}

	public static void showEditorOf(ProjectItemView view)
	{
		view.showEditor();
	}

	public static void duplicateOf(ProjectItemView view)
	{
		view.duplicate();
	}

	private void showEditor()
	{
		mixer.getDevice().getState().openDialog(XorStringTransform.decode(""), PerfBench.decode(""), titleProperty.getLabel(), titleProperty);
	}

	public ObservableBinding selectionBinding, channelBinding;
	public javafx.scene.layout.HBox root;
	public ProjectItemView(TrackMixer mixer, Element description)
	{
		// readXml runs after the full three-argument setup, so saved values overwrite defaults
		// such as the title.
		this(mixer, new AudioTrack(mixer.session), XorStringTransform.decode(""));
		readXml(description);
		mixer.selectedTrack.set(this);
		track.updateActivity();
	}

	public ProjectItemView(TrackMixer mixer, AudioTrack track, String title)
	{
		super();
		this.mixer = mixer;
		this.track = track;
		this.model = track;
		// The track is marked bypassed before updateActivity runs, so its activity is first
		// computed with bypass on.
		track.bypassed = true;
		addChild(track);

		track.updateActivity();
		
		// initModels needs the track field already set, since the holder is created for that
		// track.
		initModels();

		// selectionBinding tests this row against mixer.selectedTrack and channelBinding against
		// mixer.soloTrack; the pseudo-class binder and the solo toggle read them.
		selectionBinding = new ObservableBinding(new SelectionPredicate(this, mixer), mixer.selectedTrack);
		channelBinding = new ObservableBinding(new SelectionCondition(this, mixer), mixer.soloTrack);

		titleProperty.set(title);

		root = new javafx.scene.layout.HBox(5);
		root.setStyle(XorStringTransform.decode(""));
		root.getStyleClass().add(PerfBench.decode(""));
		StyledLabel label = new StyledLabel(titleProperty);
		label.setStyle(XorStringTransform.decode(""));
		root.getChildren().add(label);
		root.addEventHandler(javafx.scene.input.KeyEvent.KEY_PRESSED, event ->
		{
			// Each key is checked on its own, and D acts only when Control is held down.
			if (event.getCode() == javafx.scene.input.KeyCode.DELETE) removeItem();
			if (event.getCode() == javafx.scene.input.KeyCode.F2) showEditor();
			if (event.getCode() == javafx.scene.input.KeyCode.D && event.isControlDown()) duplicate();
		});
		root.setOnMouseClicked(new ContextMenuHandler(this, mixer));
		new PseudoClassBinder(root, selectionBinding);
		root.getChildren().add(new CheckToggleButton(PerfBench.decode(""), enabledProperty));
		enabledProperty.addListener(new BooleanChangeListener2(this, false, mixer, track));
		// The solo toggle shows channelBinding and writes changes through SoloToggleSetter.
		root.getChildren().add(new CheckToggleButton(XorStringTransform.decode(""), channelBinding, new SoloToggleSetter(this, mixer)));
		ru.es.jfx.audio.SliderPane slider = new ru.es.jfx.audio.SliderPane(volume.control, ru.es.jfx.audio.GaugeStyle.COMPACT, 60d);
		slider.textColor.set(ru.telledor.binding.ColorPalette.orangeRich);
		root.getChildren().add(slider);
		root.getChildren().add(new FixedSizePane(3, 5));
	}
}
