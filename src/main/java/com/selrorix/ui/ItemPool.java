/*
 * Keeps pools of ItemEntry lists keyed by priority and then by rule kind, filled from a
 * PatternFinder when constructed. takeItem returns a random entry and removes it; on an empty list
 * it refills or falls back across priorities, and throws when nothing is left. stepWithin moves
 * the shared current value inside a range. The other take methods are aliases for takeItem, and
 * unmask decodes masked strings.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ItemPool {

    public PatternFinder factory;

    /**
     * Value moved by stepWithin; it persists between calls and starts from the constructor
     * argument.
     */
    public int current;

    public Map<Priority2, Map<RuleKind, List<ItemEntry>>> pools;

    /**
     * When true, an empty list is refilled for every priority of that kind before falling back.
     */
    public boolean autoRefill = true;

    /**
     * Fallback order for takeItem, from HIGHEST down to LOWEST.
     */
    public Priority2[] priorities = { Priority2.HIGHEST, Priority2.HIGH,
            Priority2.ABOVE_NORMAL, Priority2.NORMAL, Priority2.BELOW_NORMAL,
            Priority2.LOW, Priority2.LOWER, Priority2.LOWEST };

     /**
      * Outside the range, current is set to the nearest bound with no randomness: for min 0 and
      * max 10, current 12 returns 10. At max the step is drawn with bounds 0 and -1, at min with
      * bounds 0 and 1, and strictly inside it jumps to a random value in the range. Only these
      * in-range cases are clamped afterward.
      */
     public int stepWithin(int min, int max) {

        if (current > max){
            current = max;

       }else
           if (current < min){
                current = min;
           }else {
                if (current == max) {
                    current += RandomUtil.nextIntInRange(0, -1);
                } else
                    if (current == min) {
                        current += RandomUtil.nextIntInRange(0, 1);
                    } else {
                        current = RandomUtil.nextIntInRange(min, max);
                    }
                current = MathUtils.clampInt(current, min, max);
    }
    return current;
 }

    public void refill(RuleKind paramRuleKind, Priority2 paramPriority2){
        // The list from findPatterns is stored as is and later shrunk by remove, so it must be
        // mutable.
        pools.get(paramPriority2).put(paramRuleKind, factory.findPatterns(paramPriority2, paramRuleKind));
    }

    public ItemPool(PatternFinder paramPatternFinder, int paramInt, boolean paramBoolean){

        pools = new HashMap<>();
        factory = paramPatternFinder;
        current = paramInt;
        autoRefill = paramBoolean;

        // Builds a list for every priority and kind pair, so takeItem's map lookups find an entry
        // for any combination.
        for(Priority2 p : Priority2.values()) {
            pools.put(p, new HashMap());

            for(RuleKind rk: RuleKind.values()) {
                refill(rk, p);
            }
        }
    }

    public ItemEntry takeItem(RuleKind paramRuleKind, Priority2 paramPriority2) {

        List localList1 = ((List)((Map)this.pools.get(paramPriority2)).get(paramRuleKind));

        // Recovery order: with autoRefill, refill this kind at every priority and retry the
        // requested one. Next, scan priorities from HIGHEST down and take from the first non-empty
        // list. Only if all are empty does it dump the stack, refill once more and throw.
        if (localList1.isEmpty()) {

            if (this.autoRefill) {

                for(Priority2 priority : Priority2.values()) {
                    refill(paramRuleKind, (Priority2) priority);
                }

                localList1 = ((List)((Map)this.pools.get(paramPriority2)).get(paramRuleKind));
                if (!(localList1.isEmpty())) {

                    ItemEntry localObject = null;

                    localObject = (ItemEntry)RandomUtil.pickOne(localList1);
                    localList1.remove(localObject);
                    return localObject;
                }
            }

            // Reached when autoRefill is false or the refill left the requested list empty.
            if (localList1.isEmpty()){

                // Fall back to the other priorities in order until one has an item left.
                if (localList1.isEmpty()) {
                    for(Priority2 priority : this.priorities) {
                        localList1 = ((List)((Map)this.pools.get(priority)).get(paramRuleKind));
                        if (!(localList1.isEmpty())) {

                            ItemEntry localObject3 = null;

                            localObject3 = (ItemEntry)RandomUtil.pickOne(localList1);
                            localList1.remove(localObject3);
                           return localObject3;
                        }
                    }
                }

                Thread.dumpStack();

                for(Priority2 priority : Priority2.values()) {
                    refill(paramRuleKind, (Priority2) priority);
                }
            }
            throw new RuntimeException();
        }
        // Normal path: a random entry is logged and removed, so no entry is handed out twice
        // before a refill.
        ItemEntry localObject0 = (ItemEntry)RandomUtil.pickOne(localList1);

        AppLog.logError(PoolStrings.unmask((Object) "") + localObject0);
        localList1.remove(localObject0);

       return (ItemEntry)localObject0;

    }

    public ItemEntry acquire(RuleKind kind, Priority2 priority) { return takeItem(kind, priority); }

    public ItemEntry take(RuleKind kind, Priority2 priority) { return takeItem(kind, priority); }

    public ItemEntry obtain(RuleKind kind, Priority2 priority) { return takeItem(kind, priority); }

    public ItemEntry itemFor(RuleKind kind, Priority2 priority) { return takeItem(kind, priority); }

    public ItemEntry get(RuleKind kind, Priority2 priority) { return takeItem(kind, priority); }

    public ItemEntry getPool(RuleKind kind, Priority2 priority) { return takeItem(kind, priority); }

    public ItemEntry poolFor(RuleKind kind, Priority2 priority) { return takeItem(kind, priority); }

    public ItemEntry fetch(RuleKind kind, Priority2 priority) { return takeItem(kind, priority); }

    // Decodes a masked string: characters are XOR-ed from the end with two alternating keys.
    public static String unmask(Object paramObject){
        int i= (2 ^ 5) << 4 ^ 3 <<1;
        String str = (String)paramObject;
        paramObject =str;
        int S =str.length();
        char[] arrayOfChar= new char[S];
        int j=5 <<4 ^ 1;
        int m = 2 ^ 5;

        for (int k = S - 1; k >= 0;)
        {
            arrayOfChar[k]=(char)(((String)paramObject).charAt(k) ^ m);
            k--;
            if (k < 0){
                break;
            }
            arrayOfChar[k]=(char)(((String)paramObject).charAt(k) ^ j);
            k--;
        }

        return new String(arrayOfChar);
    }

    /**
     * Returns its argument unchanged, as does text.
     */
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
