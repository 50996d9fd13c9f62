/*
 * Tool window for a device that loads files through its module and ties the module's activity to
 * the window being visible. setModule must be called before the window is shown, closed or given a
 * file, since each of those steps uses the module. Showing adds the module to its track's active
 * owners and runs the parameter's output value task; closing removes it and runs the input value
 * task.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public final class FileEntryPane extends ToolWindowBase
{
	@Override
	public void load(File file)
	{
		module.load(file);
	}

	private AbstractParameter parameter;
	private ViewableModule module;
	// the folder of the file the window's device was given last
	public final SharedProperty pathProperty = new SharedProperty(null);

	public FileEntryPane(ru.es.SelrorixStudio.MainWindow app, DeviceModel model, boolean interactive, AbstractParameter parameter, ItemContext context)
	{
		super(app, model, interactive, context, null);
		this.parameter = parameter;
	}

	@Override
	public void onShown()
	{
		super.onShown();
		module.getTrack().activeOwners.add(module);
		parameter.outputValue.run();
	}

	@Override
	public void onClosed()
	{
		super.onClosed();
		module.getTrack().activeOwners.remove(module);
		parameter.inputValue.run();
	}

	@Override
	public Pane buildContent(Stage stage)
	{
		Pane result = super.buildContent(stage);
		// A binding on the stage's showing property drives a StagePositionSaver, so the stage's
		// position handling follows each show and hide.
		new TrackedPropertyBinding(this, stage.showingProperty()).addListener(new StagePositionSaver(this, stage));
		return result;
	}

	public static AbstractParameter stateOf(FileEntryPane pane)
	{
		return pane.parameter;
	}

	public void setModule(ViewableModule module)
	{
		this.module = module;
	}
}
