/*
 * Checks how SettingItemParser.parse turns an id and a bean into a display row. A switch bean
 * becomes a SwitchItem with its id, title and open state. A title bean becomes a TitleItem that
 * keeps its theme. A null or unrecognised bean gives null.
 */
package com.calverex.smart.ipc.panelmore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.calverex.smart.camera.uiview.adapter.item.TitleItem;
import com.calverex.smart.ipc.panel.api.bean.SettingItemBean;
import com.calverex.smart.ipc.panel.api.bean.SwitchItemBean;
import com.calverex.smart.ipc.panel.api.bean.TitleItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingItemParserTest {

    @Test
    public void aContributedSwitchBecomesASwitchRowUnderItsId() {
        SwitchItemBean bean = new SwitchItemBean();
        bean.setTitle("Night light");
        bean.setOpen(true);

        IDisplayableItem item = SettingItemParser.parse("night_light", bean);

        assertTrue(item instanceof SwitchItem);
        assertEquals("night_light", item.getId());
        assertEquals("Night light", ((SwitchItem) item).getTitle());
        assertTrue(((SwitchItem) item).isOpen());
    }

    @Test
    public void aTitleKeepsItsTheme() {
        TitleItemBean bean = new TitleItemBean();
        bean.setTitle("Advanced");
        bean.setTheme(1);

        // The cast throws ClassCastException if parse returns any other row type, so this line
        // also checks the type.
        TitleItem item = (TitleItem) SettingItemParser.parse("advanced", bean);

        assertEquals(1, item.getTheme());
    }

    @Test
    public void anUnknownOrMissingBeanGivesNoRow() {
        assertNull(SettingItemParser.parse("x", null));
        // An anonymous SettingItemBean subclass is a bean type parse has no case for; the result
        // must be null rather than an exception.
        assertNull(SettingItemParser.parse("x", new SettingItemBean() { }));
    }
}
