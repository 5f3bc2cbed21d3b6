/*
 * Checks that reading the temperature gives null without the sensor device and the number between
 * braces when dev/ttyS0 holds one. It gives null again when the braces are empty.
 */
package com.renmevia.inspection.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
public class TemperatureCheckServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsTheBracedValueOfTheSensor() throws Exception {
        // The serial root points at the temporary folder, which has no dev/ttyS0 yet, so the
        // reading is null.
        Devices.serialRoot(tmp.getRoot());
        assertNull(TemperatureCheckService.getTemperature());

        File sensor = new File(tmp.newFolder("dev"), "ttyS0");
        Files.write(sensor.toPath(), "{36.8}".getBytes(StandardCharsets.UTF_8));
        // 36.8 is compared within 1e-9 to allow for double rounding.
        assertEquals(36.8, TemperatureCheckService.getTemperature(), 1e-9);

        // Empty braces overwrite the file and yield null, not zero.
        Files.write(sensor.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        assertNull(TemperatureCheckService.getTemperature());
    }
}
