/*
 * Reports, on every get, whether the host's current owner is the very same SlotItem object as
 * target, by reference comparison.
 */
package com.selrorix.ui;

public final class OwnershipCheck implements ValueSupplier {
public final SlotItem target;
public final ButtonGridBuilder builder;
public OwnershipCheck(ButtonGridBuilder builder, SlotItem target) {
this.builder = builder;
this.target = target;
}
@Override
public Boolean get() {
return this.builder.host.keys.ownerProperty.get() == this.target;
}
}
