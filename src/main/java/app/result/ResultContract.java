/*
 * Base for result parsers, plus a growth rule for capacities.
 */
package app.result;

import android.content.Intent;

public abstract class ResultContract<I, O> {
    public ResultContract(int i) {}

    public abstract O parseResult(int resultCode, Intent intent);

    public static int nextCapacity(int currentCapacity, int minCapacity) {
        // Grows by about 1.5x plus one, so 10 becomes 16. If that is still below a minCapacity of
        // 40, it becomes twice highestOneBit(39), which is 64. A negative (overflowed) result
        // becomes Integer.MAX_VALUE.
        int nextCapacity = currentCapacity + (currentCapacity >> 1) + 1;
        if(nextCapacity < minCapacity) {
            int cap = Integer.highestOneBit(minCapacity - 1);
            nextCapacity = cap + cap;
        }

        return nextCapacity < 0?(Integer.MAX_VALUE) : nextCapacity;
    }

}
