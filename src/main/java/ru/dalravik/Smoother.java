/*
 * Each read moves the value on by the time since the previous read, so the glide is the same
 * however often it is read. One lock guards both reads and target changes.
 */
package ru.dalravik;

// A level that glides towards its target with a fixed time constant
public final class Smoother implements LevelSource {

    static final float TIME_CONSTANT = 0.05F;

    private float value;
    private float target;
    private long lastTime;

    public Smoother(float value) {
        this.value = value;
        this.target = value;
        this.lastTime = System.nanoTime();
    }

    /**
     * Brings the value up to now under the old target before the new target takes effect.
     */
    public synchronized void setTarget(float target) {
        getLevel();
        this.target = target;
    }

    public float getValue() {
        return getLevel();
    }

    @Override
    public synchronized float getLevel() {
        long now = System.nanoTime();
        float elapsed = (now - lastTime) / 1.0E9F;
        lastTime = now;
        value += (target - value) * (1F - (float) Math.exp(-elapsed / TIME_CONSTANT));
        return value;
    }
}
