/*
 * Checks that every public static field of ellanix.ResourceIds has an R.id field with the same
 * name and value. A name missing from R.id throws NoSuchFieldException.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;

import ellanix.ResourceIds;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;

/** R.id must hold the numbers that ellanix.ResourceIds gives, for every name. */
public class ResourceIdsTest {
    @Test
    public void everyResourceIdEqualsRId() throws Exception {
        int count = 0;
        for (Field f : ResourceIds.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            assertEquals(f.getName(), f.getInt(null), R.id.class.getField(f.getName()).getInt(null));
            count++;
        }
        // The count pins the number of ids, so an id added to or dropped from ResourceIds fails
        // the test.
        assertEquals(437, count);
    }
}
