package com.calverex.smart.theme.config.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class ThemeConfigBeanTest {

    @Test
    public void theDarkThemeIsReadFromItsSnakeCaseKeyAndIsMissingWithoutIt() {
        ThemeConfigBean config = JSON.parseObject("{\"maskAlpha\":0.4,\"black_theme\":{\"maskAlpha\":0.7}}", ThemeConfigBean.class);
        assertEquals(0.4f, config.getMaskAlpha(), 0f);
        assertEquals(0.7f, config.getBlackTheme().getMaskAlpha(), 0f);
        assertNull(JSON.parseObject("{\"maskAlpha\":0.4}", ThemeConfigBean.class).getBlackTheme());
    }
}
