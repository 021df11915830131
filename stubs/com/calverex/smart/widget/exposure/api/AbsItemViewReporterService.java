// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.widget.exposure.api;

import androidx.recyclerview.widget.RecyclerView;
import com.calverex.smart.api.service.MicroService;

public class AbsItemViewReporterService extends MicroService {
    public ItemViewReporterApi getItemReporter(RecyclerView p0) {
        return null;
    }
}
