/*
 * Holds an observable set of ScaleNote items and a group of parameters registered with an
 * XmlBinder, and pushes notes to an UpdateListener. The constructor creates the parameters, seeds
 * the set with one note of the default clip duration, and adds an XmlItemList over that set as a
 * child. The refresh and collect methods walk notes, call listener.update on each with the current
 * limit, and stop after six notes.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;
import javolution.util.FastTable;

import ru.telledor.binding.AbstractParameterItem;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public final class PlaylistView extends XmlBinder
{
	private XmlItemList itemFilter;
	/**
	 * Backed by FastSet, so adding a note already present leaves the set unchanged.
	 */
	public final ObservableSet<ScaleNote> items = FXCollections.<ScaleNote> observableSet(new FastSet<ScaleNote>());
	public final UpdateListener listener;
	public ParameterProperty spacing;
	public ParameterProperty noteLength;
	public ParameterProperty limit;
	public AbstractParameterItem display;
	public ParameterProperty offset;
	public ParameterProperty columns;
	public ParameterProperty enabled;
		
	public Set<ScaleNote> getItems()
	{
		return items;
	}
	
	/**
	 * cnt grows after each note and the method returns once cnt exceeds 5. With ten input notes,
	 * exactly six updates are sent.
	 */
	public void refresh(final List<ScaleNote> input, boolean selected, boolean clean)
	{
		int cnt = 0;
		
		List<ScaleNote> res = new FastTable<ScaleNote>();
		
		for(final ScaleNote cn : input)
		{
			{
				// Arguments are the note, selected, the current limit, false, clean, and 0.
				listener.update(cn, selected, getLimit(),		false, clean,   0);
				res.add(cn);
			}
			cnt++;
			
			if(cnt > 5) {return;}
		}
		
	}
	
	public void add(ScaleNote cn)
	{
		items.add(cn);
	}
	
	/**
	 * Clears the set and adds one note, so afterwards the set holds only that note.
	 */
	public void setItem(ScaleNote cn)
	{
		this.items.clear();
		this.items.add(cn);
	}
	
	/**
	 * Walks the current items in set order and updates each one. It returns the notes it sent, at
	 * most six: with eight items the loop returns after the sixth, so res has six entries.
	 */
	public List<ScaleNote> collect(boolean selected, boolean animated, boolean clean)
	{
		int cnt = 0;
		
		List<ScaleNote> res = new FastTable<ScaleNote>();
		
		for(final ScaleNote cn : getItems())
		{
			{
				// Here clean goes in the fourth argument position and animated in the fifth.
				listener.update(cn, selected, getLimit(),		clean,   animated,   0);
				res.add(cn);
			}
			cnt++;
			
			if(cnt > 5) {return res;}
		}
		
		return res;
	}
	
	/**
	 * Unlike refresh, there is no cap, so every note is updated, always with selected set to
	 * false.
	 */
	public void refreshAll(List<ScaleNote> notes, boolean clean)
	{
		for(final ScaleNote cn : notes)
		{
			listener.update(cn, false, getLimit(),		false, clean,   0);

		}
		
	}
	
	/**
	 * Sends an immediate selected update for a new note built from the index. It then schedules an
	 * IndexedTask for this view and index with a delay argument of 400.
	 */
	public void selectIndexDelayed(final int index)
	{
		listener.update(new ScaleNote(index), true, getLimit(), false, false, 0);
		
        TaskScheduler3.getInstance().schedule(new IndexedTask(this, index), 400);
	}
	
	/**
	 * Same six-note walk as the three-argument collect, but the fourth update argument is always
	 * false.
	 */
	public List<ScaleNote> collect(boolean selected, boolean animated)
	{
		int cnt = 0;
		
		List<ScaleNote> res = new FastTable<ScaleNote>();
		
		for(final ScaleNote cn : getItems())
		{
			{
				listener.update(cn, selected, getLimit(),		false, animated,   0);
				res.add(cn);
			}
			cnt++;
			
			if(cnt > 5) {return res;}
		}
		
		return res;
	}
	
	/**
	 * getLimit reads this value back with a cast to Integer.
	 */
	public void setLimit(int value)
	{
		limit.set(value);
	}
	
	@Override
	public String getTagName()
	{
		return TextUtils.text("");
	}
	
	public PlaylistView(UpdateListener listener)
	{

		// The item list wraps the same items set, so later changes to the set are seen through it.
		this.itemFilter = new XmlItemList(items, FileExporter.format(""), TextUtils.text(""),   new ElementNodeFactory(this));

		this.limit   = new ParameterProperty(this, 100,			  FileExporter.format(""));
		this.columns = new ParameterProperty(this, 4, TextUtils.text(""));
		this.spacing = new ParameterProperty(this, 12, FileExporter.format(""));
		// noteLength is the same object as spacing, so changing either changes both.
		this.noteLength = this.spacing;
		this.enabled = new ParameterProperty(this, false, TextUtils.text(""));
		this.offset  = new ParameterProperty(this, 0, FileExporter.format(""));
		this.display = new EnumParamValue(this, NoteKind.DEFAULT,					TextUtils.text(""));
		
		this.listener = listener;

        // Seeds the set with one note of the default duration before the list is added as a child.
        setItem(new ScaleNote(ClipRegion.getDefaultDuration()));


		
		if(items.size() == 0)
		{
            setItem(new ScaleNote(ClipRegion.getDefaultDuration()));
		}

			// Added last, after every parameter and the seed note exist.
			addChild(itemFilter);
		
	}

	public int getLimit()
	{
		// limit is created with the value 100. A stored value that is not an Integer throws
		// ClassCastException.
		return (Integer) limit.get();
	}

	public int getVoice()
	{
		return getLimit();
	}

	/**
	 * Returns the whole item set, not a filtered subset.
	 */
	public Set<ScaleNote> getSelectedNotes()
	{
		return getItems();
	}
	

	/**
	 * Returns the first note in FastSet iteration order, or null when the set is empty.
	 */
	public ScaleNote firstItem()
	{
		Iterator<ScaleNote> iterator = getItems().iterator();
		
		if(iterator.hasNext())
		{
		   return iterator.next();
		}
		else
		{
			return null;
		}
	}

	

	
	
}
