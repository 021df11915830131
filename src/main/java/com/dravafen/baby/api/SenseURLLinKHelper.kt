/*
 * Maps each supported device to the web address of its user manual, pairing-help page or
 * connection-help page, and also holds fixed shop, policy and subscription links. All addresses
 * are compile-time string constants in the companion object and can be read without an instance.
 * The lookup methods belong to the class and are reached through getInstance, which returns one
 * shared object. Each lookup runs a fixed chain of tests on its arguments (Bluetooth versus base
 * station, a numeric sub type, a firmware prefix or a device type) and returns the constant from
 * the first test that matches. Lookups that have a Japanese page also read
 * LanguageActivity.isJapanVersion() at call time, and the baby pairing lookup also reads
 * BabyBindSelectActivity.isBabyLite(), so the same arguments can give different results as that
 * app-wide state changes.
 */
package com.dravafen.baby.api

import android.text.TextUtils
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity

/**
 * A helper class for managing various URLs and links within the application.
 *
 * This class provides a centralized access point for all web resources, such as user manuals,
 * troubleshooting guides (FAQs), store links, and policy documents. It dynamically
 * selects the appropriate URL based on device type, firmware version, and the current
 * application language setting.
 */
class SenseURLLinKHelper {
    /**
     * Constants here are compile-time and resolve as SenseURLLinKHelper.NAME with no object; only
     * the lookup methods below need getInstance(). English entries are help-center articles, while
     * the few _JA entries point at shop pages.
     */
    companion object {
        /**
         * Baby sensor platform, user manuals
         */
        const val BABY_BLE_USER_MANUAL_ZH = "https://help.babycare.example/hc/zh-hk/articles/6672618456207"
        const val BABY_BLE_USER_MANUAL_ES = "https://help.babycare.example/hc/es/articles/6510867870223-USER-MANUAL-BRAND-BABY-SPANISH-"
        /**
         * Default Bluetooth manual: getBabyUserManualUrl returns it when the sub type is neither
         * 102 nor 103 and isJapanVersion() is false.
         */
        const val BABY_BLE_USER_MANUAL_EN_FDA = "https://help.babycare.example/hc/en-us/articles/6075631676047-Brand-Smart-Baby-Monitor-User-Manual"
        /**
         * Returned for Bluetooth units whose sub type is neither 102 nor 103 when isJapanVersion()
         * is true.
         */
        const val BABY_BLE_USER_MANUAL_JA = "https://shop.babycare.example/pages/user-manual-jp-smart-baby-monitor"
        const val BABY_BLE_LITE_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/6462425374607-Brand-Smart-Baby-Monitor-Lite-Version-User-Manual"
        const val BABY_STATION_LITE_USER_MANUAL_EN =
            "https://help.babycare.example/hc/en-us/articles/6485022709647-Brand-Smart-Baby-Monitor-Lite-Version-with-Base-Station-User-Manual"
        /**
         * Returned for base-station units whose firmware starts with "3.5" or "3.7". There is no
         * Japanese variant, so those units get this page even in the Japan version.
         */
        const val BABY2_STATION_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/4410706869263-Brand-Baby-Monitor-2-User-Manual-"
        const val BABY3_STATION_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/6061376746895-Brand-Baby-Monitor-3-User-Manual"
        const val BABY3_STATION_USER_MANUAL_JA = "https://shop.babycare.example/pages/user-manual-jp-smart-baby-monitor-3"
        const val BABY4_BLE_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/9694377705487-Brand-Smart-Baby-Monitor-Pro-User-Manual"
        const val BABY4_BLE_USER_MANUAL_JA = "https://shop.babycare.example/pages/user-manual-jp-smart-baby-monitor-pro"
        /**
         * Holds the same address as BABY4_BLE_USER_MANUAL_JA, so sub type 103 reaches one Japanese
         * page from both the Bluetooth and the station branch.
         */
        const val BABY4_STATION_USER_MANUAL_JA = "https://shop.babycare.example/pages/user-manual-jp-smart-baby-monitor-pro"
        /**
         * Likewise identical to BABY4_BLE_USER_MANUAL_EN.
         */
        const val BABY4_STATION_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/9694377705487-Brand-Smart-Baby-Monitor-Pro-User-Manual"

        /**
         * Baby sensor platform, pairing issue FAQs
         */
        const val BABY_BLE_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/360004803955-FAQs-Pairing-Issues-Brand-Baby"
        /**
         * Chosen by getBabyPairingIssuesUrl for base stations with a "3.5" or "3.7" firmware
         * prefix, after the lite and 103 tests have failed.
         */
        const val BABY2_STATION_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/360004803175-FAQs-Pairing-Issues-Brand-Baby"
        const val BABY_BLE_LITE_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/6462673256591-Brand-Smart-Baby-Monitor-Lite-Version-Pairing-Issue"
        const val BABY_STATION_LITE_PAIRING_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/6485104571023-Brand-Smart-Baby-Monitor-Lite-Version-with-Base-Station-Pairing-Issue"
        const val BABY3_STATION_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/4854553995791-Brand-Baby-Monitor-3-Pairing-Issue"
        const val BABY4_BLE_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/9703937351951-Brand-Smart-Baby-Monitor-Pro-Pairing-Issue"
        const val BABY4_STATION_PAIRING_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/9694410814351-Brand-Smart-Baby-Monitor-Pro-Long-Range-Pairing-Issue"
        /**
         * Japanese pairing pages exist only for sub type 103; every other baby pairing result is
         * English.
         */
        const val BABY4_BLE_PAIRING_ISSUES_FAQ_JA = "https://shop.babycare.example/pages/faqs-jp-smart-baby-monitor-pro-pairing-issue"
        const val BABY4_STATION_PAIRING_ISSUES_FAQ_JA = "https://shop.babycare.example/pages/faqs-jp-smart-baby-monitor-pro-long-range-pairing-issues"

        /**
         * Baby sensor platform, connection issue FAQs
         */
        const val BABY_BLE_CONNECTION_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/360004741136-FAQs-Connection-Brand-Baby"
        /**
         * Same firmware-prefix rule as the matching manual and pairing constants, used by
         * getBabyConnectIssuesUrl on the station branch.
         */
        const val BABY2_STATION_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/360004739936-FAQs-Connection-Issues-Brand-Baby"
        const val BABY_BLE_LITE_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/6462675051535-Brand-Smart-Baby-Monitor-Lite-Version-Connection-Issue"
        const val BABY_STATION_LITE_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/6485121285007-Brand-Smart-Baby-Monitor-Lite-Version-with-Base-Station-Connection-Issue-"
        const val BABY3_STATION_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/4854583140239-Brand-Baby-Monitor-3-Connection-Issue"
        const val BABY4_BLE_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/9703934048015-Brand-Smart-Baby-Monitor-Pro-Connection-Issue"
        const val BABY4_STATION_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/9694497329551-Brand-Smart-Baby-Monitor-pro-long-range-Connection-Issue"
        const val BABY4_BLE_CONNECTION_ISSUES_FAQ_JA =
            "https://shop.babycare.example/pages/faqs-jp-smart-baby-monitor-pro-connection-issues"
        /**
         * The only Japanese baby connection pages; they are reached only when the sub type is 103
         * and the firmware does not start with "4.".
         */
        const val BABY4_STATION_CONNECTION_ISSUES_FAQ_JA = "https://shop.babycare.example/pages/faqs-jp-smart-baby-monitor-pro--long-range-connection-issues"

        /***
         * Thermometer sensor platform, user manuals
         */
        const val FEVER_BLE_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/6462598100111-Brand-Smart-Thermometer-User-Manual"
        const val FEVER_STATION_USER_MANUAL_EN =
            "https://help.babycare.example/hc/en-us/articles/6485178260879-Brand-Smart-Thermometer-Base-Station-Version-User-Manual"

        /***
         * Thermometer sensor platform, pairing issue FAQs
         */
        const val FEVER_BLE_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/6462768700431-Brand-Smart-Thermometer-Pairing-Issue"
        const val FEVER_STATION_PAIRING_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/6485177113871-Brand-Smart-Thermometer-with-Base-Station-Pairing-Issue-"

        /**
         * Thermometer sensor platform, connection issue FAQs
         */
        const val FEVER_BLE_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/6462724722319-Brand-Smart-Thermometer-Connection-Issue"
        const val FEVER_STATION_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/6485176528271-Brand-Smart-Thermometer-with-Base-Station-Connection-Issue-"

        /**
         * Video sensor platform, user manuals
         */
        const val VIDEO_HD_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/4844300498575-Brand-Video-Camera-User-Manual-"
        /**
         * Returned for indoor cameras whose sub type is 202 outside the Japan version; for other
         * sub types the older HD manual is used.
         */
        const val VIDEO_HD2_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/5749284406031-Brand-Video-Monitor-New-User-Manual"
        const val VIDEO_HD2_USER_MANUAL_JA = "https://shop.babycare.example/pages/user-manual-jp-indoor-camera-2"
        /**
         * Outdoor cameras have no Japanese manual, so this and the next constant are returned
         * whatever the language.
         */
        const val VIDEO_OUTDOOR_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/6075036324879-Brand-Video-Outdoor-User-Manual"
        const val VIDEO_OUTDOOR2_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/6376729629199-Brand-Video-Outdoor-New-User-Manual"
        /**
         * Older PTZ manual. It is also returned in the Japan version whenever the sub type is not
         * 302.
         */
        const val VIDEO_360_TITLE_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/4844364358287-Brand-Video-PTZ-User-Manual-"
        const val VIDEO_360_TITLE2_USER_MANUAL_JA = "https://shop.babycare.example/pages/user-manual-jp-2k-ptz"
        const val VIDEO_360_TITLE2_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/6012437879951-Brand-Video-PTZ-2K-User-Manual"
        /**
         * Video sensor platform, pairing issue FAQs
         */
        const val VIDEO_HD_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/4827075321103-Brand-Video-Camera-Pairing-Issues"
        /**
         * Pairing pages follow the manual pattern: a newer-model page for sub types 302, 802 and
         * 202, and Japanese variants only for the 302 and 202 models.
         */
        const val VIDEO_HD2_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/6054585181071-Brand-Video-Camera-New-Pairing-Issues"
        const val VIDEO_HD2_PAIRING_ISSUES_FAQ_JA = "https://shop.babycare.example/pages/faqs-jp-indoor-camera-pairing-issues"
        const val VIDEO_OUTDOOR_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/360004741676-Brand-Outdoor-Camera-Pairing-Issues"
        const val VIDEO_OUTDOOR2_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/6376801119631-Brand-Outdoor-Camera-New-Pairing-Issues-"
        const val VIDEO_360_TITLE_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/4844102188943-Brand-Video-PTZ-Pairing-Issues"
        const val VIDEO_360_TITLE2_PAIRING_ISSUES_FAQ_JA = "https://shop.babycare.example/pages/faqs-jp-2k-ptz-pairing-issue"
        const val VIDEO_360_TITLE2_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/6376853355791-Brand-Video-PTZ-2K-Pairing-Issues-"
        /**
         * Video sensor platform, connection issue FAQs
         */
        const val VIDEO_HD_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/4827059693711-Brand-Video-Camera-Connection-Issues"
        /**
         * Video connection pages are English only, and getVideoConnectIssuesUrl never checks the
         * language.
         */
        const val VIDEO_HD2_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/6535386585743-Brand-Video-Camera-New-Connection-Issues"
        const val VIDEO_OUTDOOR_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/360004804495-Brand-Outdoor-Camera-Connection-Issues"
        const val VIDEO_OUTDOOR2_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/6376845425807-Brand-Outdoor-Camera-New-Connection-Issues"
        const val VIDEO_360_TITLE_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/4854154245647-Brand-Video-PTZ-Connection-Issues"
        const val VIDEO_360_TITLE2_CONNECTION_ISSUES_FAQ_EN =
            "https://help.babycare.example/hc/en-us/articles/6376853949327-Brand-Video-2K-PTZ-Connection-Issues"

        /**
         * Weighing platform, user manual
         */
        const val SCALE_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/4990731359887-Weight-Baby-Scale-User-Manual"

        /**
         * Weighing platform, pairing issue FAQ
         */
        const val SCALE_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/4990859342095-FAQs-Pairing-Issues-Brand-Weight-Baby-Scale"


        /**
         * Smoke sensor platform, user manual
         */
        const val SMOKE_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/4838041346191-User-Manual-Brand-Smoke"

        /**
         * Smoke sensor platform, pairing issue FAQ
         */
        const val SMOKE_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/4844170558991-FAQs-Pairing-Brand-WiFi-Devices"


        /**
         * Window/door sensor platform, user manual
         */
        const val WINDOW_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/4827158032527-User-Manual-Brand-Window-Door"

        /**
         * Window/door sensor platform, pairing issue FAQ
         */
        const val WINDOW_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/4844098488463-FAQs-Pairing-Brand-WiFi-Devices"


        /**
         * Smart plug, user manual
         */
        const val PLUG_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/5188421767439-Brand-Smart-Plugs-Sockets-User-Manual "

        /**
         * Smart plug, help
         */
        const val PLUG_HELP_EN = "https://help.babycare.example/hc/en-us/articles/5188400894223-Brand-Smart-Plugs-Sockets-Pairing-Issues"

        /**
         * Smart plug, pairing issue FAQ
         */
        const val PLUG_PAIRING_ISSUES_FAQ_EN = "https://help.babycare.example/hc/en-us/articles/5188400894223-Brand-Smart-Plugs-Sockets-Pairing-Issues"

        /**
         * Smart power strip, user manual
         */
        const val POWER_STRIP_USER_MANUAL_EN = "https://help.babycare.example/hc/en-us/articles/5413483462031-Brand-Smart-Power-Strip-User-Manual"

        /**
         * Smart power strip, help
         */
        const val POWER_STRIP_HELP_EN = "https://help.babycare.example/hc/en-us/articles/5413489476111-Brand-Smart-Power-Strip-Pairing-Issue"
        /**
         * Infrared thermometer sensor platform, user manual
         */

        const val THERMOMETER_USER_MANUAL =  "https://help.babycare.example/hc/en-us/articles/7693449087631-Brand-Smart-Ear-Forehead-Thermometer-User-Manual"

        /**
         * Infrared thermometer sensor platform, connection issues
         */

        const val THERMOMETER_CONNECT_HELP =  "https://help.babycare.example/hc/en-us/articles/7693645284751-Brand-Smart-Infrared-Thermometer-Connection-Issue"
        /**
         * Infrared thermometer sensor platform, pairing issues
         */

        const val THERMOMETER_PAIRING_HELP =  "https://help.babycare.example/hc/en-us/articles/7693647325839-Brand-Smart-Infrared-Thermometer-Pairing-Issue"

        /**
         * Returns the instance held by SenseURLLinKHelperHolder. It is built when that holder is
         * first touched, which is the first call here, and later calls return the same object. The
         * class keeps no fields of its own, so the instance only gives access to the lookup
         * methods.
         */
        fun getInstance(): SenseURLLinKHelper {
            return SenseURLLinKHelperHolder.instance
        }

        /**
         * Shop links carry utm_source, utm_medium, utm_campaign and utm_content query tags, so
         * visits opened from the app are tagged with a per-device campaign name.
         */
        const val LEARN_MORE_SMOKE = "https://shop.babycare.example/collections/baby-monitors/products/smoke?utm_source=app&utm_medium=referral&utm_campaign=app-addSmoke&utm_content=app"
        const val LEARN_MORE_WINDOW = "https://shop.babycare.example/collections/baby-monitors/products/door-windows?utm_source=app&utm_medium=referral&utm_campaign=app-addDoorWindows&utm_content=app"
        /**
         * Same product path as LEARN_MORE_VIDEO_OUTDOOR; the two differ only in their utm_medium
         * and utm_campaign values.
         */
        const val LEARN_MORE_VIDEO_OUTDOOR2 = "https://shop.babycare.example/products/video-outdoor?utm_source=app&utm_medium=direct&utm_campaign=app-addOutdoorVideo&utm_content=app"
        const val LEARN_MORE_VIDEO_OUTDOOR = "https://shop.babycare.example/products/video-outdoor?utm_source=app&utm_medium=referral&utm_campaign=app-addVideoOutdoor&utm_content=app"
        const val LEARN_MORE_VIDEO_HD = "https://shop.babycare.example/products/video?utm_source=app&utm_medium=referral&utm_campaign=app-addVideo&utm_content=app"
        const val LEARN_MORE_VIDEO_360_TILE2 = "https://shop.babycare.example/products/video-pan-tilt-zoom?variant=44496362471732?utm_source=app&utm_medium=referral&utm_campaign=app-addVideoPTZ&utm_content=app"

        /**
         * LEARN_MORE_VIDEO opens the camera collection and LEARN_MORE_NURSERY the other-devices
         * collection; both carry the same utm_campaign value.
         */
        const val LEARN_MORE_VIDEO = "https://shop.babycare.example/collections/video-cam?utm_source=app&utm_medium=referral&utm_campaign=app-addVideolist&utm_content=app"
        const val LEARN_MORE_NURSERY = "https://shop.babycare.example/collections/other-smart-devices?utm_source=app&utm_medium=referral&utm_campaign=app-addVideolist&utm_content=app"

        /**
         * The plug and power-strip links share the app-addSmartPlug campaign tag but open
         * different product pages.
         */
        const val LEARN_MORE_PLUG = "https://shop.babycare.example/products/brand-smart-plug?utm_source=app&utm_medium=referral&utm_campaign=app-addSmartPlug&utm_content=app"
        const val LEARN_MORE_POWER_STRIP = "https://shop.babycare.example/products/brand-smart-plug-power-strip?utm_source=app&utm_medium=referral&utm_campaign=app-addSmartPlug&utm_content=app"

        const val LEARN_MORE_VIDEO_360_TILE = "https://shop.babycare.example/products/video-pan-tilt-zoom?utm_source=app&utm_medium=referral&utm_campaign=app-addVideoPTZ&utm_content=app"

        /**
         * A help-center article rather than a shop page, so it has no tracking query.
         */
        const val LEARN_MORE_SD_CARD = "https://help.babycare.example/hc/en-us/articles/4413030380559-FAQs-Video-SD-Card"

        /**
         * Opens the baby3 product page; LEARN_MORE_BABY4 carries the same app-addBB campaign tag.
         */
        const val LEARN_MORE_BABY = "https://shop.babycare.example/products/baby3?utm_source=app&utm_medium=direct&utm_campaign=app-addBB&utm_content=app"
        const val LEARN_MORE_BABY4 = "https://shop.babycare.example/products/brand-baby-monitor-pro?utm_source=app&utm_medium=direct&utm_campaign=app-addBB&utm_content=app"
        /**
         * This path has an en-ca locale segment, and the two lite links below have an en-br
         * segment, unlike the other shop links.
         */
        const val LEARN_MORE_FEVER = "https://shop.babycare.example/en-ca/products/thermometer?utm_source=app&utm_medium=referral&utm_campaign=app-thermometer&utm_content=app"
        const val LEARN_MORE_BABY_LITE = "https://shop.babycare.example/en-br/products/baby-lite?utm_source=app&utm_medium=referral&utm_campaign=app-addBabyLite&utm_content=app"
        const val LEARN_MORE_BABY_LITE_STATION = "https://shop.babycare.example/en-br/products/baby3-lite?utm_source=app&utm_medium=referral&utm_campaign=app-addBaby3Lite&utm_content=app"
        const val LEARN_MORE_SCALE = "https://shop.babycare.example/products/brand-baby-scale?utm_source=app&utm_medium=referral&utm_campaign=app-addScale&utm_content=app"

        /**
         * THERMOMETERS_SHOP opens the whole thermometer collection, while THERMOMETER_SHOP opens
         * the single infrared thermometer product.
         */
        const val THERMOMETERS_SHOP = "https://shop.babycare.example/collections/thermometers?utm_source=app&utm_medium=referral&utm_campaign=app-addthermometers&utm_content=app"
        const val THERMOMETER_SHOP = "https://shop.babycare.example/products/smart-infrared-thermometer?utm_source=app&utm_medium=direct&utm_campaign=app-addforehead-thermometer&utm_content=app"


        /**
         * Opens the shop root, while BUY_ALL_PRODUCTS opens the collections index with its own
         * app-buy tags.
         */
        const val LEARN_MORE_ALL_PRODUCTS = "https://shop.babycare.example/?utm_source=app&utm_medium=direct&utm_campaign=app-learnmore&utm_content=app"
        const val BUY_ALL_PRODUCTS = "https://shop.babycare.example/collections?utm_source=app-buy&utm_medium=referral&utm_campaign=app-buy&utm_content=en"
        /**
         * Policy and terms links are fixed en-us help-center articles, and no lookup here swaps
         * them by language.
         */
        const val APP_PRIVACY_POLICY = "https://help.babycare.example/hc/en-us/articles/4401989489679-Privacy-Policy"
        const val SERVICE_POLICY_URL_IN_CN =
            "https://help.babycare.example/hc/en-us/articles/4826554496655-Service-Policy"


        /**
         * Terms page for the history-data subscription; the next constant holds the auto-renewal
         * rules.
         */
        const val BABY_HISTORY_DATA_SUBSCRIBE_SERVER =
            "https://help.babycare.example/hc/en-us/articles/4826486438799-Terms-of-Use"
        const val BABY_HISTORY_DATA_AUTOMATIC_SUBSCRIBE_PROTOCOL =
            "https://help.babycare.example/hc/en-us/articles/4592447348111-Rules-of-Automatically-Renewing-Subscriptions"

        /**
         * The locale=en query is fixed, and nothing in this class varies it.
         */
        const val PRODUCT_RECOMMENDATION = "https://referral.babycare.example/?locale=en"

        /**
         * Private holder whose companion object is initialized only on first access, which delays
         * building the shared helper until getInstance runs.
         */
        private class SenseURLLinKHelperHolder {
            companion object {
                val instance = SenseURLLinKHelper()
            }

        }
    }


    /**
     * Returns BABY3_STATION_USER_MANUAL_JA in the Japan version and the English baby 3 manual
     * otherwise. getBabyUserManualUrl calls it only after its own Japan test has passed.
     */
    fun getBaby3UserManualUrl():String{
        return when{
            LanguageActivity.isJapanVersion()->BABY3_STATION_USER_MANUAL_JA
            else-> BABY3_STATION_USER_MANUAL_EN
        }


    }

    /**
     * Picks the baby-monitor manual by testing, in order, the link type, the sub type and then,
     * for base stations only, the firmware prefix; language is read last and only on some
     * branches. Example: isBlue=false, babySubType=101, firmwareVersion="3.7.4" returns
     * BABY2_STATION_USER_MANUAL_EN whatever the language, while "3.6.0" or "" falls through to a
     * baby 3 manual.
     */
    fun getBabyUserManualUrl(isBlue:Boolean,babySubType : Int,firmwareVersion:String):String{
        return if (isBlue){
            //Baby Lite
            if(babySubType == 102){
                // Sub type 102 is tested before any language check, so this English page is
                // returned even in the Japan version.
                BABY_BLE_LITE_USER_MANUAL_EN
                //Baby 4.0
            }else if (babySubType == 103){
                //if it’s in Japan
                if (LanguageActivity.isJapanVersion()){
                    BABY4_BLE_USER_MANUAL_JA
                }else{
                    BABY4_BLE_USER_MANUAL_EN
                }
            }else{
                // Other Bluetooth sub types ignore firmwareVersion entirely; only the Japan flag
                // decides.
                when{
                    LanguageActivity.isJapanVersion()->{
                        BABY_BLE_USER_MANUAL_JA
                    }
                    else->{
                        BABY_BLE_USER_MANUAL_EN_FDA
                    }
                }

            }

        }else{
            //Baby3 Lite
            if(babySubType == 102){
                // Base-station sub type 102 also returns English only and never reaches the
                // firmware test.
                BABY_STATION_LITE_USER_MANUAL_EN
                //Baby 4.0
            }else if (babySubType == 103){
                //if it’s in Japan
                if (LanguageActivity.isJapanVersion()){
                    BABY4_STATION_USER_MANUAL_JA
                }else{
                    BABY4_STATION_USER_MANUAL_EN
                }
            }else if (!TextUtils.isEmpty(firmwareVersion) && (firmwareVersion.startsWith("3.5") || firmwareVersion.startsWith("3.7"))){
                // startsWith is a plain prefix test, so "3.5", "3.5.1" and "3.50" all match, and
                // an empty string skips this branch through TextUtils.isEmpty. The test runs
                // before the language check, so these units never get a Japanese page.
                BABY2_STATION_USER_MANUAL_EN
            }else{
               when{
                   LanguageActivity.isJapanVersion()->{
                       // getBaby3UserManualUrl reads isJapanVersion() again; it was true a moment
                       // ago, so this yields BABY3_STATION_USER_MANUAL_JA.
                       getBaby3UserManualUrl()
                   }
                   else->{
                       BABY3_STATION_USER_MANUAL_EN
                   }

               }

            }

        }
    }


    /**
     * Uses the same order of tests as getBabyUserManualUrl. The lite branch also fires when
     * BabyBindSelectActivity.isBabyLite() returns true, and because that test comes first it
     * overrides sub type 103 and the firmware checks. Example: deviceSubType=103 with isBabyLite()
     * true returns a lite page, not the Pro page.
     */
    fun getBabyPairingIssuesUrl(isBlue:Boolean,deviceSubType : Int,firmwareVersion:String):String{
        return if (isBlue){
            if(deviceSubType == 102 || BabyBindSelectActivity.isBabyLite()){
                 BABY_BLE_LITE_PAIRING_ISSUES_FAQ_EN
                //Baby 4.0
            }else if (deviceSubType == 103){
                //if it’s in Japan
                if (LanguageActivity.isJapanVersion()){
                    BABY4_BLE_PAIRING_ISSUES_FAQ_JA
                }else{
                    BABY4_BLE_PAIRING_ISSUES_FAQ_EN
                }
            } else {
                // Other Bluetooth sub types ignore both firmwareVersion and language here.
                BABY_BLE_PAIRING_ISSUES_FAQ_EN
            }

        }else{
            if(deviceSubType == 102 || BabyBindSelectActivity.isBabyLite()){
                BABY_STATION_LITE_PAIRING_ISSUES_FAQ_EN
                //Baby 4.0
            }else if (deviceSubType == 103){
                //if it’s in Japan
                if (LanguageActivity.isJapanVersion()){
                    BABY4_STATION_PAIRING_ISSUES_FAQ_JA
                }else{
                    BABY4_STATION_PAIRING_ISSUES_FAQ_EN
                }
            }else if (!TextUtils.isEmpty(firmwareVersion) && (firmwareVersion.startsWith("3.5") || firmwareVersion.startsWith("3.7"))){
                // Example: deviceSubType 101, isBabyLite() false and firmware "3.5.0" land here,
                // while "3.8.0" goes to the baby 3 page.
                BABY2_STATION_PAIRING_ISSUES_FAQ_EN
            }else{
                BABY3_STATION_PAIRING_ISSUES_FAQ_EN
            }

        }
    }


    /**
     * Unlike the other two baby lookups, a firmware starting with "4." counts as lite on both
     * branches and is tested before sub type 103. A unit reporting 103 with firmware "4.2"
     * therefore gets a lite page. deviceSubType may be null; null matches neither 102 nor 103, so
     * the choice then rests on the firmware alone.
     */
    fun getBabyConnectIssuesUrl(isBlue:Boolean,firmwareVersion:String,deviceSubType: Int?):String{
        return if (isBlue){
            // Enters only when the sub type is not 102 and the firmware is empty or lacks the "4."
            // prefix. Example: subtype 103 with firmware "2.1" takes the 103 branch, while subtype
            // 103 with firmware "4.0" falls to the lite page.
            if(deviceSubType != 102 && (TextUtils.isEmpty(firmwareVersion) || !firmwareVersion.startsWith("4."))){
                if (deviceSubType == 103){
                    //if it’s in Japan
                    if (LanguageActivity.isJapanVersion()){
                        BABY4_BLE_CONNECTION_ISSUES_FAQ_JA
                    }else{
                        BABY4_BLE_CONNECTION_ISSUES_FAQ_EN
                    }
                }else{
                    // Non-lite Bluetooth units other than 103 get this English page, with no
                    // language check.
                    BABY_BLE_CONNECTION_ISSUES_FAQ_EN
                }

            }else{
                // Reached for sub type 102, or for any firmware starting with "4." regardless of
                // sub type.
                BABY_BLE_LITE_CONNECTION_ISSUES_FAQ_EN
            }

        }else{
            // Lite subtype or a "4." firmware both map to the base-station lite FAQ
            if(deviceSubType ==102 || (!TextUtils.isEmpty(firmwareVersion) && firmwareVersion.startsWith("4."))){
                BABY_STATION_LITE_CONNECTION_ISSUES_FAQ_EN
            }else if (deviceSubType == 103){
                //if it’s in Japan
                if (LanguageActivity.isJapanVersion()){
                    BABY4_STATION_CONNECTION_ISSUES_FAQ_JA
                }else{
                    BABY4_STATION_CONNECTION_ISSUES_FAQ_EN
                }
            }else if (!TextUtils.isEmpty(firmwareVersion) && (firmwareVersion.startsWith("3.5") || firmwareVersion.startsWith("3.7"))){
                // As in the sibling baby lookups, the 3.5 and 3.7 prefixes pick the baby 2 page
                // only on the base-station branch.
                BABY2_STATION_CONNECTION_ISSUES_FAQ_EN
            }else{
                BABY3_STATION_CONNECTION_ISSUES_FAQ_EN
            }

        }
    }


    /***
     * Device type (3: PTZ / 8: outdoor / other: indoor HD); sub type 302, 802 or 202 selects the newer model
     */
    fun getVideoUserManualUrl(deviceType:Int,subType:String?):String{
        // subType is a nullable String here, unlike the Int in the two sibling video lookups. A
        // null or unmatched value compares unequal to "302", "802" and "202" and falls to the
        // older model's page.
        return when(deviceType){
            3 -> when{
                // In the Japan version only the 302 model has a Japanese manual; other PTZ units
                // still get the English page.
                LanguageActivity.isJapanVersion() -> {
                    if ("302" == subType){
                        VIDEO_360_TITLE2_USER_MANUAL_JA
                    }else{
                        VIDEO_360_TITLE_USER_MANUAL_EN
                    }
                }else->{
                    if ("302" == subType){
                        VIDEO_360_TITLE2_USER_MANUAL_EN
                    }else{
                        VIDEO_360_TITLE_USER_MANUAL_EN
                    }
                }

                }
            // Outdoor cameras have no Japanese manual, so language is not read on this branch.
            8 -> when (subType) {
                "802" -> VIDEO_OUTDOOR2_USER_MANUAL_EN
                else -> VIDEO_OUTDOOR_USER_MANUAL_EN
            }
            else -> when {
                // Any device type other than 3 and 8, including unknown ones, lands in this indoor
                // branch.
                LanguageActivity.isJapanVersion() -> {
                     if ("202" == subType){
                         VIDEO_HD2_USER_MANUAL_JA
                     }else{
                         VIDEO_HD_USER_MANUAL_EN
                     }
                }else->{
                    when (subType) {
                        "202" -> VIDEO_HD2_USER_MANUAL_EN
                        else -> VIDEO_HD_USER_MANUAL_EN
                    }
                }

                }
        }

    }

    /***
     * Device type (3: PTZ / 8: outdoor / other: indoor HD); sub type 302, 802 or 202 selects the newer model
     */
    fun getVideoPairingIssuesUrl(deviceType:Int,subType:Int): String {
        // Follows the same structure as getVideoUserManualUrl but takes an Int sub type. Japanese
        // pages exist only for sub types 302 and 202.
        return when(deviceType){
            3 -> when{
                LanguageActivity.isJapanVersion() -> {
                    if (subType == 302){
                        VIDEO_360_TITLE2_PAIRING_ISSUES_FAQ_JA
                    }else{
                        VIDEO_360_TITLE_PAIRING_ISSUES_FAQ_EN
                    }
                }else->{
                    if (subType == 302){
                        VIDEO_360_TITLE2_PAIRING_ISSUES_FAQ_EN
                    }else{
                        VIDEO_360_TITLE_PAIRING_ISSUES_FAQ_EN
                    }
                }

            }
            // Outdoor pairing pages are English only; 802 picks the newer page and anything else
            // the older one.
            8 -> when (subType) {
                802 -> VIDEO_OUTDOOR2_PAIRING_ISSUES_FAQ_EN
                else -> VIDEO_OUTDOOR_PAIRING_ISSUES_FAQ_EN
            }
            else -> when{
                // Indoor cameras in the Japan version get a Japanese page only for sub type 202;
                // other sub types fall back to the older English page.
                LanguageActivity.isJapanVersion() -> {
                    if (subType == 202){
                        VIDEO_HD2_PAIRING_ISSUES_FAQ_JA
                    }else{
                        VIDEO_HD_PAIRING_ISSUES_FAQ_EN
                    }
                }else->{
                when (subType) {
                    202 -> VIDEO_HD2_PAIRING_ISSUES_FAQ_EN
                    else -> VIDEO_HD_PAIRING_ISSUES_FAQ_EN
                }
            }

            }
        }

    }
    /***
     * Device type (3: PTZ / 8: outdoor / other: indoor HD); sub type 302, 802 or 202 selects the newer model
     */
    fun getVideoConnectIssuesUrl(deviceType:Int,subType:Int):String{
        // Connection help has English pages only, so this lookup uses device type and sub type
        // alone. Unmatched sub types fall to the older model, and unmatched device types fall to
        // the indoor page.
        return  when(deviceType){
            3 ->  when(subType){
                302 -> VIDEO_360_TITLE2_CONNECTION_ISSUES_FAQ_EN
                else -> VIDEO_360_TITLE_CONNECTION_ISSUES_FAQ_EN
            }
            8 ->  when(subType){
                802-> VIDEO_OUTDOOR2_CONNECTION_ISSUES_FAQ_EN
                else ->VIDEO_OUTDOOR_CONNECTION_ISSUES_FAQ_EN
            }
            else -> when(subType){
                202 -> VIDEO_HD2_CONNECTION_ISSUES_FAQ_EN
                else ->VIDEO_HD_CONNECTION_ISSUES_FAQ_EN
            }
        }
    }
    /***
     * Thermometer (true: Bluetooth / false: base station)
     */
    fun getFeverUserManualUrl(isBlue: Boolean): String {
        // English pages only; the flag alone picks the Bluetooth or the base-station variant.
        return if (isBlue){
            FEVER_BLE_USER_MANUAL_EN
        } else {
            FEVER_STATION_USER_MANUAL_EN
        }
    }

    /**
     * Same flag rule as getFeverUserManualUrl, applied to the pairing-help pages.
     */
    fun getFeverPairingIssuesUrl(isBlue: Boolean): String {
        return if (isBlue){
            FEVER_BLE_PAIRING_ISSUES_FAQ_EN
        } else {
            FEVER_STATION_PAIRING_ISSUES_FAQ_EN
        }
    }

    /**
     * Same flag rule again, for the connection-help pages.
     */
    fun getFeverConnectIssuesUrl(isBlue: Boolean): String {
        return if (isBlue){
            FEVER_BLE_CONNECTION_ISSUES_FAQ_EN
        } else {
            FEVER_STATION_CONNECTION_ISSUES_FAQ_EN
        }
    }
}
