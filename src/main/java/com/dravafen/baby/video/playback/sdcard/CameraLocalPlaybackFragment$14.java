/*
 * Reacts to drags on a playback time ruler: while the time moves it updates the date and time
 * labels, arrow icons and the alarm markers for that minute, and when the drag ends it picks a
 * recorded time piece and starts playback from it. Both drag handlers share state with the
 * enclosing fragment, namely its view binding, its drag flags, its time-piece list and the
 * selected piece. onTimeChange sets isOnTimeChanging and onTimeChangeEnd clears it. Every log
 * message goes through LogAspect.logAround with a closure and a join point built from the static
 * parts prepared in ajc$preClinit.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.camera.widget.OnTimeChangeListener;
import com.dravafen.baby.utils.DateUtil;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.quaderix.aop.LogAspect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$14 implements OnTimeChangeListener {
    /**
     * Each static part describes one Log.i call site. Factory.makeJP combines it with the tag and
     * message to build the join point that is handed to LogAspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    /**
     * The enclosing fragment, whose binding, flags, maps and time pieces every handler reads and
     * writes.
     */
    final CameraLocalPlaybackFragment fragment;

    static {
        // This must run during class initialisation, before any handler calls Factory.makeJP, or
        // the static parts would still be null.
        ajc$preClinit();
    }

    CameraLocalPlaybackFragment$14(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeChange(String currentTime, int position, int direction) {
        // 0 is View.VISIBLE. While the value bar is shown, a drag only rescales it to the ruler's
        // visible second range and leaves the playback flags untouched.
        if (this.fragment.binding.vrssbValue.getVisibility() == 0) {
            this.fragment.binding.vrssbValue.setTimeScale(this.fragment.binding.rvRuler.getRulerView().getSecondLeft(), this.fragment.binding.rvRuler.getRulerView().getSecondRight());
            return;
        }
        this.fragment.isScrollMonitor = false;
        this.fragment.isOnTimeChanging = true;
        this.fragment.isPlayWithClickItem = false;
        this.fragment.isPlayWithPush = false;
        // Disposes the pending ruler-dismiss subscription only if it exists and is still live.
        if (!(this.fragment.rulerDismissSubsctibe == null || this.fragment.rulerDismissSubsctibe.isDisposed())) {
            this.fragment.rulerDismissSubsctibe.dispose();
        }
        // With the no-records panel visible, the method stops after resetting the flags, so the
        // time labels and alarms stay as they were.
        if (this.fragment.binding.llNoRecords.getVisibility() == 0) {
            return;
        }
        this.fragment.binding.llLoadStatus.setVisibility(View.GONE);
        this.fragment.binding.rlTime.setVisibility(View.VISIBLE);
        // Expects "yyyy-MM-dd HH:mm:ss". For that shape split2 is [yyyy, MM, dd] and the label
        // reads "MM/dd HH:mm:ss". A string with no space fails at split[1] with
        // ArrayIndexOutOfBoundsException.
        String[] split = currentTime.split(" ");
        String[] split2 = split[0].split("-");
        String[] split3 = split[1].split(":");
        this.fragment.binding.tvSelectTime.setText(split2[1] + "/" + split2[2] + " " + split[1]);
        this.fragment.binding.cvCalendar.setSelectedDate(split[0]);
        // The today label is shown only when yyyyMMddFormat produces text that exactly matches the
        // date part; otherwise the raw date part is shown.
        if (TextUtils.equals(this.fragment.yyyyMMddFormat.format(new Date()), split[0])) {
            this.fragment.binding.tvDate.setText(this.fragment.getString(R.string.camera_playback_today));
        } else {
            this.fragment.binding.tvDate.setText(split[0]);
        }
        // A direction of zero leaves both arrow icons unchanged.
        if (direction > 0) {
            this.fragment.binding.ivSelectTimeLeft.setImageResource(R.mipmap.ic_left_normal);
            this.fragment.binding.ivSelectTimeRight.setImageResource(R.mipmap.ic_right_selected);
        } else if (direction < 0) {
            this.fragment.binding.ivSelectTimeLeft.setImageResource(R.mipmap.ic_left_selected);
            this.fragment.binding.ivSelectTimeRight.setImageResource(R.mipmap.ic_right_normal);
        }
        // The seconds are dropped, so alarms are looked up by minute with a key like "yyyy-MM-dd
        // HH:mm". Either map may return null for that key.
        String key = split[0] + " " + split3[0] + ":" + split3[1];
        this.fragment.showAlarm(this.fragment.babyAlarmMap.get(key), this.fragment.stationAlarmMap.get(key));
    }

    @Override
    public void onTimeChangeEnd(String timeEnd) {
        // The outer catch hands any Throwable, checked ones included, to sneakyThrow, so failures
        // inside logAround propagate unchanged.
        try {
            JoinPoint joinPoint;
            this.fragment.isOnTimeChanging = false;
            this.fragment.alarmMsgTime = 0;
            // An end time that falls outside selectDate is only logged, and processing continues
            // with it.
            boolean contains = timeEnd.contains(this.fragment.selectDate);
            if (!contains) {
                joinPoint = Factory.makeJP(ajc$tjp_0, this, null, this.fragment.TAG, "选择的时间跨天了 :" + timeEnd);
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$14$AjcClosure1(new Object[]{this, this.fragment.TAG, "选择的时间跨天了 :" + timeEnd, joinPoint}).linkClosureAndJoinPoint(4096)));
            }
            // This matches the visible-bar case in onTimeChange, but it also turns off drawing of
            // the top value.
            if (this.fragment.binding.vrssbValue.getVisibility() == 0) {
                this.fragment.binding.vrssbValue.setDrawTopValue(false);
                this.fragment.binding.vrssbValue.setTimeScale(this.fragment.binding.rvRuler.getRulerView().getSecondLeft(), this.fragment.binding.rvRuler.getRulerView().getSecondRight());
                return;
            }
            this.fragment.binding.rlTime.setVisibility(View.GONE);
            this.fragment.binding.llBabyAlarm.setVisibility(View.GONE);
            // With an empty list nothing plays and the ruler stays where it was dropped.
            if (!this.fragment.timePieceBeanList.isEmpty()) {
                try {
                    // startTime is epoch seconds cast to int, parsed in the device's default time
                    // zone. A ParseException skips everything that follows in this block.
                    this.fragment.startTime = (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeEnd).getTime() / 1000);
                    int i = 0;
                    boolean found = false;
                    // A linear scan takes the first non-null piece whose inclusive [start, end]
                    // range holds startTime. It sets the play offset to startTime and starts
                    // playback there.
                    while (true) {
                        if (i >= this.fragment.timePieceBeanList.size()) {
                            break;
                        }
                        TimePieceBean timePieceBean = this.fragment.timePieceBeanList.get(i);
                        if (timePieceBean != null && this.fragment.startTime >= timePieceBean.getStartTime() && this.fragment.startTime <= timePieceBean.getEndTime()) {
                            this.fragment.currentSelectTimePieceBean = timePieceBean;
                            String tag = this.fragment.TAG;
                            StringBuilder sb = new StringBuilder();
                            sb.append("查找到了时间片：startTime:");
                            sb.append(DateUtil.getStrFromTimestamp(String.valueOf(this.fragment.currentSelectTimePieceBean.getStartTime())));
                            JoinPoint foundJoinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, sb.toString());
                            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$14$AjcClosure3(new Object[]{this, tag, sb.toString(), foundJoinPoint}).linkClosureAndJoinPoint(4096)));
                            this.fragment.currentTimePieceStartPlayTime = this.fragment.startTime;
                            this.fragment.startPlayBack();
                            found = true;
                            break;
                        }
                        i++;
                    }
                    // The list size is logged whether or not a matching piece was found.
                    joinPoint = Factory.makeJP(ajc$tjp_2, this, null, this.fragment.TAG, "时间片列表大小：" + this.fragment.timePieceBeanList.size());
                    Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$14$AjcClosure5(new Object[]{this, this.fragment.TAG, "时间片列表大小：" + this.fragment.timePieceBeanList.size(), joinPoint}).linkClosureAndJoinPoint(4096)));
                    if (!found) {
                        JoinPoint nearestJoinPoint = Factory.makeJP(ajc$tjp_3, this, null, this.fragment.TAG, "onTimeChangeEnd: 没有满足条件的时间片，选择最近的播放");
                        Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$14$AjcClosure7(new Object[]{this, this.fragment.TAG, "onTimeChangeEnd: 没有满足条件的时间片，选择最近的播放", nearestJoinPoint}).linkClosureAndJoinPoint(4096)));
                        // Stays false only when the gap search below finds no neighbouring pieces
                        boolean nearestFound = true;
                        // Fallback: if startTime is before the last element's start, the last
                        // piece is chosen. If startTime is after the first element's end, the
                        // first piece is chosen. Otherwise the code searches for the gap between
                        // two neighbouring entries.
                        if (this.fragment.startTime < this.fragment.timePieceBeanList.get(this.fragment.timePieceBeanList.size() - 1).getStartTime()) {
                            this.fragment.currentSelectTimePieceBean = this.fragment.timePieceBeanList.get(this.fragment.timePieceBeanList.size() - 1);
                        } else if (this.fragment.startTime <= this.fragment.timePieceBeanList.get(0).getEndTime()) {
                            nearestFound = false;
                            for (int index = 0; index < this.fragment.timePieceBeanList.size(); index++) {
                                int next = index + 1;
                                // A gap is found when entry index starts after startTime and entry
                                // next ends before it. For example, startTime 1000 with index
                                // starting at 1100 and next ending at 950 gives distances 100 and
                                // 50.
                                if (next < this.fragment.timePieceBeanList.size() && this.fragment.timePieceBeanList.get(index).getStartTime() > this.fragment.startTime && this.fragment.timePieceBeanList.get(next).getEndTime() < this.fragment.startTime) {
                                    // A positive difference means next's end is closer, so next is
                                    // chosen: 100 minus 50 is 50. On a tie, or when index is
                                    // closer, index is chosen.
                                    if ((Math.abs(this.fragment.startTime - this.fragment.timePieceBeanList.get(index).getStartTime()) - Math.abs(this.fragment.startTime - this.fragment.timePieceBeanList.get(next).getEndTime())) > 0) {
                                        this.fragment.currentSelectTimePieceBean = this.fragment.timePieceBeanList.get(next);
                                        nearestFound = true;
                                        break;
                                    }
                                    this.fragment.currentSelectTimePieceBean = this.fragment.timePieceBeanList.get(index);
                                    nearestFound = true;
                                    break;
                                }
                            }
                        } else {
                            this.fragment.currentSelectTimePieceBean = this.fragment.timePieceBeanList.get(0);
                        }
                        // If no gap matched, the first element is used by default.
                        if (!nearestFound) {
                            this.fragment.currentSelectTimePieceBean = this.fragment.timePieceBeanList.get(0);
                        }
                        // The play offset is kept only when sDRecordMode is 2 and isScrollMonitor
                        // is true. In every other case it is reset to 0 before playback.
                        if (this.fragment.sDRecordMode != 2 || !this.fragment.isScrollMonitor) {
                            this.fragment.currentTimePieceStartPlayTime = 0;
                        }
                        this.fragment.startPlayBack();
                    }
                    // When no piece contains the dragged time, the ruler snaps to the chosen piece's start time.
                    if (!found && this.fragment.currentSelectTimePieceBean != null) {
                        this.fragment.binding.rvRuler.setCurrentTime(this.fragment.currentSelectTimePieceBean.getStartTime());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Like the other i_aroundBody methods, this body only calls Log.i with the given tag and
     * message and returns its int. The listener and joinPoint parameters match the closure's state
     * layout.
     */
    static final int i_aroundBody0(CameraLocalPlaybackFragment$14 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(CameraLocalPlaybackFragment$14 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody4(CameraLocalPlaybackFragment$14 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody6(CameraLocalPlaybackFragment$14 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody8(CameraLocalPlaybackFragment$14 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Creates all six static parts with the same signature, the static Log.i(String, String)
     * returning int. They differ only in the final argument.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$14.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 798);
        ajc$tjp_1 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 822);
        ajc$tjp_2 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 830);
        ajc$tjp_3 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 832);
        ajc$tjp_4 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 872);
        ajc$tjp_5 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 877);
    }

    /**
     * Only logs the newly shown date. No fragment state changes.
     */
    @Override
    public void onNewDateShow(String newDate) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, null, this.fragment.TAG, "onNewDateShow: " + newDate);
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$14$AjcClosure9(new Object[]{this, this.fragment.TAG, "onNewDateShow: " + newDate, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final int i_aroundBody10(CameraLocalPlaybackFragment$14 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Only logs the selected date. No fragment state changes.
     */
    @Override
    public void onSelectDateChange(String selectDate) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, null, this.fragment.TAG, "onSelectDateChange: " + selectDate);
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$14$AjcClosure11(new Object[]{this, this.fragment.TAG, "onSelectDateChange: " + selectDate, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because generics are erased, the cast is not checked at run time, so the original
        // throwable is thrown as is. The RuntimeException return type only lets callers write
        // "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
