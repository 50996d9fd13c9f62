/*
 * Creates the JavaFX controls that present a Viewport or a list-backed parameter: sliders, toggle
 * buttons, combo boxes, dropdown buttons and spinners. Each method builds a node, connects it to
 * the model through listeners, handlers or bindings, and returns it for the caller to place. The
 * combo box and dropdown handlers hold the model and the list only through weak references.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.BoundListProperty;
import com.selrorix.ui.ProcessingStage;
import com.selrorix.ui.DropdownButton;
import com.selrorix.ui.TaskScheduler;
import com.selrorix.ui.Transformer4;
import com.selrorix.ui.Viewport;

import java.lang.ref.WeakReference;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory.ListSpinnerValueFactory;
import javafx.util.StringConverter;

public final class ControlFactory {
    /**
     * The 65.0 becomes the slider layer's maximum width in SliderPane; with GaugeStyle.NONE
     * SliderPane creates no label, so skipping setText avoids dereferencing null.
     */
    public Node slider(Viewport model, GaugeStyle style, String name) {
        SliderPane result = new SliderPane(model, style, 65.0D);
        if (style != GaugeStyle.NONE)
            result.label.setText(name);
        return result;
    }

    public static Node actionButton(Viewport model, SliderStyle style, String title) {
        // The button toggles the model between 1.0 and 0.0; label is null for styles that add
        // none, hence the check.
        ActionButtonPane result = new ActionButtonPane(model, 1.0D, 0.0D, style);
        if (result.label != null)
            result.label.setText(title);
        return result;
    }

    public static ComboBox comboBox(Viewport model,
                                    BoundListProperty listDesc,
                                    StringConverter stringConverter,
                                    Transformer4 cellCallback) {
        ComboBox comboVal = new ComboBox();
        comboVal.setItems(listDesc.items);
        // Selection is synced both ways: changes of listDesc.selection reach the combo through
        // ComboBoxSelectionSync, and the combo's selected item is pushed back through
        // PropertySync.
        listDesc.selection.addListener(new ComboBoxSelectionSync(true, comboVal));
        comboVal.getSelectionModel().selectedItemProperty().addListener(new PropertySync(listDesc));
        // The button cell and the drop-down cells use the same converter and callback, so the
        // chosen item looks the same in both places.
        comboVal.setButtonCell(new ConvertingImageCell(stringConverter, cellCallback));
        comboVal.setCellFactory(new ListCellFactory(stringConverter, cellCallback));
        // weak references so the handler does not keep the model alive
        WeakReference<BoundListProperty> selectionRef = new WeakReference(listDesc);
        WeakReference<Viewport> selfRef = new WeakReference(model);
        comboVal.setOnAction(new WeakActionHandler(selectionRef, selfRef));
        return comboVal;
    }

    public static DropdownButton dropdownButton(Viewport model, BoundListProperty listDesc) {
        DropdownButton buttonVal = new DropdownButton(listDesc.selection, listDesc.items, null);
        WeakReference<BoundListProperty> selectionRef = new WeakReference(listDesc);
        WeakReference<Viewport> selfRef = new WeakReference(model);
        // The forwarder is added to the dropdown's targets rather than set as a handler, and it
        // too holds the list and model only weakly.
        buttonVal.targets.add(new WeakForwarder(selectionRef, selfRef));
        return buttonVal;
    }

    public static Spinner spinner(ObservableList items, ProcessingStage model) {
        Spinner spinnerVal = new Spinner();
        spinnerVal.getStyleClass().add(TaskScheduler.unmask(""));
        ListSpinnerValueFactory factoryVal = new ListSpinnerValueFactory(items);
        spinnerVal.setValueFactory(factoryVal);
        // bindBidirectional first sets the factory's value to model.value, then keeps both in
        // step, so stepping the spinner writes to the model and model changes move the spinner.
        factoryVal.valueProperty().bindBidirectional(model.value);
        return spinnerVal;
    }
}
