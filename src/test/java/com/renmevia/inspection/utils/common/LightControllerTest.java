/*
 * Checks that switching on the light fails when the serial device is absent. Once the device file
 * exists under the serial root, it succeeds and writes the on command as ASCII.
 */
package com.renmevia.inspection.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Devices;

@RunWith(RobolectricTestRunner.class)
public class LightControllerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void openLightSendsTheOnCommand() throws Exception {
        // Serial paths resolve under the temporary folder, which has no dev/ttyUSB0 yet, so
        // openLight returns false.
        Devices.serialRoot(tmp.getRoot());
        assertFalse(LightController.openLight());

        File light = new File(tmp.newFolder("dev"), "ttyUSB0");
        assertTrue(light.createNewFile());
        assertTrue(LightController.openLight());
        // The file must hold exactly that command text, with nothing before or after it.
        assertEquals("A00101A0", new String(Files.readAllBytes(light.toPath()), StandardCharsets.US_ASCII));
    }
}
