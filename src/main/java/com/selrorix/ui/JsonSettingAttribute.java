/*
 * Persists one setting as a JSON string inside an XML attribute. Saving serializes the supplier's
 * current value with Gson. Loading parses the attribute back into the runtime class of the default
 * value and hands the result to the setter.
 */
package com.selrorix.ui;

import com.google.gson.Gson;

import org.jdom2.Element;

public final class JsonSettingAttribute implements XmlSerializable2 {
   public final ValueSupplier supplier;
   public final Object defaultValue;
   public final ValueSetter target;
   public final String name;

   @Override
   public String xmlName() {
      return this.name;
   }

   public JsonSettingAttribute(ValueSupplier supplier, Object defaultValue, ValueSetter owner, String name) {
      this.supplier = supplier;
      this.defaultValue = defaultValue;
      this.target = owner;
      this.name = name;
   }

   @Override
   public void loadFromElement(Element atr) {
      Gson gson = new Gson();
      // The target type comes from defaultValue.getClass(), so defaultValue must be non-null, and
      // Gson gets no generic type arguments of that class.
      Object value = gson.fromJson(atr.getAttributeValue(app.StudioInitializer.decode("")), this.defaultValue.getClass());
      this.target.set(value);
   }

   @Override
   public Element createElement(String tagName) {
      Element atr = new Element(tagName);
      Gson gson = new Gson();
      String json = gson.toJson(this.supplier.get());
      atr.setAttribute(ParamHolder.decode(""), json);
      return atr;
   }
}
