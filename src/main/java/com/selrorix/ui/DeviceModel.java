/*
 * Base device description that keeps its type, name and id name in bound parameter properties
 * handled by the XmlBinder base, and its category in a final field. One constructor sets the
 * properties from arguments and always uses STANDARD; the other builds the same properties, fills
 * them from an XML element through readXml and then stores the given category. createElement adds
 * the category name as an attribute, and connect hands a Playback to the subclass build method.
 */
package com.selrorix.ui;

import org.jdom2.Element;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;
import ru.telledor.binding.AbstractParameterItem;
import ru.telledor.binding.ParameterProperty;

public abstract class DeviceModel extends ru.telledor.binding.XmlBinder
{
  public boolean visible;
  public boolean enabled;
  public boolean selected;
  /**
   * Holds a ClipKind value, starting from ClipKind.DEFAULT.
   */
  public AbstractParameterItem deviceTypeProperty;
  
  public int sortOrder = 10;
  public final String idNameKey = "idName";
  
  public final String getName2()
  {
    return (String)nameProperty.get();
  }
  
  public final ClipKind getDeviceType()
  {
    return (ClipKind)deviceTypeProperty.get();
  }

  /**
   * getClipKind, kind and getKind all return getDeviceType; getTitle and label return getName2.
   */
  public final ClipKind getClipKind()
  {
    return getDeviceType();
  }

  public final ClipKind kind()
  {
    return getDeviceType();
  }

  public final ClipKind getKind()
  {
    return getDeviceType();
  }

  public final String getTitle()
  {
    return getName2();
  }

  public final String label()
  {
    return getName2();
  }

  public final String getStyle()
  {
    return getIdName();
  }
  
  public ParameterProperty idNameProperty;
  
  public final ViewableModule connect(Playback input)
  {
    // Only STANDARD devices log their id name; build runs for every category.
    if (getCategory() == DeviceCategory.STANDARD)
    {
      AppLog.logInfo(CommonTexts.decode("") + getIdName());
    }
    return build(input);
  }
  
  public DeviceModel(ClipKind type, String name, String idName)
  {
    // Properties are created before any set call, since each set goes through them.
    deviceTypeProperty = new EnumChoiceProperty(this, ClipKind.DEFAULT, CommonTexts.decode(""));
    idNameProperty = new ParameterProperty(this, IndexController.decode(""), "idName");
    nameProperty = new ParameterProperty(this, CommonTexts.decode(""), "name");
    idNameProperty.set(idName);
    deviceTypeProperty.set(type);
    nameProperty.set(name);
    category = DeviceCategory.STANDARD;
  }
  

  @Override
  public Element createElement(String fileVersion)
  {
    Element docEl = super.createElement(fileVersion);
    
    docEl.setAttribute(IndexController.decode(""), getCategory().name());
    
    return docEl;
  }
  
  public String getUnit()
  {
    // Returns null unless a subclass overrides it.
    return null;
  }
  
  public DeviceModel(Element docEl, DeviceCategory cat) {
    deviceTypeProperty = new EnumChoiceProperty(this, ClipKind.DEFAULT, IndexController.decode(""));
    idNameProperty = new ParameterProperty(this, CommonTexts.decode(""), "idName");
    nameProperty = new ParameterProperty(this, IndexController.decode(""), "name");
    // readXml runs before category is assigned, so the final field is still null until it returns.
    readXml(docEl);
    category = cat;
  }
  
  public boolean isActive()
  {
    return false;
  }
  
  @Override
  public final String getTagName()
  {
    return "DeviceClass";
  }
  
  public abstract ViewableModule build(Playback input);
  
  public String getDescription()
  {
    return null;
  }
  
  public ParameterProperty nameProperty;
  


  public final DeviceCategory category;
  

  public DeviceCategory getCategory()
  {
    return category;
  }
  
  public String getIdName()
  {
    // Reads through getValue, while getName2 uses get on its property.
    return (String)idNameProperty.getValue();
  }
}
