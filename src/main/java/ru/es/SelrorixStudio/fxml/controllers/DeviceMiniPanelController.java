/*
 * Wires one device's compact panel to its track and holder: setup fills the name label, ties the
 * on/off toggle to the device's bypass flag, and adds button and mouse handlers that flush the
 * device parameter before asking the main window to select something. One FocusEventListener is
 * built per setup call. The drag wiring and every context-menu action share that listener, so they
 * all act on the same holder. The context menu is rebuilt on every secondary click, and its items
 * depend on the descriptor's kind. A static per-character XOR transform and an identity helper
 * complete the class.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.ActionMenuItem;
import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.EnvelopeFollower;
import com.selrorix.ui.FlagProperty2;
import com.selrorix.ui.HoverValueBinder;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.MidiCommand;
import com.selrorix.ui.ObservableWatcher;
import com.selrorix.ui.ParameterControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.SampleRingBuffer;
import com.selrorix.ui.StateAwareNode;
import com.selrorix.ui.ToolPanel;
import com.selrorix.ui.ViewUtils;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

import org.jdom2.Element;

public final class DeviceMiniPanelController {
    public ToggleButton deviceOn;
    public Button showWndButton;

    public Label deviceName;
    /**
     * Hands the whole panel pane to the hover binder, together with two values taken from other
     * classes' decode helpers.
     */
    private void bindHover(HoverValueBinder hoverBinder,Pane nd)
    {
        hoverBinder.bind(nd,ObservableWatcher.decode(""),EnvelopeFollower.decode(""));
    }
    /**
     * Needs the injected deviceOn, showWndButton and deviceName fields and a holder with a device.
     * Each call adds fresh handlers to nd, so a second call on the same pane would register every
     * mouse handler twice.
     */
    public void setup(Pane nd,AudioTrack tr,DeviceMiniPanelHolder host,HoverValueBinder hoverBinder)
    {
        bindHover(hoverBinder,nd);
        // A single instance is passed to the bus drag wiring and captured by the context-menu
        // lambdas, so those actions act on the same holder.
        var ds=new FocusEventListener(host);
        var device=host.device;
        deviceName.setText(device.getDescriptor().getTitle());
        // Flushes the device parameter before the window selection changes, the same order as the
        // double-click path below.
        showWndButton.setOnAction(a ->
        {
            device.getParameter().flush();
            tr.app.mainWindow.select(EnvelopeFollower.decode(""));
        });

        // The click count is checked without looking at the button, so the second click of a right
        // double-click reaches both this handler and the context-menu handler below.
        nd.addEventHandler(MouseEvent.MOUSE_CLICKED, a -> {
            if (a.getClickCount() == 2)
            {
                device.getParameter().flush();
                tr.app.mainWindow.select(ObservableWatcher.decode(""));
            }
        });

        ds.setup(nd,tr.app.rootNode);

        // The toggle is bound both ways to the property that FlagProperty2.negated builds from the
        // device's bypassed flag, so a change on either side propagates to the other.
        deviceOn.selectedProperty().bindBidirectional(FlagProperty2.negated(device.bypassed));
        // Only effects get drag wiring: audio effects go through the track's input bus and MIDI
        // effects through its output bus. Any other kind gets none.
        if (device.getDescriptor().kind() == ClipKind.AUDIO_EFFECT)
        {
            tr.inputBus.wireDrag(ds,deviceName,nd);
        }
        else if (device.getDescriptor().kind() == ClipKind.MIDI_EFFECT)
        {
            tr.outputBus.wireDrag(ds,deviceName,nd);
        }
        tr.session.window.ui.bind(deviceOn, EnvelopeFollower.decode(""),ObservableWatcher.decode(""));
        tr.session.window.ui.bind(showWndButton, EnvelopeFollower.decode(""),"");


        // Raw EventHandler receives a plain Event; the cast to MouseEvent holds because it is only
        // registered for MOUSE_CLICKED.
        nd.addEventHandler(MouseEvent.MOUSE_CLICKED,new EventHandler() {
            @Override
            public void handle(Event event) {
                showMenu((MouseEvent) event);
            }

            public void showMenu(MouseEvent event)
            {
                if (event.getButton() == MouseButton.SECONDARY)
                {
                    // A new menu is built on each secondary click, so its items always match the
                    // device's current kind and child list.
                    var cm=new ContextMenu();
                    var linkItem=new ActionMenuItem(ParameterModel.decode(""),MathUtils.decode(""),(a)->ds.onShown());
                    cm.getItems().add(linkItem);
                    // The attach and detach target items appear only for audio effects.
                    if (device.getDescriptor().kind() == ClipKind.AUDIO_EFFECT)
                    {
                        cm.getItems().add(new ActionMenuItem(ParameterModel.decode(""),MathUtils.decode(""),(a)->ds.attachTarget()));
                        cm.getItems().add(new ActionMenuItem(ParameterModel.decode(""),MathUtils.decode(""),(a)->ds.detachTarget()));
                    }

                    cm.getItems().add(new SeparatorMenuItem());
                    // copy stores a new element from the holder into the kind's elementProperty.
                    // The item after it reads that same property back to replace the slot, so the
                    // two items share state through the descriptor's kind.
                    var savePreset=new ActionMenuItem(ParameterModel.decode(""),(a)->ds.copy());
                    cm.getItems().add(savePreset);
                    var exportSettings=new ActionMenuItem(MathUtils.decode(""),(a)->
                    {
                        // The cast assumes the property holds a JDOM Element; a value of any other
                        // type throws ClassCastException.
                        tr.replaceSlot(device,device.getDescriptor().kind(),(Element) device.getDescriptor().kind().elementProperty.get());
                    });
                    cm.getItems().add(exportSettings);
                    var editScore=new ActionMenuItem(ParameterModel.decode(""),(a)->
                    {
                        // Dispatches by kind: MIDI runs the clipboard tool, audio effects the
                        // editor, MIDI effects the history. Every other kind runs nothing.
                        if (device.getDescriptor().kind() == ClipKind.MIDI)
                        {
                            tr.session.context.tools.clipboard.run();
                        }
                        else if (device.getDescriptor().kind() == ClipKind.AUDIO_EFFECT)
                        {
                            tr.session.context.tools.editor.run();
                        }
                        else if (device.getDescriptor().kind() == ClipKind.MIDI_EFFECT)
                        {
                            tr.session.context.tools.history.run();
                        }
                    });
                    cm.getItems().add(editScore);

                    var setAsDefaultTools=new ActionMenuItem(MathUtils.decode(""),(a)->
                    {
                        // Each MidiCommand in ToolPanel.items sets the control that findControl
                        // matches. A command that throws is skipped and the loop continues.
                        // refresh runs once, after all commands.
                        for(MidiCommand cp : (Iterable<MidiCommand>) ToolPanel.items)
                        {
                            try {
                                device.setControlValue(device.findControl(cp),cp.getDataValue());
                            } catch (Exception ex) {}
                        }
                        device.refresh();
                    });
                    cm.getItems().add(setAsDefaultTools);
                    var extraItems=device.getChildren();
                    // A null child list adds nothing. A non-null list, even an empty one, still
                    // adds the separator.
                    if (extraItems != null)
                    {
                        cm.getItems().add(new SeparatorMenuItem());
                        cm.getItems().addAll(extraItems);
                    }

                    ViewUtils.showMenu(event,nd,cm);
                    // Consuming stops the click from reaching handlers further up the scene graph.
                    event.consume();
                }
            }
        });
    }

    /**
     * StateAwareNode bound to the panel's holder; its three overrides route close checks, show
     * events and copy to that holder.
     */
    public final class FocusEventListener extends StateAwareNode
    {
        private final DeviceMiniPanelHolder owner;
        public FocusEventListener(DeviceMiniPanelHolder owner) {
            super(owner);
            this.owner=owner;
        }

        @Override
        public boolean canClose() {
            // Closing is allowed exactly when the device's kind reports itself valid.
            return owner.device.getDescriptor().kind().isValid();
        }

        @Override
        public void onShown() {
            // The context menu's first item calls this directly, so choosing it detaches the
            // holder.
            owner.detach();
        }

        @Override
        public void copy() {
            // Overwrites the kind's elementProperty, replacing whatever an earlier copy stored
            // there.
            owner.device.getDescriptor().kind().elementProperty.set(owner.createElement(SampleRingBuffer.decode("")));
        }
    }

    /**
     * The key depends only on a character's distance from the end, so applying the method twice
     * returns the original string. For a length-3 string, indexes 2 and 0 take the first key and
     * index 1 the second. A non-String argument throws ClassCastException, and null throws
     * NullPointerException.
     */
    public static String decode(Object value)
    {
        String text=(String) value;
        char[] chars=new char[text.length()];
        int i=chars.length-1;
        // characters are xor-ed pairwise with two keys, starting from the end
        while (i >= 0)
        {
            chars[i]=(char) (text.charAt(i) ^ (1 << 3 ^ 4));
            i--;
            // For odd lengths, index 0 takes the first key and leaves the counter at -1. Without
            // this break, the next line would read index -1 and throw.
            if (i < 0)
                break;
            chars[i]=(char) (text.charAt(i) ^ (5 << 3 ^ 2));
            i--;
        }
        return new String(chars);
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String text(String s) {
        return s;
    }
}
