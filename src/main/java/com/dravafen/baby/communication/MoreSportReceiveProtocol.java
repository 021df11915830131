/*
 * Routes multi-sport frames to per-exercise package builders and broadcasts each result on
 * EventBus under the tag refresh_more_sport_time. A frame is decoded only when its status code
 * matches the type set through setmCurrentSportType, so that setter must be called before frames
 * arrive. The default of -1 matches no branch. isRealTime is a flag that may be shared across
 * threads, which is why it is volatile.
 */
package com.dravafen.baby.communication;

import org.simple.eventbus.EventBus;

/**
 * 多种运动解析
 */
abstract class MoreSportReceiveProtocol extends BaseReceiveProtocol{
    /**
     * Volatile so that a write on one thread is seen by other threads reading isRealTime.
     */
    protected volatile boolean isRealTime = false;

    // -1: not in multi-sport mode
    private int mCurrentSportType = -1;


    public void setmCurrentSportType(int mCurrentSportType) {
        this.mCurrentSportType = mCurrentSportType;
    }
    /**
     * True for any type other than -1; it does not check whether processMoreSport has a branch for
     * that type.
     */
    public boolean isMoreSport() {
        return mCurrentSportType != -1;
    }


    public boolean isRealTime() {
        return isRealTime;
    }

    public void setRealTime(boolean isRealTime) {
        this.isRealTime = isRealTime;
    }

    /**
     * Deliberately does nothing in this class.
     */
    @Override
    public void refreshLocalToServer() {

    }
    /**
     * 解析多种运动
     */
    protected  void processMoreSport(int record, int status, long stamp, byte[] rawdata) {
        // The status code selects the exercise. Frames whose code has no case, or differs from the
        // current type, post nothing.
        switch (status) {
        // Status 16 serves two types: type 16 builds a HealthWalkPackage and type 21 a
        // JoggingPackage. Each package is given its type number as status instead of the frame's
        // value.
        case 16:
            if(mCurrentSportType == 16){
                HealthWalkPackage healthWalkPackage = HealthWalkPackage.createPackage(record,
                        16,
                        stamp, rawdata);
                // Subscribers receive the package object itself; every branch posts to this same
                // tag.
                EventBus.getDefault().post(healthWalkPackage,
                        "refresh_more_sport_time");

            }else if (mCurrentSportType == 21){
                JoggingPackage joggingPackage = JoggingPackage.createPackage(record,
                        21, stamp, rawdata);
                EventBus.getDefault().post(joggingPackage,
                        "refresh_more_sport_time");
            }
            break;
        case 17:
            if(mCurrentSportType == 17) {
                JackJumpPackage jackJumpPackage = JackJumpPackage.createPackage(record, status,
                        stamp, rawdata);
                EventBus.getDefault().post(jackJumpPackage,
                        "refresh_more_sport_time");
            }
            break;
        case 18:
            if(mCurrentSportType == 18){
                PullUpPackage pullUpPackage = PullUpPackage.createPackage(record, status,
                        stamp, rawdata);
                EventBus.getDefault().post(pullUpPackage, "refresh_more_sport_time");
            }
            break;
            case 12:
                if (mCurrentSportType == 12) {
                    PushUpPackage pushUpPackage = PushUpPackage.createPackage(record, status, stamp, rawdata);
                    EventBus.getDefault().post(pushUpPackage, "refresh_more_sport_time");
                }
                break;
            case 13:
                if(mCurrentSportType == 13){
                    SitUpPackage sitUpPackage = SitUpPackage.createPackage(record, status, stamp,
                            rawdata);
                    EventBus.getDefault().post(sitUpPackage,"refresh_more_sport_time");
                }
                break;
            case 20:
                if(mCurrentSportType == 20) {
                    PlankPackage plankPackage = PlankPackage.createPackage(record, status, stamp,
                            rawdata);
                    EventBus.getDefault().post(plankPackage, "refresh_more_sport_time");
                }
                break;
            case 22:
                if(mCurrentSportType == 22) {
                    SideBendPackage sideBendPackage
                            = SideBendPackage.createPackage(record, status, stamp, rawdata);
                    EventBus.getDefault().post(sideBendPackage, "refresh_more_sport_time");
                }
                break;

            case 23:
                if(mCurrentSportType == 23) {
                    SeatedEasyTwistPackage seatedEasyTwistPackage = SeatedEasyTwistPackage.createPackage(record, status, stamp,
                            rawdata);
                    EventBus.getDefault().post(seatedEasyTwistPackage, "refresh_more_sport_time");
                }
                break;
            case 7:
                if(mCurrentSportType == 7) {
                    UpstairPackage upstairPackage = UpstairPackage.createPackage(record, status, stamp,
                            rawdata);
                    EventBus.getDefault().post(upstairPackage, "refresh_more_sport_time");
                }
                break;
            case 11:
                if(mCurrentSportType == 11) {
                    RopeSkippingPackage ropeSkippingPackage = RopeSkippingPackage.createPackage(record, status, stamp,
                            rawdata);
                    EventBus.getDefault().post(ropeSkippingPackage, "refresh_more_sport_time");
                }
                break;



            case 19:
                if(mCurrentSportType == 19) {
                    DeepSquatPackage deepSquatPackage = DeepSquatPackage.createPackage(record, status, stamp,
                            rawdata);
                    EventBus.getDefault().post(deepSquatPackage, "refresh_more_sport_time");
                }
            default:
                break;

        }
    }

    /**
     * Classifies by threshold alone: 10 and 22 return true, 9 returns false.
     */
    protected boolean isMoreSport(int status){
        if ((status>=10) ){
            return true;
        }else {
            return false;
        }
    }
}
