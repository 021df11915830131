/*
 * Checks the output of a numeric data-point bean whose schema sets min 10, max 30 and step 5:
 * getDps returns a JSON map from the dp id to the current value plus one step, held at max.
 */
package com.calverex.smart.commonbiz.bean;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.calverex.smart.android.device.bean.SchemaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumDpParseBeanTest {

    /**
     * The schema's property is itself a JSON string, which is why its quotes are escaped twice.
     * SupportNonPublicField lets fastjson fill non-public SchemaBean fields.
     */
    private static NumDpParseBean tempSetDp(int current) {
        SchemaBean schema = JSON.parseObject(
                "{\"code\":\"temp_set\",\"property\":\"{\\\"min\\\":10,\\\"max\\\":30,\\\"step\\\":5}\"}",
                SchemaBean.class, Feature.SupportNonPublicField);
        return new NumDpParseBean("102", current, schema, "value", null);
    }

    @Test
    public void theQuickAddOfAValuePointMovesByItsStepAndStopsAtMax() {
        // 20 plus step 5 gives 25, which is still under max 30.
        assertEquals("{\"102\":25}", tempSetDp(20).getDps());
        // 28 plus 5 would be 33, which is over max, so the expected value is held at 30.
        assertEquals("{\"102\":30}", tempSetDp(28).getDps());
    }
}
