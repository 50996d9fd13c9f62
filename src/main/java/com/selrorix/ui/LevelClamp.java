package com.selrorix.ui;

public final class LevelClamp extends RunnableTask {

    public final int level;
    public final MaxLengthTask maxLength;

    public LevelClamp(MaxLengthTask maxLength, int level) {
        this.maxLength = maxLength;
        this.level = level;
    }

    @Override
    public void execute() throws Exception {
        if (maxLength.owner.source.getMaxValue().value.get() == -1) {
            maxLength.owner.limit.bound.set(level);
        } else if (maxLength.owner.source.getMaxValue().value.get() > level) {

            maxLength.owner.limit.bound.set(maxLength.owner.source.getMaxValue().value.get());
        } else {
            maxLength.owner.limit.bound.set(level);
        }

    }
}
