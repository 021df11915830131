/*
 * Counts app uses per calendar day and keeps the counts in SPUtils under "APP_USAGE_STATISTICS" as
 * a Gson JSON list of one-entry maps, each keyed by a date string. Each addCount call reads the
 * list, bumps or appends today's entry, trims the list and writes it back.
 */
package com.dravafen.baby.sharepreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * app每天使用次数统计
 */
public class AppUsageStatistics {

    public static void addCount() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        List<Map<String, Integer>> usageStatisticsList;
        Gson gson = new Gson();

        String data = SPUtils.getString("APP_USAGE_STATISTICS");

        // The month is one-based and no part is zero padded, so a single-digit month or day stays
        // one digit; any reader of these keys must build them the same way.
        String dateString = year + "-" + month + "-" + day;

        if (data != null && !StringUtil.isEmpty(data)) {

            usageStatisticsList = gson.fromJson(data, new TypeToken<List<Map<String, Integer>>>(){}.getType());

            if (usageStatisticsList.size() > 0) {

                Map<String, Integer> map = usageStatisticsList.get(usageStatisticsList.size() - 1);

                Iterator<String> iterator = map.keySet().iterator();

                String key = null;

                // Maps written here hold one entry, so this loop ends on that entry's date key.
                while (iterator.hasNext()) {
                    key = iterator.next();
                }

                if (dateString.equals(key)) {
                    map.put(key, map.get(key)+1);
                    usageStatisticsList.set(usageStatisticsList.size() - 1, map);
                }else {
                    Map<String, Integer> map1 = new HashMap<>();
                    map1.put(dateString, 1);
                    usageStatisticsList.add(map1);
                }

                // Caps the history at 30 days: a new day added to 30 entries makes 31, and the
                // oldest entry is dropped. A same-day increment never grows the list.
                if (usageStatisticsList.size() > 30) {
                    usageStatisticsList.remove(0);
                }
            }

        }else {
            usageStatisticsList = new ArrayList<>();
            Map<String, Integer> map = new HashMap<>();
            map.put(dateString, 1);
            usageStatisticsList.add(map);
        }

        SPUtils.putString("APP_USAGE_STATISTICS", gson.toJson(usageStatisticsList));
    }
}
