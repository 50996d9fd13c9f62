/*
 * Boolean SharedProperty that keeps its own flag field next to the stored value, plus static
 * factories that build derived flags. The factories attach listeners so a flag tracks other
 * values: equality with a numeric target, all or any of several flags, a parameter, a plain
 * observable, or an inverse. bindFloat, bindInt, fromParameter and negated link both ways, so
 * writing the derived flag also writes its source.
 */
package com.selrorix.ui;

import java.util.Arrays;

import javafx.beans.Observable;
import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import ru.telledor.binding.ParameterProperty;

public final class FlagProperty2 extends SharedProperty
{
	/**
	 * setFlag assigns this before calling super.set, so booleanValue already reports the new value
	 * if listeners are notified from there.
	 */
	public boolean flag;
	public static SharedProperty bindFloat(Property target, float f1, float f2)
	{
		// True exactly when target equals f1, and recomputed whenever target changes.
		ObservableBinding ret=new ObservableBinding(()->
		{
			return (((Float)target.getValue()).floatValue()==f1);
		},new Observable[]{target});
		
		// Write-back rule: true forces target to f1, false forces it to f2, each only if target
		// differs. With f1 1 and f2 0, a false flag moves target from 1 to 0.
		ret.addListener((ChangeListener)(o, oldv, newv)->
		{		
			if ((Boolean)newv&&(((Float)target.getValue()).floatValue()!=f1))
			{
				target.setValue(f1);
			}
			else if	(!(Boolean)newv&&(((Float)target.getValue()).floatValue()!=f2))
			{
				target.setValue(f2);					
			}
		});
		return ret;
	}
	/**
	 * Integer counterpart of bindFloat with the same equality test and write-back rule.
	 */
	public static SharedProperty bindInt(Property target, int i1, int i2)
	{
		ObservableBinding ret=new ObservableBinding(()->
		{
			return (((Integer)target.getValue()).intValue()==i1);
		},new Observable[]{target});
		
		ret.addListener((ChangeListener)(o, oldv, newv)->
		{		
			if ((Boolean)newv&&(((Integer)target.getValue()).intValue()!=i1))
			{
				target.setValue(i1);
			}
			else if	(!(Boolean)newv&&(((Integer)target.getValue()).intValue()!=i2))
			{
				target.setValue(i2);					
			}
		});
		return ret;
	}
	public FlagProperty2(Boolean val)
	{
		super(val);
	}
	public @Override boolean booleanValue()
	{
		return flag;
	}
	public @Override void  set(Object v)
	{
		setFlag((Boolean)v);
	}
	public void    setFlag(Boolean flag)
	{
		this.flag = flag;
		super.set(flag);
	}
	
	/**
	 * This constructor also sets the flag field, so booleanValue matches the argument from the
	 * start.
	 */
	public FlagProperty2(boolean flag)
	{
		super(flag);
		this.flag = flag;
	}
	public static FlagProperty2 allOf(SharedProperty ... vals)
	{
		// The initial value comes from all current values; an empty vals gives true.
		FlagProperty2 ret=new FlagProperty2(Arrays.stream(vals).allMatch(v->(Boolean)v.get()));
		for (SharedProperty v : vals)
		{
			// Each source gets a listener that rescans every source, so the result is right
			// whichever one changed.
			v.addListener((o, oldv, newv)->
			{
				boolean flag=true;		
				for (SharedProperty v2:vals)
				{
					if (!(Boolean)v2.get())
					{
						flag = false;
						break;
					}											
				}
				ret.setFlag(flag);
			});			
		}
		return ret;
	}
	public static FlagProperty2 anyOf(SharedProperty ... vals)
	{
		// Like allOf with the opposite scan; an empty vals gives false.
		FlagProperty2 ret=new FlagProperty2(Arrays.stream(vals).anyMatch(v->(Boolean)v.get()));
		for (SharedProperty v : vals)
		{
			v.addListener((o, oldv, newv)->
			{
				boolean flag=false;		
				for (SharedProperty v2:vals)
				{
					if ((Boolean)v2.get())
					{
						flag = true;
						break;
					}											
				}
				ret.setFlag(flag);
			});			
		}
		return ret;
	}
	public static FlagProperty2 fromParameter(ParameterProperty par, int rem, int add)
	{
		FlagProperty2 ret=new FlagProperty2(false);
		// Two-way link: a ThresholdListener on the parameter updates ret, and a BooleanToIntSync
		// on ret updates the parameter; both are given rem and add.
		par.addListener(new ThresholdListener(true,rem,ret,add));
		ret.addListener(new BooleanToIntSync(par,rem,add));
		return ret;
		
	}
	public static FlagProperty2 wrap(ObservableValue<Boolean> source)
	{
		// The source must hold a non-null value here, since it is unboxed.
		FlagProperty2 ret=new FlagProperty2(source.getValue().booleanValue());
		// One-way: later source changes reach ret, but setting ret does not touch the source.
		source.addListener((o, oldv, newv)->ret.setFlag(newv));
		return ret;
	}
	public static FlagProperty2 negated(SharedProperty member)
	{
		FlagProperty2 ret=new FlagProperty2(!(Boolean)member.get());
		// Listeners in both directions keep ret and member opposite.
		ret.addListener(new InvertingListener(member));
		member.addListener(new InvertedBooleanListener(ret));
		return ret;
	}
}
