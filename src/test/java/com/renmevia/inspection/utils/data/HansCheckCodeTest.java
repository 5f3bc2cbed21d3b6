/*
 * Checks under Robolectric that the app's resources load and that HansCheckCode.getCode finds a
 * code only by its exact key, giving null for any other.
 */
package com.renmevia.inspection.utils.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renmevia.inspection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HansCheckCodeTest {

    @Test
    public void knownCodeIsFoundAndUnknownIsNull() {
        assertEquals("晨检", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        assertEquals(HansCheckCode.RING, HansCheckCode.getCode("jiezhi"));
        assertEquals("戒指", HansCheckCode.getCode("jiezhi").message);
        // Lookup is case-sensitive: the upper-case spelling of a known key finds nothing, and an
        // empty key finds nothing either.
        assertNull(HansCheckCode.getCode("JIEZHI"));
        assertNull(HansCheckCode.getCode(""));
    }
}
