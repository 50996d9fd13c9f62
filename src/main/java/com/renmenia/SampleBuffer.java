/*
 * Holds one block of float samples in one of two modes: a single constantValue with no array, or a
 * pooled array in which each run of currentStride slots shares the value stored at the start of
 * the run. Most public methods do not change the values right away. They draw an update object
 * from a static pool, set it up with this buffer and their arguments, and push it onto chain.
 * applyContext stores the context, runs every queued update in push order, and clears the chain.
 * toSignal, copyTo and render call applyContext before handing the values out, and finish returns
 * the array and the buffer to their pools. Each private operation steps through the array at its
 * own stride, reads old values either directly or through sampleAt, writes block starts or whole
 * blocks, and then records the new stride.
 */
package com.renmenia;

import com.selrorix.ui.*;
import ru.dalravik.TimeContext;

public final class SampleBuffer {
	/**
	 * Value that sampleAt last read for the block starting at lastIndex. A later read of the same
	 * block returns this instead of reading the array again.
	 */
	private float lastSample;
	/**
	 * Block start whose value is cached in lastSample. The constructor and reset set it to -1,
	 * which no block start can equal, so the next read always misses the cache.
	 */
	private int lastIndex;
	/**
	 * Supplies the PooledCommand objects that scheduleGain casts and queues.
	 */
	private static ObjectPool copyPool;
	// Per-sample values; null while the buffer holds a single constant value.
	private float[] samples;
	/**
	 * Value of every sample while samples is null. When an operation first allocates the array,
	 * this is also the prior value of every slot, because the new array's contents are never read.
	 */
	private float constantValue = 0.0F;
	/**
	 * Supplies the SlotNode objects that addOffset creates when it cannot merge into a pending
	 * one.
	 */
	private static ObjectPool pcmPool;
	/**
	 * Set only by applyContext. allocSamples reads it, so the buffer cannot allocate an array
	 * until a context has been stored.
	 */
	private TimeContext context;
	/**
	 * Supplies the DeviceBinding objects queued by scheduleBinding.
	 */
	private static ObjectPool fillPool;
	/**
	 * Supplies the ValueUpdate objects queued by scheduleScaledArray.
	 */
	private static ObjectPool scalePool;
	/**
	 * Supplies the AutomationPoint objects queued by scheduleAutomation.
	 */
	private static ObjectPool ditherPool;
	/**
	 * Supplies the PendingUpdate objects queued by scheduleScaled for non-constant stores.
	 */
	private static ObjectPool gainPool;
	/**
	 * When true, sampleAt uses the index as given and does not map it to a block start.
	 * applyContext sets it before each update runs, and expand sets it before spreading values.
	 */
	private boolean direct;
	/**
	 * finish releases this buffer into this pool. POOL below refers to the same object.
	 */
	public static ObjectPool touchPool = new XzValueSource(HexParser.toText((Object)""), false, 50000, 60);
	public static ObjectPool POOL = touchPool;
	/**
	 * Updates waiting for the next applyContext, which runs them in push order. The array passed
	 * here is only the initial backing array of the stack.
	 */
	public ObjectStack chain = new ObjectStack(new UpdateBase[20]);
	// Number of consecutive samples sharing one value; only the first of each block is authoritative.
	public int currentStride = 1;
	/**
	 * Supplies the DeferredUpdateTask objects queued by scheduleCopy.
	 */
	private static ObjectPool addPool;
	/**
	 * Supplies the CombinerParamUpdater objects queued by scheduleCombine.
	 */
	private static ObjectPool roundPool;
	/**
	 * Supplies the ZoneEntry objects queued by scheduleZone.
	 */
	private static ObjectPool mulPool;
	/**
	 * Supplies the RenderTask objects queued by scheduleMixed. Unlike most pools, it is built in
	 * its field initializer rather than in the static block.
	 */
	private static ObjectPool convertPool = new ToggleSettingEditor(Listener2.toText(""), false, 50000, 60);
	/**
	 * Supplies the ParamValueUpdater objects queued by scheduleSamples.
	 */
	private static ObjectPool resamplePool;
	/**
	 * The SlotNode most recently created by addOffset. While it is still the last entry in chain,
	 * further offsets are merged into it. reset clears it.
	 */
	public UpdateBase activeEnvelope;
	/**
	 * Supplies the StoreParamUpdater objects queued by scheduleStore.
	 */
	private static ObjectPool pitchPool;
	/**
	 * Supplies the StyledSetting objects queued by scheduleCurve.
	 */
	private static ObjectPool rampPool;
	/**
	 * Supplies the PooledFloatCommand objects queued by scheduleMultiply.
	 */
	private static ObjectPool shiftPool;
	/**
	 * Scratch field: sampleAt writes the block start it computes here on every mapped read.
	 */
	private int blockStart = 0;

	static {
		// Every pool is built with the same trailing arguments. The casts in the schedule methods
		// fix which object type each pool must hand out; any other type throws ClassCastException
		// at the cast.
		scalePool = new ValueUpdatePool(HexParser.toText((Object)""), false, 50000, 60);
		fillPool = new DeviceBindingPool(Listener2.toText(""), false, 50000, 60);
		copyPool = new PooledCommandPool(HexParser.toText((Object)""), false, 50000, 60);
		roundPool = new CombineTaskPool(Listener2.toText(""), false, 50000, 60);
		mulPool = new IntegerSettingEditor(HexParser.toText((Object)""), false, 50000, 60);
		rampPool = new StyledSettingPool(Listener2.toText(""), false, 50000, 60);
		addPool = new XwValueSource(HexParser.toText((Object)""), false, 50000, 60);
		shiftPool = new IntegerParam(Listener2.toText(""), false, 50000, 60);
		pcmPool = new ParameterValue(HexParser.toText((Object)""), false, 50000, 60);
		ditherPool = new DefaultedSetting(Listener2.toText(""), false, 50000, 60);
		pitchPool = new ProductAddTaskPool(HexParser.toText((Object)""), false, 50000, 60);
		gainPool = new IntegerSettingItem(Listener2.toText(""), false, 50000, 60);
		resamplePool = new TsValueSource(HexParser.toText((Object)""), false, 50000, 60);
	}

	/**
	 * Builds the signal first, which flushes the queue through toSignal, and only then pushes this
	 * buffer onto the given stack. The caller gets the signal, and the stack keeps a reference to
	 * the buffer.
	 */
	public Signal render(ObjectStack a, ObservableArrayList a2, TimeContext a3) {
		Signal var4 = this.toSignal(a2, a3);
		a.push(this);
		return var4;
	}

	/**
	 * Replaces each value with a.apply of itself at stride a2. In constant mode only constantValue
	 * is mapped, and currentStride is left unchanged. In array mode the loop reads old values
	 * directly when currentStride <= a2, and through sampleAt when the old stride is coarser. With
	 * fill set, the result is copied into all a2 slots of its block. Without fill, only the block
	 * start is written, and the other slots keep older values that the new stride marks as not
	 * authoritative.
	 */
	private void applyCurve(boolean fill, Curve a, int a2) {
		if(this.samples == null) {
			this.constantValue = a.apply(this.constantValue);
		} else {
			float var4;
			// Direct reads are valid here because i advances in steps of a2. When a2 is a multiple
			// of currentStride, as with old stride 2 and new stride 4, every i is already the
			// start of an old block.
			if(this.currentStride <= a2) {
				int var5;
				// The 1, 2, 4 and 8 branches write out each slot of the block. The last branch
				// does the same for any other stride with an inner loop.
				if(fill) {
					if(a2 == 1) {
						for(var5 = 0; var5 < this.samples.length; ++var5) {
							this.samples[var5] = a.apply(this.samples[var5]);
						}
					} else if(a2 == 2) {
						// Writing samples[var5 + 1] needs an array length that is a multiple of
						// the stride. Otherwise the last block runs past the end and throws
						// ArrayIndexOutOfBoundsException. The same holds for the wider strides
						// below.
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var4 = a.apply(this.samples[var5]);
							this.samples[var5] = var4;
							this.samples[var5 + 1] = var4;
						}
					} else if(a2 == 4) {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var4 = a.apply(this.samples[var5]);
							this.samples[var5] = var4;
							this.samples[var5 + 1] = var4;
							this.samples[var5 + 2] = var4;
							this.samples[var5 + 3] = var4;
						}
					} else if(a2 == 8) {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var4 = a.apply(this.samples[var5]);
							this.samples[var5] = var4;
							this.samples[var5 + 1] = var4;
							this.samples[var5 + 2] = var4;
							this.samples[var5 + 3] = var4;
							this.samples[var5 + 4] = var4;
							this.samples[var5 + 5] = var4;
							this.samples[var5 + 6] = var4;
							this.samples[var5 + 7] = var4;
						}
					} else {
						// General stride: the inner loop writes indices var5 through var5 + a2 -
						// 1, so each block gets the curve value of its start.
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var4 = a.apply(this.samples[var5]);

							for(int var6 = 0; var6 < a2; ++var6) {
								this.samples[var5 + var6] = var4;
							}
						}
					}
				} else if(a2 == 1) {
					for(var5 = 0; var5 < this.samples.length; ++var5) {
						this.samples[var5] = a.apply(this.samples[var5]);
					}
				} else if(a2 == 2) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var4 = a.apply(this.samples[var5]);
						this.samples[var5] = var4;
					}
				} else if(a2 == 4) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var4 = a.apply(this.samples[var5]);
						this.samples[var5] = var4;
					}
				} else if(a2 == 8) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var4 = a.apply(this.samples[var5]);
						this.samples[var5] = var4;
					}
				} else {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var4 = a.apply(this.samples[var5]);
						this.samples[var5] = var4;
					}
				}
			} else if(fill) {
				int var7;
				if(a2 == 1) {
					for(var7 = 0; var7 < this.samples.length; ++var7) {
						this.samples[var7] = a.apply(this.sampleAt(var7));
					}
				} else if(a2 == 2) {
					for(var7 = 0; var7 < this.samples.length; var7 += a2) {
						var4 = a.apply(this.sampleAt(var7));
						this.samples[var7] = var4;
						this.samples[var7 + 1] = var4;
					}
				} else if(a2 == 4) {
					for(var7 = 0; var7 < this.samples.length; var7 += a2) {
						var4 = a.apply(this.sampleAt(var7));
						this.samples[var7] = var4;
						this.samples[var7 + 1] = var4;
						this.samples[var7 + 2] = var4;
						this.samples[var7 + 3] = var4;
					}
				} else if(a2 == 8) {
					for(var7 = 0; var7 < this.samples.length; var7 += a2) {
						var4 = a.apply(this.sampleAt(var7));
						this.samples[var7] = var4;
						this.samples[var7 + 1] = var4;
						this.samples[var7 + 2] = var4;
						this.samples[var7 + 3] = var4;
						this.samples[var7 + 4] = var4;
						this.samples[var7 + 5] = var4;
						this.samples[var7 + 6] = var4;
						this.samples[var7 + 7] = var4;
					}
				} else {
					for(var7 = 0; var7 < this.samples.length; var7 += a2) {
						var4 = a.apply(this.sampleAt(var7));

						for(int var8 = 0; var8 < a2; ++var8) {
							this.samples[var7 + var8] = var4;
						}
					}
				}
			} else if(a2 == 1) {
				for(int var5 = 0; var5 < this.samples.length; ++var5) {
					this.samples[var5] = a.apply(this.sampleAt(var5));
				}
			} else if(a2 == 2) {
				for(int var5 = 0; var5 < this.samples.length; var5 += a2) {
					var4 = a.apply(this.sampleAt(var5));
					this.samples[var5] = var4;
				}
			} else if(a2 == 4) {
				for(int var5 = 0; var5 < this.samples.length; var5 += a2) {
					var4 = a.apply(this.sampleAt(var5));
					this.samples[var5] = var4;
				}
			} else if(a2 == 8) {
				for(int var5 = 0; var5 < this.samples.length; var5 += a2) {
					var4 = a.apply(this.sampleAt(var5));
					this.samples[var5] = var4;
				}
			} else {
				for(int var5 = 0; var5 < this.samples.length; var5 += a2) {
					var4 = a.apply(this.sampleAt(var5));
					this.samples[var5] = var4;
				}
			}

			// Recorded last, so later operations and sampleAt read the array at the stride just
			// written.
			this.currentStride = a2;
		}
	}

	/**
	 * Multiplies by a2 at stride a. a3 chooses whether the product fills the whole block or only
	 * its start. A zero factor is not short-circuited: in array mode the whole pass still runs and
	 * leaves zeros. Constant mode scales constantValue and keeps the current stride.
	 */
	private void mulScalar(int a, float a2, boolean a3) {
		if(this.samples == null) {
			this.constantValue *= a2;
		} else {
			int var5;
			if(a == 1) {
				// a is 1 here, so direct indexing is used only when the old stride is at most 1. A
				// coarser array goes through sampleAt, which gives every slot the scaled value of
				// its old block.
				if(this.currentStride <= a) {
					for(var5 = 0; var5 < this.samples.length; ++var5) {
						this.samples[var5] *= a2;
					}
				} else {

					for(var5 = 0; var5 < this.samples.length; ++var5) {
						this.samples[var5] = this.sampleAt(var5) * a2;
					}
				}
			} else if(a == 2) {
				if(this.currentStride <= a) {
					float var6;
					for(var5 = 0; var5 < this.samples.length; var5 += a) {
						var6 = this.samples[var5] * a2;
						this.samples[var5] = var6;
						if(a3) {
							this.samples[var5 + 1] = var6;
						}
					}
				} else {

					float var6;
					for(var5 = 0; var5 < this.samples.length; var5 += a) {
						var6 = this.sampleAt(var5) * a2;
						this.samples[var5] = var6;
						if(a3) {
							this.samples[var5 + 1] = var6;
						}
					}
				}
			} else if(a == 4) {
				float var6;
				int var7;
				if(this.currentStride <= a) {
					for(var7 = 0; var7 < this.samples.length; var7 += a) {
						var6 = this.samples[var7] * a2;
						this.samples[var7] = var6;
						if(a3) {
							this.samples[var7 + 1] = var6;
							this.samples[var7 + 2] = var6;
							this.samples[var7 + 3] = var6;
						}
					}
				} else {

					for(var7 = 0; var7 < this.samples.length; var7 += a) {
						var6 = this.sampleAt(var7) * a2;
						this.samples[var7] = var6;
						if(a3) {
							this.samples[var7 + 1] = var6;
							this.samples[var7 + 2] = var6;
							this.samples[var7 + 3] = var6;
						}
					}
				}
			} else if(a == 8) {
				float var6;
				int var7;
				if(this.currentStride <= a) {
					for(var7 = 0; var7 < this.samples.length; var7 += a) {
						var6 = this.samples[var7] * a2;
						this.samples[var7] = var6;
						if(a3) {
							this.samples[var7 + 1] = var6;
							this.samples[var7 + 2] = var6;
							this.samples[var7 + 3] = var6;
							this.samples[var7 + 4] = var6;
							this.samples[var7 + 5] = var6;
							this.samples[var7 + 6] = var6;
							this.samples[var7 + 7] = var6;
						}
					}
				} else {

					for(var7 = 0; var7 < this.samples.length; var7 += a) {
						var6 = this.sampleAt(var7) * a2;
						this.samples[var7] = var6;
						if(a3) {
							this.samples[var7 + 1] = var6;
							this.samples[var7 + 2] = var6;
							this.samples[var7 + 3] = var6;
							this.samples[var7 + 4] = var6;
							this.samples[var7 + 5] = var6;
							this.samples[var7 + 6] = var6;
							this.samples[var7 + 7] = var6;
						}
					}
				}
			} else {

				// Strides other than 1, 2, 4 and 8: the a3 check sits outside the loop, so one
				// loop fills whole blocks and the other writes starts only.
				float var6;
				int var7;
				int var8;
				if(this.currentStride <= a) {
					if(a3) {
						for(var7 = 0; var7 < this.samples.length; var7 += a) {
							var6 = this.samples[var7] * a2;

							for(var8 = 0; var8 < a; ++var8) {
								this.samples[var7 + var8] = var6;
							}
						}
					} else {
						for(var7 = 0; var7 < this.samples.length; var7 += a) {
							var6 = this.samples[var7] * a2;
							this.samples[var7] = var6;
						}
					}
				} else if(a3) {
					for(var7 = 0; var7 < this.samples.length; var7 += a) {
						var6 = this.sampleAt(var7) * a2;

						for(var8 = 0; var8 < a; ++var8) {
							this.samples[var7 + var8] = var6;
						}
					}
				} else {

					for(var7 = 0; var7 < this.samples.length; var7 += a) {
						var6 = this.sampleAt(var7) * a2;
						this.samples[var7] = var6;
					}
				}
			}

			// After this, only indices that are multiples of a count as authoritative, unless a3
			// filled every slot.
			this.currentStride = a;
		}
	}

	public static ObjectPool getCopyPool() {
		return copyPool;
	}

	public static ObjectPool getPcmPool() {
		return pcmPool;
	}

	public static ObjectPool getDitherPool() {
		return ditherPool;
	}

	/**
	 * Rewrites every slot with its block's value, so the array becomes valid at every index.
	 * currentStride is not changed. Nothing happens in constant mode or when the stride is already
	 * 1.
	 */
	private void expand(int a) {
		if(this.samples != null) {
			// For strides above 1, direct is cleared so that sampleAt maps each index to its block
			// start.
			if(this.currentStride != 1) {
				if(this.currentStride <= 1) {
					this.direct = true;
				} else {

					this.direct = false;
				}

				// Reading in ascending order means each block start is read before its slot is
				// written with the same value, so no block value is lost.
				for(int var2 = 0; var2 < this.samples.length; ++var2) {
					this.samples[var2] = this.sampleAt(var2);
				}
			}
		}
	}

	/**
	 * Overwrites the buffer with a2 applied to signal a at stride a3. If the buffer and the signal
	 * are both constant, only constantValue changes. Otherwise an array is allocated if needed and
	 * set from a.get at each block start. The old contents are never read, so there is no sampleAt
	 * path. a4 chooses between filling whole blocks and writing block starts only.
	 */
	private void copyCurved(Signal a, Curve a2, int a3, boolean a4) {
		// An array is needed as soon as either side holds one. A constant signal copied into an
		// existing array is still written slot by slot.
		if(this.samples != null || !a.constant) {
			if(this.samples == null) {
				this.samples = this.allocSamples();
			}

			int var5;
			if(a3 == 1) {
				for(var5 = 0; var5 < this.samples.length; ++var5) {
					this.samples[var5] = a2.apply(a.get(var5));
				}
			} else if(a3 == 2) {
				if(a4) {
					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						this.samples[var5] = a2.apply(a.get(var5));
						this.samples[var5 + 1] = this.samples[var5];
					}
				} else {
					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						this.samples[var5] = a2.apply(a.get(var5));
					}
				}
			} else if(a3 == 4) {
				float var6;
				if(a4) {
					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						var6 = a2.apply(a.get(var5));
						this.samples[var5] = var6;
						this.samples[var5 + 1] = var6;
						this.samples[var5 + 2] = var6;
						this.samples[var5 + 3] = var6;
					}
				} else {
					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						var6 = a2.apply(a.get(var5));
						this.samples[var5] = var6;
					}
				}
			} else if(a3 == 8) {
				if(a4) {
					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						float var6 = a2.apply(a.get(var5));
						this.samples[var5] = var6;
						this.samples[var5 + 1] = var6;
						this.samples[var5 + 2] = var6;
						this.samples[var5 + 3] = var6;
						this.samples[var5 + 4] = var6;
						this.samples[var5 + 5] = var6;
						this.samples[var5 + 6] = var6;
						this.samples[var5 + 7] = var6;
					}
				} else {
					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						float var6 = a2.apply(a.get(var5));
						this.samples[var5] = var6;
					}
				}
			} else {
				float var6;
				if(a4) {
					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						var6 = a2.apply(a.get(var5));
						this.samples[var5] = var6;

						for(int var7 = 1; var7 < a3; ++var7) {
							this.samples[var5 + var7] = var6;
						}
					}
				} else {
					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						var6 = a2.apply(a.get(var5));
						this.samples[var5] = var6;
					}
				}
			}

			this.currentStride = a3;
		} else {
			// Both sides are constant: the curve is applied once, and the stride is kept.
			this.constantValue = a2.apply(a.value);
		}
	}

	/**
	 * Copies signal a into the buffer. If both are constant, constantValue simply takes a.value.
	 */
	private void copyFrom(Signal a, int a2, boolean a3) {
		if(this.samples != null || !a.constant) {
			if(this.samples == null) {
				this.samples = this.allocSamples();
			}

			int var4;
			// Only with a2 above 1 and a3 false are block starts alone copied. With a2 of 1 or a3
			// set, every index is copied from a.get(i) itself rather than from its block start.
			// Each slot then carries the signal's own value, even though currentStride is still
			// set to a2.
			if(a2 != 1 && !a3) {
				for(var4 = 0; var4 < this.samples.length; var4 += a2) {
					this.samples[var4] = a.get(var4);
				}
			} else {
				for(var4 = 0; var4 < this.samples.length; ++var4) {
					this.samples[var4] = a.get(var4);
				}
			}

			this.currentStride = a2;
		} else {
			this.constantValue = a.value;
		}
	}

	/**
	 * Queues the copy instead of doing it now. A DeferredUpdateTask from addPool is assigned this
	 * buffer, the signal and the stride, and runs at the next applyContext.
	 */
	public void scheduleCopy(Signal a, int a2) {
		DeferredUpdateTask var3;
		DeferredUpdateTask.assign(var3 = (DeferredUpdateTask)addPool.acquire(), this, a, a2);
		this.chain.push(var3);
	}

	public static ObjectPool getRoundPool() {
		return roundPool;
	}

	public static ObjectPool getFillPool() {
		return fillPool;
	}

	/**
	 * Adds a3.get(i) * a2 to the buffer at stride a. A zero scale, or a constant store whose value
	 * is 0, skips the pass. In that case expand runs only when openWindow asks for filled blocks.
	 */
	private void addScaled(boolean openWindow, int a, float a2, FloatArrayStore a3) {
		if((!a3.isConstant() || a3.get(0) != 0.0F) && a2 != 0.0F) {
			boolean var5 = false;
			// Leaving constant mode: var5 makes constantValue stand in for the new array's unread
			// contents. For example, constant 1.0 plus a store value of 2.0 scaled by 0.5 writes
			// 2.0.
			if(this.samples == null) {
				this.samples = this.allocSamples();
				var5 = true;
			}

			int var6;
			float var7;
			if(a == 1) {
				// With the stride 1, direct reads happen only when the old stride is at most 1.
				// Otherwise sampleAt spreads each coarse block into single samples.
				if(this.currentStride <= a) {
					for(var6 = 0; var6 < this.samples.length; ++var6) {
						var7 = a3.get(var6);
						this.samples[var6] = (var5?this.constantValue:this.samples[var6]) + var7 * a2;
					}
				} else {

					for(var6 = 0; var6 < this.samples.length; ++var6) {
						var7 = a3.get(var6);
						this.samples[var6] = (var5?this.constantValue:this.sampleAt(var6)) + var7 * a2;
					}
				}
			} else if(a == 2) {
				int var8;
				if(this.currentStride <= a) {
					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var7 = a3.get(var8);
						var7 = (var5?this.constantValue:this.samples[var8]) + var7 * a2;
						this.samples[var8] = var7;
						if(openWindow) {
							this.samples[var8 + 1] = var7;
						}
					}
				} else {

					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var7 = a3.get(var8);
						var7 = (var5?this.constantValue:this.sampleAt(var8)) + var7 * a2;
						this.samples[var8] = var7;
						if(openWindow) {
							this.samples[var8 + 1] = var7;
						}
					}
				}
			} else if(a == 4) {
				int var8;
				if(this.currentStride <= a) {
					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var7 = a3.get(var8);
						var7 = (var5?this.constantValue:this.samples[var8]) + var7 * a2;
						this.samples[var8] = var7;
						if(openWindow) {
							this.samples[var8 + 1] = var7;
							this.samples[var8 + 2] = var7;
							this.samples[var8 + 3] = var7;
						}
					}
				} else {

					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var7 = a3.get(var8);
						var7 = (var5?this.constantValue:this.sampleAt(var8)) + var7 * a2;
						this.samples[var8] = var7;
						if(openWindow) {
							this.samples[var8 + 1] = var7;
							this.samples[var8 + 2] = var7;
							this.samples[var8 + 3] = var7;
						}
					}
				}
			} else if(a == 8) {
				int var8;
				if(this.currentStride <= a) {
					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var7 = a3.get(var8);
						var7 = (var5?this.constantValue:this.samples[var8]) + var7 * a2;
						this.samples[var8] = var7;
						if(openWindow) {
							this.samples[var8 + 1] = var7;
							this.samples[var8 + 2] = var7;
							this.samples[var8 + 3] = var7;
							this.samples[var8 + 4] = var7;
							this.samples[var8 + 5] = var7;
							this.samples[var8 + 6] = var7;
							this.samples[var8 + 7] = var7;
						}
					}
				} else {

					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var7 = a3.get(var8);
						var7 = (var5?this.constantValue:this.sampleAt(var8)) + var7 * a2;
						this.samples[var8] = var7;
						if(openWindow) {
							this.samples[var8 + 1] = var7;
							this.samples[var8 + 2] = var7;
							this.samples[var8 + 3] = var7;
							this.samples[var8 + 4] = var7;
							this.samples[var8 + 5] = var7;
							this.samples[var8 + 6] = var7;
							this.samples[var8 + 7] = var7;
						}
					}
				}
			} else {
				// General stride: openWindow is checked inside the loop, choosing between filling
				// the whole block and writing only its start.
				int var8;
				if(this.currentStride <= a) {
					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var7 = a3.get(var8);
						var7 = (var5?this.constantValue:this.samples[var8]) + var7 * a2;
						if(openWindow) {
							for(int i = 0; i < a; ++i) {
								this.samples[var8 + i] = var7;
							}
						} else {
							this.samples[var8] = var7;
						}
					}
				} else {

					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var7 = a3.get(var8);
						var7 = (var5?this.constantValue:this.sampleAt(var8)) + var7 * a2;
						if(openWindow) {
							for(int i = 0; i < a; ++i) {
								this.samples[var8 + i] = var7;
							}
						} else {
							this.samples[var8] = var7;
						}
					}
				}
			}

			this.currentStride = a;
		} else if(openWindow) {
			this.expand(a);
		}
	}

	/**
	 * Static forwarders such as this one give code outside the class access to the private
	 * operation, with the target buffer as the first argument.
	 */
	public static void addScaled(SampleBuffer a, boolean a2, int a3, float a4, FloatArrayStore a5) {
		a.addScaled(a2, a3, a4, a5);
	}

	public static ObjectPool getScalePool() {
		return scalePool;
	}

	/**
	 * Adds a[i] * a2.get(i) to the buffer at stride a3, reading both factors at each block start.
	 * The array and the signal must be at least as long as the pooled array.
	 */
	private void mixInto(float[] a, Signal a2, int a3, boolean a4) {
		// A null array throws before the zero check, even when the signal would have made the call
		// a no-op.
		if(a == null) {
			throw new RuntimeException(Listener2.toText(""));
		} else if(!a2.constant || a2.value != 0.0F) {
			boolean var5 = false;
			if(this.samples == null) {
				this.samples = this.allocSamples();
				var5 = true;
			}

			int var6;
			// With a4 set, each sum fills its whole block. The three sub-cases that follow cover a
			// new array, an array at the same or finer stride, and an array at a coarser stride.
			if(a4) {
				// The array was just allocated, so constantValue is the prior value of every slot.
				// For example, constant 0.5 with a[i] = 2 and a signal value of 0.25 gives 1.0.
				if(var5) {
					if(a3 == 1) {
						for(var6 = 0; var6 < this.samples.length; ++var6) {
							float var7 = this.constantValue + a[var6] * a2.get(var6);
							this.samples[var6] = var7;
						}
					} else if(a3 == 2) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.constantValue + a[var6] * a2.get(var6);
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
						}
					} else if(a3 == 4) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.constantValue + a[var6] * a2.get(var6);
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
							this.samples[var6 + 2] = var7;
							this.samples[var6 + 3] = var7;
						}
					} else if(a3 == 8) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.constantValue + a[var6] * a2.get(var6);
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
							this.samples[var6 + 2] = var7;
							this.samples[var6 + 3] = var7;
							this.samples[var6 + 4] = var7;
							this.samples[var6 + 5] = var7;
							this.samples[var6 + 6] = var7;
							this.samples[var6 + 7] = var7;
						}
					} else {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var8 = this.constantValue + a[var6] * a2.get(var6);
							this.samples[var6] = var8;

							for(int var7 = 1; var7 < a3; ++var7) {
								this.samples[var6 + var7] = var8;
							}
						}
					}
				} else if(this.currentStride <= a3) {
					if(a3 == 1) {
						for(var6 = 0; var6 < this.samples.length; ++var6) {
							float var7 = this.samples[var6] + a[var6] * a2.get(var6);
							this.samples[var6] = var7;
						}
					} else if(a3 == 2) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.samples[var6] + a[var6] * a2.get(var6);
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
						}
					} else if(a3 == 4) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.samples[var6] + a[var6] * a2.get(var6);
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
							this.samples[var6 + 2] = var7;
							this.samples[var6 + 3] = var7;
						}
					} else if(a3 == 8) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.samples[var6] + a[var6] * a2.get(var6);
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
							this.samples[var6 + 2] = var7;
							this.samples[var6 + 3] = var7;
							this.samples[var6 + 4] = var7;
							this.samples[var6 + 5] = var7;
							this.samples[var6 + 6] = var7;
							this.samples[var6 + 7] = var7;
						}
					} else {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var8 = this.samples[var6] + a[var6] * a2.get(var6);
							this.samples[var6] = var8;

							for(int var7 = 1; var7 < a3; ++var7) {
								this.samples[var6 + var7] = var8;
							}
						}
					}
				} else if(a3 == 1) {
					for(var6 = 0; var6 < this.samples.length; ++var6) {
						float var8 = this.sampleAt(var6) + a[var6] * a2.get(var6);
						this.samples[var6] = var8;
					}
				} else if(a3 == 2) {
					for(var6 = 0; var6 < this.samples.length; var6 += a3) {
						float var8 = this.sampleAt(var6) + a[var6] * a2.get(var6);
						this.samples[var6] = var8;
						this.samples[var6 + 1] = var8;
					}
				} else if(a3 == 4) {
					for(var6 = 0; var6 < this.samples.length; var6 += a3) {
						float var8 = this.sampleAt(var6) + a[var6] * a2.get(var6);
						this.samples[var6] = var8;
						this.samples[var6 + 1] = var8;
						this.samples[var6 + 2] = var8;
						this.samples[var6 + 3] = var8;
					}
				} else if(a3 == 8) {
					for(var6 = 0; var6 < this.samples.length; var6 += a3) {
						float var8 = this.sampleAt(var6) + a[var6] * a2.get(var6);
						this.samples[var6] = var8;
						this.samples[var6 + 1] = var8;
						this.samples[var6 + 2] = var8;
						this.samples[var6 + 3] = var8;
						this.samples[var6 + 4] = var8;
						this.samples[var6 + 5] = var8;
						this.samples[var6 + 6] = var8;
						this.samples[var6 + 7] = var8;
					}
				} else {
					for(var6 = 0; var6 < this.samples.length; var6 += a3) {
						float var8 = this.sampleAt(var6) + a[var6] * a2.get(var6);
						this.samples[var6] = var8;

						for(int var7 = 1; var7 < a3; ++var7) {
							this.samples[var6 + var7] = var8;
						}
					}
				}
			} else if(var5) {
				for(var6 = 0; var6 < this.samples.length; var6 += a3) {
					float var7 = this.constantValue + a[var6] * a2.get(var6);
					this.samples[var6] = var7;
				}
			} else if(this.currentStride <= a3) {
				for(var6 = 0; var6 < this.samples.length; var6 += a3) {
					float var10 = this.samples[var6] + a[var6] * a2.get(var6);
					this.samples[var6] = var10;
				}
			} else {
				for(var6 = 0; var6 < this.samples.length; var6 += a3) {
					float var10 = this.sampleAt(var6) + a[var6] * a2.get(var6);
					this.samples[var6] = var10;
				}
			}

			// The stride becomes a3 even when only block starts were updated.
			this.currentStride = a3;
		} else if(a4) {
			this.expand(a3);
		}
	}

	public static void mixInto(SampleBuffer a, float[] a2, Signal a3, int a4, boolean a5) {
		a.mixInto(a2, a3, a4, a5);
	}

	/**
	 * Queues gain function a at stride a2 in a PooledCommand from copyPool. The context given here
	 * goes to the command's init and is separate from the one applyContext later stores.
	 */
	public void scheduleGain(GainFunction a, int a2, TimeContext a3) {
		PooledCommand var4;
		PooledCommand.init(var4 = (PooledCommand)copyPool.acquire(), this, a2, a, a3);
		this.chain.push(var4);
	}

	/**
	 * Hands the buffer back using the context given here, not the stored one. If an array is held,
	 * it is released to that context's float buffers first. In both cases the buffer is then
	 * released to touchPool. The return value tells whether an array was released.
	 */
	public boolean finish(TimeContext a) {
		if(this.samples != null) {
			a.encoding.buffers.releaseFloats(this.samples, 2);
			touchPool.release(this);
			return true;
		} else {
			touchPool.release(this);
			return false;
		}
	}

	public static ObjectPool getPitchPool() {
		return pitchPool;
	}

	public static ObjectPool getShiftPool() {
		return shiftPool;
	}

	public static ObjectPool getRampPool() {
		return rampPool;
	}

	/**
	 * Queues a StoreParamUpdater from pitchPool with the store, the signal, the stride and this
	 * buffer, to run at the next flush.
	 */
	public void scheduleStore(FloatArrayStore a, Signal a2, int a3) {
		StoreParamUpdater var4;
		StoreParamUpdater.configure(var4 = (StoreParamUpdater)pitchPool.acquire(), a, a2, a3, this);
		this.chain.push(var4);
	}

	/**
	 * Queues a scalar multiply. Unlike addOffset, consecutive multiplies are never merged; each
	 * gets its own PooledFloatCommand from shiftPool.
	 */
	public void scheduleMultiply(float a, int a2) {
		PooledFloatCommand var3;
		PooledFloatCommand.init(var3 = (PooledFloatCommand)shiftPool.acquire(), this, a, a2);
		this.chain.push(var3);
	}

	/**
	 * Forwards to the private combine, which merges a signal into the buffer right away rather
	 * than queuing it.
	 */
	public static void combine(SampleBuffer a, Signal a2, int a3, Combiner a4, boolean a5) {
		a.combine(a2, a3, a4, a5);
	}

	public static ObjectPool getMulPool() {
		return mulPool;
	}

	public static ObjectPool getAddPool() {
		return addPool;
	}

	public static ObjectPool getResamplePool() {
		return resamplePool;
	}

	/**
	 * Same steps as applyCurve: the curve is applied at stride a2, fill chooses whole blocks or
	 * block starts only, and constant mode maps constantValue alone without changing the stride.
	 */
	private void applyCurveAll(boolean fill, Curve a, int a2) {
		if(this.samples == null) {
			this.constantValue = a.apply(this.constantValue);
		} else {
			float var4;
			if(this.currentStride <= a2) {
				int var5;
				if(fill) {
					if(a2 == 1) {
						for(var5 = 0; var5 < this.samples.length; ++var5) {
							this.samples[var5] = a.apply(this.samples[var5]);
						}
					} else if(a2 == 2) {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var4 = a.apply(this.samples[var5]);
							this.samples[var5] = var4;
							this.samples[var5 + 1] = var4;
						}
					} else if(a2 == 4) {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var4 = a.apply(this.samples[var5]);
							this.samples[var5] = var4;
							this.samples[var5 + 1] = var4;
							this.samples[var5 + 2] = var4;
							this.samples[var5 + 3] = var4;
						}
					} else if(a2 == 8) {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var4 = a.apply(this.samples[var5]);
							this.samples[var5] = var4;
							this.samples[var5 + 1] = var4;
							this.samples[var5 + 2] = var4;
							this.samples[var5 + 3] = var4;
							this.samples[var5 + 4] = var4;
							this.samples[var5 + 5] = var4;
							this.samples[var5 + 6] = var4;
							this.samples[var5 + 7] = var4;
						}
					} else {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var4 = a.apply(this.samples[var5]);

							for(int var6 = 0; var6 < a2; ++var6) {
								this.samples[var5 + var6] = var4;
							}
						}
					}
				} else if(a2 == 1) {
					for(var5 = 0; var5 < this.samples.length; ++var5) {
						this.samples[var5] = a.apply(this.samples[var5]);
					}
				} else if(a2 == 2) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var4 = a.apply(this.samples[var5]);
						this.samples[var5] = var4;
					}
				} else if(a2 == 4) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var4 = a.apply(this.samples[var5]);
						this.samples[var5] = var4;
					}
				} else if(a2 == 8) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var4 = a.apply(this.samples[var5]);
						this.samples[var5] = var4;
					}
				} else {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var4 = a.apply(this.samples[var5]);
						this.samples[var5] = var4;
					}
				}
			} else if(fill) {
				int var7;
				if(a2 == 1) {
					for(var7 = 0; var7 < this.samples.length; ++var7) {
						this.samples[var7] = a.apply(this.sampleAt(var7));
					}
				} else if(a2 == 2) {
					for(var7 = 0; var7 < this.samples.length; var7 += a2) {
						var4 = a.apply(this.sampleAt(var7));
						this.samples[var7] = var4;
						this.samples[var7 + 1] = var4;
					}
				} else if(a2 == 4) {
					for(var7 = 0; var7 < this.samples.length; var7 += a2) {
						var4 = a.apply(this.sampleAt(var7));
						this.samples[var7] = var4;
						this.samples[var7 + 1] = var4;
						this.samples[var7 + 2] = var4;
						this.samples[var7 + 3] = var4;
					}
				} else if(a2 == 8) {
					for(var7 = 0; var7 < this.samples.length; var7 += a2) {
						var4 = a.apply(this.sampleAt(var7));
						this.samples[var7] = var4;
						this.samples[var7 + 1] = var4;
						this.samples[var7 + 2] = var4;
						this.samples[var7 + 3] = var4;
						this.samples[var7 + 4] = var4;
						this.samples[var7 + 5] = var4;
						this.samples[var7 + 6] = var4;
						this.samples[var7 + 7] = var4;
					}
				} else {
					for(var7 = 0; var7 < this.samples.length; var7 += a2) {
						var4 = a.apply(this.sampleAt(var7));

						for(int var8 = 0; var8 < a2; ++var8) {
							this.samples[var7 + var8] = var4;
						}
					}
				}
			} else if(a2 == 1) {
				for(int var5 = 0; var5 < this.samples.length; ++var5) {
					this.samples[var5] = a.apply(this.sampleAt(var5));
				}
			} else if(a2 == 2) {
				for(int var5 = 0; var5 < this.samples.length; var5 += a2) {
					var4 = a.apply(this.sampleAt(var5));
					this.samples[var5] = var4;
				}
			} else if(a2 == 4) {
				for(int var5 = 0; var5 < this.samples.length; var5 += a2) {
					var4 = a.apply(this.sampleAt(var5));
					this.samples[var5] = var4;
				}
			} else if(a2 == 8) {
				for(int var5 = 0; var5 < this.samples.length; var5 += a2) {
					var4 = a.apply(this.sampleAt(var5));
					this.samples[var5] = var4;
				}
			} else {
				for(int var5 = 0; var5 < this.samples.length; var5 += a2) {
					var4 = a.apply(this.sampleAt(var5));
					this.samples[var5] = var4;
				}
			}

			this.currentStride = a2;
		}
	}

	public static ObjectPool getGainPool() {
		return gainPool;
	}

	/**
	 * Flushes the queue with a2, then passes the signal either the constant or the array,
	 * depending on the mode.
	 */
	public void copyTo(Signal a, TimeContext a2) {
		this.applyContext(a2);
		if(this.samples == null) {
			a.setValue(this.constantValue);
		} else {
			a.setValue(this.samples);
		}

	}

	/**
	 * Returns the buffer to a fresh state: empty queue, stride 1, no cached block, no active
	 * SlotNode, and constantValue 0. With a false, the array reference is kept, so the buffer
	 * stays in array mode with its old contents at stride 1. Every old slot then counts as its own
	 * value.
	 */
	public void reset(boolean a) {
		if(a) {
			this.samples = null;
		}

		this.constantValue = 0.0F;
		// Queued updates are dropped here without being run.
		this.chain.clear();
		this.currentStride = 1;
		this.blockStart = 0;
		// sampleAt computes nonnegative block starts for nonnegative indices, so -1 guarantees a
		// cache miss on the next read.
		this.lastIndex = -1;
		this.lastSample = 0.0F;
		this.direct = false;
		this.activeEnvelope = null;
	}

	public static ObjectPool getConvertPool() {
		return convertPool;
	}

	/**
	 * Runs the private add right away. The public addConstant(float, int) instead queues an offset
	 * through addOffset.
	 */
	public static void addConstant(SampleBuffer a, float a2, int a3, boolean a4) {
		a.addConstant(a2, a3, a4);
	}

	/**
	 * Runs the private per-sample multiply right away, which always leaves the buffer at stride 1.
	 */
	public static void multiplyArray(SampleBuffer a, boolean a2, float[] a3) {
		a.multiplyArray(a2, a3);
	}

	public static void copyFrom(SampleBuffer a, Signal a2, int a3, boolean a4) {
		a.copyFrom(a2, a3, a4);
	}

	/**
	 * Runs the private applyGain right away, with the context passed through to every call of the
	 * gain function.
	 */
	public static void applyGain(SampleBuffer a, boolean a2, GainFunction a3, int a4, TimeContext a5) {
		a.applyGain(a2, a3, a4, a5);
	}

	/**
	 * A new buffer starts in constant mode with value 0 and stride 1. lastIndex -1 makes the first
	 * sampleAt miss the cache. No context is set yet, so any path that reaches allocSamples needs
	 * applyContext to have run first.
	 */
	public SampleBuffer() {
		this.lastIndex = -1;
		this.lastSample = 0.0F;
		this.direct = false;
	}

	public static void addScaledArray(SampleBuffer a, float[] a2, float a3, int a4, boolean a5) {
		a.addScaledArray(a2, a3, a4, a5);
	}

	/**
	 * Adds a at stride a2. In constant mode only constantValue changes, and the stride is kept. In
	 * array mode the sum goes to block starts, or to whole blocks when a3 is set, and
	 * currentStride becomes a2.
	 */
	private void addConstant(float a, int a2, boolean a3) {
		// Adding zero changes no value. The else branch below only expands blocks when a3 is set.
		if(a != 0.0F) {
			// The stride is not updated on this path, because constant mode has no array for it to
			// describe.
			if(this.samples == null) {
				this.constantValue += a;
			} else {
				int var4;
				if(a2 == 1) {
					if(this.currentStride <= a2) {
						for(var4 = 0; var4 < this.samples.length; ++var4) {
							this.samples[var4] += a;
						}
					} else {

						for(var4 = 0; var4 < this.samples.length; ++var4) {
							this.samples[var4] = this.sampleAt(var4) + a;
						}
					}
				} else if(a2 == 2) {
					float var5;
					if(this.currentStride <= a2) {
						for(var4 = 0; var4 < this.samples.length; var4 += a2) {
							var5 = this.samples[var4] + a;
							this.samples[var4] = var5;
							if(a3) {
								this.samples[var4 + 1] = var5;
							}
						}
					} else {

						for(var4 = 0; var4 < this.samples.length; var4 += a2) {
							var5 = this.sampleAt(var4) + a;
							this.samples[var4] = var5;
							if(a3) {
								this.samples[var4 + 1] = var5;
							}
						}
					}
				} else if(a2 == 4) {
					float var5;
					int var6;
					if(this.currentStride <= a2) {
						for(var6 = 0; var6 < this.samples.length; var6 += a2) {
							var5 = this.samples[var6] + a;
							this.samples[var6] = var5;
							if(a3) {
								this.samples[var6 + 1] = var5;
								this.samples[var6 + 2] = var5;
								this.samples[var6 + 3] = var5;
							}
						}
					} else {

						for(var6 = 0; var6 < this.samples.length; var6 += a2) {
							var5 = this.sampleAt(var6) + a;
							this.samples[var6] = var5;
							if(a3) {
								this.samples[var6 + 1] = var5;
								this.samples[var6 + 2] = var5;
								this.samples[var6 + 3] = var5;
							}
						}
					}
				} else if(a2 == 8) {
					float var5;
					int var6;
					if(this.currentStride <= a2) {
						for(var6 = 0; var6 < this.samples.length; var6 += a2) {
							var5 = this.samples[var6] + a;
							this.samples[var6] = var5;
							if(a3) {
								this.samples[var6 + 1] = var5;
								this.samples[var6 + 2] = var5;
								this.samples[var6 + 3] = var5;
								this.samples[var6 + 4] = var5;
								this.samples[var6 + 5] = var5;
								this.samples[var6 + 6] = var5;
								this.samples[var6 + 7] = var5;
							}
						}
					} else {

						for(var6 = 0; var6 < this.samples.length; var6 += a2) {
							var5 = this.sampleAt(var6) + a;
							this.samples[var6] = var5;
							if(a3) {
								this.samples[var6 + 1] = var5;
								this.samples[var6 + 2] = var5;
								this.samples[var6 + 3] = var5;
								this.samples[var6 + 4] = var5;
								this.samples[var6 + 5] = var5;
								this.samples[var6 + 6] = var5;
								this.samples[var6 + 7] = var5;
							}
						}
					}
				} else {

					float var5;
					int var6;
					int var7;
					if(this.currentStride <= a2) {
						if(a3) {
							for(var6 = 0; var6 < this.samples.length; var6 += a2) {
								var5 = this.samples[var6] + a;

								for(var7 = 0; var7 < a2; ++var7) {
									this.samples[var6 + var7] = var5;
								}
							}
						} else {
							for(var6 = 0; var6 < this.samples.length; var6 += a2) {
								var5 = this.samples[var6] + a;
								this.samples[var6] = var5;
							}
						}
					} else if(a3) {
						for(var6 = 0; var6 < this.samples.length; var6 += a2) {
							var5 = this.sampleAt(var6) + a;

							for(var7 = 0; var7 < a2; ++var7) {
								this.samples[var6 + var7] = var5;
							}
						}
					} else {

						for(var6 = 0; var6 < this.samples.length; var6 += a2) {
							var5 = this.sampleAt(var6) + a;
							this.samples[var6] = var5;
						}
					}
				}

				// This assignment sits inside the array branch, unlike in mulScalar, which has the
				// same layout.
				this.currentStride = a2;
			}
		} else if(a3) {
			this.expand(a2);
		}
	}

	/**
	 * A null signal is ignored. A constant signal becomes an offset: a value of 0.4 at scale 0.5
	 * becomes addOffset(0.2, a3), which may merge into a pending SlotNode. Otherwise the signal's
	 * own array is queued through scheduleScaledArray with the same scale and stride.
	 */
	public void scheduleScaledSignal(Signal a, float a2, int a3) {
		if(a == null) {
			return;
		}
		if(a.constant) {
			this.addOffset(a.value * a2, a3);
			return;
		}
		this.scheduleScaledArray(a.samples, a2, a3);
	}

	/**
	 * Queues a ParamValueUpdater from resamplePool holding the given array and this buffer. No
	 * stride is passed.
	 */
	public void scheduleSamples(float[] a) {
		ParamValueUpdater var2;
		ParamValueUpdater.configure(var2 = (ParamValueUpdater)resamplePool.acquire(), a, this);
		this.chain.push(var2);
	}

	/**
	 * Adds a[i] * a2 at stride a3, with the same case layout as mixInto but a single factor. a
	 * must be at least as long as the pooled array.
	 */
	private void addScaledArray(float[] a, float a2, int a3, boolean a4) {
		// A zero scale skips the pass, and the array is not allocated. Only the optional expand
		// below runs.
		if(a2 != 0.0F) {
			boolean var5 = false;
			if(this.samples == null) {
				this.samples = this.allocSamples();
				var5 = true;
			}

			int var6;
			// With a4 set, sums fill whole blocks. A new array starts from constantValue, for
			// example 1 + 4 * 0.25 = 2 in each slot.
			if(a4) {
				if(var5) {
					if(a3 == 1) {
						for(var6 = 0; var6 < this.samples.length; ++var6) {
							float var7 = this.constantValue + a[var6] * a2;
							this.samples[var6] = var7;
						}
					} else if(a3 == 2) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.constantValue + a[var6] * a2;
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
						}
					} else if(a3 == 4) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.constantValue + a[var6] * a2;
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
							this.samples[var6 + 2] = var7;
							this.samples[var6 + 3] = var7;
						}
					} else if(a3 == 8) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.constantValue + a[var6] * a2;
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
							this.samples[var6 + 2] = var7;
							this.samples[var6 + 3] = var7;
							this.samples[var6 + 4] = var7;
							this.samples[var6 + 5] = var7;
							this.samples[var6 + 6] = var7;
							this.samples[var6 + 7] = var7;
						}
					} else {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var8 = this.constantValue + a[var6] * a2;
							this.samples[var6] = var8;

							for(int var7 = 1; var7 < a3; ++var7) {
								this.samples[var6 + var7] = var8;
							}
						}
					}
				} else if(this.currentStride <= a3) {
					if(a3 == 1) {
						for(var6 = 0; var6 < this.samples.length; ++var6) {
							float var7 = this.samples[var6] + a[var6] * a2;
							this.samples[var6] = var7;
						}
					} else if(a3 == 2) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.samples[var6] + a[var6] * a2;
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
						}
					} else if(a3 == 4) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.samples[var6] + a[var6] * a2;
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
							this.samples[var6 + 2] = var7;
							this.samples[var6 + 3] = var7;
						}
					} else if(a3 == 8) {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var7 = this.samples[var6] + a[var6] * a2;
							this.samples[var6] = var7;
							this.samples[var6 + 1] = var7;
							this.samples[var6 + 2] = var7;
							this.samples[var6 + 3] = var7;
							this.samples[var6 + 4] = var7;
							this.samples[var6 + 5] = var7;
							this.samples[var6 + 6] = var7;
							this.samples[var6 + 7] = var7;
						}
					} else {
						for(var6 = 0; var6 < this.samples.length; var6 += a3) {
							float var8 = this.samples[var6] + a[var6] * a2;
							this.samples[var6] = var8;

							for(int var7 = 1; var7 < a3; ++var7) {
								this.samples[var6 + var7] = var8;
							}
						}
					}
				} else if(a3 == 1) {
					for(var6 = 0; var6 < this.samples.length; ++var6) {
						float var8 = this.sampleAt(var6) + a[var6] * a2;
						this.samples[var6] = var8;
					}
				} else if(a3 == 2) {
					for(var6 = 0; var6 < this.samples.length; var6 += a3) {
						float var8 = this.sampleAt(var6) + a[var6] * a2;
						this.samples[var6] = var8;
						this.samples[var6 + 1] = var8;
					}
				} else if(a3 == 4) {
					for(var6 = 0; var6 < this.samples.length; var6 += a3) {
						float var8 = this.sampleAt(var6) + a[var6] * a2;
						this.samples[var6] = var8;
						this.samples[var6 + 1] = var8;
						this.samples[var6 + 2] = var8;
						this.samples[var6 + 3] = var8;
					}
				} else if(a3 == 8) {
					for(var6 = 0; var6 < this.samples.length; var6 += a3) {
						float var8 = this.sampleAt(var6) + a[var6] * a2;
						this.samples[var6] = var8;
						this.samples[var6 + 1] = var8;
						this.samples[var6 + 2] = var8;
						this.samples[var6 + 3] = var8;
						this.samples[var6 + 4] = var8;
						this.samples[var6 + 5] = var8;
						this.samples[var6 + 6] = var8;
						this.samples[var6 + 7] = var8;
					}
				} else {
					for(var6 = 0; var6 < this.samples.length; var6 += a3) {
						float var8 = this.sampleAt(var6) + a[var6] * a2;
						this.samples[var6] = var8;

						for(int var7 = 1; var7 < a3; ++var7) {
							this.samples[var6 + var7] = var8;
						}
					}
				}
			} else if(var5) {
				for(var6 = 0; var6 < this.samples.length; var6 += a3) {
					float var7 = this.constantValue + a[var6] * a2;
					this.samples[var6] = var7;
				}
			} else if(this.currentStride <= a3) {
				for(var6 = 0; var6 < this.samples.length; var6 += a3) {
					float var10 = this.samples[var6] + a[var6] * a2;
					this.samples[var6] = var10;
				}
			} else {
				for(var6 = 0; var6 < this.samples.length; var6 += a3) {
					float var10 = this.sampleAt(var6) + a[var6] * a2;
					this.samples[var6] = var10;
				}
			}

			// The stride is recorded only when the pass ran. The zero-scale path keeps the
			// previous stride.
			this.currentStride = a3;
		} else if(a4) {
			this.expand(a3);
		}
	}

	/**
	 * Queues a ValueUpdate from scalePool holding the array, the scale and the stride.
	 * scheduleScaledSignal reaches this for non-constant signals.
	 */
	public void scheduleScaledArray(float[] a, float a2, int a3) {
		ValueUpdate var4;
		ValueUpdate.init(var4 = (ValueUpdate)scalePool.acquire(), this, a, a2, a3);
		this.chain.push(var4);
	}

	/**
	 * Queues a RenderTask from convertPool for an add of array times signal. The public addProduct
	 * and accumulate both end here.
	 */
	public void scheduleMixed(float[] a, Signal a2, int a3) {
		RenderTask var4;
		RenderTask.assign(var4 = (RenderTask)convertPool.acquire(), this, a, a2, a3);
		this.chain.push(var4);
	}

	// Reads the value of the block that index a belongs to, caching the last block read.
	private float sampleAt(int a) {
		if(this.direct) {
			return this.samples[a];
		} else {
			// currentStride must not be 0 here, because the modulo would throw
			// ArithmeticException.
			this.blockStart = a - a % this.currentStride;
			if(this.lastIndex == this.blockStart) {
				return this.lastSample;
			} else {
				this.lastIndex = this.blockStart;
				this.lastSample = this.samples[this.blockStart];
				return this.lastSample;
			}
		}
	}

	public static void addProduct(SampleBuffer a, boolean a2, int a3, Signal a4, FloatArrayStore a5) {
		a.addProduct(a2, a3, a4, a5);
	}

	/**
	 * Queues a ZoneEntry from mulPool. The stride a3 is passed to configure before the two float
	 * values a and a2.
	 */
	public void scheduleZone(float a, float a2, int a3) {
		ZoneEntry var4;
		ZoneEntry.configure(var4 = (ZoneEntry)mulPool.acquire(), this, a3, a, a2);
		this.chain.push(var4);
	}

	/**
	 * Multiplies the buffer by a2.apply(a.get(i)) at stride a3. A zero result is not
	 * short-circuited, and fill chooses whole blocks or block starts only.
	 */
	private void multiplyCurved(boolean fill, Signal a, Curve a2, int a3) {
		// Both sides are constant, so one multiply updates constantValue and the stride is kept.
		if(a.constant && this.samples == null) {
			this.constantValue *= a2.apply(a.value);
		} else {
			// A new array uses constantValue as every slot's prior value. For example, constant 2
			// with a curve result of 0.5 writes 1 in each slot it touches.
			boolean var5 = false;
			if(this.samples == null) {
				this.samples = this.allocSamples();
				var5 = true;
			}

			int var6;
			if(a3 == 1) {
				if(this.currentStride <= a3) {
					for(var6 = 0; var6 < this.samples.length; ++var6) {
						float var11 = a2.apply(a.get(var6));
						this.samples[var6] = (var5?this.constantValue:this.samples[var6]) * var11;
					}
				} else {
					for(var6 = 0; var6 < this.samples.length; ++var6) {
						float var11 = a2.apply(a.get(var6));
						this.samples[var6] = (var5?this.constantValue:this.sampleAt(var6)) * var11;
					}
				}
			} else {
				int var8;
				float var9;
				if(a3 == 2) {
					if(this.currentStride <= a3) {
						if(fill) {
							for(var8 = 0; var8 < this.samples.length; var8 += a3) {
								var9 = a2.apply(a.get(var8));
								var9 = (var5?this.constantValue:this.samples[var8]) * var9;
								this.samples[var8] = var9;
								this.samples[var8 + 1] = var9;
							}
						} else {
							for(var8 = 0; var8 < this.samples.length; var8 += a3) {
								var9 = a2.apply(a.get(var8));
								var9 = (var5?this.constantValue:this.samples[var8]) * var9;
								this.samples[var8] = var9;
							}
						}
					} else if(fill) {
						for(var8 = 0; var8 < this.samples.length; var8 += a3) {
							var9 = a2.apply(a.get(var8));
							var9 = (var5?this.constantValue:this.sampleAt(var8)) * var9;
							this.samples[var8] = var9;
							this.samples[var8 + 1] = var9;
						}
					} else {
						for(var8 = 0; var8 < this.samples.length; var8 += a3) {
							var9 = a2.apply(a.get(var8));
							var9 = (var5?this.constantValue:this.sampleAt(var8)) * var9;
							this.samples[var8] = var9;
						}
					}
				} else if(a3 == 4) {
					float var10;
					if(this.currentStride <= a3) {
						for(var8 = 0; var8 < this.samples.length; var8 += a3) {
							var10 = a2.apply(a.get(var8));
							var10 = (var5?this.constantValue:this.samples[var8]) * var10;
							this.samples[var8] = var10;
							if(fill) {
								this.samples[var8 + 1] = var10;
								this.samples[var8 + 2] = var10;
								this.samples[var8 + 3] = var10;
							}
						}
					} else {

						for(var8 = 0; var8 < this.samples.length; var8 += a3) {
							var10 = a2.apply(a.get(var8));
							var10 = (var5?this.constantValue:this.sampleAt(var8)) * var10;
							this.samples[var8] = var10;
							if(fill) {
								this.samples[var8 + 1] = var10;
								this.samples[var8 + 2] = var10;
								this.samples[var8 + 3] = var10;
							}
						}
					}
				} else if(a3 == 8) {
					float var10;
					if(this.currentStride <= a3) {
						for(var8 = 0; var8 < this.samples.length; var8 += a3) {
							var10 = a2.apply(a.get(var8));
							var10 = (var5?this.constantValue:this.samples[var8]) * var10;
							this.samples[var8] = var10;
							if(fill) {
								this.samples[var8 + 1] = var10;
								this.samples[var8 + 2] = var10;
								this.samples[var8 + 3] = var10;
								this.samples[var8 + 4] = var10;
								this.samples[var8 + 5] = var10;
								this.samples[var8 + 6] = var10;
								this.samples[var8 + 7] = var10;
							}
						}
					} else {

						for(var8 = 0; var8 < this.samples.length; var8 += a3) {
							var10 = a2.apply(a.get(var8));
							var10 = (var5?this.constantValue:this.sampleAt(var8)) * var10;
							this.samples[var8] = var10;
							if(fill) {
								this.samples[var8 + 1] = var10;
								this.samples[var8 + 2] = var10;
								this.samples[var8 + 3] = var10;
								this.samples[var8 + 4] = var10;
								this.samples[var8 + 5] = var10;
								this.samples[var8 + 6] = var10;
								this.samples[var8 + 7] = var10;
							}
						}
					}
				} else {
					for(var8 = 0; var8 < this.samples.length; var8 += a3) {
						float var12 = a2.apply(a.get(var8));
						var12 = (var5?this.constantValue:this.sampleAt(var8)) * var12;
						if(fill) {
							for(int var7 = 0; var7 < a3; ++var7) {
								this.samples[var8 + var7] = var12;
							}
						} else {
							this.samples[var8] = var12;
						}
					}
				}
			}

			this.currentStride = a3;
		}
	}

	/**
	 * Passes each block value through MathUtils.clampFloat with bounds a and a2 at stride a3.
	 * Constant mode clamps constantValue only and keeps the stride. There are no unrolled cases:
	 * one loop covers every stride in each branch.
	 */
	private void clampRange(boolean openWindow, float a, float a2, int a3) {
		if(this.samples == null) {
			this.constantValue = MathUtils.clampFloat(this.constantValue, a, a2);
		} else {
			int var5;
			float var6;
			// Without openWindow, only block starts are clamped. The first branch reads them
			// directly, and the second maps through sampleAt when the old stride is coarser.
			if(!openWindow) {
				if(this.currentStride <= a3) {
					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						var6 = this.samples[var5];
						this.samples[var5] = MathUtils.clampFloat(var6, a, a2);
					}
				} else {

					for(var5 = 0; var5 < this.samples.length; var5 += a3) {
						var6 = this.sampleAt(var5);
						this.samples[var5] = MathUtils.clampFloat(var6, a, a2);
					}
				}
			} else if(this.currentStride <= a3) {
				for(var5 = 0; var5 < this.samples.length; var5 += a3) {
					var6 = this.samples[var5];
					var6 = MathUtils.clampFloat(var6, a, a2);
					this.samples[var5] = var6;

					for(int var7 = 1; var7 < a3; ++var7) {
						this.samples[var5 + var7] = var6;
					}
				}
			} else {

				for(var5 = 0; var5 < this.samples.length; var5 += a3) {
					var6 = this.sampleAt(var5);
					var6 = MathUtils.clampFloat(var6, a, a2);
					this.samples[var5] = var6;

					for(int var8 = 1; var8 < a3; ++var8) {
						this.samples[var5 + var8] = var6;
					}
				}
			}

			this.currentStride = a3;
		}
	}

	/**
	 * Forwards to the private clamp, which runs at once rather than being queued.
	 */
	public static void clampRange(SampleBuffer a, boolean openWindow, float a2, float a3, int a4) {
		a.clampRange(openWindow, a2, a3, a4);
	}

	/**
	 * Merges signal a into the buffer with a3.combine(current, incoming), with the current value
	 * always first. If both are constant, constantValue alone is combined and the stride kept.
	 */
	private void combine(Signal a, int a2, Combiner a3, boolean a4) {
		if(this.samples == null && a.constant) {
			this.constantValue = a3.combine(this.constantValue, a.value);
		} else {
			boolean var5 = false;
			if(this.samples == null) {
				this.samples = this.allocSamples();
				var5 = true;
			}

			int var6;
			float var7;
			// The array was just allocated, so constantValue is the current value for every slot.
			// a4 chooses between filling whole blocks and writing block starts only.
			if(var5) {
				if(a2 == 1) {
					for(var6 = 0; var6 < this.samples.length; ++var6) {
						var7 = a.get(var6);
						this.samples[var6] = a3.combine(this.constantValue, var7);
					}
				} else {
					int var8;
					if(a2 == 2) {
						if(a4) {
							for(var8 = 0; var8 < this.samples.length; var8 += a2) {
								var7 = a.get(var8);
								var7 = a3.combine(this.constantValue, var7);
								this.samples[var8] = var7;
								this.samples[var8 + 1] = var7;
							}
						} else {
							for(var8 = 0; var8 < this.samples.length; var8 += a2) {
								var7 = a.get(var8);
								var7 = a3.combine(this.constantValue, var7);
								this.samples[var8] = var7;
							}
						}
					} else if(a2 == 4) {
						if(a4) {
							for(var8 = 0; var8 < this.samples.length; var8 += a2) {
								var7 = a.get(var8);
								var7 = a3.combine(this.constantValue, var7);
								this.samples[var8] = var7;
								this.samples[var8 + 1] = var7;
								this.samples[var8 + 2] = var7;
								this.samples[var8 + 3] = var7;
							}
						} else {
							for(var8 = 0; var8 < this.samples.length; var8 += a2) {
								var7 = a.get(var8);
								var7 = a3.combine(this.constantValue, var7);
								this.samples[var8] = var7;
							}
						}
					} else {
						for(var8 = 0; var8 < this.samples.length; var8 += a2) {
							var7 = a.get(var8);
							var7 = a3.combine(this.constantValue, var7);
							this.samples[var8] = var7;
							if(a4) {

								for(int i = 1; i < a2; ++i) {
									this.samples[var8 + i] = var7;
								}
							}
						}
					}
				}
			} else if(this.currentStride <= a2) {
				if(a2 == 1) {
					for(var6 = 0; var6 < this.samples.length; ++var6) {
						var7 = this.samples[var6];
						var7 = a3.combine(var7, a.get(var6));
						this.samples[var6] = var7;
					}
				} else {

					int var8;
					if(a2 == 2) {
						if(a4) {
							for(var8 = 0; var8 < this.samples.length; var8 += a2) {
								var7 = this.samples[var8];
								var7 = a3.combine(var7, a.get(var8));
								this.samples[var8] = var7;
								this.samples[var8 + 1] = var7;
							}
						} else {
							for(var8 = 0; var8 < this.samples.length; var8 += a2) {
								var7 = this.samples[var8];
								var7 = a3.combine(var7, a.get(var8));
								this.samples[var8] = var7;
							}
						}
					} else if(a2 == 4) {
						if(a4) {
							for(var8 = 0; var8 < this.samples.length; var8 += a2) {
								var7 = this.samples[var8];
								var7 = a3.combine(var7, a.get(var8));
								this.samples[var8] = var7;
								this.samples[var8 + 1] = var7;
								this.samples[var8 + 2] = var7;
								this.samples[var8 + 3] = var7;
							}
						} else {
							for(var8 = 0; var8 < this.samples.length; var8 += a2) {
								var7 = this.samples[var8];
								var7 = a3.combine(var7, a.get(var8));
								this.samples[var8] = var7;
							}
						}
					} else {
						for(var8 = 0; var8 < this.samples.length; var8 += a2) {
							var7 = this.samples[var8];
							var7 = a3.combine(var7, a.get(var8));
							this.samples[var8] = var7;
							if(a4) {

								for(int i = 1; i < a2; ++i) {
									this.samples[var8 + i] = var7;
								}
							}
						}
					}
				}
			} else if(a2 == 1) {
				for(var6 = 0; var6 < this.samples.length; ++var6) {
					var7 = this.sampleAt(var6);
					var7 = a3.combine(var7, a.get(var6));
					this.samples[var6] = var7;
				}
			} else {

				int var8;
				if(a2 == 2) {
					if(a4) {
						for(var8 = 0; var8 < this.samples.length; var8 += a2) {
							var7 = this.sampleAt(var8);
							var7 = a3.combine(var7, a.get(var8));
							this.samples[var8] = var7;
							this.samples[var8 + 1] = var7;
						}
					} else {
						for(var8 = 0; var8 < this.samples.length; var8 += a2) {
							var7 = this.sampleAt(var8);
							var7 = a3.combine(var7, a.get(var8));
							this.samples[var8] = var7;
						}
					}
				} else if(a2 == 4) {
					if(a4) {
						for(var8 = 0; var8 < this.samples.length; var8 += a2) {
							var7 = this.sampleAt(var8);
							var7 = a3.combine(var7, a.get(var8));
							this.samples[var8] = var7;
							this.samples[var8 + 1] = var7;
							this.samples[var8 + 2] = var7;
							this.samples[var8 + 3] = var7;
						}
					} else {
						for(var8 = 0; var8 < this.samples.length; var8 += a2) {
							var7 = this.sampleAt(var8);
							var7 = a3.combine(var7, a.get(var8));
							this.samples[var8] = var7;
						}
					}
				} else {
					for(var8 = 0; var8 < this.samples.length; var8 += a2) {
						var7 = this.sampleAt(var8);
						var7 = a3.combine(var7, a.get(var8));
						this.samples[var8] = var7;
						if(a4) {

							for(int i = 1; i < a2; ++i) {
								this.samples[var8 + i] = var7;
							}
						}
					}
				}
			}

			this.currentStride = a2;
		}
	}

	/**
	 * Queues a DeviceBinding from fillPool that applies curve a at stride a2. The public map and
	 * mapValues both end here.
	 */
	public void scheduleBinding(Curve a, int a2) {
		DeviceBinding var3;
		DeviceBinding.applyTo(var3 = (DeviceBinding)fillPool.acquire(), this, a2, a);
		this.chain.push(var3);
	}

	/**
	 * Replaces each block value with a.apply(value, a3) at stride a2, passing the same context to
	 * every call. Constant mode maps constantValue once and keeps the stride.
	 */
	private void applyGain(boolean openWindow, GainFunction a, int a2, TimeContext a3) {
		if(this.samples == null) {
			this.constantValue = a.apply(this.constantValue, a3);
		} else {
			int var5;
			// The old stride is the same or finer, so block starts are read directly. The else
			// branch reads through sampleAt for coarser arrays.
			if(this.currentStride <= a2) {
				float var6;
				if(openWindow) {
					int var7;
					if(a2 == 1) {
						for(var7 = 0; var7 < this.samples.length; ++var7) {
							var6 = this.samples[var7];
							this.samples[var7] = a.apply(var6, a3);
						}
					} else if(a2 == 2) {
						for(var7 = 0; var7 < this.samples.length; var7 += a2) {
							var6 = this.samples[var7];
							var6 = a.apply(var6, a3);
							this.samples[var7] = var6;
							this.samples[var7 + 1] = var6;
						}
					} else if(a2 == 4) {
						for(var7 = 0; var7 < this.samples.length; var7 += a2) {
							var6 = this.samples[var7];
							var6 = a.apply(var6, a3);
							this.samples[var7] = var6;
							this.samples[var7 + 1] = var6;
							this.samples[var7 + 2] = var6;
							this.samples[var7 + 3] = var6;
						}
					} else if(a2 == 8) {
						for(var7 = 0; var7 < this.samples.length; var7 += a2) {
							var6 = this.samples[var7];
							var6 = a.apply(var6, a3);
							this.samples[var7] = var6;
							this.samples[var7 + 1] = var6;
							this.samples[var7 + 2] = var6;
							this.samples[var7 + 3] = var6;
							this.samples[var7 + 4] = var6;
							this.samples[var7 + 5] = var6;
							this.samples[var7 + 6] = var6;
							this.samples[var7 + 7] = var6;
						}
					} else {
						for(var7 = 0; var7 < this.samples.length; var7 += a2) {
							var6 = this.samples[var7];
							var6 = a.apply(var6, a3);

							for(int var8 = 0; var8 < a2; ++var8) {
								this.samples[var7 + var8] = var6;
							}
						}
					}
				} else if(a2 == 1) {
					for(var5 = 0; var5 < this.samples.length; ++var5) {
						var6 = this.samples[var5];
						this.samples[var5] = a.apply(var6, a3);
					}
				} else if(a2 == 2) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var6 = this.samples[var5];
						var6 = a.apply(var6, a3);
						this.samples[var5] = var6;
					}
				} else if(a2 == 4) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var6 = this.samples[var5];
						var6 = a.apply(var6, a3);
						this.samples[var5] = var6;
					}
				} else {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var6 = this.samples[var5];
						var6 = a.apply(var6, a3);
						this.samples[var5] = var6;
					}
				}
			} else {

				float var6;
				if(openWindow) {
					if(a2 == 1) {
						for(var5 = 0; var5 < this.samples.length; ++var5) {
							var6 = this.sampleAt(var5);
							this.samples[var5] = a.apply(var6, a3);
						}
					} else if(a2 == 2) {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var6 = this.sampleAt(var5);
							var6 = a.apply(var6, a3);
							this.samples[var5] = var6;
							this.samples[var5 + 1] = var6;
						}
					} else if(a2 == 4) {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var6 = this.sampleAt(var5);
							var6 = a.apply(var6, a3);
							this.samples[var5] = var6;
							this.samples[var5 + 1] = var6;
							this.samples[var5 + 2] = var6;
							this.samples[var5 + 3] = var6;
						}
					} else if(a2 == 8) {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var6 = this.sampleAt(var5);
							var6 = a.apply(var6, a3);
							this.samples[var5] = var6;
							this.samples[var5 + 1] = var6;
							this.samples[var5 + 2] = var6;
							this.samples[var5 + 3] = var6;
							this.samples[var5 + 4] = var6;
							this.samples[var5 + 5] = var6;
							this.samples[var5 + 6] = var6;
							this.samples[var5 + 7] = var6;
						}
					} else {
						for(var5 = 0; var5 < this.samples.length; var5 += a2) {
							var6 = this.sampleAt(var5);
							var6 = a.apply(var6, a3);

							for(int var7 = 0; var7 < a2; ++var7) {
								this.samples[var5 + var7] = var6;
							}
						}
					}
				} else if(a2 == 1) {
					for(var5 = 0; var5 < this.samples.length; ++var5) {
						var6 = this.sampleAt(var5);
						this.samples[var5] = a.apply(var6, a3);
					}
				} else if(a2 == 2) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var6 = this.sampleAt(var5);
						var6 = a.apply(var6, a3);
						this.samples[var5] = var6;
					}
				} else if(a2 == 4) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var6 = this.sampleAt(var5);
						var6 = a.apply(var6, a3);
						this.samples[var5] = var6;
					}
				} else if(a2 == 8) {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var6 = this.sampleAt(var5);
						var6 = a.apply(var6, a3);
						this.samples[var5] = var6;
					}
				} else {
					for(var5 = 0; var5 < this.samples.length; var5 += a2) {
						var6 = this.sampleAt(var5);
						var6 = a.apply(var6, a3);
						this.samples[var5] = var6;
					}
				}
			}

			this.currentStride = a2;
		}
	}

	/**
	 * Forwarders for the private operations follow. Each applies its change at once on the given
	 * buffer.
	 */
	public static void applyCurve(SampleBuffer a, boolean a2, Curve a3, int a4) {
		a.applyCurve(a2, a3, a4);
	}

	public static void copyCurved(SampleBuffer a, Signal a2, Curve a3, int a4, boolean a5) {
		a.copyCurved(a2, a3, a4, a5);
	}

	public static void mulScalar(SampleBuffer a, int a2, float a3, boolean a4) {
		a.mulScalar(a2, a3, a4);
	}

	/**
	 * Queues a per-sample scaled add from a store, or folds it into an offset when that is
	 * possible.
	 */
	public void scheduleScaled(FloatArrayStore a, float a2, int a3) {
		// A constant store becomes an offset of get(0) * a2. For example, 3 at scale 0.5 adds 1.5
		// through addOffset, which may merge with a pending SlotNode.
		if(a.isConstant()) {
			float var4 = a.get(0);
			var4 *= a2;
			this.addOffset(var4, a3);
		} else {
			PendingUpdate var5;
			PendingUpdate.set(var5 = (PendingUpdate)gainPool.acquire(), a, a2, a3, this);
			this.chain.push(var5);
		}

	}

	/**
	 * Multiplies every slot by a[i], always per sample. a must be at least as long as the pooled
	 * array.
	 */
	private void multiplyArray(boolean fill, float[] a) {
		if(this.samples == null) {
			this.samples = this.allocSamples();

			for(int var3 = 0; var3 < this.samples.length; ++var3) {
				this.samples[var3] = this.constantValue * a[var3];
			}
		} else {
			int var4;
			// Direct reads only at stride 1. At any coarser stride, sampleAt gives each index its
			// old block's value before the multiply.
			if(this.currentStride == 1) {
				for(var4 = 0; var4 < this.samples.length; ++var4) {
					this.samples[var4] *= a[var4];
				}
			} else {

				for(var4 = 0; var4 < this.samples.length; ++var4) {
					this.samples[var4] = this.sampleAt(var4) * a[var4];
				}
			}
		}

		// Set to 1 in both modes, because every index now holds its own product.
		this.currentStride = 1;
	}

	/**
	 * Queues a StyledSetting from rampPool with the signal, the curve and the stride. The public
	 * addMapped ends here.
	 */
	public void scheduleCurve(Signal a, Curve a2, int a3) {
		StyledSetting var4;
		StyledSetting.init(var4 = (StyledSetting)rampPool.acquire(), this, a, a2, a3);
		this.chain.push(var4);
	}

	public static void multiplyCurved(SampleBuffer a, boolean a2, Signal a3, Curve a4, int a5) {
		a.multiplyCurved(a2, a3, a4, a5);
	}

	/**
	 * Flushes queued updates with a2, then wraps the current state.
	 */
	public Signal toSignal(ObservableArrayList a, TimeContext a2) {
		this.applyContext(a2);
		// Without a list, a new Signal is built from the constant or the array. With a list,
		// BufferPool.wrap builds it and the list is passed along.
		return a == null?(this.samples == null?new Signal(this.constantValue):new Signal(this.samples)):(this.samples == null?BufferPool.wrap(this.constantValue, a):BufferPool.wrap(this.samples, a));
	}

	/**
	 * Takes a float array from the buffers of the context last stored by applyContext. Its length
	 * sets the range every operation loops over.
	 */
	private float[] allocSamples() {
		return this.context.encoding.buffers.acquireFloats();
	}

	/**
	 * Merges back-to-back offsets into one queued SlotNode.
	 */
	public void addOffset(float a3, int a4) {
		// Merging requires the last queued update to still be the SlotNode this method created.
		// addOffset(0.5, 4) then addOffset(0.25, 2) leave one node with 0.25 more gain and addr 2.
		// Any other update pushed in between, or a reset, starts a new node.
		if(this.activeEnvelope instanceof SlotNode && !this.chain.isEmpty() && this.chain.get(this.chain.size() - 1) == this.activeEnvelope) {
			((SlotNode)this.activeEnvelope).gain += a3;
			if(a4 < this.activeEnvelope.addr) {
				this.activeEnvelope.addr = a4;
			}
		} else {
			// A fresh SlotNode from pcmPool becomes activeEnvelope, so the next call can merge
			// into it.
			SlotNode var5;
			SlotNode.init(var5 = (SlotNode)pcmPool.acquire(), a4, a3, this);
			this.activeEnvelope = var5;
			this.chain.push(this.activeEnvelope);
		}

	}

	/**
	 * Queues an AutomationPoint from ditherPool with the signal, the stride and the curve. The
	 * Curve overload of addShaped ends here.
	 */
	public void scheduleAutomation(Signal a, int a2, Curve a3) {
		AutomationPoint var4;
		AutomationPoint.init(var4 = (AutomationPoint)ditherPool.acquire(), a, a2, a3, this);
		this.chain.push(var4);
	}

	/**
	 * Queues a CombinerParamUpdater from roundPool. The stride a2 is passed to configure before
	 * the signal and the combiner.
	 */
	public void scheduleCombine(Signal a, int a2, Combiner a3) {
		CombinerParamUpdater var4;
		CombinerParamUpdater.configure(var4 = (CombinerParamUpdater)roundPool.acquire(), this, a2, a, a3);
		this.chain.push(var4);
	}

	/**
	 * Adds a3.get(i) * a2.get(i) at stride a. A new array starts from constantValue, so constant 1
	 * plus 2 * 3 writes 7.
	 */
	private void addProduct(boolean openWindow, int a, Signal a2, FloatArrayStore a3) {
		// A constant zero in either factor makes the product zero, so the pass is skipped.
		// openWindow then only triggers expand.
		if((!a3.isConstant() || a3.get(0) != 0.0F) && (!a2.constant || a2.value != 0.0F)) {
			boolean var5 = false;
			if(this.samples == null) {
				this.samples = this.allocSamples();
				var5 = true;
			}

			int var6;
			if(a == 1) {
				if(this.currentStride <= a) {
					for(var6 = 0; var6 < this.samples.length; ++var6) {
						this.samples[var6] = (var5?this.constantValue:this.samples[var6]) + a3.get(var6) * a2.get(var6);
					}
				} else {

					for(var6 = 0; var6 < this.samples.length; ++var6) {
						this.samples[var6] = (var5?this.constantValue:this.sampleAt(var6)) + a3.get(var6) * a2.get(var6);
					}
				}
			} else {
				int var8;
				float var9;
				if(a == 2) {
					if(this.currentStride <= a) {
						for(var8 = 0; var8 < this.samples.length; var8 += a) {
							var9 = a3.get(var8) * a2.get(var8);
							var9 = (var5?this.constantValue:this.samples[var8]) + var9;
							this.samples[var8] = var9;
							if(openWindow) {
								this.samples[var8 + 1] = var9;
							}
						}
					} else {

						for(var8 = 0; var8 < this.samples.length; var8 += a) {
							var9 = a3.get(var8) * a2.get(var8);
							var9 = (var5?this.constantValue:this.sampleAt(var8)) + var9;
							this.samples[var8] = var9;
							if(openWindow) {
								this.samples[var8 + 1] = var9;
							}
						}
					}
				} else if(a == 4) {
					if(this.currentStride <= a) {
						for(var8 = 0; var8 < this.samples.length; var8 += a) {
							var9 = a3.get(var8) * a2.get(var8);
							var9 = (var5?this.constantValue:this.samples[var8]) + var9;
							this.samples[var8] = var9;
							if(openWindow) {
								this.samples[var8 + 1] = var9;
								this.samples[var8 + 2] = var9;
								this.samples[var8 + 3] = var9;
							}
						}
					} else {

						for(var8 = 0; var8 < this.samples.length; var8 += a) {
							var9 = a3.get(var8) * a2.get(var8);
							var9 = (var5?this.constantValue:this.sampleAt(var8)) + var9;
							this.samples[var8] = var9;
							if(openWindow) {
								this.samples[var8 + 1] = var9;
								this.samples[var8 + 2] = var9;
								this.samples[var8 + 3] = var9;
							}
						}
					}
				} else if(a == 8) {
					if(this.currentStride <= a) {
						for(var8 = 0; var8 < this.samples.length; var8 += a) {
							var9 = a3.get(var8) * a2.get(var8);
							var9 = (var5?this.constantValue:this.samples[var8]) + var9;
							this.samples[var8] = var9;
							if(openWindow) {
								this.samples[var8 + 1] = var9;
								this.samples[var8 + 2] = var9;
								this.samples[var8 + 3] = var9;
								this.samples[var8 + 4] = var9;
								this.samples[var8 + 5] = var9;
								this.samples[var8 + 6] = var9;
								this.samples[var8 + 7] = var9;
							}
						}
					} else {

						for(var8 = 0; var8 < this.samples.length; var8 += a) {
							var9 = a3.get(var8) * a2.get(var8);
							var9 = (var5?this.constantValue:this.sampleAt(var8)) + var9;
							this.samples[var8] = var9;
							if(openWindow) {
								this.samples[var8 + 1] = var9;
								this.samples[var8 + 2] = var9;
								this.samples[var8 + 3] = var9;
								this.samples[var8 + 4] = var9;
								this.samples[var8 + 5] = var9;
								this.samples[var8 + 6] = var9;
								this.samples[var8 + 7] = var9;
							}
						}
					}
				} else if(this.currentStride <= a) {
					if(openWindow) {
						for(var8 = 0; var8 < this.samples.length; var8 += a) {
							var9 = a3.get(var8) * a2.get(var8);
							var9 = (var5?this.constantValue:this.samples[var8]) + var9;

							for(int var7 = 0; var7 < a; ++var7) {
								this.samples[var8 + var7] = var9;
							}
						}
					} else {
						for(var8 = 0; var8 < this.samples.length; var8 += a) {
							var9 = a3.get(var8) * a2.get(var8);
							var9 = (var5?this.constantValue:this.samples[var8]) + var9;
							this.samples[var8] = var9;
						}
					}
				} else if(openWindow) {
					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var9 = a3.get(var8) * a2.get(var8);
						var9 = (var5?this.constantValue:this.sampleAt(var8)) + var9;

						for(int var7 = 0; var7 < a; ++var7) {
							this.samples[var8 + var7] = var9;
						}
					}
				} else {
					for(var8 = 0; var8 < this.samples.length; var8 += a) {
						var9 = a3.get(var8) * a2.get(var8);
						var9 = (var5?this.constantValue:this.sampleAt(var8)) + var9;
						this.samples[var8] = var9;
					}
				}
			}

			this.currentStride = a;
		} else if(openWindow) {
			this.expand(a);
		}
	}

	// Runs and clears all queued updates against the given context.
	public void applyContext(TimeContext a) {
		// Stored first, because updates run below may allocate through allocSamples, which reads
		// this field.
		this.context = a;
		if(!this.chain.isEmpty()) {
			// The last update is captured before the loop, so setLast(true) goes only to the
			// update that was last when the flush began. size() is read again on every pass.
			UpdateBase var2 = (UpdateBase)this.chain.get(this.chain.size() - 1);

			for(int var3 = 0; var3 < this.chain.size(); ++var3) {
				UpdateBase var4 = (UpdateBase)this.chain.get(var3);
				// direct is chosen for each update from the stride the previous update left. When
				// currentStride <= the update's addr, sampleAt uses indices as given while that
				// update runs.
				if(this.currentStride <= var4.addr) {
					this.direct = true;
				} else {

					this.direct = false;
				}

				// Every update learns whether it is the final one before its apply runs.
				var4.setLast(var4 == var2);
				var4.apply();
			}

			// The queue is emptied only after every update has run. An exception from apply leaves
			// the chain intact.
			this.chain.clear();
		}
	}

	/**
	 * Same as render: flush, build the signal, push this buffer. compute below does the same.
	 */
	public Signal build(ObjectStack a, ObservableArrayList a2, TimeContext a3) {
		return this.render(a, a2, a3);
	}

	public Signal compute(ObjectStack a, ObservableArrayList a2, TimeContext a3) {
		return this.render(a, a2, a3);
	}

	/**
	 * Only queues the work. Like addScaled below, it forwards to scheduleScaledSignal, so a
	 * constant signal becomes a mergeable offset.
	 */
	public void applyPan(Signal a, float a2, int a3) {
		this.scheduleScaledSignal(a, a2, a3);
	}

	public void addScaled(Signal a, float a2, int a3) {
		this.scheduleScaledSignal(a, a2, a3);
	}

	/**
	 * The Combiner overload queues through scheduleCombine, and the Curve overload below through
	 * scheduleAutomation.
	 */
	public void addShaped(Signal a, int a2, Combiner a3) {
		this.scheduleCombine(a, a2, a3);
	}

	public void addShaped(Signal a, int a2, Curve a3) {
		this.scheduleAutomation(a, a2, a3);
	}

	/**
	 * addProduct and accumulate both queue the same RenderTask through scheduleMixed.
	 */
	public void addProduct(float[] a, Signal a2, int a3) {
		this.scheduleMixed(a, a2, a3);
	}

	public void addMapped(Signal a, Curve a2, int a3) {
		this.scheduleCurve(a, a2, a3);
	}

	/**
	 * map and mapValues both queue a DeviceBinding through scheduleBinding.
	 */
	public void map(Curve a, int a2) {
		this.scheduleBinding(a, a2);
	}

	public void accumulate(float[] a, Signal a2, int a3) {
		this.scheduleMixed(a, a2, a3);
	}

	public void mapValues(Curve a, int a2) {
		this.scheduleBinding(a, a2);
	}

	/**
	 * Queued as an offset through addOffset, so consecutive constants merge. The static
	 * addConstant forwarder applies its value at once instead.
	 */
	public void addConstant(float a, int a2) {
		this.addOffset(a, a2);
	}

	/**
	 * Queued through scheduleMultiply. The private mulScalar does the immediate multiply.
	 */
	public void scale(float a, int a2) {
		this.scheduleMultiply(a, a2);
	}
}
