package com.calverex.smart.uispec.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.plug.text.subheading.SubHeadingDelegate;
import com.calverex.smart.uispec.list.plug.text.subheading.SubHeadingTextBean;
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean;
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleClickableUIDelegate;
import com.calverex.smart.uispec.list.plug.text.switchbt.SwitchTextBean;
import com.calverex.smart.uispec.list.plug.text.switchbt.SwitchTextUIDelegate;
import com.calverex.smart.uispec.list.plug.text.title.TitleTextBean;
import com.calverex.smart.uispec.list.plug.text.title.TitleTextUIDelegate;
import com.calverex.smart.uispecs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListAdapterTest {

    /** The rows' switches need the app's AppCompat theme. */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    private final List<String> told = new ArrayList<>();
    private final RecyclerView list = new RecyclerView(context);
    private final ListAdapter adapter = new ListAdapter();

    private RecyclerView show(List<BaseUIDelegate> delegates, IUIItemBean... items) {
        adapter.setDelegates(delegates);
        adapter.updateDataNotify(Arrays.asList(items));
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static <T extends com.calverex.smart.uispec.list.plug.text.TextBean> T text(T bean, String text) {
        bean.setText(text);
        return bean;
    }

    @Test
    public void eachRowIsShownByItsDelegateAndTurningASwitchIsPassedOn() {
        SwitchTextUIDelegate switches = new SwitchTextUIDelegate(context);
        switches.setOnSwitchListener(bean -> told.add(bean.getText() + " " + bean.isOpen()));
        SwitchTextBean nightVision = text(new SwitchTextBean(), "Night vision");
        show(Arrays.asList(new TitleTextUIDelegate(context), switches), text(new TitleTextBean(), "Camera"), nightVision);

        assertEquals("Camera", ((TextView) list.getChildAt(0)).getText().toString());
        View row = list.getChildAt(1);
        assertEquals("Night vision", ((TextView) row.findViewById(R.id.menu_list_title)).getText().toString());
        row.findViewById(R.id.sb_subtitle).performClick();
        assertEquals("[Night vision true]", told.toString());
        assertTrue(nightVision.isOpen());
    }

    @Test
    public void theHolderListenerIsToldOfEveryBoundRow() {
        TitleTextUIDelegate titles = new TitleTextUIDelegate(context);
        titles.setHolderViewListener((holder, bean) -> told.add(bean.getText()));
        show(Arrays.asList(titles), text(new TitleTextBean(), "Camera"), text(new TitleTextBean(), "Storage"));
        assertEquals("[Camera, Storage]", told.toString());
    }

    @Test
    public void reloadedDelegatesReplaceTheOldOnes() {
        adapter.setDelegates(Arrays.asList(new SwitchTextUIDelegate(context)));
        adapter.reloadDelegates(Arrays.asList(new TitleTextUIDelegate(context)));
        show(new ArrayList<>(), text(new TitleTextBean(), "Camera"));
        assertEquals("Camera", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void aSubtitleRowWithoutSubtitleShowsNoneAndAHeadingTakesItsPaddingsInDp() {
        SubTitleClickableBean storage = text(new SubTitleClickableBean(), "Storage");
        SubHeadingTextBean heading = text(new SubHeadingTextBean(), "General");
        heading.setLeftPadding(16);
        heading.setTopPadding(8);
        heading.setBottomPadding(4);
        show(Arrays.asList(new SubTitleClickableUIDelegate(context), new SubHeadingDelegate(context)), storage, heading);

        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.menu_list_sub_title)).getText().toString());
        TextView headingRow = (TextView) list.getChildAt(1);
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(16 * density), headingRow.getPaddingLeft());
        assertEquals(Math.round(8 * density), headingRow.getPaddingTop());
        assertEquals(0, headingRow.getPaddingBottom());
    }
}
