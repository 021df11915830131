/*
 * Defines the numeric codes used in diagnosis reports, grouped by device module. Each module has a
 * two-digit error code whose first digit equals the `DEVICE` number, such as 2x for baby. Each
 * sub-error is three digits and begins with its module's code, so 21 covers 211–214.
 */
package com.dravafen.baby.diagnosis.constant;

/**
 * Constant holder only; nested classes group codes by device and by fault kind.
 */
public class Diagnosis {


    /**
     *  设备类型
     */
    public enum DEVICE {
        /**
         * Numbers 1–4 are the leading digit of every error code in the matching fault class below.
         */
        STATION(1), BABY(2), CAMERA(3), APP(4);
        /**
         * Fixed per constant and read through `getDeviceType`.
         */
        private final int deviceType;
        public int getDeviceType(){return this.deviceType;}
        DEVICE(int deviceType) {
            this.deviceType = deviceType;
        }
    }

     /**
      * Station faults have a single module code, 11, with the bind sub-errors 111–114 nested under
      * it.
      */
     public static class StationFault {
        public static final int ERROR_CODE = 11;
        public static class BindError {
            public static final int NET_ERROR = 111;
            public static final int MQTT_CONNECT_ERROR = 112;
            public static final int BIND_TIMEOUT = 113;
            public static final int HTTP_REQ_ERROR = 114;
        }


    }

     /**
      * Baby faults split into bind (21) and connect (22) modules.
      */
     public static class BabyFault {
        /**
         * 婴儿生命体征模块
         */
        public static class BindError {
            public static final int ERROR_CODE = 21;

            public static class SubError {
                public static final int BLE_BIND_ERROR = 211;
                public static final int STATION_BIND_ERROR = 212;
                public static final int BIND_TIMEOUT = 213;
                public static final int HTTP_REQ_ERROR = 214;
            }
        }

        /**
         * Connect sub-codes are 221 and 222.
         */
        public static class ConnectError {
            public static final int ERROR_CODE = 22;

            public static class SubError {
                public static final int LOSE_CODE = 221;
                public static final int RE_DISCONNECT = 222;

            }

        }
    }

     /**
      * Camera faults span bind (31), operate (32) and play (33), each with its own 3xx sub-codes.
      */
     public static class CameraFault {
        /**
         * 摄像头模块
         */

        public static class BindError {
            public static final int ERROR_CODE = 31;

            public static class SubError {
                public static final int BIND_TIMEOUT = 311;
                public static final int BOUND_OTHER = 312;
                public static final int TUYA_ACCOUNT_ERROR = 313;
                public static final int BIND_HTTP_REQ_ERROR = 314;
            }
        }

        /**
         * Operate sub-codes are 321 and 322.
         */
        public static class OperatorError {
            public static final int ERROR_CODE = 32;

            public static class SubError {
                public static final int CONTROL_DELAY = 321;
                public static final int SETTING_FAIL = 322;

            }

        }

        /**
         * Play sub-codes are 331–333.
         */
        public static class PlayError {
            public static final int ERROR_CODE = 33;

            public static class SubError {
                public static final int LOADING_DELAY = 331;
                public static final int RENDER_DELAY = 332;
                public static final int DISCONNECT = 333;
            }

        }
    }

    /**
     * App faults cover register (41), login (42) and assign (43).
     */
    public static class AppFault{

        /**
         * Register sub-codes start at 412; no 411 is defined.
         */
        public static class RegisterError{
            public static final int ERROR_CODE = 41;
            public static class SubError{
                public static final int ANDROID_REG_FAIL = 412;
                public static final int REG_TIMEOUT = 413;
                public static final int REG_HTTP_REQ_ERROR = 414;
            }
        }

        /**
         * Login sub-codes are 422 and 423; the aspect always reports 423.
         */
        public static class LoginError {
            public static final int ERROR_CODE = 42;
            public static class SubError{
                public static final int ANDROID_LOGIN_FAIL = 422;
                public static final int LOGIN_HTTP_REQ_ERROR = 423;
            }
        }
        /**
         * Assign sub-codes are 431 for baby and 432 for camera.
         */
        public static class AssignError{
            public static final int ERROR_CODE = 43;
            public static class SubError{
                public static final int BABY_ASSIGN_FAIL = 431;
                public static final int CAMERA_ASSIGN_FAIL = 432;
            }
        }
    }



}
