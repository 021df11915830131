/*
 * Builds and maintains one child's home screen: a vertical list of device cards, a looping
 * advertisement pager and a row of scene switches. resetData reads the child's device list plus
 * the station, thermometer and scale state, then adds one child fragment per device into its own
 * generated FrameLayout inside llHome, in a fixed order. Each card reports its state back through
 * callbacks that set the three canSetScenes flags, and the scene adapter is enabled only when all
 * three are true. Observers registered in initEvent, the pull-to-refresh listener and the scenes
 * LiveData re-run resetData or addScenes. The ad timer starts in onResume and after ads are bound,
 * and is disposed on pause, on drag and on destroy.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.dravafen.baby.R
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity
import com.dravafen.baby.advertisement.AdvertisementAtNewHomeFragment
import com.dravafen.baby.advertisement.Data
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.databinding.FragmentNewScrollHomeBinding
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.listener.ICameraFragmentContainerCallback
import com.dravafen.baby.main2.thermometer.BindThermometerActivity
import com.dravafen.baby.main2.thermometer.ThermometerModel
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.model.AdViewModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.newhome.Infraredthermometer.InfraredThermometerAtNewHomeFragment
import com.dravafen.baby.newhome.baby.BabyStationAtNewHomeFragment
import com.dravafen.baby.newhome.baby4.Baby4AtNewHomeFragment
import com.dravafen.baby.newhome.baby4.BabyAtNewHomeFragment
import com.dravafen.baby.newhome.camera.CameraAtNewHomeFragment
import com.dravafen.baby.newhome.camera.IDealWithDisplayError
import com.dravafen.baby.newhome.fever.FeverAtNewHomeFragment
import com.dravafen.baby.newhome.guide.FunctionGuideActivity
import com.dravafen.baby.newhome.plug.PlugAtNewHomeFragment
import com.dravafen.baby.newhome.scale.ScaleAtNewHomeFragment
import com.dravafen.baby.newhome.scenes.ScenesModel
import com.dravafen.baby.newhome.scenes.ScenesSettingActivity
import com.dravafen.baby.newhome.scenes.ScenesViewModel
import com.dravafen.baby.newhome.scenes.list.ScenesAdapterAtNewHome
import com.dravafen.baby.newhome.scenes.list.ScenesResultBean
import com.dravafen.baby.newhome.smoke.SmokeAtNewHomeFragment
import com.dravafen.baby.newhome.sock.ui.SockAtNewHomeFragment
import com.dravafen.baby.newhome.station.StationAtNewHomeFragment
import com.dravafen.baby.newhome.window.WindowAtNewHomeFragment
import com.dravafen.baby.setting.station.model.StationSettingViewModel
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.EasyItemDecoration
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

//新版首页
class NewHomeScrollFragment :
    BaseFragment<FragmentNewScrollHomeBinding>(), IDealWithDisplayError {

    /**
     * Exposes the fragment's binding to callers outside this fragment.
     */
    val bindingView: FragmentNewScrollHomeBinding get() = binding

    /**
     * Set from the child_id argument in initSyncData. It is used to look up childBean, is passed
     * to every card fragment, and keeps only the scenes whose group_id matches it.
     */
    var childId: String? = null

    /**
     * Holds the container of whichever baby or fever card was added last, because addBabyView and
     * addFeverView both overwrite it. removeBabyView takes this container out of llHome.
     */
    private var babyOrFeverFrameLayout: FrameLayout? = null //宝宝体温发烧间切换的容器

    /**
     * Current child data, whose device list decides which cards resetData adds. It is replaced
     * when the global child list LiveData delivers an entry with the same id.
     */
    var childBean: ChildBean? = null

    var childName: String? = null

    /**
     * Created in initSyncData and used only by reloadData to run the pull-to-refresh query.
     */
    private var accountModel: AccountModel? = null

    /**
     * Created on the first addStationView for the current station id and reused afterwards, so
     * later calls observe the same LiveData.
     */
    private var stationSettingInfoViewModel: StationSettingViewModel? = null
    /**
     * lateinit, assigned in initSyncData. initEvent, showAdOrEmptyView and any other reader throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var adViewModel: AdViewModel

    /**
     * Card fragments are kept so that refresh, reconnect and forwarding methods can reach them.
     * resetData destroys and nulls them before rebuilding, and each stays null when its device is
     * absent.
     */
    var stationFragment: StationAtNewHomeFragment? = null
    private var feverFragment: FeverAtNewHomeFragment? = null
    var babyFragment: BabyAtNewHomeFragment? = null
    private var baby4Fragment: Baby4AtNewHomeFragment? = null

    private var sockFragment: SockAtNewHomeFragment? = null
    private var scaleFragment: ScaleAtNewHomeFragment? = null
    private var windowFragment: WindowAtNewHomeFragment? = null
    private var smokeFragment: SmokeAtNewHomeFragment? = null
    /**
     * Passed to swipeRefreshLayout and svHome after each camera is added. resetData clears it
     * before new cameras are added.
     */
    var cameraFragmentList = mutableListOf<CameraAtNewHomeFragment>()

    /**
     * One fragment per power strip. resetData calls destroyPlugDevice on each before clearing the
     * list, and deviceReConnect reinitialises each.
     */
    private var plugFragmentList = mutableListOf<PlugAtNewHomeFragment>()

    /**
     * Subscription of the 4-second ad timer. autoSwitchAd replaces it, and onPause, a user drag
     * and onDestroy dispose it.
     */
    private var adAutoScrollDisposable: Disposable? = null

    /**
     * Each flag is true when its device is absent or its card last reported true, and false while
     * a present device has not reported or reported false. The scene adapter is enabled only when
     * all three are true. Example: a baby card that reports false keeps scenes disabled even if
     * the child has no camera and no station.
     */
    var babyCanSetScenes: Boolean = false
    var cameraCanSetScenes: Boolean = false
    var stationCanSetScenes: Boolean = false

    /**
     * Used by initScenes to send a scene's on/off change.
     */
    var scenesModel = ScenesModel()
    /**
     * Holds only this child's scenes, filtered in initScenes. The adapter is built on this same
     * list, so the list is cleared and refilled in place rather than replaced.
     */
    var scenesList: MutableList<ScenesResultBean> = mutableListOf()
    var scenesAdapter: ScenesAdapterAtNewHome? = null

    /**
     * Pages of the ad pager, including the two padding copies added for looping when a group has
     * more than one ad.
     */
    private val adFgList = mutableListOf<AdvertisementAtNewHomeFragment>()
    /**
     * Id of the last non-empty ad group read by initAds, or -1 when none has been read. deleteAds
     * does nothing while it is -1.
     */
    private var groupAdId = -1

    /**
     * Sorted ids of the devices last laid out by resetData. On refresh it is compared with
     * buildDeviceIdList to choose between a reconnect and a full rebuild.
     */
    private val childDeviceIdList = LinkedHashSet<String>()

    private val scenesViewModel: ScenesViewModel by lazy(NewHomeScrollFragmentScenesViewModelProvider)

    /**
     * When set, onResume reports this fragment to the container as its current child fragment.
     */
    var containerCallback: ICameraFragmentContainerCallback? = null


    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        Log.i(TAG, "onPictureInPictureModeChanged:$isInPictureInPictureMode")
        if(isInPictureInPictureMode){
            binding.svHome.scrollTo(0,0)//进入画中画时把scrollView滑动到顶部，并隐藏场景列表
            binding.rvScenes.visibility = View.GONE
        }else{
            // Leaving picture-in-picture shows the scene list again, but the scroll position stays
            // at the top.
            binding.rvScenes.visibility = View.VISIBLE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted, so the empty-state check runs after work already queued on the main thread and
        // sees llHome with whatever cards have been added by then.
        binding.llHome.post {
            showEmptyView()
        }
    }

    override fun initView() {

        // With saving disabled, the pager does not restore a page index from saved state; its
        // pages come from initAds.
        binding.vpAd.setSaveEnabled(false)
        binding.swipeRefreshLayout.setAdvertisementView(binding.vpAd)

        binding.rvScenes.addItemDecoration(
                EasyItemDecoration.Builder()
                        .setTransparent(false)
                        .setOrientation(EasyItemDecoration.ORIENTATION_VERTICAL)
                        .setDividerHeight(3)
                        .setColor(ContextCompat.getColor(requireContext(), R.color.white))
                        .build()
        )

    }

    override fun initEvent() {
        super.initEvent()
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.brand_color)
        // Pull-to-refresh goes through reloadData, which rebuilds only when the home query emits.
        // The spinner is stopped there, on completion or on error.
        binding.swipeRefreshLayout.setOnRefreshListener {
            Log.i(TAG, "initEvent: 首页下拉刷新")
            reloadData()
        }
        // Every ad list emitted by the global ad model rebuilds the pager through initAds. The
        // requests themselves are made by showAdOrEmptyView.
        adViewModel.adBean.observe(this) {
            initAds(it)
        }


        // Any change in the global scenes model reloads this child's scenes, with fetchChildData
        // set to true.
        DravafenGlobalViewModel.sceneViewModel().scenes.observe(this) {
            addScenes(true)
        }

        // Only an entry whose id equals childId is used; if the list lacks this child, childBean
        // and the cards stay as they are. A match calls resetData(true), which only reconnects
        // when the device ids are unchanged.
        DravafenGlobalViewModel.childDeviceViewModel().childBeanListLiveData.observe(this) { childList: List<ChildBean> ->
            childList.find { child ->
                child.id == childId
            }?.let { findChild ->
                childBean = findChild
                resetData(true)
            }
        }

    }

    override fun initSyncData() {
        // Must run before initEvent, because adViewModel is lateinit and initEvent observes it.
        // childBean can be null, and then resetData adds only station, thermometer and scale
        // cards.
        childId = arguments?.getString("child_id")
        childName = arguments?.getString("child_name")
        accountModel = AccountModel()
        adViewModel = DravafenGlobalViewModel.advertiseViewModel()
        childBean = ChildModel.getInstance().getChildByChildId(childId)
    }

    override fun initAsyncData() {
        // First layout: isRefresh is false, so llHome is cleared up front and no id comparison is
        // made.
        resetData(false)
    }


    /**
     * Every add*View method follows the same steps. It creates the card fragment, gives a new
     * FrameLayout a generated id, appends it to llHome at full width and wrap-content height, then
     * replaces into that id. The container is in llHome before the commit, so the id can be found
     * when the transaction runs.
     */
    private fun addWindowView(deviceBean: DeviceBean) {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        windowFragment = WindowAtNewHomeFragment.newInstance(childId, deviceBean.id, deviceBean.client_id, deviceBean.name)
        val frameLayout = FrameLayout(requireContext())
        // generateViewId returns a fresh id each call, so several cards of the same kind, such as
        // cameras or plugs, each get their own container.
        val id  = View.generateViewId()
        Log.i(TAG, "addWindowView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, windowFragment!!)
        // commitAllowingStateLoss does not throw after state has been saved; such a transaction is
        // not part of the saved state.
        ft.commitAllowingStateLoss()
    }

    /**
     * The smoke card receives only childId, not a device id, so resetData adds at most one smoke
     * card however many smoke devices the child has.
     */
    private fun addSmokeView() {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        smokeFragment = SmokeAtNewHomeFragment.newInstance(childId)
        val frameLayout = FrameLayout(requireContext())
        val id = View.generateViewId()
        Log.i(TAG, "addSmokeView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, smokeFragment!!)
        ft.commitAllowingStateLoss()
    }

    /**
     * The scale card depends on the stored BABY_SCALE_MAC, not on the child's device list, so it
     * takes only childId.
     */
    private fun addScaleView() {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        scaleFragment = ScaleAtNewHomeFragment.newInstance(childId)
        val frameLayout = FrameLayout(requireContext())
        val id = View.generateViewId()
        Log.i(TAG, "addScaleView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, scaleFragment!!)
        ft.commitAllowingStateLoss()
    }

    //动态添加袜子显示
    private fun addSockView(deviceId: String) {
        // Creates the card for the single sock device chosen in resetData; deviceReConnect later
        // calls startConnect on it.
        sockFragment = SockAtNewHomeFragment.newInstance(childId, deviceId)
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        val frameLayout = FrameLayout(requireContext())
        val id = View.generateViewId()
        Log.i(TAG, "addScaleView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, sockFragment!!)
        ft.commitAllowingStateLoss()
    }

    //动态添加BabyUp显示
    private fun addBaby4View(deviceId: String) {
        // BabyUp card. Its status callback writes babyCanSetScenes and recomputes the adapter's
        // enabled state, so the scene switches follow the device.
        baby4Fragment = Baby4AtNewHomeFragment.newInstance(childId, deviceId)
        val fm = childFragmentManager
        val ft = fm.beginTransaction()


        // Registered before the transaction is committed, so the callback is already in place when
        // the fragment starts.
        baby4Fragment?.setOnBabyStatusChange{
            Log.i(TAG, "$childName-> Baby状态发生改变(开关按钮):$it ,场景开关按钮跟随改变 babyCanSetScenes:$babyCanSetScenes cameraCanSetScenes:$cameraCanSetScenes stationCanSetScenes:$stationCanSetScenes")
            babyCanSetScenes = it
            scenesAdapter?.isScenesDeviceAllConnected = babyCanSetScenes && cameraCanSetScenes && stationCanSetScenes
        }


        val frameLayout = FrameLayout(requireContext())
        val id = View.generateViewId()
        Log.i(TAG, "addScaleView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        frameLayout.tag = "6"
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, baby4Fragment!!)
        ft.commitAllowingStateLoss()
    }

    //动态添加Baby显示
    private fun addBabyView(deviceId: String, childName:String) {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        // Standard baby card, used when the baby device does not report isBaby4. Its container is
        // stored in babyOrFeverFrameLayout so that removeBabyView can remove it.
        babyFragment = BabyAtNewHomeFragment.newInstance(childId, deviceId)


        babyFragment?.setOnBabyStatusChange{
            Log.i(TAG, "$childName-> Baby状态发生改变(开关按钮):$it ,场景开关按钮跟随改变 babyCanSetScenes:$babyCanSetScenes cameraCanSetScenes:$cameraCanSetScenes stationCanSetScenes:$stationCanSetScenes")
            babyCanSetScenes = it
            scenesAdapter?.isScenesDeviceAllConnected = babyCanSetScenes && cameraCanSetScenes && stationCanSetScenes
        }

        val frameLayout = FrameLayout(requireContext())
        babyOrFeverFrameLayout = frameLayout
        val id =   View.generateViewId()
        Log.i(TAG, "addBabyView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        frameLayout.tag = "1"
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, babyFragment!!)
        ft.commitAllowingStateLoss()
    }

    //动态添加Fever显示
    private fun addFeverView(deviceId: String, childName:String) {
        // The fever card shares babyOrFeverFrameLayout and the babyCanSetScenes flag with the baby
        // cards. If a baby card was added first, the field now points at this container instead.
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        feverFragment = FeverAtNewHomeFragment.newInstance(childId, deviceId)


        feverFragment?.setOnBabyStatusChange{
            Log.i(TAG, "$childName-> Baby状态发生改变(开关按钮):$it ,场景开关按钮跟随改变 babyCanSetScenes:$babyCanSetScenes cameraCanSetScenes:$cameraCanSetScenes stationCanSetScenes:$stationCanSetScenes")
            babyCanSetScenes = it
            scenesAdapter?.isScenesDeviceAllConnected = babyCanSetScenes && cameraCanSetScenes && stationCanSetScenes
        }


        val frameLayout = FrameLayout(requireContext())
        babyOrFeverFrameLayout = frameLayout
        val id = View.generateViewId()
        Log.i(TAG, "addBabyView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        frameLayout.tag = "4"//退烧药Fragment设置tag为4
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, feverFragment!!)
        ft.commitAllowingStateLoss()
    }

    private fun addStationView() {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        // A new station card is created on every rebuild, while the view model below is reused.
        stationFragment = StationAtNewHomeFragment()



        // The station id is read only here. A later change of station id does not create a new
        // view model while this field is set.
        if (stationSettingInfoViewModel == null) {
            stationSettingInfoViewModel = DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId)
        }

        // The station's online state enables the scene switches.
        val stationObserver = `NewHomeScrollFragment$addStationView$1`(this)
        // Bound to the fragment's lifecycle rather than the view's. Each addStationView call adds
        // another observer to the same LiveData.
        stationSettingInfoViewModel?.stationSettingLiveData?.observe(this) { stationObserver(it) }




        val frameLayout = FrameLayout(requireContext())
        val id = View.generateViewId()
        Log.i(TAG, "addStationView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        frameLayout.tag = "3"//stationFragment设置tag为3
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, stationFragment!!)
        ft.commitAllowingStateLoss()
    }

    private fun addCameraView(cameraDeviceBean: DeviceBean) {
        // The camera card also receives the child's name; resetData adds one per camera device.
        val cameraFragment =  CameraAtNewHomeFragment.newInstance(childId, childName, cameraDeviceBean.client_id, cameraDeviceBean.id)
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        val frameLayout = FrameLayout(requireContext())
        val id = View.generateViewId()
        Log.i(TAG, "addCameraView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        frameLayout.tag = "2"//摄像头视频设置tag为2
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, cameraFragment)
        ft.commitAllowingStateLoss()


        // Each camera writes the single cameraCanSetScenes flag, so with several cameras the last
        // one to report decides it.
        cameraFragment.onCameraStatusChange = CameraAtNewHomeFragment.OnScenesUsedCameraStatusChangeListener {
            this.cameraCanSetScenes = it
            Log.i(TAG, "$childName-> 摄像头在线状态发生改变:$it ,场景开关按钮跟随改变 babyCanSetScenes:$babyCanSetScenes cameraCanSetScenes:$cameraCanSetScenes stationCanSetScenes:$stationCanSetScenes")
            scenesAdapter?.isScenesDeviceAllConnected = babyCanSetScenes && cameraCanSetScenes && stationCanSetScenes
        }

        // Lets the camera call invoke on this fragment, which requests a new layout of the refresh
        // layout.
        cameraFragment.displayError = this
        cameraFragmentList.add(cameraFragment)
        // Passed again after each camera, so both views receive a list that includes this camera.
        binding.swipeRefreshLayout.setCameraFragmentList(cameraFragmentList)
        binding.svHome.setCameraFragmentList(cameraFragmentList)




        //由摄像头fragment控制下拉刷新是否可用
        cameraFragment.onRefreshEnableCallback = (object : CameraAtNewHomeFragment.OnRefreshEnableCallback {
            override fun onRefreshEnable(enable: Boolean) {
                // Any camera card can switch pull-to-refresh for the whole screen; the most recent
                // call wins.
                binding.swipeRefreshLayout.isEnabled = enable
            }
        })
    }


    private fun addInfraredThermometerView() {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        // Arguments are built here directly instead of through a factory, and only child_id is
        // passed.
        val irThermometerFragment = InfraredThermometerAtNewHomeFragment()
        val irThermometerFragmentBundle = Bundle()
        irThermometerFragmentBundle.putString("child_id", childId)
        irThermometerFragment.arguments = irThermometerFragmentBundle
        val frameLayout = FrameLayout(requireContext())
        val id = View.generateViewId()
        Log.i(TAG, "addInfraredThermometerView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        frameLayout.tag = "5"//宝宝红外体温枪设置tag为5
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, irThermometerFragment)
        ft.commitAllowingStateLoss()
        //判断是否为连接体温枪返回的这里，需要跳转
        if (BindThermometerActivity.isBindThermometerJustNow) {
            // Cleared first, so the scroll happens once per bind and not on later rebuilds.
            BindThermometerActivity.isBindThermometerJustNow = false
            // Posted, so the container has been laid out and its top is known before scrolling.
            frameLayout.post {
                binding.svHome.smoothScrollTo(0,frameLayout.top)
            }
        }
    }

    /**
     * One plug card per power strip. The parameter holds a power-strip device, and only its id is
     * used.
     */
    private fun addPlugView(cameraDeviceBean: DeviceBean) {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        val fragment = PlugAtNewHomeFragment.newInstance(childId, cameraDeviceBean.id)
        val frameLayout = FrameLayout(requireContext())
        val id =   View.generateViewId()
        Log.i(TAG, "addPlugView: 动态创建的fragment容器id $id")
        frameLayout.id = id
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llHome.addView(frameLayout, params)
        ft.replace(frameLayout.id, fragment)
        ft.commitAllowingStateLoss()
        // Kept so that resetData can destroy each plug and deviceReConnect can reinitialise it.
        plugFragmentList.add(fragment)
    }


    fun removeBabyView() {
        // Does nothing when the fragment is detached or no baby card exists. The container removed
        // is whichever baby or fever container was stored last.
        if (isAdded && babyFragment != null) {
            val ft = childFragmentManager.beginTransaction()
            ft.remove(babyFragment!!)
            // Plain commit throws IllegalStateException if called after the state is saved, unlike
            // the commitAllowingStateLoss used when adding.
            ft.commit()
            babyOrFeverFrameLayout?.let { binding.llHome.removeView(it) }
            babyOrFeverFrameLayout = null
        }
    }


    /**
     * 根据当前宝宝的设备列表重新铺设首页的设备卡片
     */
    fun resetData(isRefresh:Boolean) {
        // Rebuilds the card list. With isRefresh, the current device-id set is first compared with
        // childDeviceIdList; if they are equal, the existing cards are only reconnected. Otherwise
        // every card is destroyed and re-added from childBean plus the station, thermometer and
        // scale state. addScenes(false) runs first on both paths.
        addScenes(false)
        //检查当前list中的设备id与之前列表的id是否一致，一致的话只重连设备并刷新广告
        if (isRefresh) {
            // Both sets are serialised to JSON and compared as strings. Both are sorted, so the
            // same ids in any device order give the same string; for example, devices b,a and
            // devices a,b both give ["a","b"].
            val newDeviceIdList = buildDeviceIdList()
            val sameDeviceList =Gson().toJson(childDeviceIdList) == Gson().toJson(newDeviceIdList)

            Log.i(TAG, "oldDeviceIdList:${Gson().toJson(childDeviceIdList)} \nnewDeviceIdList:${Gson().toJson(newDeviceIdList)}")

            if (sameDeviceList) {
                // Same devices: the cards stay in place and are asked to reconnect, then history
                // icons and ads are refreshed. The cast requires the host to be a NewHomeActivity.
                deviceReConnect()
                (activity as NewHomeActivity).resetDeviceHistoryDataIconVisibility()
                showAdOrEmptyView()
                return
            }
        }
        // Only baby, BabyUp, sock, scale, window and plug cards get a destroy call. Fever, smoke,
        // station and camera fragments are dropped without one.
        babyFragment?.destroyBaby()
        baby4Fragment?.destroyBaby()
        sockFragment?.destroySock()
        scaleFragment?.destroyScale()
        windowFragment?.destroyWindowDevice()
        babyFragment = null
        baby4Fragment = null
        feverFragment = null
        sockFragment = null
        scaleFragment = null
        windowFragment = null
        smokeFragment = null
        stationFragment = null
        cameraFragmentList.clear()
        for (plugFragment in plugFragmentList) {
            plugFragment.destroyPlugDevice()
        }
        plugFragmentList.clear()

        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        // Removes every fragment in childFragmentManager, whatever added it.
        for (fragment in fm.fragments) {
            ft.remove(fragment)
        }
        ft.commitAllowingStateLoss()

        // Counted before any new card is added. On refresh, the old containers stay while new ones
        // are appended after them, and removeViews(0, viewCount) then removes exactly the old
        // ones, so llHome is never empty in between. Example: 3 old and 2 new cards give 5
        // children, and views 0 to 2 are removed.
        val viewCount = binding.llHome.childCount
        if (!isRefresh) {//非下拉刷新的地方removeAllViews
            binding.llHome.removeAllViews()
        }

        val hasThermometer = ThermometerModel.getInstance().hasThermometer()

        var hasCamera = false
        var hasBaby = false
        var hasFever = false
        var hasPlug = false
        var hasSmoke = false
        val cameraDeviceBeanList = mutableListOf<DeviceBean>()
        val plugDeviceBeanList = mutableListOf<DeviceBean>()


        var babyDeviceBean: DeviceBean? = null
        var sockDeviceBean: DeviceBean? = null
        var windowDeviceBean: DeviceBean? = null
        // Each device type sets its flag. Baby and fever share babyDeviceBean, and window and sock
        // each keep one bean, so for repeated types the last entry in the list wins. If a child
        // has both a baby and a fever device, the later one's id goes to both cards.
        childBean?.device?.let { deviceList ->
            for (deviceBean in deviceList) {
                when(deviceBean.type) {
                    DeviceType.DEVICE_BABY -> {
                        hasBaby = true
                        babyDeviceBean = deviceBean
                    }
                    DeviceType.DEVICE_FEVER -> {
                        hasFever = true
                        babyDeviceBean = deviceBean
                    }
                    DeviceType.DEVICE_VIDEO, DeviceType.DEVICE_VIDEO_360, DeviceType.DEVICE_CAMERA_WIRELESS -> {
                        hasCamera = true
                        cameraDeviceBeanList.add(deviceBean)
                    }
                    DeviceType.DEVICE_POWER_STRIP -> {
                        hasPlug = true
                        plugDeviceBeanList.add(deviceBean)
                    }
                    DeviceType.DEVICE_WINDOW -> windowDeviceBean = deviceBean
                    DeviceType.DEVICE_SMOKE -> hasSmoke = true
                    DeviceType.DEVICE_SOCK -> sockDeviceBean = deviceBean
                }
            }
        }
        // Station and scale are read from global state rather than from this child: the station id
        // from StationModel and the scale from the stored BABY_SCALE_MAC.
        val hasStation = !StationModel.getInstance().stationId.isNullOrEmpty()

        val hasScale = !TextUtils.isEmpty(SPUtils.getString("BABY_SCALE_MAC"))//落单的秤

        // A present device starts its flag at false until its card reports; an absent device sets
        // it to true so it does not block scenes. Cards are appended in this order: cameras, baby
        // or BabyUp, fever, sock, station, thermometer, plugs, smoke, window, scale.
        if(hasCamera){
            cameraCanSetScenes = false
            for (cameraDeviceBean in cameraDeviceBeanList) {
                addCameraView(cameraDeviceBean)
            }

        }else{
            cameraCanSetScenes = true
        }
        if(hasBaby){
            babyCanSetScenes = false
            // isBaby4 chooses the BabyUp card instead of the standard baby card for the same
            // device.
            if (babyDeviceBean != null && babyDeviceBean!!.isBaby4()) {
                addBaby4View(babyDeviceBean!!.id)
            } else if (babyDeviceBean != null) {
                addBabyView(babyDeviceBean!!.id, childBean?.nickname ?: "Baby")
            }
        }else{
            babyCanSetScenes = true
        }
        // Fever only adds a card and leaves babyCanSetScenes as the baby branch set it, though the
        // fever card's callback can change it later.
        if(hasFever && babyDeviceBean != null){
            addFeverView(babyDeviceBean!!.id, childBean?.nickname ?: "Baby")
        }
        if(sockDeviceBean != null){
            addSockView(sockDeviceBean!!.id)
        }
        if(hasStation){
            stationCanSetScenes = false
            addStationView()
        }else{
            stationCanSetScenes = true
        }
        if(hasThermometer){
            addInfraredThermometerView()
        }
        if(hasPlug){
            for (plugDeviceBean in plugDeviceBeanList) {
                addPlugView(plugDeviceBean)
            }
        }
        if(hasSmoke){
            addSmokeView()
        }
        if(windowDeviceBean != null){
            addWindowView(windowDeviceBean!!)
        }
        if(hasScale){
            addScaleView()
        }


        if (isRefresh) {//下拉刷新的地方removeViews
            binding.llHome.removeViews(0, viewCount)
        }
        showAdOrEmptyView()


        // Recorded last, after the new cards exist, so the next refresh compares against this
        // layout.
        childDeviceIdList.clear()
        childDeviceIdList.addAll(buildDeviceIdList())
    }

    //收集当前所有设备的id，用于判断设备列表是否变化
    private fun buildDeviceIdList():Set<String>{
        // A sorted set makes the result independent of the device list's order and drops duplicate
        // ids.
        val deviceIdSet = sortedSetOf<String>()
        childBean?.device?.forEach {
            deviceIdSet.add(it.id)
        }
        // The station contributes its client id, not the stationId that resetData tests.
        // stationClientId must be non-null whenever hasStation() is true, or the !! throws.
        if(StationModel.getInstance().hasStation()){
            val stationClientId = StationModel.getInstance().stationClientId
            deviceIdSet.add(stationClientId!!)
        }
        if(ThermometerModel.getInstance().hasThermometer()){
            val thermometer = ThermometerModel.getInstance().thermometer
            deviceIdSet.add(thermometer.deviceId)
        }
        // The scale contributes its stored MAC.
        if(!TextUtils.isEmpty(SPUtils.getString("BABY_SCALE_MAC"))){
            deviceIdSet.add(SPUtils.getString("BABY_SCALE_MAC"))
        }
        return deviceIdSet
    }

    /**
     * Ads are requested only when some device is present: a child device, a station, a
     * thermometer, or a stored scale id other than the -1 default. && binds tighter than ||, so
     * the null check guards only the child branch. Otherwise the pager is hidden and the empty
     * view is checked again.
     */
    private fun showAdOrEmptyView() {
        //有设备时显示并请求广告，否则显示空页面
        if (childBean != null && childBean?.hasDevice() == true || StationModel.getInstance().hasStation() || ThermometerModel.getInstance().hasThermometer() || SPUtils.getInt(requireContext(), "BABY_SCALE_ID_2", -1) != -1) {
            binding.vpAd.visibility = View.VISIBLE
            adViewModel.requestAds()
        } else {
            binding.vpAd.visibility = View.GONE
            showEmptyView()
        }
    }


    /**
     * Runs for each ad list the global ad model emits. It stops without touching the pager when
     * the same device test as in showAdOrEmptyView fails, then rebuilds adFgList from every
     * group_bottom group.
     */
    private fun initAds(list: List<Data>) {
        //与showAdOrEmptyView中是否显示广告的判断一致
        if (childBean?.hasDevice() != true && !StationModel.getInstance().hasStation() && !ThermometerModel.getInstance().hasThermometer() && SPUtils.getInt(requireContext(), "BABY_SCALE_ID_2", -1) == -1) {
            // Returning here keeps whatever pager content was bound earlier.
            return
        }
        binding.vpAd.visibility = View.VISIBLE
        adFgList.clear()

        val groupBottomAdList = list.filter { it.position == "group_bottom" }

        if(groupBottomAdList.isNotEmpty()) {
            for (group in groupBottomAdList) {
                // Copied, so the padding added below does not change the group's own list.
                val ads = ArrayList(group.ads)
                if(ads.isNotEmpty()) {
                    // Overwritten by each non-empty group, so after the loop it holds the last
                    // such group's id.
                    groupAdId = group.id
                    // Looping padding: a copy of the first ad goes at the end and a copy of the
                    // last at the front. Example: A,B,C becomes A,B,C,A, then ads[size-2] = C is
                    // inserted at 0, giving C,A,B,C,A. A single ad gets no padding.
                    if (ads.size > 1) {
                        ads.add(ads.first())  //为了实现循环
                        ads.add(0, ads[ads.size - 2])  //为了实现循环
                    }
                    for (ad in ads) {
                        // Click handler: type 1 opens a feature guide chosen by the url string,
                        // and type 2 opens the url externally. Other types and unlisted url
                        // strings do nothing.
                        adFgList.add(AdvertisementAtNewHomeFragment.newInstance(ad, {
                            when (it.type) {
                                1 -> {
                                    when (it.url) {
                                        "station" -> {
                                            // NewHomeActivity.isToOtherActivity is set before each
                                            // navigation away from the home screen.
                                            NewHomeActivity.isToOtherActivity = true
                                            FunctionGuideActivity.start(
                                                requireActivity(),
                                                FunctionGuideActivity.GUIDE_TYPE_STATION
                                            )
                                        }

                                        "power strip" -> {
                                            NewHomeActivity.isToOtherActivity = true
                                            FunctionGuideActivity.start(
                                                requireActivity(),
                                                FunctionGuideActivity.GUIDE_TYPE_POWER_STRIP
                                            )
                                        }

                                        "baby" -> {
                                            NewHomeActivity.isToOtherActivity = true
                                            FunctionGuideActivity.start(
                                                requireActivity(),
                                                FunctionGuideActivity.GUIDE_TYPE_BABY
                                            )
                                        }

                                        "scale" -> {
                                            NewHomeActivity.isToOtherActivity = true
                                            FunctionGuideActivity.start(
                                                requireActivity(),
                                                FunctionGuideActivity.GUIDE_TYPE_SCALE
                                            )
                                        }

                                        "video" -> {
                                            NewHomeActivity.isToOtherActivity = true
                                            FunctionGuideActivity.start(
                                                requireActivity(),
                                                FunctionGuideActivity.GUIDE_TYPE_CAMERA
                                            )
                                        }
                                    }
                                }

                                2 -> {
                                    OpenUrlWithThirdComponent.start(
                                        requireActivity(),
                                        it.url,
                                        ""
                                    )
                                }
                            }
                        }, {
                            // Records this group's id in groupAdId, then passes the event to the
                            // handler built from the group and this fragment.
                            groupAdId = group.id
                            `NewHomeScrollFragment$initAds$1$1$2`(group, this)(it)
                        }, false))
                    }
                }
            }
        }

        // An empty list hides the container with INVISIBLE, which keeps its space in the layout.
        if (adFgList.isEmpty()){
            binding.adContainer.visibility = View.INVISIBLE
        }else{
            binding.adContainer.visibility = View.VISIBLE
        }


        // Binds through childFragmentManager, the same manager that resetData empties.
        binding.vpAd.bindFragment(childFragmentManager,lifecycle,adFgList, false)

        if (adFgList.isEmpty()){
            binding.adContainer.visibility = View.INVISIBLE
        }else{
            binding.adContainer.visibility = View.VISIBLE
        }

        // Looping and the indicator apply only with more than one page. The indicator shows size -
        // 2 dots because two pages are padding; for example, 5 pages give 3 dots.
        if (adFgList.size>1) {
            binding.vpiIndicator.visibility = View.VISIBLE
            binding.vpiIndicator.post {
                binding.vpiIndicator.setItemCount(adFgList.size - 2)
                binding.vpiIndicator.setCurrentItem(1)
            }

            // A new callback is registered on every initAds call that has more than one page.
            binding.vpAd.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        // Touching the pager stops the timer; it restarts when the pager settles.
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            adAutoScrollDisposable?.dispose()
                        }

                        ViewPager2.SCROLL_STATE_IDLE -> {
                            // When the pager settles on a padding page, it jumps without animation
                            // to the real page holding the same ad: page 0 goes to size-2 and the
                            // last page goes to 1. Example: with C,A,B,C,A, settling on 4 jumps to
                            // 1 and settling on 0 jumps to 3.
                            val currentItem = binding.vpAd.currentItem
                            if (adFgList.size > 2) {
                                if (currentItem == 0) {
                                    binding.vpAd.setCurrentItem(adFgList.size - 2, false)
                                } else if (currentItem == adFgList.size - 1) {
                                    binding.vpAd.setCurrentItem(1, false)
                                }
                            }
                            // The dot is worked out from the page the pager settled on, captured
                            // before any jump. Page 0 maps to the last dot (size-3), the last page
                            // maps to dot 0, and any other page p maps to p-1. Example: with 5
                            // pages, page 2 (B) gives dot 1.
                            binding.vpiIndicator.apply {
                                if (currentItem == 0) {
                                    setCurrentItem(adFgList.size - 3)
                                } else if (currentItem == adFgList.size - 1) {
                                    setCurrentItem(0)
                                } else {
                                    setCurrentItem(currentItem - 1)
                                }
                            }

                            // Restarts the timer after every settle, including the one that
                            // follows a jump.
                            autoSwitchAd()
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }

            })
            autoSwitchAd()
        } else {
            binding.vpiIndicator.visibility = View.INVISIBLE
        }

        // Checks the empty view again; it depends only on llHome's child count, not on the ads.
        showEmptyView()
    }


    /**
     * Asks the host activity to delete the last recorded ad group; the host must be a
     * NewHomeActivity.
     */
    fun deleteAds(){
        if (!isAdded){
            return
        }
        if (groupAdId != -1) {
            (requireActivity() as NewHomeActivity).deleteAllAds(groupAdId)
        }
    }
    /**
     * Clears the pages, notifies the bound adapter (if any) of the change, and checks the empty
     * view again.
     */
    fun removeAdView(){
        if(!isAdded){
            return
        }
        adFgList.clear()
        binding.vpAd.adapter?.notifyDataSetChanged()
        showEmptyView()
    }


    /**
     * Always disposes the old timer first, so at most one timer runs, and leaves it stopped with
     * one page or none. After dispose the condition below is true, so a new timer is always made
     * when there are several pages.
     */
    private fun autoSwitchAd(){
        adAutoScrollDisposable?.dispose()
        if (adFgList.size<=1){
            return
        }
        if (adAutoScrollDisposable == null || adAutoScrollDisposable!!.isDisposed) {
            // Ticks every 4 seconds on a new thread and is handled on the main thread. Each tick
            // advances one page with animation, wrapping with the modulo. Example: on page 3 of 5,
            // a tick moves to page 4, a padding copy of A, and the idle callback then jumps to
            // page 1.
            adAutoScrollDisposable = Observable.interval(4, 4, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        var currentItem = binding.vpAd.currentItem
                        currentItem++
                        binding.vpAd.apply {
                            setCurrentItem( currentItem % adapter!!.itemCount, true)
                        }
                    }, `NewHomeScrollFragment$autoSwitchAd$2`)
        }
    }


    private fun showEmptyView() {
        // Only card containers in llHome count; ads do not. The click listener is set again on
        // each empty check.
        if (binding.llHome.childCount == 0) {
            binding.llDeviceEmpty.btnAddDevice.setOnClickListener(object : View.OnClickListener {
                @CollectionEvent(eventKey = "home_empty_add_device")
                override fun onClick(view: View) {
                    ChooseDevice2BindActivity.start(requireActivity())
                }
            })
            binding.llDeviceEmpty.root.visibility = View.VISIBLE
        } else {
            binding.llDeviceEmpty.root.visibility = View.GONE
        }
    }


    private fun reloadData() {
        // The emitted value is ignored: any onNext triggers resetData(true).
        accountModel?.queryIsExistHomeObservable()?.subscribe(object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Boolean) {
                resetData(true)
            }

            override fun onError(e: Throwable) {
                // Both error and completion stop the refresh spinner.
                binding.swipeRefreshLayout.isRefreshing = false
            }

            override fun onComplete() {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    fun addScenes(fetchChildData: Boolean) {
        Log.i(TAG, "addScenes")
        // When the host reports scenes as hidden, the adapter is rebuilt with an empty list so no
        // scene rows remain.
        if (!(requireActivity() as NewHomeActivity).newHomeModel.showScenes()) {
            initScenes(mutableListOf())
            return
        }
        // With fetchChildData (a scene changed), the baby reconnects and the station is read again.
        val afterList = `NewHomeScrollFragment$addScenes$2`(fetchChildData, this)
        // The loaded list goes into initScenes before afterList runs, so afterList sees the
        // adapter already rebuilt.
        scenesViewModel.getScenesList(this, `NewHomeScrollFragment$addScenes$1`, { scenes, msg ->
            initScenes(scenes)
            afterList(scenes, msg)
        })
    }

    /**
     * Replaces the adapter on every call, which drops the old adapter's state; that is why
     * isScenesDeviceAllConnected is set again below.
     */
    fun initScenes(list: List<ScenesResultBean>) {
        scenesList.clear()
        // group_id is compared with childId as a string, so a null childId matches no scene.
        scenesList.addAll(list.filter { it.group_id.toString() == childId })
        scenesAdapter = ScenesAdapterAtNewHome(R.layout.item_scenes_info_at_home, scenesList) {
                position, status ->
            if (position < 0 || position >= scenesList.size) {
                return@ScenesAdapterAtNewHome
            }
            //同一时间只允许开启一个场景
            if (status == 1) {
                // Turning a scene on is refused while any other entry already has status 1, and
                // notifyDataSetChanged redraws the rows from scenesList. Turning a scene off is
                // never blocked.
                scenesList.forEachIndexed { index, scenesResultBean ->
                    if (index != position && scenesResultBean.status == 1) {
                        ToastUtil.showCenter(R.string.cannot_open_second_scenes_remind)
                        scenesAdapter?.notifyDataSetChanged()
                        return@ScenesAdapterAtNewHome
                    }
                }
            }

            // On success the entry takes the new status and its cameras follow; a failure shows the
            // message and reloads the scenes.
            scenesModel.setScenesStatus(this, scenesList[position].id,
                NewHomeScrollFragmentInitScenesStartLoading(this),
                NewHomeScrollFragmentInitScenesError(this, position, status))
        }
        binding.rvScenes.adapter = scenesAdapter
        // A new adapter takes its initial state from the baby, camera and station flags.
        scenesAdapter?.isScenesDeviceAllConnected = babyCanSetScenes && cameraCanSetScenes && stationCanSetScenes
        // Tapping a row opens the settings for that scene; isToOtherActivity is set before
        // leaving, as for the ad guides.
        scenesAdapter?.setOnItemClickListener { _, _, position ->
            NewHomeActivity.isToOtherActivity = true
            ScenesSettingActivity.start(this, 0, scenesList[position].id)
        }
    }


    /**
     * On each resume this requests a layout of the refresh layout, reports this fragment to the
     * container and restarts the ad timer stopped in onPause.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "NewHomeScrollFragment onResume: childName:$childName childId:${childId}")
        dealWithDisplayError()
        containerCallback?.setCurrentChildFragment(this)
        autoSwitchAd()
    }


    //处理摄像头显示错误
    override fun invoke() {
        // Called by camera cards through displayError; it only requests a new layout of the
        // refresh layout.
        dealWithDisplayError()
    }

    private fun dealWithDisplayError() {
        binding.swipeRefreshLayout.requestLayout()
    }

    /**
     * Refresh path for an unchanged device set: each existing card is asked to reconnect or
     * reload, and null-safe calls skip absent cards. Fever and thermometer cards get no call here.
     */
    private fun deviceReConnect() {
        babyFragment?.let {
            it.startConnect()
        }
        baby4Fragment?.startConnect()
        sockFragment?.let {
            it.startConnect()
        }
        stationFragment?.fetchStationData()
        for (cameraFragment in cameraFragmentList) {
            cameraFragment.reStartPreview()
        }

        for (plugFragment in plugFragmentList) {
            plugFragment.reInitPlugDevice()
        }

        windowFragment?.reInitWindowDevice()
        smokeFragment?.reInitSmokeDevice()
        scaleFragment?.reSetData()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "NewHomeScrollFragment onPause: childName:$childName childId:${childId}")
        // Stops automatic ad paging while the fragment is paused; onResume restarts it.
        adAutoScrollDisposable?.dispose()
    }

    /**
     * 把基站信号强度传给宝宝fragment
     */
    fun setStationSign(rssi: Int) {
        // A local copy, so the check and the cast read the same value. A null field fails the
        // is-check, so nothing is sent when no baby card exists.
        val babyFragment = this.babyFragment
        if ((babyFragment as Any?) is BabyStationAtNewHomeFragment) {
            (babyFragment as BabyStationAtNewHomeFragment).onStationSignChange(rssi)
        }
    }

    fun setRoomTempOrHumidityChange( roomTemp: Float, stationHumidity: Int) {
        if ((babyFragment as Any?) is BabyStationAtNewHomeFragment) {
        }
    }

    /**
     * Forwards to every baby-type card present and skips the missing ones.
     */
    fun babyAlertSwitch() {
        feverFragment?.alertSwitch()
        babyFragment?.alertSwitch()
        baby4Fragment?.alertSwitch()
    }

    /**
     * Scale forwarders: each does nothing when no scale card has been added.
     */
    fun setWeightNow(weight: String, unit: String) {
        scaleFragment?.setWeightNow(weight, unit)
    }

    fun setWeightStable(weight: String, unit: String) {
        scaleFragment?.setWeightStable(weight, unit)
    }

    fun setBatteryStatus(status: Int, battery: Int) {
        scaleFragment?.setBatteryStatus(status, battery)
    }

    fun showScaleLastRecord() {
        scaleFragment?.showLastRecord()
    }

    /**
     * With cameras present, it scrolls to the camera count times 9/16 of the screen width instead
     * of 0. Multiplication happens before division, so integer truncation happens once. Example:
     * two cameras on a 1080-pixel-wide screen give 2 × 1080 × 9 / 16 = 1215.
     */
    fun scrollToTop() {
        if (cameraFragmentList.isNotEmpty()) {
            binding.svHome.scrollTo(0, cameraFragmentList.size * ScreenUtils.getScreenW(requireContext()) * 9 / 16)
        } else {
            binding.svHome.scrollTo(0, 0)
        }

    }

    override fun onDestroy() {
        // Disposes the timer only if it is still active.
        if (adAutoScrollDisposable != null && !adAutoScrollDisposable!!.isDisposed) {
            adAutoScrollDisposable!!.dispose()
        }
        super.onDestroy()
    }


    /**
     * Inflated with attachToParent false, so the caller adds the view to its parent.
     */
    override fun initViewBinding(parent: ViewGroup?): FragmentNewScrollHomeBinding {
        return FragmentNewScrollHomeBinding.inflate(layoutInflater, parent, false)
    }

    private fun clearDeviceLiveData() {}

    private fun viewVisibleSet() {}

    companion object {
        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun i_aroundBody0(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        /**
         * Each body ignores its owner and join point and returns the result of Log.i for the given
         * tag and message.
         */
        @JvmStatic
        fun i_aroundBody2(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody16(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody18(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody20(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody22(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody24(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody26(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody28(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody30(owner: NewHomeScrollFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        /**
         * From here on the bodies take no owner parameter; otherwise they behave the same.
         */
        @JvmStatic
        fun i_aroundBody32(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody34(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody36(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody38(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody40(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
