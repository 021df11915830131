package com.dravafen.baby.newhome.camera

import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

// Static join point descriptors for the woven call and execution sites, and the routine that builds them.
class CameraController : NetworkUtil.NetworkStatusListener,
    AppFrontBackHelper.OnAppStatusListener {

    /**
     * The companion holds one StaticPart per call or execution site. Each is built once per class
     * load and shared by every run through that site, so advice never has to rebuild signature
     * data on the hot path.
     */
    companion object {
        /**
         * These are lateinit, so reading one before preClinit has assigned it throws
         * UninitializedPropertyAccessException. Every site that hands one of these to advice must
         * therefore run only after preClinit has finished. The trailing number in each name is the
         * only link between a field and its site, so renumbering one means renumbering its use as
         * well.
         */
        private lateinit var ajcTjp0: JoinPoint.StaticPart
        private lateinit var ajcTjp1: JoinPoint.StaticPart
        private lateinit var ajcTjp2: JoinPoint.StaticPart
        private lateinit var ajcTjp3: JoinPoint.StaticPart
        private lateinit var ajcTjp4: JoinPoint.StaticPart
        private lateinit var ajcTjp5: JoinPoint.StaticPart
        private lateinit var ajcTjp6: JoinPoint.StaticPart
        private lateinit var ajcTjp7: JoinPoint.StaticPart
        private lateinit var ajcTjp10: JoinPoint.StaticPart
        private lateinit var ajcTjp11: JoinPoint.StaticPart
        private lateinit var ajcTjp12: JoinPoint.StaticPart
        private lateinit var ajcTjp13: JoinPoint.StaticPart
        private lateinit var ajcTjp14: JoinPoint.StaticPart
        private lateinit var ajcTjp15: JoinPoint.StaticPart
        private lateinit var ajcTjp16: JoinPoint.StaticPart
        private lateinit var ajcTjp17: JoinPoint.StaticPart
        private lateinit var ajcTjp18: JoinPoint.StaticPart
        private lateinit var ajcTjp19: JoinPoint.StaticPart
        private lateinit var ajcTjp20: JoinPoint.StaticPart
        private lateinit var ajcTjp21: JoinPoint.StaticPart
        private lateinit var ajcTjp22: JoinPoint.StaticPart
        private lateinit var ajcTjp23: JoinPoint.StaticPart
        private lateinit var ajcTjp24: JoinPoint.StaticPart
        private lateinit var ajcTjp25: JoinPoint.StaticPart
        private lateinit var ajcTjp26: JoinPoint.StaticPart
        private lateinit var ajcTjp27: JoinPoint.StaticPart
        private lateinit var ajcTjp28: JoinPoint.StaticPart
        private lateinit var ajcTjp29: JoinPoint.StaticPart
        private lateinit var ajcTjp30: JoinPoint.StaticPart
        private lateinit var ajcTjp31: JoinPoint.StaticPart
        private lateinit var ajcTjp32: JoinPoint.StaticPart
        private lateinit var ajcTjp33: JoinPoint.StaticPart
        private lateinit var ajcTjp34: JoinPoint.StaticPart
        private lateinit var ajcTjp35: JoinPoint.StaticPart
        private lateinit var ajcTjp36: JoinPoint.StaticPart
        private lateinit var ajcTjp37: JoinPoint.StaticPart
        private lateinit var ajcTjp38: JoinPoint.StaticPart
        private lateinit var ajcTjp39: JoinPoint.StaticPart
        private lateinit var ajcTjp40: JoinPoint.StaticPart
        private lateinit var ajcTjp41: JoinPoint.StaticPart
        private lateinit var ajcTjp42: JoinPoint.StaticPart
        private lateinit var ajcTjp43: JoinPoint.StaticPart
        private lateinit var ajcTjp44: JoinPoint.StaticPart
        private lateinit var ajcTjp45: JoinPoint.StaticPart
        private lateinit var ajcTjp46: JoinPoint.StaticPart
        private lateinit var ajcTjp47: JoinPoint.StaticPart
        private lateinit var ajcTjp48: JoinPoint.StaticPart
        private lateinit var ajcTjp49: JoinPoint.StaticPart
        private lateinit var ajcTjp50: JoinPoint.StaticPart
        private lateinit var ajcTjp51: JoinPoint.StaticPart
        private lateinit var ajcTjp52: JoinPoint.StaticPart
        private lateinit var ajcTjp53: JoinPoint.StaticPart
        private lateinit var ajcTjp54: JoinPoint.StaticPart
        private lateinit var ajcTjp55: JoinPoint.StaticPart
        private lateinit var ajcTjp56: JoinPoint.StaticPart
        private lateinit var ajcTjp57: JoinPoint.StaticPart
        private lateinit var ajcTjp58: JoinPoint.StaticPart
        private lateinit var ajcTjp59: JoinPoint.StaticPart
        private lateinit var ajcTjp60: JoinPoint.StaticPart
        private lateinit var ajcTjp61: JoinPoint.StaticPart
        private lateinit var ajcTjp62: JoinPoint.StaticPart
        private lateinit var ajcTjp63: JoinPoint.StaticPart
        private lateinit var ajcTjp64: JoinPoint.StaticPart
        private lateinit var ajcTjp65: JoinPoint.StaticPart
        private lateinit var ajcTjp66: JoinPoint.StaticPart
        private lateinit var ajcTjp67: JoinPoint.StaticPart
        private lateinit var ajcTjp68: JoinPoint.StaticPart
        private lateinit var ajcTjp69: JoinPoint.StaticPart
        private lateinit var ajcTjp70: JoinPoint.StaticPart
        private lateinit var ajcTjp71: JoinPoint.StaticPart
        private lateinit var ajcTjp72: JoinPoint.StaticPart
        private lateinit var ajcTjp73: JoinPoint.StaticPart
        private lateinit var ajcTjp74: JoinPoint.StaticPart
        private lateinit var ajcTjp75: JoinPoint.StaticPart
        private lateinit var ajcTjp76: JoinPoint.StaticPart
        private lateinit var ajcTjp77: JoinPoint.StaticPart

        /**
         * Fills every StaticPart field in a single pass. It takes no input and has no branches, so
         * it either assigns all of them or throws partway through. If it throws, the fields after
         * the failing entry stay uninitialised, and any later read of them fails. It must run
         * before the first site that reads any of these fields executes.
         */
        private fun preClinit() {
            // The file name and class given here label every join point this factory makes. Advice
            // that reports a site's origin shows this string, not the real file name, so it has to
            // be edited by hand if the file is renamed.
            val factory = Factory("CameraController.kt",
                CameraController::class.java)
            // makeSJP takes the join point kind, a signature and a source position. makeMethodSig
            // takes, in order, modifier flags, method name, declaring type, parameter types,
            // parameter names, declared exceptions and return type. Parameter types and names are
            // colon-separated lists and must have the same number of entries, here two: String tag
            // and String msg. The empty exceptions string means the signature declares none.
            ajcTjp0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                110)
            // The signature matches the previous entry exactly, yet this still builds a separate
            // StaticPart. Advice that needs to tell the two sites apart can only do so by object
            // identity or by the source position, since the signature alone is the same.
            ajcTjp1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                117)
            ajcTjp2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                123)
            ajcTjp3 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                257)
            ajcTjp4 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                269)
            ajcTjp5 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                272)
            ajcTjp6 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                384)
            ajcTjp7 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                395)
            ajcTjp8 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                422)
            ajcTjp9 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                431)
            ajcTjp10 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                437)
            ajcTjp11 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                572)
            ajcTjp12 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                575)
            ajcTjp13 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                584)
            ajcTjp14 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                591)
            ajcTjp15 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                596)
            ajcTjp16 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                601)
            ajcTjp17 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                603)
            ajcTjp18 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                656)
            ajcTjp19 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                660)
            ajcTjp20 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                663)
            ajcTjp21 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                665)
            ajcTjp22 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                675)
            ajcTjp23 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                687)
            ajcTjp24 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                692)
            ajcTjp25 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                697)
            ajcTjp26 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                699)
            ajcTjp27 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                752)
            ajcTjp28 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                764)
            ajcTjp29 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                772)
            ajcTjp30 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                777)
            ajcTjp31 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                789)
            ajcTjp32 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                935)
            ajcTjp33 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                970)
            ajcTjp34 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                984)
            ajcTjp35 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                994)
            ajcTjp36 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                998)
            ajcTjp37 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1033)
            ajcTjp38 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1137)
            ajcTjp39 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1142)
            ajcTjp40 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1200)
            ajcTjp41 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1210)
            ajcTjp42 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1255)
            ajcTjp43 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1260)
            ajcTjp44 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1344)
            // Unlike the info-level entries, this describes the three-argument error overload. The
            // extra Throwable parameter shows up as a third entry in both lists,
            // "java.lang.Throwable" among the types and "tr" among the names. Pointcuts written
            // for the two-argument form will not match this signature.
            ajcTjp45 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "e",
                    "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable",
                    "tag:msg:tr",
                    "",
                    "int"),
                1427)
            // This is a second error-level site with the same three-argument signature as the one
            // before it. Only the source position separates the two.
            ajcTjp46 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "e",
                    "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable",
                    "tag:msg:tr",
                    "",
                    "int"),
                1443)
            ajcTjp47 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1493)
            ajcTjp48 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1505)
            ajcTjp49 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1524)
            ajcTjp50 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1526)
            ajcTjp51 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1557)
            ajcTjp52 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1570)
            ajcTjp53 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1688)
            ajcTjp54 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1800)
            // This call site and the execution join point in the next entry report the same source
            // position. Position alone does not identify a site here, so advice that keys on it
            // would merge the two.
            ajcTjp55 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1825)
            // This is an execution join point, not a call. It describes entering
            // cameraLoadingDelayStatistics itself, so advice on it runs whichever caller invoked
            // the method. The empty type and name lists mean the method takes no parameters. The
            // declaring type string has to match the class's fully qualified name for execution
            // pointcuts to bind to it.
            ajcTjp56 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11",
                    "cameraLoadingDelayStatistics",
                    "com.dravafen.baby.newhome.camera.CameraController",
                    "",
                    "",
                    "",
                    "void"),
                1825)
            // Like the previous pair, this Log.i call and the cameraDisconnectStatistics execution
            // entry that follows share one source position.
            ajcTjp57 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1833)
            // This is the execution join point for cameraDisconnectStatistics. It takes no
            // parameters and returns void, the same shape as cameraLoadingDelayStatistics.
            ajcTjp58 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11",
                    "cameraDisconnectStatistics",
                    "com.dravafen.baby.newhome.camera.CameraController",
                    "",
                    "",
                    "",
                    "void"),
                1833)
            // This Log.i call shares its source position with the cameraStuckStatistics execution
            // entry that follows.
            ajcTjp59 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1841)
            // This is the execution join point for cameraStuckStatistics. It is the last of the
            // three statistics methods described this way. Every other entry in the companion is a
            // call to android.util.Log.
            ajcTjp60 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11",
                    "cameraStuckStatistics",
                    "com.dravafen.baby.newhome.camera.CameraController",
                    "",
                    "",
                    "",
                    "void"),
                1841)
            ajcTjp61 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1845)
            ajcTjp62 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1901)
            // This entry describes the warn-level overload. It has the same two String parameters
            // as info, and only the method name "w" differs, so pointcuts that match on name treat
            // it separately from the "i" sites.
            ajcTjp63 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "w",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1935)
            ajcTjp64 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1940)
            ajcTjp65 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1955)
            ajcTjp66 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1971)
            ajcTjp67 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                2029)
            ajcTjp68 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                2035)
            ajcTjp69 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                2042)
            // From this entry on, source positions go back to earlier points in the file before
            // rising again. Field index order therefore does not follow source order, and
            // resorting these assignments by position would break the link between each index and
            // the site that reads it.
            ajcTjp70 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                538)
            ajcTjp71 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                544)
            ajcTjp72 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                702)
            ajcTjp73 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                728)
            ajcTjp74 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                731)
            ajcTjp75 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                844)
            ajcTjp76 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                908)
            ajcTjp77 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                911)
            ajcTjp78 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                932)
            ajcTjp79 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1159)
            ajcTjp80 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1173)
            ajcTjp81 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1187)
            // This is a second warn-level site. Like the one before it, it differs from the info
            // entries only in the method name.
            ajcTjp82 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "w",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1285)
            ajcTjp83 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1382)
            ajcTjp84 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                2013)
        }
    }

}
