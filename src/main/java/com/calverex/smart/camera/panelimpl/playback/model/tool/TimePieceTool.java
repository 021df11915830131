/*
 * Reshapes lists of TimePieceBean spans for playback in three ways: it merges overlapping events,
 * splices events into recording spans so that an overlap goes to the event, and clips a sorted
 * list to a visible window. filterEventRecord and both filterTimes sort through sortTime, which
 * sorts the caller's list in place by start. The merging loops then walk the sorted pieces,
 * holding one pending piece that each next piece is compared with. Many steps set start or end on
 * the beans they were given, so input and returned lists share objects and callers see those
 * edits. The binarySearch helpers expect a list that is already sorted by start.
 */
package com.calverex.smart.camera.panelimpl.playback.model.tool;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimePieceTool {

    private String TAG = "PlayBackDataTool";

    private Map<String, List<TimePieceBean>> recordMap = new ConcurrentHashMap();
    private Map<String, List<TimePieceBean>> eventRecordMap = new ConcurrentHashMap();

    /**
     * 对事件时间轴按开始时间排序，并合并重叠的片段
     */
    public List<TimePieceBean> filterEventRecord(List<TimePieceBean> eventList) {
        // A new list is returned even for null or empty input, so callers never receive null here.
        List<TimePieceBean> data = new ArrayList<>();
        if (eventList == null || eventList.size() <= 0) {
            return data;
        }
        // The sort is in place, so the caller's eventList is reordered too. Merging needs
        // ascending starts so that each piece can only overlap the current run.
        eventList = sortTime(eventList);
        // dataSeg is the run being grown. It is the input bean itself, so extending it changes the
        // caller's object.
        TimePieceBean dataSeg = eventList.get(0);
        data.add(dataSeg);
        // The loop starts at 0, so the first piece is compared with itself. For a piece whose
        // start is not after its end, that takes the overlap branch and changes nothing.
        for (int i = 0; i < eventList.size(); i++) {
            TimePieceBean reSeg = eventList.get(i);
            // A gap starts a new run, while pieces that only touch take the merge branch. Example:
            // [0,10], [5,20], [20,25], [30,40] give [0,25] and [30,40], and the first bean's end
            // becomes 25.
            if (dataSeg.getEndTime() < reSeg.getStartTime()) {
                data.add(reSeg);
                dataSeg = reSeg;
            } else if (dataSeg.getEndTime() >= reSeg.getStartTime()) {
                // A piece lying wholly inside the run is absorbed without any change.
                if (reSeg.getEndTime() > dataSeg.getEndTime()) {
                    dataSeg.setEndTime(reSeg.getEndTime());

                }
            }
        }

        return data;
    }

    private List<TimePieceBean> sortTime(List<TimePieceBean> timeSegmentList) {
        // Collections.sort is stable, so pieces with equal starts keep their input order. In
        // filterTimes this puts a record before an event with the same start, because records are
        // appended first.
        Collections.sort(timeSegmentList, new Comparator<TimePieceBean>() {
            @Override
            public int compare(TimePieceBean o1, TimePieceBean o2) {
                int num = o1.getStartTime() - o2.getStartTime();
                if (num > 0) {
                    return 1;
                } else if (num < 0) {
                    return -1;
                }
                return 0;
            }
        });
        // Returns the very list it sorted, not a copy.
        return timeSegmentList;
    }

    private boolean checkRecordValid(TimePieceBean segment) {
        // Zero-length pieces count as invalid, so a cut that leaves start equal to end is dropped
        // instead of being kept pending or emitted.
        return segment != null && segment.getStartTime() < segment.getEndTime();
    }

    /**
     * 合并码流和事件时间片，重叠部分以事件为准。
     * 先把record 和 event record按start顺序从小到大排序，再逐条和上一段比较。
     * 任一列表为空时：有码流则直接返回码流列表，否则返回空列表。
     */

    public List<TimePieceBean> filterTimes(List<TimePieceBean> recordTimes, List<TimePieceBean> eventTimes) {
        List<TimePieceBean> result = new CopyOnWriteArrayList();
        // A null list throws NullPointerException here. When one list is empty, the records come
        // back as the caller's own list object, unsorted and uncut.
        if (recordTimes.size() <= 0 || eventTimes.size() <= 0) {
            if (recordTimes.size() > 0) {
                return recordTimes;
            } else {
                return result;
            }
        }
        // Records are appended before events so that, after the stable sort, a record precedes an
        // event with the same start.
        List<TimePieceBean> totalList = new ArrayList<>();
        totalList.addAll(recordTimes);
        totalList.addAll(eventTimes);
        totalList = sortTime(totalList);
        int totalSize = totalList.size();
        // eventTimePiece is the pending piece, record or event, that the next piece is compared
        // with; null means none. A record is written once a later piece shows where it ends.
        // Events reach result only as parts cut against an overlapping record, so an event that
        // overlaps no record does not appear.
        TimePieceBean eventTimePiece = null;
        for (int i = 0; i < totalSize; i++) {
            TimePieceBean temp = totalList.get(i);
            // 和上一段比较
            if (null != eventTimePiece) {
                if (eventTimePiece.isEvent()) {
                    // 上一段是event，且和当前片段不重叠，推进到下一条数据
                    if (eventTimePiece.getEndTime() <= temp.getStartTime()) {
                        // On the last piece nothing later can close it, so a trailing record is
                        // added here and a trailing event is not.
                        if (i == totalSize - 1) {
                            if (!temp.isEvent()) {
                                result.add(temp);
                            }
                            continue;
                        }
                        eventTimePiece = temp;
                        continue;
                    }
                    // An overlapping event replaces the pending one without emitting it, and the
                    // two spans are not merged.
                    if (temp.isEvent()) {
                        // 重叠的event，推进下轮event
                        eventTimePiece = temp;
                    } else {
                        // 当前是与event重叠的record
                        if (eventTimePiece.getStartTime() <= temp.getStartTime()
                                && eventTimePiece.getEndTime() >= temp.getEndTime()) {
                            // event 覆盖整段record，该段按event处理
                            TimePieceBean eventSegment = new TimePieceBean(temp.getStartTime(),
                                    temp.getEndTime(), eventTimePiece.getType(), true);
                            // Example: pending event [10,50] and record [20,30]. [20,30] is
                            // emitted as an event piece of the event's type, the pending bean
                            // becomes [30,50], and [10,20] is not emitted. Had the event ended at
                            // 30, it would be empty and cleared.
                            eventTimePiece.setStartTime(temp.getEndTime());
                            result.add(eventSegment);
                            if (!checkRecordValid(eventTimePiece)) {
                                eventTimePiece = null;
                            }
                            continue;
                        } else if (eventTimePiece.getStartTime() == temp.getStartTime()
                                && eventTimePiece.getEndTime() < temp.getEndTime()) {
                            // Same start with a longer record: the event bean itself is emitted
                            // and the record is cut to start where the event ends. Example: event
                            // [10,20] and record [10,40] give event [10,20], with record [20,40]
                            // left pending.
                            result.add(eventTimePiece);
                            temp.setStartTime(eventTimePiece.getEndTime());
                        } else if (eventTimePiece.getStartTime() < temp.getStartTime()
                                && eventTimePiece.getEndTime() <= temp.getEndTime()) {
                            // The event starts first and ends inside the record, so it is clipped
                            // to the record's start before being emitted. Example: event [5,20]
                            // and record [10,40] emit event [10,20], with record [20,40] left
                            // pending.
                            eventTimePiece.setStartTime(temp.getStartTime());
                            result.add(eventTimePiece);
                            temp.setStartTime(eventTimePiece.getEndTime());
                        } else {
                            // Any other arrangement, such as an event whose start an earlier cut
                            // moved past this record's start, emits nothing and keeps the pending
                            // event.
                            continue;
                        }
                        // The record's remainder becomes pending. On the last index it is added
                        // now, because no later piece will flush it.
                        if (checkRecordValid(temp)) {
                            // 剩余的record作为下轮比较数据
                            eventTimePiece = temp;
                            if (i == totalSize - 1) {
                                result.add(temp);
                            }
                        } else {
                            eventTimePiece = null;
                        }
                    }

                } else {
                    // 上一段是record
                    if (eventTimePiece.getEndTime() <= temp.getStartTime()) {
                        // A record ending at or before the next piece's start is complete and is
                        // emitted whole.
                        result.add(eventTimePiece);
                        if (i == totalSize - 1) {
                            if (!temp.isEvent()) {
                                result.add(temp);
                            }
                        }
                        eventTimePiece = temp;
                    } else { // 和当前片段重叠
                        // Two overlapping records are both kept whole: the earlier is emitted and
                        // the later becomes pending, so their shared span appears twice.
                        if (!temp.isEvent()) {
                            //新的record data

                            result.add(eventTimePiece);
                            if (i == totalSize - 1) {
                                result.add(temp);
                            }
                            eventTimePiece = temp;
                        } else {
                            //event.start >= record.start , event.end <= record.end;
                            if (temp.getStartTime() >= eventTimePiece.getStartTime()
                                    && temp.getEndTime() <= eventTimePiece.getEndTime()) {
                                // An event inside the record splits it into a leading record part,
                                // the event and a trailing part that stays pending. Example:
                                // record [0,100] and event [20,30] emit [0,20] and [20,30], and
                                // [30,100] is pending and added at the last index.
                                TimePieceBean recordSegment = new TimePieceBean(eventTimePiece.getStartTime(),
                                        temp.getStartTime(), eventTimePiece.getType(), false);
                                TimePieceBean tempRecord = new TimePieceBean(temp.getEndTime(),
                                        eventTimePiece.getEndTime(), eventTimePiece.getType(), false);
                                if (checkRecordValid(recordSegment)) {
                                    result.add(recordSegment);
                                }
                                result.add(temp);
                                if (checkRecordValid(tempRecord)) {
                                    eventTimePiece = tempRecord;
                                    if (i == totalSize - 1) {
                                        result.add(tempRecord);
                                    }
                                } else {
                                    eventTimePiece = null;
                                }

                            } else if (eventTimePiece.getStartTime() <= temp.getStartTime()
                                    && eventTimePiece.getEndTime() < temp.getEndTime()) {
                                // The event runs past the record's end. Example: record [0,50] and
                                // event [40,80] emit record [0,40] and event [40,50], and the
                                // event bean is cut to [50,80] and stays pending for later
                                // records.
                                TimePieceBean recordSegment = new TimePieceBean(eventTimePiece.getStartTime(),
                                        temp.getStartTime(), eventTimePiece.getType(), false);
                                TimePieceBean eventSegment = new TimePieceBean(temp.getStartTime(),
                                        eventTimePiece.getEndTime(), temp.getType(), true);
                                temp.setStartTime(eventTimePiece.getEndTime());
                                if (checkRecordValid(recordSegment)) {
                                    result.add(recordSegment);
                                }
                                result.add(eventSegment);
                                if (checkRecordValid(temp)) {
                                    eventTimePiece = temp;
                                } else {
                                    eventTimePiece = null;
                                }

                            } else {
                                // Reached when the event starts before the pending record, as
                                // after a cut moved that record's start forward. Nothing is
                                // emitted and the record stays pending.
                                continue;
                            }
                        }
                    }
                }
            } else {
                // 没有上一段时，当前片段作为比较数据
                if (eventTimePiece == null && (!temp.isEvent())) {
                    eventTimePiece = temp;
                    if (i == totalSize - 1) {
                        result.add(eventTimePiece);
                    }
                } else {
                    eventTimePiece = temp;
                }
            }
        }
        // The list is a new CopyOnWriteArrayList, but many of its entries are the input beans
        // themselves.
        return result;
    }


    /**
     * 按与 filterTimes(recordTimes, eventTimes) 相同的规则合并码流和事件，只返回其中的事件片段。
     * 任一列表为空时返回空列表。
     */
    public List<TimePieceBean> filterTimes(List<TimePieceBean> recordTimes, List<TimePieceBean> eventTimes, boolean onlyEvent) {
        List<TimePieceBean> result = new CopyOnWriteArrayList();
        // A null list throws NullPointerException. If either list is empty, the loop is skipped
        // and an empty list is returned.
        if (recordTimes.size() > 0 && eventTimes.size() > 0) {
            List<TimePieceBean> totalList = new ArrayList<>();
            totalList.addAll(recordTimes);
            totalList.addAll(eventTimes);
            totalList = sortTime(totalList);
            int totalSize = totalList.size();
            TimePieceBean eventTimePiece = null;
            // The loop repeats the two-argument walk, so its cuts and its changes to input beans
            // match. It differs only in when a trailing record is added, and the event filter
            // below drops those records anyway.
            for (int i = 0; i < totalSize; i++) {
                TimePieceBean temp = totalList.get(i);
                // 和上一段比较
                if (null != eventTimePiece) {
                    if (eventTimePiece.isEvent()) {
                        // 上一段是event，且和当前片段不重叠，推进到下一条数据
                        if (eventTimePiece.getEndTime() <= temp.getStartTime()) {
                            if (i == totalSize - 1) {
                                if (!temp.isEvent()) {
                                    result.add(temp);
                                }
                                continue;
                            }
                            eventTimePiece = temp;
                            continue;
                        }
                        if (temp.isEvent()) {
                            // 重叠的event，推进下轮event
                            eventTimePiece = temp;
                        } else {
                            // 当前是与event重叠的record
                            if (eventTimePiece.getStartTime() <= temp.getStartTime()
                                    && eventTimePiece.getEndTime() >= temp.getEndTime()) {
                                // event 覆盖整段record，该段按event处理
                                TimePieceBean eventSegment = new TimePieceBean(temp.getStartTime(),
                                        temp.getEndTime(), eventTimePiece.getType(), true);
                                eventTimePiece.setStartTime(temp.getEndTime());
                                result.add(eventSegment);
                                if (!checkRecordValid(eventTimePiece)) {
                                    eventTimePiece = null;
                                }
                                continue;
                            } else if (eventTimePiece.getStartTime() == temp.getStartTime()
                                    && eventTimePiece.getEndTime() < temp.getEndTime()) {
                                result.add(eventTimePiece);
                                temp.setStartTime(eventTimePiece.getEndTime());
                            } else if (eventTimePiece.getStartTime() < temp.getStartTime()
                                    && eventTimePiece.getEndTime() <= temp.getEndTime()) {
                                eventTimePiece.setStartTime(temp.getStartTime());
                                result.add(eventTimePiece);
                                temp.setStartTime(eventTimePiece.getEndTime());
                            } else {
                                continue;
                            }
                            if (checkRecordValid(temp)) {
                                // 剩余的record作为下轮比较数据
                                eventTimePiece = temp;
                            } else {
                                eventTimePiece = null;
                            }
                        }
                    } else {
                        // 上一段是record
                        if (eventTimePiece.getEndTime() <= temp.getStartTime()) {
                            result.add(eventTimePiece);
                            if (i == totalSize - 1) {
                                if (!temp.isEvent()) {
                                    result.add(temp);
                                }
                            }
                            eventTimePiece = temp;
                        } else { // 和当前片段重叠
                            if (temp.isEvent()) {
                                //event.start >= record.start , event.end <= record.end;
                                if (temp.getStartTime() >= eventTimePiece.getStartTime()
                                        && temp.getEndTime() <= eventTimePiece.getEndTime()) {
                                    TimePieceBean recordSegment = new TimePieceBean(eventTimePiece.getStartTime(),
                                            temp.getStartTime(), eventTimePiece.getType(), false);
                                    TimePieceBean tempRecord = new TimePieceBean(temp.getEndTime(),
                                            eventTimePiece.getEndTime(), eventTimePiece.getType(), false);
                                    if (checkRecordValid(recordSegment)) {
                                        result.add(recordSegment);
                                    }
                                    result.add(temp);
                                    if (checkRecordValid(tempRecord)) {
                                        eventTimePiece = tempRecord;
                                    } else {
                                        eventTimePiece = null;
                                    }
                                } else if (eventTimePiece.getStartTime() <= temp.getStartTime()
                                        && eventTimePiece.getEndTime() < temp.getEndTime()) {
                                    TimePieceBean recordSegment = new TimePieceBean(eventTimePiece.getStartTime(),
                                            temp.getStartTime(), eventTimePiece.getType(), false);
                                    TimePieceBean eventSegment = new TimePieceBean(temp.getStartTime(),
                                            eventTimePiece.getEndTime(), temp.getType(), true);
                                    temp.setStartTime(eventTimePiece.getEndTime());
                                    if (checkRecordValid(recordSegment)) {
                                        result.add(recordSegment);
                                    }
                                    result.add(eventSegment);
                                    if (checkRecordValid(temp)) {
                                        eventTimePiece = temp;
                                    } else {
                                        eventTimePiece = null;
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                //新的record data
                                result.add(eventTimePiece);
                                if (i == totalSize - 1) {
                                    result.add(temp);
                                }
                                eventTimePiece = temp;
                            }
                        }
                    }
                } else {
                    // 没有上一段时，当前片段作为比较数据
                    if (i == totalSize - 1) {
                        if (!temp.isEvent()) {
                            result.add(temp);
                        }
                        continue;
                    }
                    eventTimePiece = temp;
                }
            }
        }

        // Only event pieces are copied, in the order they were emitted.
        List<TimePieceBean> EventList = new CopyOnWriteArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            TimePieceBean timeSegment = result.get(i);
            if (timeSegment.isEvent()) {
                EventList.add(timeSegment);
            }
        }
        result = EventList;

        return result;
    }


    /**
     * 根据回放显示时间过滤时间轴
     */
    public List<TimePieceBean> filterTimePieceBySelectTime(List<TimePieceBean> timePieceBeans, long filterStartTime, long filterEndTime) {
        // Both searches need starts and ends to rise along the list, as with non-overlapping
        // pieces. An empty input gives an empty list. If filterStartTime is after filterEndTime,
        // the lower index can pass the upper one and subList throws IllegalArgumentException, for
        // example with [0,10], [20,30] and window 35 to 5.
        List<TimePieceBean> list = new ArrayList<>();
        // The list must be sorted by start time. subList includes the lower index and excludes the
        // upper one, so the pieces kept are those that end after filterStartTime and start before
        // filterEndTime.
        list.addAll(timePieceBeans.subList(binarySearch(timePieceBeans, false, filterStartTime), binarySearch(timePieceBeans, true, filterEndTime)));

        // Only the two outer pieces can stick out of the window, so only they are clamped, on
        // beans still held in the caller's list. Example: [0,10], [20,30], [40,50] with window 25
        // to 45 keep [20,30] and [40,50], clamped to [25,30] and [40,45].
        if (!list.isEmpty()) {
            /*过滤*/
            TimePieceBean firstPiece = list.get(0);
            if (firstPiece.getStartTime() < filterStartTime) {
                // The long bounds are narrowed to int for the setters.
                firstPiece.setStartTime((int) filterStartTime);
            }
            TimePieceBean endPiece = list.get(list.size() - 1);
            if (endPiece.getEndTime() > filterEndTime) {
                endPiece.setEndTime((int) filterEndTime);
            }
        }

        return list;
    }

    /**
     * This returns the index of the first piece that starts at or after target when isEndTime is
     * set, or of the first piece that ends after target otherwise. When no piece does, it returns
     * the list size.
     */
    private static int binarySearch(final List<TimePieceBean> arr, boolean isEndTime, final long target) {
        // Two pointers, one points to the start of the sequence
        int s = 0;
        // Another points to the end of the sequence
        int e = arr.size() - 1;
        // Every index below s fails the test and every index above e passes it, so when the
        // pointers cross, s is the first passing index. The test must therefore be false and then
        // true along the list.
        while (s <= e) {
            // Take the middle as the pivot
            final int mid = (s + e) / 2;
            // Example with isEndTime false, [0,10], [20,30], [40,50] and target 25: mid 1 has end
            // 30 > 25, so e = 0; mid 0 has end 10, so s = 1 and the result is 1.
            if (isEndTime ? arr.get(mid).getStartTime() >= target : arr.get(mid).getEndTime() > target) {
                // The piece sought is at mid or to its left
                e = mid - 1;
            } else {
                // The piece sought is to the right of mid
                s = mid + 1;
            }
        }
        return s;
    }


    /**
     * arr must be non-empty and sorted by start. A target inside a gap returns the piece after the
     * gap. For example, with [0,10] and [20,30], target 15 returns [20,30]. A target after the
     * last piece's end leaves s equal to the list size and returns null.
     */
    public static TimePieceBean binarySearch(final List<TimePieceBean> arr, final int target) {
        // Two pointers, one points to the start of the sequence
        int s = 0;
        // Another points to the end of the sequence
        int e = arr.size() - 1;
        // Both bounds are inclusive, so a target equal to one piece's end and the next piece's
        // start returns whichever piece the halving reaches first. A target before the first piece
        // ends with s = 0 and returns that piece.
        while (s <= e) {
            // Take the middle as the pivot
            final int mid = (s + e) / 2;
            // Check if target is at mid
            if (target >= arr.get(mid).getStartTime() && target <= arr.get(mid).getEndTime()) {
                return arr.get(mid);
            }
            // Both checks test the same mid. For a piece whose start is not after its end, only
            // one of them moves a pointer, so the range always shrinks.
            if (target > arr.get(mid).getEndTime()) {
                // If target is larger than the end of this section, move pivot
                // to the right
                s = mid + 1;
            }
            if (target < arr.get(mid).getStartTime()) {
                // If target is smaller than the start of this section, move
                // pivot to the left
                e = mid - 1;
            }

        }
        // Target lies in no piece: return the piece at the left pointer, if there is one
        return s < arr.size() ? arr.get(s) : null;
    }

}
