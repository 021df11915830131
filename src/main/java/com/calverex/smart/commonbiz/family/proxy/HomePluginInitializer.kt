package com.calverex.smart.commonbiz.family.proxy

import com.calverex.smart.interior.api.IThingHomePlugin

/**
 * The home plugin the family proxy works through: the home SDK's manager, data cache, members,
 * homes, rooms and patches.
 */
class HomePluginInitializer : IThingHomePlugin
