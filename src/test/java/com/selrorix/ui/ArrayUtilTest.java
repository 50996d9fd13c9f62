/*
 * Checks that indexOfBytes, given the pattern first and the searched array second, returns index 2
 * for {7} in {1, 3, 7, 9}.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ArrayUtilTest {

    @Test
    void indexOfBytesFindsASingleByteTarget() {
        assertEquals(2, ArrayUtil.indexOfBytes(new byte[]{7}, new byte[]{1, 3, 7, 9}));
    }
}
