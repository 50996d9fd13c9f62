/*
 * A Button with a small triangle graphic whose value lives in a SharedProperty and whose choices
 * come from a collection. create wraps the plain values into ValueHolder items via buildSeries and
 * binds the caller's property to an internal one through a ValueMapper. A click is handled by a
 * ContextMenuPopulator that gets this button, a single ContextMenu and the converter. propagate
 * stores a value and then pushes it to every ValueSetter in targets.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.shape.Polygon;
import javafx.util.StringConverter;

import javolution.util.FastTable;

public final class DropdownButton extends Button
{
   public Collection getItems()
   {
      return items;
   }

   public void refresh()
   {
   }

   /**
    * The first item is a holder for null, so a no-value choice leads the list. The maps go both
    * ways: seriesByName from holder to value and index from value to holder. If a value appears
    * twice, index keeps only the last holder while items holds both.
    */
   public static SeriesDataStore buildSeries(List sourceList)
   {
      SeriesDataStore itemList = new SeriesDataStore(sourceList, null);
      ValueHolder item, nullItem = new ValueHolder(null);

      itemList.seriesByName.put(nullItem, null);
      itemList.index.put(null, nullItem);
      itemList.items.add(nullItem);
      Iterator iterator = sourceList.iterator();
      while (iterator.hasNext())
      {
         Object obj = iterator.next();
         item = new ValueHolder(obj);
         itemList.seriesByName.put(item, obj);
         itemList.index.put(obj, item);
         itemList.items.add(item);
      }
      return itemList;
   }

   public static void propagate(DropdownButton button, Object value)
   {
      button.propagate(value);
   }

   /**
    * The selection is set before the targets, so listeners on the property observe the value
    * before the ValueSetters receive it.
    */
   private void propagate(Object value)
   {
      selection.set(value);
      Iterator iterator = this.targets.iterator();
      while (iterator.hasNext())
      {
         ValueSetter l = (ValueSetter) iterator.next();
         l.set(value);
      }
   }

   /**
    * The caller's property is bound to a new SharedProperty through a ValueMapper built from
    * itemList. The wrapping converter lets the original converter format the holders.
    */
   public static DropdownButton create(SharedProperty property, SeriesDataStore itemList, StringConverter conv)
   {
      StringConverter itemStringConverter = new ItemStringConverter3(conv);
      SharedProperty sharedProperty = new SharedProperty();
      BindingUtil.bind(property, sharedProperty, new ValueMapper(itemList));
      return new DropdownButton(sharedProperty, itemList.items,

         itemStringConverter);
   }

   public DropdownButton(SharedProperty property, Collection opts, StringConverter conv)
   {
      selection = property;
      StringConverter f;
      f = conv;
      items = opts;
      getStyleClass().addAll(new String[]
      {ru.dalravik.StringUnmasker.decode("")});
      // The points (0,0), (3,6), (6,0) form a 6 by 6 triangle with its apex at the bottom, since
      // JavaFX y grows downward.
      Polygon path = new Polygon(new double[]
      {0, 0, 3, 6, 6, 0});
      path.setStyle(XorStringTransform.decode(""));
      setGraphic(path);
      property.addListener(new TextConverterListener2(this, true, f));
      ContextMenu menu = new ContextMenu();
      // One ContextMenu is created here and handed to the click handler, which reuses it on every
      // click.
      setOnMouseClicked(new ContextMenuPopulator(this, menu, f));
   }

   public SharedProperty selection;
   public Collection items;
   /**
    * The list starts empty; each ValueSetter added here gets every value passed to propagate.
    */
   public List targets = new FastTable();
}
