/*
 * Checks EnumDpParseBean for an enum data point whose schema range is day, night, auto. getStatus
 * shows the display name looked up for the current value. getDps sends the next value in the range
 * under the point id 103, wrapping from the last value back to the first.
 */
package com.calverex.smart.commonbiz.bean;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.calverex.smart.android.device.bean.SchemaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EnumDpParseBeanTest {

    private static EnumDpParseBean modeDp(String current) {
        // The property field is itself a JSON string holding the range, hence the double escaping.
        // Feature.SupportNonPublicField lets fastjson fill non-public fields.
        SchemaBean schema = JSON.parseObject(
                "{\"code\":\"mode\",\"property\":\"{\\\"range\\\":[\\\"day\\\",\\\"night\\\",\\\"auto\\\"]}\"}",
                SchemaBean.class, Feature.SupportNonPublicField);
        HashMap<String, String> names = new HashMap<>();
        // The display name key is built from the point's code "mode" and the current value, as the
        // expected "Night" for "night" shows.
        names.put("quickop_dp_mode_night", "Night");
        return new EnumDpParseBean("103", current, schema, "enum", names);
    }

    @Test
    public void theQuickSwitchOfAnEnumPointSendsTheNextValueOfItsRange() {
        EnumDpParseBean bean = modeDp("night");

        assertEquals("Night", bean.getStatus());
        // night is index 1 of the range, so index 2, auto, is the value sent. In the wrap test,
        // auto at index 2 goes back to day at index 0.
        assertEquals("{\"103\":\"auto\"}", bean.getDps());
    }

    @Test
    public void theLastValueWrapsToTheFirst() {
        assertEquals("{\"103\":\"day\"}", modeDp("auto").getDps());
    }
}
