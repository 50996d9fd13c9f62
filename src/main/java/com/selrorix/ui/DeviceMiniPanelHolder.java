/*
 * Wraps a device module placed on an audio track. It builds the device's mini panel from FXML on
 * first request, delegates XML saving and loading to the device, and supplies a position property.
 * The kind of the device's model picks both its bus and its slot list: SECOND uses the input bus
 * and other kinds the output bus, while SECOND and FOURTH index into the pre and post slots and
 * any other kind gets a fixed zero.
 */
package com.selrorix.ui;

import java.io.IOException;

import javafx.scene.layout.Pane;

import org.jdom2.Element;

import ru.es.SelrorixStudio.fxml.controllers.DeviceMiniPanelController;
import ru.telledor.binding.ColorPalette;

public final class DeviceMiniPanelHolder extends ItemRegistry
    implements NodeHost, XmlSerializable2 {
  public final ViewableModule device;
  public final AudioTrack parent;
  private Pane pane;
  public SharedProperty state;
  public boolean initialized = false;

  /**
   * Disposes the device after updating the app's insert list.
   */
  public void detach() {
    this.parent.app.inserts.remove((FocusableControl)null);
    this.device.dispose();
  }

  @Override
  public Element createElement(String id) {
    return this.device.createElement(id);
  }

  @Override
  public String xmlName() {
    return this.device.xmlName();
  }

  public Pane getOrCreatePane() {
    // The pane is built on the first request and reused afterwards.
    if (this.pane == null) {
      this.createPane();
    }

    return this.pane;
  }

  @Override
  public Pane getPane() {
    return this.getOrCreatePane();
  }

  private void createPane() {
    try {
      FxmlView item = new FxmlView(
          TaskScheduler.getResource(""));
      this.pane = item.root;
      DeviceMiniPanelController controller = (DeviceMiniPanelController)item.loader
          .getController();
      controller.setup(this.pane, this.parent, this, this.parent.session.context.hoverBinder);
    } catch (IOException ex) {
      ex.printStackTrace();
    }

    // The style text is a looked-up prefix followed by the device colour in hex.
    this.pane.setStyle(MiniPanelStyle.get("")
        + ColorPalette.toHex(this.device.getColor()));
  }

  public OrderedItemList getItemList() {
    return this.device.getModel()
        .kind() == ClipKind.SECOND
            ? this.parent.inputBus
            : this.parent.outputBus;
  }

  @Override
  public SharedProperty getStyle() {
    // The property is cached after the first call, so a later change of model kind does not
    // rebuild it.
    if (this.state == null) {
      if (this.device.getModel().kind() == ClipKind.SECOND) {
        this.state = OrderedItemList.indexProperty(this.parent.preSlots, this);
      } else if (this.device.getModel().kind() == ClipKind.FOURTH) {
        this.state = OrderedItemList.indexProperty(this.parent.postSlots, this);
      } else {
        this.state = new IntegerValueProperty(0);
      }
    }

    return this.state;
  }

  @Override
  public SampleTransform getTransform() {
    return this.getItemList();
  }

  @Override
  public void loadFromElement(Element element) {
    this.device.load(element);
  }

  public DeviceMiniPanelHolder(ViewableModule device, AudioTrack parent) {
    this.device = device;
    this.parent = parent;
  }
}
