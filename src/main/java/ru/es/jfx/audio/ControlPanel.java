/*
 * Builds a vertical panel that shows a parameter's name and current value above a horizontal
 * LineRegulator, all bound to one viewport. A BorderPane holds the upper-cased name label in its
 * center and a value label on its right. The value label displays a SharedProperty that a
 * ValueLabelListener rewrites whenever the viewport value changes. The regulator is then colored,
 * styled and given its event handlers from the viewport's parameter model.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.CaseMode;
import com.selrorix.ui.CollectionUtils;
import com.selrorix.ui.HexParser;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.StyledLabel;

import javafx.geometry.Orientation;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public final class ControlPanel extends VBox {

    public LineRegulator slider;
    public StyledLabel nameLabel;

    public ControlPanel(com.selrorix.ui.Viewport viewport) {
        super(3.);
        BorderPane pane = new BorderPane();
        nameLabel = new StyledLabel(viewport.getParameterModel().nameProperty, CaseMode.UPPER);
        VBox vb = new VBox();
        vb.setStyle(CollectionUtils.reveal( ""));
        pane.setCenter(vb);
        vb.getChildren().add(nameLabel);
        // vb is reused for a second box, and the first box stays in the pane's center with the
        // name label inside it.
        vb = new VBox();
        vb.setStyle(HexParser.reveal( ""));
        SharedProperty text = new SharedProperty( "");
        // The label below shows the SharedProperty, not the value itself, so the listener's writes
        // to text are what keep the label current.
        viewport.valueProperty().addListener(new ValueLabelListener(this, true,text, viewport));
        StyledLabel label = new StyledLabel(text, CaseMode.NORMAL);
        label.setStyle(CollectionUtils.reveal( ""));
        vb.getChildren().add(label);
        pane.setRight(vb);
        slider = new LineRegulator(viewport, Orientation.HORIZONTAL, ESFXLineRegulator.ESFXLineRegulatorStyle.Classic);
        slider.primaryColor.set(Color.rgb(145, 144, 138));
        slider.lineWayIsFitToHW.set(true);
        // Events read the same parameter model the name label uses, so the slider and the labels
        // describe one parameter.
        slider.installEvents(slider, viewport.getParameterModel());
        slider.setStyle(HexParser.reveal( ""));
        getChildren().add(pane);
        getChildren().add(slider);
        // Caps the panel at 999 pixels wide.
        setMaxWidth(999);
    }
}
