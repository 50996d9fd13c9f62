/*
 * Forwards editing commands to the control last passed to visit, but only while one is held and
 * its node has focus; otherwise each command does nothing. cut, delete and perform go through the
 * guarded methods, so they obey the same rule.
 */
package com.selrorix.ui;

public final class FocusedEditorDelegate implements Visitor
{
	/**
	 * Set by visit and cleared by remove; while null, every command is dropped.
	 */
	private FocusableControl control;
	
	@Override
	public void visit(FocusableControl control)
	{
		this.control = control;
	}
	
	public FocusableControl getControl()
	{
		return control;
	}

	public FocusableControl current()
	{
		return getControl();
	}

	// a control taken away no longer gets the edits
	public void remove(FocusableControl control)
	{
		// Compared by identity, so removing any other control instance keeps the current target.
		if(this.control == control)
		{
			this.control = null;
		}
	}

	public void activate() 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.activate();
		}
	}
	public void copy() 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.copy();
		}
	}
	public void paste() 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.paste();
		}
	}
	public void moveCaret(boolean forward, InputMode navigateOrEdit, boolean synchronizeColors, boolean snapToWhole, boolean extendSelection, boolean ignoreHistory) 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.onModeChanged(forward, navigateOrEdit, synchronizeColors, snapToWhole, extendSelection, ignoreHistory);
		}
	}			
	public void selectAll() 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.selectAll();
		}
	}
	
	public void deleteSelection() 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.onShown();
		}
	}
	
	public void undo() 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.undo();
		}
	}
	
	public void redo() 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.redo();
		}
	}

	public void performAction(ActionKind kind) 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.performAction(kind);
		}
	}
	

	public void clear() 
	{
		if(control != null && control.getNode().isFocused())
		{
			control.clear();
		}
	}

	public void perform(ActionKind kind)
	{
		performAction(kind);
	}

	public void delete()
	{
		deleteSelection();
	}

	public void cut()
	{
		// Each of the two calls checks focus on its own.
		copy();
		deleteSelection();
	}

	public void duplicate()
	{
		if(control != null && control.getNode().isFocused())
		{
			control.duplicate();
		}
	}

	public void legato()
	{
		if(control != null && control.getNode().isFocused())
		{
			control.legato();
		}
	}

	public void rename()
	{
		if(control != null && control.getNode().isFocused())
		{
			control.rename();
		}
	}
}
