/*
 * Reshapes lists of TimePieceBean time ranges for a playback timeline; isEvent() tells event
 * pieces from the others, called records here. filterTimes, filterTimes2 and filterTimesOnlyEvent
 * put both input lists into one list and sort it by start with sortTime. They then walk it once,
 * keeping the previous piece as lastSource so the next piece can trim, split or extend it.
 * filterEventRecord1, filterEventRecord2 and filterRecord work through their lists by recursion
 * instead, and filterEventRecord merges one sorted list in a single pass. Many steps change the
 * start or end of beans taken from the callers' lists rather than copies, so inputs and results
 * share those objects; checkRecordValid decides whether a new or trimmed piece is kept.
 */
package com.calverex.smart.camera.panelimpl.playback.model.tool;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.utils.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayBackDataTool {
    /**
     * Tag passed with each L.e call in filterRecord.
     */
    private String TAG = "PlayBackDataTool";
    private Map<String, List<TimePieceBean>> recordMap = new ConcurrentHashMap<>();

    private Map<String, List<TimePieceBean>> eventRecordMap = new ConcurrentHashMap<>();
    /**
     * 根据时间段过滤出事件
     *
     * @param eventListSource 事件list
     * @return 合并后的事件list
     */
    private List<TimePieceBean> filterEventRecord1(final List<TimePieceBean> eventListSource, int startIndex) {
        // Works forward from startIndex. Each piece is tested against the later pieces, scanning
        // from the end of the list back toward startIndex, and the first (farthest) piece that
        // starts before this one ends closes a new merged range from this piece's start to that
        // piece's end. Pieces with no such partner are copied as they are. Example: [10-20, 15-30,
        // 40-50] from 0 merges 10-20 with 15-30 into a new 10-30, then recurses from 2 and copies
        // 40-50, giving [10-30, 40-50].
        List<TimePieceBean> result = new ArrayList<>();
        if (null != eventListSource && eventListSource.size() > 0) {
            int sourceSize = eventListSource.size();
            TimePieceBean resultTime = null;
            int mergeUpIndex = startIndex;
            boolean isMergeUp = false;
            for (int i = startIndex; i < sourceSize; i++) {
                TimePieceBean eventSource = eventListSource.get(i);

                for (int k = sourceSize - 1; k > startIndex; k--) {
                    TimePieceBean eventStart = eventListSource.get(k);
                    if (compareEvent(eventSource, eventStart)) {
                        isMergeUp = true;
                        resultTime = new TimePieceBean();
                        resultTime.setStartTime(eventSource.getStartTime());
                        resultTime.setEndTime(eventStart.getEndTime());
                        // Recursion resumes just past the partner, so the pieces between the two
                        // are not visited again.
                        mergeUpIndex = k + 1;
                        break;
                    }
                }
                if (isMergeUp) {
                    // A merged range whose end is not after its start is left out of the result.
                    if (checkRecordValid(resultTime)) {
                        result.add(resultTime);
                    }
                    // Only one merge is made per call; the rest of the list is handled by the
                    // recursive call below.
                    break;
                } else {
                    result.add(eventSource);
                }

            }
            // mergeUpIndex moves only when a merge is made, so the recursion runs exactly when
            // isMergeUp is set; otherwise the loop has already copied everything from startIndex
            // on. A call with startIndex equal to the size adds nothing and stops.
            if (!isMergeUp && mergeUpIndex == startIndex) {

            } else {
                result.addAll(filterEventRecord1(eventListSource, mergeUpIndex));
            }
        }
        return result;
    }

    /**
     * Like filterEventRecord1, but lastEndTime carries the end of the last kept merged range into
     * the recursion, so later output does not start before it. For a piece that overlaps later
     * ones, every later piece starting before this piece ends is folded in. The start is the
     * smaller of the first matched pair's starts and the end is the largest end seen. Example:
     * [10-20, 15-30, 25-40] from 0 with lastEndTime 0 merges into 10-30, recurses from 2 with
     * lastEndTime 30, and clips 25-40 to 30-40.
     */
    private List<TimePieceBean> filterEventRecord2(List<TimePieceBean> eventListSource, int startIndex, int lastEndTime) {
        List<TimePieceBean> result = new ArrayList<>();
        if (null != eventListSource && eventListSource.size() > 0) {
            int sourceSize = eventListSource.size();
            TimePieceBean resultTime = null;
            int mergeUpIndex = startIndex;
            boolean isMergeUp = false;
            for (int i = startIndex; i < sourceSize; i++) {
                TimePieceBean eventSource = eventListSource.get(i);
                // A piece ending before lastEndTime is left out; one ending exactly at lastEndTime
                // is still examined.
                if (eventSource.getEndTime() < lastEndTime) {
                    continue;
                }
                // k runs down from the last index, so the first match is the farthest overlapping
                // piece and fixes mergeUpIndex; nearer matches can only push the end further out.
                for (int k = sourceSize - 1; k > i; k--) {
                    TimePieceBean eventStart = eventListSource.get(k);
                    if (compareEvent(eventSource, eventStart)) {
                        if (null == resultTime) {
                            resultTime = new TimePieceBean();
                            if (eventSource.getStartTime() <= eventStart.getStartTime()) {
                                resultTime.setStartTime(eventSource.getStartTime());
                            } else {
                                resultTime.setStartTime(eventStart.getStartTime());
                            }
                            if (eventStart.getEndTime() >= eventSource.getEndTime()) {
                                resultTime.setEndTime(eventStart.getEndTime());
                            } else {
                                resultTime.setEndTime(eventSource.getEndTime());
                            }
                            // The recursion later resumes just past the farthest overlapping
                            // piece, so the pieces folded in here are not visited again.
                            mergeUpIndex = k + 1;
                            isMergeUp = true;
                        } else if (eventStart.getEndTime() > resultTime.getEndTime()) {
                            resultTime.setEndTime(eventStart.getEndTime());
                        }
                    }
                }

                if (isMergeUp) {
                    // Clipping to lastEndTime keeps the merged range from overlapping output
                    // already produced by an earlier call.
                    if (resultTime.getStartTime() < lastEndTime) {
                        resultTime.setStartTime(lastEndTime);
                    }
                    if (checkRecordValid(resultTime)) {
                        // lastEndTime advances only here, when a merged range is kept; single
                        // pieces copied in the else branch leave it unchanged.
                        lastEndTime = resultTime.getEndTime();
                        result.add(resultTime);
                    }
                    break;
                } else {
                    // This clips the caller's own bean in place, so the input list sees the new
                    // start too.
                    if (eventSource.getStartTime() < lastEndTime) {
                        eventSource.setStartTime(lastEndTime);
                    }
                    result.add(eventSource);
                }

            }
            // As in filterEventRecord1, the recursion runs only after a merge, and it passes the
            // updated lastEndTime on.
            if (!isMergeUp && mergeUpIndex == startIndex) {

            } else {
                result.addAll(filterEventRecord2(eventListSource, mergeUpIndex, lastEndTime));
            }
        }
        return result;
    }

    /**
     * Merges overlapping and touching ranges in one pass over the input, which is sorted in place
     * by start. resultTime is the output range still open. A piece starting after its end opens a
     * new range, and a piece starting at or before its end stretches it when the piece ends later.
     * Output beans are input beans whose ends may have been extended. Example: [10-12, 5-10,
     * 20-25] sorts to [5-10, 10-12, 20-25] and gives [5-12, 20-25], with the 5-10 bean's end now
     * 12. Null or empty input gives an empty list.
     */
    public List<TimePieceBean> filterEventRecord(List<TimePieceBean> eventListSource) {
        List<TimePieceBean> result = new ArrayList<>();
        if (null != eventListSource && eventListSource.size() > 0) {
            List<TimePieceBean> listSort = sortTime(eventListSource);
            TimePieceBean resultTime = listSort.get(0);
            result.add(resultTime);
            // The loop starts at 0, so the first piece is compared with itself; for a valid piece
            // that changes nothing.
            for (int i = 0; i < listSort.size(); i++) {
                TimePieceBean eventSource = listSort.get(i);
                // The strict comparison means a piece starting exactly where the open range ends,
                // such as 10-12 after 5-10, is merged rather than kept apart.
                if (resultTime.getEndTime() < eventSource.getStartTime()) {
                    result.add(eventSource);
                    resultTime = eventSource;
                } else if (resultTime.getEndTime() >= eventSource.getStartTime() && eventSource.getEndTime() > resultTime.getEndTime()) {
                    resultTime.setEndTime(eventSource.getEndTime());
                }
            }
        }
        return result;
    }

    /**
     * Sorts the given list itself by ascending start and returns the same list object.
     * Collections.sort is stable, so pieces with equal starts keep their incoming order. In the
     * callers that add localTimes before eventTimes, a local piece therefore comes ahead of an
     * event with the same start.
     */
    private List<TimePieceBean> sortTime(List<TimePieceBean> listSource) {
        Collections.sort(listSource, new Comparator<TimePieceBean>() {
            @Override
            public int compare(TimePieceBean o1, TimePieceBean o2) {
                int count = o1.getStartTime() - o2.getStartTime();
                if (count > 0) return 1;
                if (count < 0) return -1;
                return 0;
            }
        });
        return listSource;
    }

    /**
     * True when the first piece ends after the second starts; an end equal to the start, such as
     * 20 against 20, counts as no overlap. It does not look at the first piece's start or the
     * second piece's end.
     */
    private boolean compareEvent(TimePieceBean eventSource, TimePieceBean eventStart) {
        if (eventSource.getEndTime() > eventStart.getStartTime()) {
            return true;
        }
        return false;
    }


    /**
     * Reports an overlap in four shapes, tested in the same order as the branches of filterRecord.
     * The event starts before the record and ends inside it; starts at or before the record and
     * ends after it; lies within it; or starts before the record's end and ends at or after that
     * end. Pieces that only touch, such as event 0-10 and record 10-20, give false.
     */
    private boolean compare(TimePieceBean recordTime, TimePieceBean eventtime) {
        if (recordTime.getStartTime() > eventtime.getStartTime() && eventtime.getEndTime() > recordTime.getStartTime() && eventtime.getEndTime() < recordTime.getEndTime()) {
            return true;
        }
        if (recordTime.getStartTime() >= eventtime.getStartTime() && eventtime.getEndTime() > recordTime.getEndTime()) {
            return true;
        }
        if (eventtime.getStartTime() >= recordTime.getStartTime() && eventtime.getEndTime() <= recordTime.getEndTime()) {
            return true;
        }
        if (recordTime.getEndTime() > eventtime.getStartTime() && eventtime.getEndTime() >= recordTime.getEndTime()) {
            return true;
        }
        return false;
    }


    /**
     * Interleaves records and events recursively, taking events from the front of eventList one at
     * a time. Walking the records in order, the first record that overlaps the head event is split
     * around it. The parts up to and inside the event go to the result, and whatever is left after
     * the event, of the record or of the event, is put at the front of the next lists ahead of the
     * untouched remainder. The call then recurses on those lists and appends what that returns.
     */
    private List<TimePieceBean> filterRecord(List<TimePieceBean> recordList, List<TimePieceBean> eventList) {
        List<TimePieceBean> resultList = new ArrayList<>();
        boolean isHaveData = false;
        List<TimePieceBean> nextEventList = new ArrayList<>();
        List<TimePieceBean> nextRecordList = new ArrayList<>();
        if (recordList.size() > 0 && eventList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                TimePieceBean recordTime = recordList.get(i);
                if (eventList.size() > 0) {
                    TimePieceBean eventTemp = eventList.get(0);
                    if (compare(recordTime, eventTemp)) {
                        isHaveData = true;
                        // Event starts before the record and ends inside it: the whole event is
                        // emitted, and only the record's tail from the event's end is carried on.
                        if (recordTime.getStartTime() > eventTemp.getStartTime() && eventTemp.getEndTime() > recordTime.getStartTime() && eventTemp.getEndTime() < recordTime.getEndTime()) {
                            TimePieceBean recordTemp = new TimePieceBean();
                            recordTemp.setStartTime(eventTemp.getEndTime());
                            recordTemp.setEndTime(recordTime.getEndTime());
                            resultList.add(eventTemp);
                            if (checkRecordValid(recordTemp)) {
                                nextRecordList.add(recordTemp);
                            }
                            nextRecordList.addAll(recordList.subList(i + 1, recordList.size()));
                            nextEventList.addAll(eventList.subList(1, eventList.size()));
                        } else if (recordTime.getStartTime() >= eventTemp.getStartTime() && eventTemp.getEndTime() > recordTime.getEndTime()) {
                            TimePieceBean eventVirtual = new TimePieceBean();
                            eventVirtual.setStartTime(eventTemp.getStartTime());
                            eventVirtual.setEndTime(recordTime.getEndTime());
                            if (checkRecordValid(eventVirtual)) {
                                resultList.add(eventVirtual);
                            }
                            TimePieceBean recordVirtual = new TimePieceBean();
                            recordVirtual.setStartTime(recordTime.getEndTime());
                            recordVirtual.setEndTime(eventTemp.getEndTime());
                            if (checkRecordValid(recordVirtual)) {
                                nextEventList.add(recordVirtual);
                            }
                            nextEventList.addAll(eventList.subList(1, eventList.size()));
                            nextRecordList.addAll(recordList.subList(i + 1, recordList.size()));

                        } else if (eventTemp.getStartTime() >= recordTime.getStartTime() && eventTemp.getEndTime() <= recordTime.getEndTime()) {
                            TimePieceBean recordVirtual = new TimePieceBean();
                            recordVirtual.setStartTime(recordTime.getStartTime());
                            recordVirtual.setEndTime(eventTemp.getStartTime());
                            if (checkRecordValid(recordVirtual)) {
                                resultList.add(recordVirtual);
                            }
                            resultList.add(eventTemp);
                            TimePieceBean recordTemp = new TimePieceBean();
                            recordTemp.setStartTime(eventTemp.getEndTime());
                            recordTemp.setEndTime(recordTime.getEndTime());
                            if (checkRecordValid(recordTemp)) {
                                nextRecordList.add(recordTemp);
                            }
                            nextEventList.addAll(eventList.subList(1, eventList.size()));
                            nextRecordList.addAll(recordList.subList(i + 1, recordList.size()));
                        } else if (recordTime.getEndTime() > eventTemp.getStartTime() && eventTemp.getEndTime() >= recordTime.getEndTime()) {
                            TimePieceBean recordVirtual1 = new TimePieceBean();
                            recordVirtual1.setStartTime(recordTime.getStartTime());
                            recordVirtual1.setEndTime(eventTemp.getStartTime());
                            if (checkRecordValid(recordVirtual1)) {
                                resultList.add(recordVirtual1);
                            }
                            TimePieceBean recordVirtual2 = new TimePieceBean();
                            recordVirtual2.setStartTime(eventTemp.getStartTime());
                            recordVirtual2.setEndTime(recordTime.getEndTime());
                            if (checkRecordValid(recordVirtual2)) {
                                resultList.add(recordVirtual2);
                            }
                            TimePieceBean recordTemp = new TimePieceBean();
                            recordTemp.setStartTime(recordTime.getEndTime());
                            recordTemp.setEndTime(eventTemp.getEndTime());
                            if (checkRecordValid(recordTemp)) {
                                nextEventList.add(recordTemp);
                            }

                            nextEventList.addAll(eventList.subList(1, eventList.size()));
                            nextRecordList.addAll(recordList.subList(i + 1, recordList.size()));
                        }
                        // Only one record is split per call; the carried lists hold all remaining
                        // work for the recursive call.
                        break;
                    } else {
                        // No overlap here, so an event ending after the record's start must start
                        // at or after the record's end. The record is emitted and the walk moves
                        // to the next record; at the last record all events are appended.
                        if (eventTemp.getEndTime() > recordTime.getStartTime()) {
                            resultList.add(recordTime);
                            if (i == recordList.size() - 1) {
                                resultList.addAll(eventList.subList(0, eventList.size()));
                            }
                        } else {
                            // The head event ends at or before this record starts, so it is
                            // emitted first, and the call recurses with the records from i on and
                            // the remaining events.
                            resultList.add(eventTemp);
                            nextRecordList.addAll(recordList.subList(i, recordList.size()));
                            nextEventList.addAll(eventList.subList(1, eventList.size()));
                            isHaveData = true;
                            break;
                        }
                    }
                }
            }
        } else {
            // With one list empty the other is copied as it is; with both empty the result stays
            // empty. In both cases isHaveData stays false, so nothing recurses.
            if (recordList.size() > 0) {
                resultList.addAll(recordList);
            } else if (eventList.size() > 0) {
                resultList.addAll(eventList);
            }
        }
        L.e(TAG, "filterRecord: nextRecordList=" + nextRecordList);
        L.e(TAG, "filterRecord: nextEventList=" + nextEventList);
        // Recursion happens only after a split or after a head event was emitted; the deeper
        // call's pieces are appended after this level's.
        if (isHaveData) {
            resultList.addAll(filterRecord(nextRecordList, nextEventList));
            return resultList;
        }
        return resultList;
    }

    /**
     * A piece is kept only when it is non-null and its start is strictly before its end; a
     * zero-length piece such as 30-30, or a reversed one, counts as empty.
     */
    private boolean checkRecordValid(TimePieceBean timePieceBean) {
        boolean isValid = (null != timePieceBean && timePieceBean.getStartTime() < timePieceBean.getEndTime());
        return isValid;
    }

    /**
     * 计算事件和事件，事件和时间段
     */
    public List<TimePieceBean> filterTimes2(List<TimePieceBean> localTimes, List<TimePieceBean> eventTimes) {
        // Builds one timeline from both lists, sorted by start and walked once with lastSource.
        // Overlapping or touching events merge into one. A record overlapping an earlier event is
        // trimmed to start at the event's end, or skipped when the event covers it. An event
        // overlapping an earlier record cuts it: the record keeps its head and, when the event
        // ends inside it, gets a new tail piece of the record's type. Overlapping records are both
        // kept. The sorted list is new, but the beans are the callers', and their times change in
        // place.
        List<TimePieceBean> listResult = new CopyOnWriteArrayList<>();
        if (localTimes.size() > 0 && eventTimes.size() > 0) {
            List<TimePieceBean> listSource = new ArrayList<>();
            listSource.addAll(localTimes);
            listSource.addAll(eventTimes);
            List<TimePieceBean> listSort = sortTime(listSource);
            // lastSource is always already in listResult, so trimming it in place updates the
            // output and removing it takes it out.
            TimePieceBean lastSource = listSort.get(0);
            listResult.add(lastSource);
            for (int i = 1; i < listSort.size(); i++) {
                TimePieceBean listNew = listSort.get(i);
                // Overlap means the previous piece ends after the new one starts; pieces that only
                // touch go to the else branch below.
                if (lastSource.getEndTime() > listNew.getStartTime()) {
                    if (isEventTime(lastSource, listNew)) {//事件先合并
                        lastSource.setEndTime(listNew.getEndTime() > lastSource.getEndTime() ? listNew.getEndTime() : lastSource.getEndTime());
                    } else {
                        if (lastSource.isEvent()) {//事件与录制文件合并，截取录制文件
                            // Record extends past the event: only its part after the event's end
                            // is kept, and it becomes the piece compared next.
                            if (listNew.getEndTime() > lastSource.getEndTime()) {//重合不在一起，截取录像
                                listNew.setStartTime(lastSource.getEndTime());
                                listResult.add(listNew);
                                lastSource = listNew;
                            } else {
                                continue;
                            }
                        } else {//录制与事件，截取录制
                            if (listNew.isEvent()) {
                                // Example: record 0-100 then event 30-40 adds the event, cuts the
                                // record to 0-30 and adds a tail 40-100 of the record's type,
                                // giving 0-30, 30-40, 40-100. The tail becomes lastSource, so a
                                // later event can cut it in turn.
                                if (listNew.getEndTime() <= lastSource.getEndTime()) {
                                    listResult.add(listNew);
                                    TimePieceBean endVirtual = new TimePieceBean(listNew.getEndTime(), lastSource.getEndTime(), lastSource.getType());
                                    lastSource.setEndTime(listNew.getStartTime());
                                    if (checkRecordValid(lastSource)) {

                                    } else {
                                        // The cut record is empty when the event starts exactly
                                        // where the record starts, so it is taken out of the
                                        // result.
                                        listResult.remove(lastSource);
                                    }
                                    if (checkRecordValid(endVirtual)) {
                                        lastSource = endVirtual;
                                        listResult.add(lastSource);
                                    } else {
                                        // With no tail left, as when the event ends exactly at the
                                        // record's end, the event becomes the piece compared next.
                                        lastSource = listNew;
                                    }
                                } else {
                                    // Event runs past the record's end: the record is cut at the
                                    // event's start and the event is added whole.
                                    lastSource.setEndTime(listNew.getStartTime());
                                    if (checkRecordValid(lastSource)) {

                                    } else {
                                        listResult.remove(lastSource);
                                    }
                                    listResult.add(listNew);
                                    lastSource = listNew;
                                }
                            } else {
                                // Two overlapping records are both kept, overlap included.
                                listResult.add(listNew);
                                lastSource = listNew;
                            }
                        }
                    }
                } else {
                    // A gap before the new piece starts it fresh; touching events join into one,
                    // and any other touching pair stays as two pieces.
                    if (lastSource.getEndTime() < listNew.getStartTime()) {
                        listResult.add(listNew);
                        lastSource = listNew;
                    } else if (isEventTime(lastSource, listNew)) {
                        lastSource.setEndTime(listNew.getEndTime());
                    } else {
                        listResult.add(listNew);
                        lastSource = listNew;
                    }
                }
            }
        } else {
            // With one list empty the non-empty input list itself is returned, not a copy; with
            // both empty the new empty list is returned.
            if (localTimes.size() > 0) {
                return localTimes;
            } else if (eventTimes.size() > 0) {
                return eventTimes;
            }
        }
        return listResult;
    }

    /**
     * Builds a timeline of records with the events that overlap them laid over them. lastSource is
     * the open piece, which the next piece can trim or which is emitted later. Event pieces are
     * added only in branches where an event overlaps a record, clipped to that record, so an event
     * touching no record never appears. New pieces get a fourth constructor argument of true when
     * cut from an event and false when cut from a record.
     */
    public List<TimePieceBean> filterTimes(List<TimePieceBean> localTimes, List<TimePieceBean> eventTimes) {
        List<TimePieceBean> listResult = new CopyOnWriteArrayList<>();
        if (localTimes.size() > 0 && eventTimes.size() > 0) {
            List<TimePieceBean> listSource = new ArrayList<>();
            listSource.addAll(localTimes);
            listSource.addAll(eventTimes);
            List<TimePieceBean> listSort = sortTime(listSource);
            int size = listSort.size();
            TimePieceBean lastSource = null;
            for (int i = 0; i < size; i++) {
                TimePieceBean listNew = listSort.get(i);
                if (null != lastSource) {
                    if (lastSource.isEvent()) {
                        // The open event and the new piece do not overlap, so what remains of the
                        // event is not added. At the last index a record is added at once, since
                        // no later step would add it.
                        if (lastSource.getEndTime() <= listNew.getStartTime()) {
                            if (i == (size - 1)) {
                                if (!listNew.isEvent()) {
                                    listResult.add(listNew);
                                }
                                continue;
                            }
                        } else if (!listNew.isEvent()) {
                            // Event covers the whole record: a piece with the record's span and
                            // the event's type is emitted, and the event keeps only its part after
                            // the record as lastSource. Event 0-100 over record 20-50 emits 20-50
                            // and leaves 50-100; the part 0-20 outside any record is dropped.
                            if (lastSource.getStartTime() <= listNew.getStartTime() && lastSource.getEndTime() >= listNew.getEndTime()) {
                                TimePieceBean virtual1 = new TimePieceBean(listNew.getStartTime(), listNew.getEndTime(), lastSource.getType(), true);
                                lastSource.setStartTime(listNew.getEndTime());
                                listResult.add(virtual1);
                                if (!checkRecordValid(lastSource)) {
                                    lastSource = null;
                                }
                                continue;
                            }
                            // The event starts with the record and ends inside it. The event is
                            // emitted, and the record is moved to start at the event's end. If
                            // nothing of the record is left, it is dropped.
                            if (lastSource.getStartTime() == listNew.getStartTime() && lastSource.getEndTime() < listNew.getEndTime()) {
                                listResult.add(lastSource);
                                listNew.setStartTime(lastSource.getEndTime());
                                if (!checkRecordValid(listNew)) {
                                    lastSource = null;
                                    continue;
                                }
                            } else if (lastSource.getStartTime() < listNew.getStartTime() && lastSource.getEndTime() <= listNew.getEndTime()) {
                                lastSource.setStartTime(listNew.getStartTime());
                                listResult.add(lastSource);
                                listNew.setStartTime(lastSource.getEndTime());
                                if (!checkRecordValid(listNew)) {
                                    lastSource = null;
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        }
                    } else if (lastSource.getEndTime() <= listNew.getStartTime()) {
                        listResult.add(lastSource);
                        if (i == (size - 1)) {
                            if (!listNew.isEvent()) {
                                listResult.add(listNew);
                            }
                            continue;
                        }
                    } else if (!listNew.isEvent()) {
                        listResult.add(lastSource);
                        if (i == (size - 1)) {
                            listResult.add(listNew);
                            continue;
                        }
                    } else {
                        // Event within the record: the record's head and the event are emitted,
                        // and the tail becomes lastSource, to be emitted later or cut by the next
                        // event. Record 0-100 with event 30-40 emits 0-30 and 30-40 and keeps
                        // 40-100 open.
                        if (listNew.getStartTime() >= lastSource.getStartTime() && listNew.getEndTime() <= lastSource.getEndTime()) {
                            TimePieceBean virtual1 = new TimePieceBean(lastSource.getStartTime(), listNew.getStartTime(), lastSource.getType(), false);
                            TimePieceBean virtual2 = new TimePieceBean(listNew.getEndTime(), lastSource.getEndTime(), lastSource.getType(), false);
                            lastSource = null;
                            if (checkRecordValid(virtual1)) {
                                listResult.add(virtual1);
                            }
                            listResult.add(listNew);
                            if (checkRecordValid(virtual2)) {
                                lastSource = virtual2;
                            }
                            continue;
                        }
                        // An event starting before the open record piece, which can happen once
                        // that piece is a tail cut at an earlier event's end, is passed over and
                        // lastSource stays.
                        if (lastSource.getStartTime() > listNew.getStartTime() || lastSource.getEndTime() >= listNew.getEndTime()) {
                            continue;
                        }
                        // Event starts inside the record and runs past its end: the record's head
                        // and the overlapping part, typed as the event, are emitted, and the
                        // event's part after the record stays open. Record 0-50 with event 30-80
                        // emits 0-30 and 30-50 and keeps event 50-80.
                        TimePieceBean virtual1 = new TimePieceBean(lastSource.getStartTime(), listNew.getStartTime(), lastSource.getType(), false);
                        TimePieceBean virtual2 = new TimePieceBean(listNew.getStartTime(), lastSource.getEndTime(), listNew.getType(), true);
                        listNew.setStartTime(lastSource.getEndTime());
                        if (checkRecordValid(virtual1)) {
                            listResult.add(virtual1);
                        }
                        listResult.add(virtual2);
                        if (!checkRecordValid(listNew)) {
                            lastSource = null;
                            continue;
                        }
                    }
                } else if (i == (size - 1)) {
                    if (!listNew.isEvent()) {
                        listResult.add(listNew);
                    }
                    continue;
                }
                // Every branch that does not continue reaches this point, and the new piece,
                // possibly trimmed, becomes the open piece.
                lastSource = listNew;
            }
            // The contains check skips a record already added by the last-index steps above, which
            // leave it as lastSource.
            if (null != lastSource && !lastSource.isEvent() && !listResult.contains(lastSource)) {
                listResult.add(lastSource);
            }
        } else {
            // A non-empty localTimes is returned itself; events with no records give an empty
            // list, since events appear only over records.
            if (localTimes.size() > 0) {
                return localTimes;
            }
        }
        return listResult;
    }

    /**
     * Runs the same walk as filterTimes but emits only event pieces, each clipped to the records
     * it overlaps; records only cut events and are never added. Record 0-100 with event 30-40
     * yields just 30-40. Events overlapping no record give nothing, and an empty input list on
     * either side gives an empty result.
     */
    public List<TimePieceBean> filterTimesOnlyEvent(List<TimePieceBean> localTimes, List<TimePieceBean> eventTimes) {
        List<TimePieceBean> listResult = new CopyOnWriteArrayList<>();
        if (localTimes.size() > 0 && eventTimes.size() > 0) {
            List<TimePieceBean> listSource = new ArrayList<>();
            listSource.addAll(localTimes);
            listSource.addAll(eventTimes);
            List<TimePieceBean> listSort = sortTime(listSource);
            int size = listSort.size();
            TimePieceBean lastSource = null;
            for (int i = 0; i < size; i++) {
                TimePieceBean listNew = listSort.get(i);
                if (null != lastSource) {
                    if (lastSource.isEvent()) {
                        // Only a record overlapping the open event is acted on; any other new
                        // piece simply replaces the event as lastSource.
                        if (lastSource.getEndTime() > listNew.getStartTime() && !listNew.isEvent()) {
                            if (lastSource.getStartTime() <= listNew.getStartTime() && lastSource.getEndTime() >= listNew.getEndTime()) {
                                TimePieceBean virtual1 = new TimePieceBean(listNew.getStartTime(), listNew.getEndTime(), lastSource.getType(), true);
                                lastSource.setStartTime(listNew.getEndTime());
                                listResult.add(virtual1);
                                if (!checkRecordValid(lastSource)) {
                                    lastSource = null;
                                }
                                continue;
                            }
                            if (lastSource.getStartTime() == listNew.getStartTime() && lastSource.getEndTime() < listNew.getEndTime()) {
                                listResult.add(lastSource);
                                listNew.setStartTime(lastSource.getEndTime());
                                if (!checkRecordValid(listNew)) {
                                    lastSource = null;
                                    continue;
                                }
                            } else if (lastSource.getStartTime() < listNew.getStartTime() && lastSource.getEndTime() <= listNew.getEndTime()) {
                                lastSource.setStartTime(listNew.getStartTime());
                                listResult.add(lastSource);
                                listNew.setStartTime(lastSource.getEndTime());
                                if (!checkRecordValid(listNew)) {
                                    lastSource = null;
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        }
                    } else if (lastSource.getEndTime() > listNew.getStartTime() && listNew.isEvent()) {
                        if (listNew.getStartTime() >= lastSource.getStartTime() && listNew.getEndTime() <= lastSource.getEndTime()) {
                            TimePieceBean virtual2 = new TimePieceBean(listNew.getEndTime(), lastSource.getEndTime(), lastSource.getType(), false);
                            lastSource = null;

                            listResult.add(listNew);
                            if (checkRecordValid(virtual2)) {
                                lastSource = virtual2;
                            }
                            continue;
                        }
                        // As in filterTimes, an event starting before the open record piece is
                        // passed over.
                        if (lastSource.getStartTime() > listNew.getStartTime() || lastSource.getEndTime() >= listNew.getEndTime()) {
                            continue;
                        }
                        TimePieceBean virtual2 = new TimePieceBean(listNew.getStartTime(), lastSource.getEndTime(), listNew.getType(), true);
                        listNew.setStartTime(lastSource.getEndTime());
                        listResult.add(virtual2);
                        if (!checkRecordValid(listNew)) {
                            lastSource = null;
                            continue;
                        }
                    }
                }
                lastSource = listNew;
            }
        }
        return listResult;
    }

    private boolean isEventTime(TimePieceBean source1, TimePieceBean source3) {
        return source1.isEvent() && source3.isEvent();
    }


    /**
     * Cuts a list ordered by time to the window from filterStartTime to filterEndTime. The first
     * index is the first piece ending after the window's start, and the exclusive end index is the
     * first piece starting at or after the window's end; the outer two pieces are then clipped.
     * Pieces [0-10, 20-30, 40-50] with window 25-45 give indexes 1 and 3 and the result [25-30,
     * 40-45]. A piece ending exactly at the window start or starting exactly at its end is left
     * out.
     */
    public List<TimePieceBean> filterTimePieceBySelectTime(List<TimePieceBean> timePieceBeans
            , long filterStartTime, long filterEndTime) {
        List<TimePieceBean> timePieceBeansResult = new ArrayList<>();
        int startIndex = binarySearch(timePieceBeans, false, filterStartTime);
        int endIndex = binarySearch(timePieceBeans, true, filterEndTime);
        // The result list is new but holds the same beans, so the clipping below also changes the
        // caller's pieces. The start index must not pass the end index, or subList throws; an
        // inverted window 45-15 on the list above gives indexes 2 and 1.
        timePieceBeansResult.addAll(timePieceBeans.subList(startIndex, endIndex));
        if (!timePieceBeansResult.isEmpty()) {
            TimePieceBean firstTimePiece = timePieceBeansResult.get(0);
            if (firstTimePiece.getStartTime() < filterStartTime) {
                // The bounds are cast to int because the bean keeps its times as int.
                firstTimePiece.setStartTime((int) filterStartTime);
            }
            TimePieceBean lastTimePiece = timePieceBeansResult.get(timePieceBeansResult.size() - 1);
            if (lastTimePiece.getEndTime() > filterEndTime) {
                lastTimePiece.setEndTime((int) filterEndTime);
            }
        }

        return timePieceBeansResult;
    }

    /**
     * Lower-bound search: returns the first index whose piece passes the test, assuming the test
     * fails for a prefix of the list and passes after it. With isFindEnd the test is a start at or
     * after the timestamp, otherwise an end after it. For ends [10, 30, 50] and 25, mid 1 (30 >
     * 25) moves end to 0, mid 0 (10) moves start to 1, and 1 is returned. An empty list gives 0.
     */
    private static int binarySearch(final List<TimePieceBean> timePieceBeansList
            , boolean isFindEnd, final long searchTimeStamp) {
        int start = 0;
        int end = timePieceBeansList.size() - 1;
        int mid;

        while (start <= end) {
            mid = (start + end) / 2;
            int midTimePieceStartTime = timePieceBeansList.get(mid).getStartTime();
            int midTimePieceEndTime = timePieceBeansList.get(mid).getEndTime();
            if (isFindEnd ? midTimePieceStartTime >= searchTimeStamp : midTimePieceEndTime > searchTimeStamp) {
                end = mid - 1;
            } else {
                start = mid + 1;
            }
        }
        // With no match, both indexes fall back to the list size.
        return start;
    }

    /**
     * Returns the piece whose range holds the timestamp, both bounds inclusive, or null when it
     * falls in a gap or outside the list; the list must be ordered by time without overlaps. For
     * [0-10, 20-30] and 15, mid 0 ends at 10 so start becomes 1, then mid 1 starts at 20 so end
     * becomes 0, and null is returned. At a shared boundary, such as 20 between 10-20 and 20-30,
     * the piece probed first wins.
     */
    public static TimePieceBean binarySearch(final List<TimePieceBean> timePieceBeansList, final int searchTimeStamp) {
        int start = 0;
        int end = timePieceBeansList.size() - 1;
        int mid;

        while (start <= end) {
            mid = (start + end) / 2;
            int midTimePieceStartTime = timePieceBeansList.get(mid).getStartTime();
            int midTimePieceEndTime = timePieceBeansList.get(mid).getEndTime();
            if (searchTimeStamp >= midTimePieceStartTime && searchTimeStamp <= midTimePieceEndTime) {
                return timePieceBeansList.get(mid);
            }
            if (searchTimeStamp > midTimePieceEndTime) {
                start = mid + 1;
            }
            if (searchTimeStamp < midTimePieceStartTime) {
                end = mid - 1;
            }
        }
        return null;
    }

}
