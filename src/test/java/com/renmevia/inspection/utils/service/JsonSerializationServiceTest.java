/*
 * Checks that JsonSerializationService turns a list of Personnel into JSON and back without losing
 * the id, the name or the health expiry date.
 */
package com.renmevia.inspection.utils.service;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.TypeReference;
import com.renmevia.inspection.core.http.entity.Personnel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonSerializationServiceTest {

    @Test
    public void objectSurvivesTheJsonRoundTrip() {
        Personnel worker = new Personnel();
        worker.setId(3);
        worker.setName("张三");
        worker.setHealth_expire_date("2099-12-31");
        JsonSerializationService service = new JsonSerializationService();

        String json = service.object2Json(Collections.singletonList(worker));
        // The anonymous TypeReference subclass carries the full List<Personnel> type into
        // parseObject. The reads below use each element as a Personnel, so elements of any other
        // type would fail with a ClassCastException.
        List<Personnel> back = service.parseObject(json, new TypeReference<List<Personnel>>() { }.getType());

        assertEquals(3, back.get(0).getId());
        assertEquals("张三", back.get(0).getName());
        assertEquals("2099-12-31", back.get(0).getHealth_expire_date());
    }
}
