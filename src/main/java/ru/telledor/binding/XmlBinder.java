/*
 * Maps a tree of settings objects onto a JDOM element: attributes hold labeled values, and child
 * elements hold registered sub-serializers keyed by tag name. readXml stores the element, fills
 * attribute items and bound properties from its attributes, then loads each registered child from
 * the sub-element with its tag. save builds a new element the opposite way. Children registered
 * before any element is read are parked in pendingBindings and merged into childNames on the next
 * readXml, while later registrations and property bindings load at once from the stored element.
 */
package ru.telledor.binding;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.FunctionBase;
import com.selrorix.ui.StringDecoder;
import com.selrorix.ui.XmlSerializable;
import com.selrorix.ui.XmlSerializable2;

import com.selrorix.ui.TextDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.beans.property.Property;
import javafx.scene.paint.Color;

import javolution.util.FastMap;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Parent;

public abstract class XmlBinder implements XmlSerializable2 {
    /**
     * Children added while element is still null, mapped to their tag names; readXml empties it
     * into childNames.
     */
    private Map pendingBindings;
    /**
     * Last non-null element passed to readXml, and null before that; loadProperty and
     * registerParameter read attributes from it.
     */
    Element element;
    /**
     * LabeledParameter entries (every loop casts to it), stored as attributes of the element.
     */
    LinkedList propertyBindings = new LinkedList();
    /**
     * AbstractParameterItem entries read from and written to attributes by label; may stay null.
     */
    LinkedList attributes;
    /**
     * XmlSerializable entries handed the whole element during both readXml and save; may stay
     * null.
     */
    LinkedList children;
    /**
     * Children registered once an element exists, mapped to tag names; readXml loads every entry
     * and save writes every entry.
     */
    private HashMap childNames;

    public abstract String getTagName();

    @Override
    public String xmlName() {
        return getTagName();
    }

    /**
     * The wrapper is registered under its own xmlName(), so the property is kept in a child
     * element rather than an attribute.
     */
    public void bindProperty(Property prop, String tagName, FunctionBase f) {
        addChild(new PropertyElementBinding(this, prop, f, tagName));
    }

    public void addChild(XmlSerializable2 ag) {
        addChild(ag, ag.xmlName());
    }
    
    /**
     * With no element yet, the child is only remembered. Otherwise it is recorded and loaded right
     * away, so a child added after readXml still picks up its saved data. Registering the same
     * object again replaces its tag.
     */
    public void addChild(XmlSerializable2 ag, String tagName) {
        if(element==null) {
        	if(isDebug())AppLog.logError(StringDecoder.decode("")+tagName);
        	if (pendingBindings == null)
        		pendingBindings = new HashMap();
			pendingBindings.put(ag, tagName);
		} else {
			if(isDebug())AppLog.logError(TextDecoder.decode("")+tagName);
	        if(childNames==null)
	            childNames = new HashMap();
	        childNames.put(ag, tagName);
	        loadChild(ag, tagName);
		}
    }

    /**
     * A null tag means the child is never read. Load failures are logged and swallowed, so one bad
     * child does not stop its siblings; a missing sub-element is logged only for children whose
     * isSaved() is true.
     */
    private void loadChild(XmlSerializable2 ag, String tagName) {
        if(tagName!=null) {
            Element sub = element.getChild(tagName);
            if(sub!=null) {
                try {
                	ag.loadFromElement(sub);
                } catch(Exception e) {
                	AppLog.logError(getTagName()+TextDecoder.decode("")+tagName);
                    e.printStackTrace();
                }
            } else {
            	if(ag.isSaved())AppLog.logError(StringDecoder.decode("")+tagName);
            }
        }
    }
    
    /**
     * load, loadFromElement and readXml all end in readXml, just as createElement ends in save.
     */
    @Override
    public void loadFromElement(Element e) {
        load(e);
    }

    /**
     * Order matters: element is set first because loadProperty and loadChild read it. Then come
     * plain attributes, the children list, bound properties and registered children, in that
     * order.
     */
    public void readXml(Element e) {
    	// A null element is logged with a stack trace and ignored, leaving the previous element
    	// and all values untouched.
    	if(e==null) {
        	AppLog.logError(TextDecoder.decode("")+getTagName()+StringDecoder.decode(""));
        	try {
        		throw new Exception();
        	} catch(Exception ex) {ex.printStackTrace();}
    		return;
    		}
    	element = e;
        if(isDebug())AppLog.logDebug(getTagName()+TextDecoder.decode("")+propertyBindings.size()+StringDecoder.decode("")+
                (attributes==null ? TextDecoder.decode("") : attributes.size())+StringDecoder.decode("")+
                (children==null ? TextDecoder.decode("") : StringDecoder.decode("")+children.size()+TextDecoder.decode(""))+
                StringDecoder.decode("")+(childNames==null ? TextDecoder.decode("") : childNames.size()));
		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode(""));
        // Only attributes present on the element change their item; absent ones keep the current
        // value.
        if(attributes!=null) for(Object o : attributes) {
            AbstractParameterItem s = (AbstractParameterItem)o;
    		if(isDebug())AppLog.logError(getTagName()+TextDecoder.decode("")+s.getLabel()+StringDecoder.decode(""));
            if(s.getLabel()!=null) {
                Attribute attr = e.getAttribute(s.getLabel());
                if(attr!=null) {
                    s.setFromText(attr.getValue());
                    }
                }
            }
    	if(isDebug())AppLog.logError(getTagName()+TextDecoder.decode(""));
        // Each child receives the same element e, not a sub-element of it.
        if(children!=null) for(Object o : children) {
            XmlSerializable s = (XmlSerializable)o;
    		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode("")+s.getTagName()+TextDecoder.decode(""));
            s.writeXml(e);
        }
		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode(""));
        for(Object o : propertyBindings) {
            LabeledParameter appSetting = (LabeledParameter)o;
            loadProperty(appSetting);
        }
    	if(isDebug())AppLog.logError(getTagName()+TextDecoder.decode(""));
        // Pending children become regular ones here, so from now on addChild loads immediately and
        // save finds them through childNames.
        List sorted = new LinkedList();
        if(pendingBindings!=null) {
            if(childNames==null)
                childNames = new HashMap();
            childNames.putAll(pendingBindings);
            pendingBindings.clear();
		}
        if(childNames!=null) {
            sorted.addAll(childNames.keySet());
            // Children load in the order IndexComparator gives, not in hash order.
            sorted.sort(new IndexComparator(this));
            for(Object k : sorted) {
            	XmlSerializable2 p = (XmlSerializable2)k;
            	String key = (String)childNames.get(p);
                loadChild(p, key);
            }
    	}
		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode(""));
    }

	public void load(Element e) {
		readXml(e);
	}

	public void onSaved() {
	}

	public void onLoaded() {
	}

	/**
	 * Subclasses return true to turn on the diagnostic logging around reads and saves.
	 */
	public boolean isDebug() {
		return false;
	}

	@Override
	public Element createElement(String name) {
		return save(name);
	}

	/**
	 * Builds a fresh element with the given name on each call. The children list goes first, then
	 * serializable property bindings and enabled attribute items as attributes, then one
	 * sub-element per registered child.
	 */
	public Element save(String name) {
        Element e = new Element(name);
		if(isDebug())AppLog.logError(TextDecoder.decode("")+getTagName());
		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode(""));
        if(children!=null) for(Object o : children) {
            XmlSerializable s = (XmlSerializable)o;
    		if(isDebug())AppLog.logError(getTagName()+TextDecoder.decode("")+s.getTagName()+StringDecoder.decode(""));
            s.readXml(e);
        }
		if(isDebug())AppLog.logError(getTagName()+TextDecoder.decode(""));
    	for(Object o : propertyBindings) {
            LabeledParameter appSetting = (LabeledParameter)o;
    		if(!appSetting.isSerializable())continue;
    		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode("")+appSetting.getLabel()+TextDecoder.decode(""));
            // A null label or a null current value leaves the attribute out entirely.
            if(appSetting.getLabel()==null || appSetting.get()==null) {
        		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode("")+appSetting.getLabel()+TextDecoder.decode(""));
                continue;
            }
            e.setAttribute(appSetting.getLabel(), appSetting.getValueObject().toString());
        }
		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode(""));
        if(attributes!=null) for(Object o : attributes) {
            AbstractParameterItem s = (AbstractParameterItem)o;
    		if(isDebug())AppLog.logError(getTagName()+TextDecoder.decode("")+s.getLabel()+StringDecoder.decode(""));
            // Items with a null label, a cleared enabled flag or null text are skipped.
            if(s.getLabel()==null || !s.enabled) {
        		if(isDebug())AppLog.logError(getTagName()+TextDecoder.decode("")+s.getLabel()+StringDecoder.decode(""));
                continue;
            }
            String value = s.toString();
            if(value==null)continue;
            e.setAttribute(s.getLabel(), value);
        }
		if(isDebug())AppLog.logError(getTagName()+TextDecoder.decode(""));
        // Pending entries are included too, so children registered before any read are still
        // saved.
        Map bindings = new FastMap();
        if(childNames!=null)
            bindings.putAll(childNames);
        if(pendingBindings!=null)
            bindings.putAll(pendingBindings);
        for(Object o : bindings.entrySet()) {
            Map.Entry v = (Map.Entry)o;
            XmlSerializable2 ag = (XmlSerializable2)v.getKey();
            String key = (String)v.getValue();
            if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode("")+key+TextDecoder.decode("")+v.getKey());
            // A child with a null tag is not written.
            if(key==null) {
            	if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode("")+key+TextDecoder.decode(""));
                continue;
            }
            Element sub = ag.createElement(key);
            if(sub==null)continue;
            // JDOM refuses to add content that already has a parent, so an element a child returns
            // while still attached elsewhere is detached first.
            Parent p = sub.getParent();
            if(p!=null)
                sub.detach();
            if(p instanceof Document)
                sub.detach();
            e.addContent(sub);
        }
		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode("")+(pendingBindings==null ? TextDecoder.decode("") : pendingBindings.size()));
        return e;
    }

    /**
     * Compares the exact runtime class with each entry of simpleTypes; o must not be null.
     */
    protected boolean isSimpleType(Object o) {
        for(Class c : simpleTypes) {
            if(o.getClass()==c)return true;
        }
        return false;
    }

    private Class[] simpleTypes = new Class[] {Color.class, File.class, Enum.class, Boolean.class, Integer.class,
            Double.class, Float.class, Long.class, String.class};
	public Element getElement() {
		return element;
	}

	/**
	 * Converts the attribute text according to the runtime type of the property's current value,
	 * so a property whose value is null is never loaded. For example, a current Integer 5 with
	 * attribute "12" becomes 12. Errors from the number and enum conversions are not caught here.
	 */
	protected void loadProperty(LabeledParameter appSetting) {
		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode("")+appSetting.getLabel()+TextDecoder.decode(""));
        if(appSetting.getLabel()==null)return;
        Attribute attr = element.getAttribute(appSetting.getLabel());
        // Returning here also skips notifyLoaded, while an unsupported type still reaches it.
        if(attr==null || appSetting.get()==null)return;
		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode("")+appSetting.getLabel()+TextDecoder.decode(""));
        if(appSetting.get() instanceof Color) {
            // An empty colour string keeps the current colour.
            if(!attr.getValue().isEmpty())
                appSetting.setValue(Color.web(attr.getValue()));
        } else if(appSetting.get() instanceof Enum) {
            // getDeclaringClass yields the enum type even for constants that have their own class
            // bodies.
            Class eType = ((Enum)appSetting.get()).getDeclaringClass();
            appSetting.setValue(Enum.valueOf(eType, attr.getValue()));
        } else if(appSetting.get().getClass()==Boolean.class) {
            appSetting.setValue(Boolean.parseBoolean(attr.getValue()));
        } else if(appSetting.get().getClass()==Integer.class) {
            appSetting.setValue(Integer.parseInt(attr.getValue()));
        } else if(appSetting.get().getClass()==Double.class) {
            appSetting.setValue(Double.parseDouble(attr.getValue()));
        } else if(appSetting.get().getClass()==Float.class) {
            appSetting.setValue(Float.parseFloat(attr.getValue()));
        } else if(appSetting.get().getClass()==Long.class) {
    		if(isDebug())AppLog.logError(getTagName()+StringDecoder.decode("")+appSetting.getLabel()+TextDecoder.decode(""));
            appSetting.setValue(Long.parseLong(attr.getValue()));
        } else if(appSetting.get().getClass()==String.class) {
            appSetting.setValue(attr.getValue());
        } else if(appSetting.get().getClass()==File.class) {
            appSetting.setValue(new File(attr.getValue()));
        } else {
            AppLog.logError(getTagName()+StringDecoder.decode("")+getTagName()+TextDecoder.decode("")+appSetting.getLabel()+StringDecoder.decode(""));
        }
        appSetting.notifyLoaded();
    }

    /**
     * Needs a non-null element, so it is usable only after readXml.
     */
    void registerParameter(AbstractParameterItem item) {
        if(item.getLabel()==null)return;
        Attribute attr = element.getAttribute(item.getLabel());
        if(attr!=null) {
            item.setFromText(attr.getValue());
        }
    }

    /**
     * If no element has been read yet, the setting is loaded later by readXml; otherwise it loads
     * at once.
     */
    public void bindSetting(Property prop, String label) {
        PropertySetting appSetting = new PropertySetting(this, label, prop);
        propertyBindings.add(appSetting);
        if(element!=null) {
            loadProperty(appSetting);
        }
    }
    
}
