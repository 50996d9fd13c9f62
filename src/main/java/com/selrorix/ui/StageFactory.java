/*
 * Stage factory that registers with StudioApp the scenes of the windows it creates. Log windows
 * are built on the owner stage, and base-built stages have the passed scene registered afterwards.
 * It also returns the visitor given at construction and routes add and select to showMessage with
 * an empty string as the second argument.
 */
package com.selrorix.ui;

import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import app.StudioApp;

public final class StageFactory extends DeviceInfo {





	public StageFactory(final Stage ownerStage, final Visitor visitor)
    {
       super(ownerStage);
       this.visitor = visitor;
    }

      

    @Override
public final Visitor getVisitor()
    {
        return this.visitor;
    }
    @Override
	public LogWindow createLogWindow(final String name)
    {

        final LogWindow stage = new LogWindow(name, this.owner);
        // Registration follows creation, so the scene exists before registerScene is called.
        StudioApp.registerScene(stage.getScene());
        return stage;
    }

    @Override
    public Stage createStage(final String name, final Scene scene, final StageStyle style, final Stage parent, final boolean modal) {

        final Stage stage = super.createStage(name, scene, style, parent, modal);
        StudioApp.registerScene(scene);
        return stage;
    }


    private final Visitor visitor;

    public int count;

    public void add(String message) {
        showMessage(message, "");
    }

    public void select(String message) {
        // select only calls add, so both show the message the same way.
        add(message);
    }
    
}
