// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.personalcenter.api;

import com.calverex.smart.api.service.MicroService;

public class PersonalService extends MicroService {
}
