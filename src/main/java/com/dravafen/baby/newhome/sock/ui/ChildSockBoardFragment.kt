/*
 * Shows one child's sock summary for a single day: heart rate, blood oxygen and activity boards,
 * plus an embedded list of records. newInstance stores the child id and date as arguments,
 * initSyncData copies them into fields, and initAsyncData then runs the first load. loadData
 * combines a board stream and a minute stream. Each stream writes its own views on the main thread
 * in doOnNext or doOnError, so the combined result is thrown away and is only used to know when to
 * stop the refresh spinner. Pulling down to refresh runs the same load again with remote set to
 * true.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.db.entity.SockHistoryBoardEntity
import com.dravafen.baby.db.entity.SockHistoryMinuteEntity
import com.dravafen.baby.layout.databinding.FragmentSockBoardHistoryBinding
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.baby.widget.SockBoardValueView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ChildSockBoardFragment : BaseFragment<FragmentSockBoardHistoryBinding>() {

    /**
     * Both fields are filled only from arguments in initSyncData and are force-unwrapped in the
     * click handlers and in loadData, so a fragment built without newInstance throws a
     * NullPointerException on load or on click.
     */
    private var childId: String? = null
    private var date: String? = null

    override fun initView() {
        binding.srlRefresh.setColorSchemeResources(R.color.brand_color)
        binding.clActivity.showDivider(false)
    }

    override fun initSyncData() {
        childId = arguments?.getString(ARG_CHILD_ID)
        date = arguments?.getString(ARG_DATE)
    }

    override fun initEvent() {
        super.initEvent()
        // The More row opens the full record list for the same child and day, and getSockMinute
        // shows it only when more than three records came back.
        binding.llMore.onClick { SockRecordActivity.start(requireActivity(), childId!!, date!!) }
        // The rate, blood and activity boards all open the same history screen with the same child
        // id and date.
        binding.clRate.onClick {
            SockHistoryDataActivity.start(
                it.context,
                childId!!,
                date!!
            )
        }
        binding.clBlood.onClick {
            SockHistoryDataActivity.start(
                it.context,
                childId!!,
                date!!
            )
        }
        binding.clActivity.onClick {
            SockHistoryDataActivity.start(
                it.context,
                childId!!,
                date!!
            )
        }
        binding.srlRefresh.setOnRefreshListener {
            Log.i(TAG, "initEvent: sock记录下拉刷新")
            // A refresh asks for remote data, while the first load from initAsyncData passes
            // false.
            loadData(true)
        }
    }

    private fun loadData(remote: Boolean) {
        // The zipper ignores both values and returns true. With delayError false, the first error
        // from either stream ends the zip and disposes the other stream, so that stream's views
        // keep whatever they showed before.
        Observable.zipArray({ true }, false, 2,
            getSockBoard(remote, date!!),
            getSockMinute(remote, date!!)
        ).doOnError {
            // The spinner is cleared on either path because the observer's callback runs only on
            // an emission.
            binding.srlRefresh.isRefreshing = false
        }.subscribe(UISafeObserver.createSafeObserver(this) {
            binding.srlRefresh.isRefreshing = false
        })
    }

    override fun initAsyncData() {
        loadData(false)
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentSockBoardHistoryBinding {
        return FragmentSockBoardHistoryBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * 获取心率，血氧，运动看板数据
     */
    private fun getSockBoard(remote: Boolean, date: String): Observable<SockHistoryBoardEntity> {
        return SockNetModel.INSTANCE.sockHistoryBoard(remote, childId, date)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // An average of exactly 0F counts as no data and shows "- -", but the min-max line
                // is still drawn. For example, an average of 98F renders as "98.0 bpm", with the
                // number at 24sp and the unit at 12sp.
                binding.clRate.setValue(
                    if (it.rateAverage == 0F) "- -" else SpannableStringBuilder()
                        .append(
                            "${it.rateAverage}",
                            AbsoluteSizeSpan(DisplayUtil.sp2px(context, 24F)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        .append(
                            " bpm",
                            AbsoluteSizeSpan(DisplayUtil.sp2px(context, 12F)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        ),
                    SpannableStringBuilder()
                        .append(
                            "${it.rateMin}-${it.rateMax}",
                            AbsoluteSizeSpan(DisplayUtil.sp2px(context, 24F)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        .append(
                            " bpm",
                            AbsoluteSizeSpan(DisplayUtil.sp2px(context, 12F)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        ),
                    R.mipmap.ic_sock_heart_rate_gray, "Heart Rate"
                )
                // Blood oxygen follows the same rule: a zero average shows "- -", and otherwise
                // the value is followed by a smaller " % SpO2" suffix.
                binding.clBlood.setValue(
                    if (it.bloodAverage == 0F) "- -" else SpannableStringBuilder()
                        .append(
                            "${it.bloodAverage}",
                            AbsoluteSizeSpan(DisplayUtil.sp2px(context, 24F)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        .append(
                            " % SpO2",
                            AbsoluteSizeSpan(DisplayUtil.sp2px(context, 12F)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        ),
                    SpannableStringBuilder()
                        .append(
                            "${it.bloodMin}-${it.bloodMax}",
                            AbsoluteSizeSpan(DisplayUtil.sp2px(context, 24F)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        .append(
                            " % SpO2",
                            AbsoluteSizeSpan(DisplayUtil.sp2px(context, 12F)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        ),
                    R.mipmap.ic_sock_blood_oxygen_gray, "Blood Oxygen"
                )
                // The activity durations are shown as raw text with no zero check, so 0 displays
                // as "0" rather than "- -".
                binding.clActivity.setValue(
                    "${it.peacefulDuration}",
                    "${it.unPeacefulDuration}",
                    R.mipmap.ic_waggle, getString(R.string.activity),
                    "Peaceful", "Active / Wiggling"
                )
            }
            .doOnError {
                // When the board request fails, all three boards fall back to "- -" placeholders
                // with their usual icons and titles.
                Log.e(TAG, "onFail: 获取当天看板数据失败", it)
                binding.clRate.setValue(
                    "- -",
                    "- -",
                    R.mipmap.ic_sock_heart_rate_gray, "Heart Rate"
                )
                binding.clBlood.setValue(
                    "- -", "- -",
                    R.mipmap.ic_sock_blood_oxygen_gray, "Blood Oxygen"
                )
                binding.clActivity.setValue(
                    "- -", "- -", R.mipmap.ic_waggle, getString(R.string.activity),
                    "Peaceful", "Active / Wiggling"
                )
            }
    }

    /**
     * 获取袜子分钟数据，加载记录列表
     */
    private fun getSockMinute(remote: Boolean, date: String): Observable<List<SockHistoryMinuteEntity>> {
        // The returned list is used here only for its size. The embedded fragment gets the child
        // id, the date and 3, not the list.
        return SockNetModel.INSTANCE.sockHistoryMinute(remote, childId, date, 4)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A new record fragment replaces the old one on every emission, including each
                // refresh. commitNow applies the swap synchronously, before the visibility changes
                // below.
                val sockRecordFragment = SockRecordFragment.newInstance(childId!!, date, 3)
                childFragmentManager.beginTransaction()
                    .replace(R.id.flRecordContainer, sockRecordFragment, "record")
                    .commitNow()
                binding.rllRecord.visibility = View.VISIBLE
                // Four or more records show the More row, and three or fewer hide it, which
                // matches the three rows the embedded fragment is given.
                if (it.size > 3) {
                    binding.llMore.visibility = View.VISIBLE
                } else {
                    binding.llMore.visibility = View.GONE
                }
            }
            .doOnError {
                Log.e(TAG, "onFail: 获取历史列表失败", it)
                // When the minute request fails, the whole record section is hidden, but the More
                // row's visibility is left as it was.
                binding.rllRecord.visibility = View.GONE
            }

    }

    companion object {
        const val ARG_CHILD_ID = "ARG_CHILD_ID"

        const val ARG_DATE = "ARG_DATE"

        /**
         * Putting the values in the arguments bundle means they are restored when the fragment is
         * recreated, which is where initSyncData reads them.
         */
        fun newInstance(childId: String, date: String): ChildSockBoardFragment {
            val bundle = Bundle()
            bundle.putString(ARG_CHILD_ID, childId)
            bundle.putString(
                ARG_DATE, date
            )
            return ChildSockBoardFragment().apply {
                arguments = bundle
            }
        }
    }
}
