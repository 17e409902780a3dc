/*
 * Decides when and how this app shows Google Mobile Ads, gated by the consent state held in
 * ConsentManager and refreshed through the User Messaging Platform. initialize() must run first:
 * it reads consent, starts MobileAds, samples the network, loads an interstitial and a rewarded
 * ad, and starts two self-rescheduling checks on the main looper. A single ad timer, tracked by
 * adTimerRunnable and isAdTimerRunning, waits 90 s, 180 s or 900 s, then either calls
 * adReadyCallback if an interstitial is ready or loads one and waits again. Earning a reward
 * blocks interstitial and native ads for 15 minutes through adsDisabledTimer and two StateFlow
 * flags. Full-screen ads lower the music stream volume first, and restoreDeviceVolume sets it back
 * to the saved level.
 */
package fpa.calc.ui.ads

import ads.support.AdsTask
import ads.support.ConsentRewardListener
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * context is used as a plain Context for system services and preferences, and also, when it is an
 * Activity that is not finishing, as the activity handed to startAdTimer. Each Handler here uses
 * the main looper, so every posted check and timer task runs on the main thread.
 */
class AdsHelper(internal val context: Context) {
    
    companion object {
        // 実際のAdMob広告ユニットID（本番用）
        // TODO: ここにアプリに表示する予定の広告IDを設定してください
        private const val INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID" // インタースティシャル広告
        private const val REWARDED_AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID" // リワード広告
        private const val BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID" // バナー広告用
        
        // 広告間隔を段階的に伸ばすための定数
        private const val INITIAL_AD_DELAY = 90L * 1000L // 目標広告：90秒間隔
        /**
         * Equal to ADS_DISABLED_DURATION: both are 900 000 ms.
         */
        private const val AFTER_REWARD_AD_DELAY = 900L * 1000L // リワード広告視聴後：900秒間隔
        private const val AFTER_DECLINE_AD_DELAY = 180L * 1000L // 目標広告拒否後：180秒間隔
        /**
         * 900 × 1000 = 900 000 ms, which is 15 minutes. It is both the delay of the posted
         * re-enable task and the offset added to currentTimeMillis for adsDisabledTimer.
         */
        private const val ADS_DISABLED_DURATION = 900L * 1000L // 広告無効化期間（15分）
        
        // ネットワーク状態の確認間隔
        private const val NETWORK_CHECK_INTERVAL = 10L * 1000L
        
        // ボリューム設定
        private const val AD_VOLUME_LEVEL = 0.3f // 広告再生時の音量を30%に設定

        /** The timer tasks below run through ads.support.AdsTask, modes 0 to 3. */
        fun reenableInterstitialAdsAfterTimeout(helper: AdsHelper) = with(helper) {
            // Handler delays count uptime while this compares wall-clock time, so the task can run
            // a little before the deadline and do nothing. AdsStatusChecker catches the expiry on
            // its next 5 s pass. The >= here differs from the strict > in
            // areInterstitialAdsDisabled by one millisecond.
            if (System.currentTimeMillis() >= adsDisabledTimer) {
                _interstitialAdsDisabled.value = false
                _nativeAdsDisabled.value = false
                // 広告が再度有効になったらタイマーを開始
                if (adReadyCallback != null && !isAdTimerRunning && context is Activity && !context.isFinishing) {
                    // The 90 s timer is restarted only if an earlier startAdTimer registered a
                    // listener, no timer is pending, and the context is a live Activity.
                    startAdTimer(context, adReadyCallback!!)
                }
            }
        }

        /**
         * The flag is cleared first because the posted runnable has already fired. On a hit the
         * listener is notified and nothing is re-armed until a caller starts the timer again. On a
         * miss a load is requested and the timer is armed again with the 180 s delay.
         */
        fun restartAdTimerAfterDeclineTask(helper: AdsHelper) = with(helper) {
            isAdTimerRunning = false
            if (isInterstitialAdAvailable()) {
                adReadyCallback?.invoke()
                return@with
            }
            loadInterstitialAd()
            restartAdTimerAfterDecline()
        }

        /**
         * Same steps as restartAdTimerAfterDeclineTask. A miss here also re-arms with the 180 s
         * decline delay, not the 90 s initial one.
         */
        fun startAdTimerTask(helper: AdsHelper) = with(helper) {
            isAdTimerRunning = false
            if (isInterstitialAdAvailable()) {
                adReadyCallback?.invoke()
                return@with
            }
            loadInterstitialAd()
            restartAdTimerAfterDecline()
        }

        /**
         * Same check as the other timer tasks, but a miss re-arms with the 900 s post-reward
         * delay.
         */
        fun restartAdTimerAfterRewardTask(helper: AdsHelper) = with(helper) {
            isAdTimerRunning = false
            if (isInterstitialAdAvailable()) {
                adReadyCallback?.invoke()
                return@with
            }
            loadInterstitialAd()
            restartAdTimerAfterReward()
        }

        /**
         * Disabling comes first so the pending timer is cancelled and the 15-minute window set
         * before the caller's reward code runs. Resetting the count turns the reward button off
         * again because 0 is below 2.
         */
        fun handleRewardEarned(helper: AdsHelper, onRewarded: () -> Unit, rewardItem: RewardItem) = with(helper) {
            // リワード獲得後、一定期間広告を無効化
            disableInterstitialAdsTemporarily()
            resetAdsShownCount()
            onRewarded.invoke()
        }
    }
    
    /**
     * The consent flows below come from here. initialize and the consent listeners write its
     * internal flows and consentInformation directly.
     */
    private val consentManager = ConsentManager(context)
    
    // 同意状態のFlow
    val canShowAds = consentManager.canShowAds
    val canShowPersonalizedAds = consentManager.canShowPersonalizedAds
    val shouldShowPrivacyOptionsButton = consentManager.shouldShowPrivacyOptionsButton
    
    /**
     * Holds at most one loaded interstitial, because loadInterstitialAd returns early while this
     * is non-null.
     */
    internal var interstitialAd: InterstitialAd? = null
    internal var rewardedAd: RewardedAd? = null
    /**
     * Blocks overlapping interstitial loads. The load listener must clear it on both success and
     * failure, or loadInterstitialAd never loads again.
     */
    internal var isInterstitialAdLoading = false
    internal var interstitialAdsShownCount = 0
    /**
     * Set by startAdTimer and never cleared here, so the re-enable and reconnect paths can restart
     * the timer with the same listener.
     */
    internal var adReadyCallback: (() -> Unit)? = null
    internal val adTimerHandler = Handler(Looper.getMainLooper())
    /**
     * True while a timer post is pending. stopAdTimer clears it, and so does each timer task when
     * it fires.
     */
    internal var isAdTimerRunning = false
    /**
     * Wall-clock end of the disable window in ms. Its starting 0 lies in the past, so expiry
     * checks pass at once.
     */
    private var adsDisabledTimer = 0L
    private var networkCheckRunnable: Runnable? = null
    private var adTimerRunnable: Runnable? = null
    internal val networkCheckHandler = Handler(Looper.getMainLooper())
    /**
     * Previous network sample, used to spot an offline-to-online change.
     */
    internal var wasNetworkAvailable = true
    internal val adsStatusCheckHandler = Handler(Looper.getMainLooper())
    private var adsStatusCheckRunnable: Runnable? = null
    
    // 音量制御用のプロパティ
    private var audioManager: AudioManager? = null
    /**
     * Music-stream volume saved by the most recent lowerDeviceVolume. Each lowering overwrites it.
     */
    private var originalVolume: Int = 0
    
    // 初回ダイアログ表示判定用
    private var hasShownAdSettingsInfo = false
    
    // 状態管理
    internal val _interstitialAdsDisabled = MutableStateFlow(false)
    val interstitialAdsDisabled: StateFlow<Boolean> = _interstitialAdsDisabled.asStateFlow()
    internal val _nativeAdsDisabled = MutableStateFlow(false)
    val nativeAdsDisabled: StateFlow<Boolean> = _nativeAdsDisabled.asStateFlow()
    
    private val _rewardButtonEnabled = MutableStateFlow(false)
    val rewardButtonEnabled: StateFlow<Boolean> = _rewardButtonEnabled.asStateFlow()
    
    internal val _isNetworkAvailable = MutableStateFlow(true)
    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable.asStateFlow()
    
    // バナー広告をリロードすべき時を通知するためのstate
    private val _bannerAdsNetworkChanged = MutableStateFlow(0)
    /**
     * A counter rather than a boolean. StateFlow drops an equal value, so a flag set to true twice
     * would not emit again, but the incremented number always changes.
     */
    val bannerAdsNetworkChanged: StateFlow<Int> = _bannerAdsNetworkChanged.asStateFlow()
    
    /**
     * インタースティシャル広告が利用可能かどうかを確認
     */
    fun isInterstitialAdAvailable(): Boolean {
        // Reads the disabled flag directly, so an expired window still counts as disabled until a
        // check clears it. Network state is not considered.
        return canShowAds.value && !_interstitialAdsDisabled.value && interstitialAd != null
    }
    
    /**
     * リワード広告が利用可能かどうかを確認（ネットワーク状態も考慮）
     */
    fun isRewardedAdAvailable(): Boolean {
        // Unlike the interstitial check, this requires the network but ignores consent and the
        // disable window.
        val available = rewardedAd != null && _isNetworkAvailable.value
        return available
    }
    
    /**
     * リワード広告またはインタースティシャル広告のいずれかが利用可能かどうかを確認
     */
    fun isAnyRewardAdAvailable(): Boolean {
        return isRewardedAdAvailable() || isInterstitialAdAvailable()
    }
    
    /**
     * リワード広告ボタンの有効/無効状態を更新
     */
    fun updateRewardButtonState() {
        // 2回以上の広告表示後に有効
        val isEnabled = interstitialAdsShownCount >= 2
        // Example: a count of 1 gives false and a count of 2 gives true.
        _rewardButtonEnabled.value = isEnabled
    }
    
    /**
     * 広告表示回数をリセット
     */
    fun resetAdsShownCount() {
        interstitialAdsShownCount = 0
        updateRewardButtonState()
    }
    
    /**
     * バナー広告にネットワーク復帰を通知する
     */
    fun notifyBannerAdsNetworkAvailable() {
        // Each reconnection raises the value by one, e.g. 3 to 4, which lets banner observers
        // reload.
        _bannerAdsNetworkChanged.value = _bannerAdsNetworkChanged.value + 1
    }
    
    /**
     * Sets both flags and the deadline, cancels the pending ad timer, and posts AdsTask mode 0
     * after 15 minutes. That post is not stored in adTimerRunnable, so stopAdTimer does not cancel
     * it, and each call posts one more.
     */
    fun disableInterstitialAdsTemporarily() {
        // 広告無効化を行う
        _interstitialAdsDisabled.value = true
        _nativeAdsDisabled.value = true
        
        adsDisabledTimer = System.currentTimeMillis() + ADS_DISABLED_DURATION
        
        stopAdTimer()
        
        // 指定期間後に広告を再度有効にする
        adTimerHandler.postDelayed(AdsTask(this, 0), ADS_DISABLED_DURATION)
    }
    
    /**
     * Lazy expiry check with side effects. Once the deadline has passed it clears both flags and
     * may restart the ad timer before returning.
     */
    fun areInterstitialAdsDisabled(): Boolean {
        // 広告無効時間をチェックして、経過していれば自動的に有効化
        if (_interstitialAdsDisabled.value && System.currentTimeMillis() > adsDisabledTimer) {
            _interstitialAdsDisabled.value = false
            _nativeAdsDisabled.value = false

            // 広告が再度有効になったらタイマーを開始
            if (adReadyCallback != null && !isAdTimerRunning) {
                // Any exception from starting the timer is swallowed so the flag can still be
                // reported.
                try {
                    if (context is Activity && !context.isFinishing) {
                        startAdTimer(context, adReadyCallback!!)
                    }
                } catch (e: Exception) {
                    // タイマー開始に失敗しても状態の判定は続行する
                }
            }
        }
        return _interstitialAdsDisabled.value
    }
    
    /**
     * ネイティブ広告の表示可否を判定
     */
    fun areNativeAdsDisabled(): Boolean {
        // Clears both flags on expiry, but unlike areInterstitialAdsDisabled it does not restart
        // the ad timer.
        if (_nativeAdsDisabled.value && System.currentTimeMillis() > adsDisabledTimer) {
            _nativeAdsDisabled.value = false
            _interstitialAdsDisabled.value = false
        }
        return _nativeAdsDisabled.value
    }
    
    /**
     * 広告関連のタイマーを停止し、状態をリセットする
     */
    fun cleanup() {
        // タイマーをクリア
        stopAdTimer()
        stopNetworkCheck()
        stopAdsStatusCheck()
        
        // 広告表示回数をリセット
        resetAdsShownCount()
    }

    /**
     * 同意状態を初め、そのほか広告のインタンスを初期化する
     */
    fun initialize() {
        // 同意状態を確認
        consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(consentManager.context)
        // Consent is read once here. ConsentFlowCallback refreshes it after the privacy form
        // closes.
        consentManager._canShowAds.value = consentManager.consentInformation.canRequestAds()
        // Only ever sets the button flag to true. Nothing here sets it back to false.
        if (consentManager.consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        ) {
            consentManager._shouldShowPrivacyOptionsButton.value = true
        }
        
        // The completion callback is empty, so the loads below do not wait for initialization to
        // finish.
        MobileAds.initialize(context) { initializationStatus -> }
        
        // 広告設定を更新
        updateAdPersonalizationSettings()
        
        // ネットワーク状態を初期化
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // Online only with an active network whose capabilities include both INTERNET and
        // VALIDATED. For example, a connection whose internet access has not been validated yields
        // false.
        val isNetworkAvailable = network != null && 
            capabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
            capabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        
        _isNetworkAvailable.value = isNetworkAvailable
        
        // インタースティシャル広告の表示回数をリセット
        interstitialAdsShownCount = 0
        
        // リワードボタンを無効化
        updateRewardButtonState()
        
        // ネットワークが利用可能な場合のみ広告をロード
        if (_isNetworkAvailable.value) {
            // Offline, no ad is requested at startup.
            loadInterstitialAd()
            loadRewardedAd()
        }
        
        // ネットワーク状態の定期チェックを開始
        startNetworkCheck()
        
        // 広告設定の定期チェックを開始
        startAdsStatusCheck()
        
        // 音量制御用のAudioManagerを初期化
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // 広告設定説明ダイアログの表示回数を初期化
        hasShownAdSettingsInfo = context.getSharedPreferences("vat_calculator_settings", Context.MODE_PRIVATE)
            .getBoolean("has_shown_ad_settings_info", false)
    }
    
    /**
     * Stopping first keeps a single check chain. The first run is posted without delay and then
     * reposts itself every 5 s.
     */
    private fun startAdsStatusCheck() {
        stopAdsStatusCheck()
        
        adsStatusCheckRunnable = AdsStatusChecker()
        
        adsStatusCheckHandler.post(adsStatusCheckRunnable!!)
    }
    
    /**
     * ネットワーク状態の定期チェック
     */
    private fun startNetworkCheck() {
        // Posted with no delay, so the first network sample is taken on the next main-loop pass.
        networkCheckRunnable = ads.support.NetworkStatusChecker(this, 1)
        
        // 即座に最初のチェックを実行
        networkCheckHandler.post(networkCheckRunnable!!)
    }
    
    /**
     * ネットワーク状態の監視を停止
     */
    private fun stopNetworkCheck() {
        // removeCallbacks drops the pending repost, which ends the self-rescheduling chain.
        networkCheckRunnable?.let { runnable ->
            networkCheckHandler.removeCallbacks(runnable)
            networkCheckRunnable = null
        }
    }
    
    private fun stopAdsStatusCheck() {
        adsStatusCheckRunnable?.let { runnable ->
            adsStatusCheckHandler.removeCallbacks(runnable)
            adsStatusCheckRunnable = null
        }
    }

    /**
     * 広告設定を更新する共通メソッド
     */
    private fun updateAdPersonalizationSettings() {
        // A fresh builder each call means the under-age tag is present only while personalization
        // is not allowed. setRequestConfiguration is global and applies to every later request.
        val requestConfiguration = RequestConfiguration.Builder()
        
        // 同意状態に基づいてパーソナライズ広告の設定
        if (!canShowPersonalizedAds.value) {
            // パーソナライズ広告を無効にする場合は同意年齢未満として扱う
            requestConfiguration.setTagForUnderAgeOfConsent(
                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
            )
        }
        
        MobileAds.setRequestConfiguration(requestConfiguration.build())
    }
    
    /**
     * バナー広告をロードする
     */
    fun loadBannerAd(adView: AdView) {
        // ネットワーク状態をチェック
        if (!_isNetworkAvailable.value) {
            // Returns silently when offline. A later bannerAdsNetworkChanged change is the cue to
            // try again.
            return
        }
        
        // 広告設定を適用
        updateAdPersonalizationSettings()
        
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
    
    /**
     * インタースティシャル広告をロードする
     */
    fun loadInterstitialAd() {
        // 広告表示可否とロード状態をチェック
        if (!canShowAds.value || isInterstitialAdLoading || interstitialAd != null) {
            // At most one interstitial is held or loading at a time, and none without consent.
            return
        }
        
        isInterstitialAdLoading = true
        
        // 広告設定を適用
        updateAdPersonalizationSettings()
        
        val adRequest = AdRequest.Builder().build()
        // The result arrives later at InterstitialLoadListener, which is given this helper.
        InterstitialAd.load(
            context,
            INTERSTITIAL_AD_UNIT_ID,
            adRequest,
            ads.support.InterstitialLoadListener(this)
        )
    }
    
    /**
     * 報酬型広告をロードする
     */
    fun loadRewardedAd() {
        // 広告表示可否をチェック
        if (!canShowAds.value) {
            // There is no in-flight guard, so each call while an ad is missing starts another
            // load.
            return
        }
        
        // 広告設定を適用
        updateAdPersonalizationSettings()
        
        val adRequest = AdRequest.Builder().build()
        
        RewardedAd.load(
            context,
            REWARDED_AD_UNIT_ID,
            adRequest,
            ads.support.RewardedLoadListener(this)
        )
    }

    /**
     * 報酬型広告を表示し、なければインタースティシャル広告を表示する
     * @return 広告を表示できた場合はtrue、広告がなく画面遷移処理を直接行った場合はfalse
     */
    fun showRandomRewardAd(
        activity: Activity,
        onRewarded: () -> Unit,
        onAdClosed: () -> Unit
    ): Boolean {
        // 広告表示の条件をチェック
        if (!canShowAds.value) {
            // 広告が表示できない場合は即座に画面遷移
            onAdClosed()
            // Without consent the caller's continuation runs at once and no ad is shown.
            return false
        }
        
        // リワード広告が利用可能かチェック（showRewardedAd内でネットワーク状態もチェック）
        if (rewardedAd != null) {
            // リワード広告が利用可能な場合
            return showRewardedAd(activity, onRewarded, onAdClosed)
        }
        
        // リワード広告が利用できない場合は、インタースティシャル広告を代替として表示
        if (interstitialAd != null) {
            // The fallback interstitial is given a callback that treats closing it as earning the
            // reward.
            lowerDeviceVolume() // 端末の音量を下げる
            
            // 既存のコールバックを上書きする処理
            interstitialAd?.fullScreenContentCallback = ads.support.InterstitialDismissCallback(this,
                dismissCallback = onRewarded,
                finishCallback = onAdClosed
            )
            
            interstitialAd?.show(activity)
            // Clearing the reference right after show lets the following loadInterstitialAd pass
            // its non-null guard and fetch the next ad.
            interstitialAd = null
            loadInterstitialAd()
            
            return true
        }
        
        // ネットワークが利用できない場合は広告を再読み込みしない
        // ネットワークが利用可能な場合のみ再読み込みを試行
        if (_isNetworkAvailable.value) {
            // Requests both ads for next time, while the caller moves on without an ad now.
            loadRewardedAd()
            loadInterstitialAd()
        }
        
        // どちらもない場合はそのまま終了
        onAdClosed()
        return false
    }
    
    /**
     * 報酬型広告を表示する
     * @return 広告を表示できた場合はtrue、広告がなく画面遷移処理を直接行った場合はfalse
     */
    fun showRewardedAd(
        activity: Activity,
        onRewarded: () -> Unit,
        onAdClosed: () -> Unit
    ): Boolean {
        // ネットワーク状態をチェック
        if (!_isNetworkAvailable.value) {
            // Offline, the caller continues at once even if a rewarded ad is held.
            onAdClosed()
            return false
        }
        
        var adShown = false
        // 広告表示の条件をチェック
        if (rewardedAd != null) {
            lowerDeviceVolume() // 端末の音量を下げる
            adShown = true
            
            // 閉じるボタンのコールバック処理
            rewardedAd?.fullScreenContentCallback = ads.support.FullScreenAdCallback(
                this, onAdClosed, 1
            )

            // The reward reaches onRewarded through ConsentRewardListener.
            rewardedAd?.show(activity, ConsentRewardListener(this, onRewarded))
            // Cleared so loadRewardedAd fetches a replacement for the next call.
            rewardedAd = null
            loadRewardedAd()
        } else {
            onAdClosed()
        }
        return adShown
    }

    /**
     * インタースティシャル広告を表示する
     */
    fun showInterstitialAd(
        activity: Activity,
        onAdDismissed: () -> Unit
    ): Boolean {
        // 広告表示の条件をチェック
        if (!canShowAds.value || _interstitialAdsDisabled.value) {
            return false
        }
        
        // A local copy lets the compiler treat the ad as non-null below.
        val interstitialAd = interstitialAd
        if (interstitialAd == null) {
            return false
        }
        
        lowerDeviceVolume() // 端末の音量を下げる
        
        interstitialAd.show(activity)
        
        // 有料広告イベントのリスナーを設定
        interstitialAd.setOnPaidEventListener { adValue ->
        }
        
        interstitialAd.fullScreenContentCallback = ads.support.FullScreenAdCallback(
            this, onAdDismissed, 0
        )
        
        return true
    }
    
    /**
     * Reloads any missing ads while online. The 180 s timer is re-armed only if ads are enabled, a
     * listener exists and the network is up, so being offline here leaves no timer pending.
     */
    fun restartAdTimerAfterDecline() {
        stopAdTimer() // 重複を避けるためタイマーを停止
        
        // ネットワークが利用可能な場合のみ広告を再読み込み
        if (_isNetworkAvailable.value) {
            if (interstitialAd == null) {
                loadInterstitialAd()
            }
            
            if (rewardedAd == null) {
                loadRewardedAd()
            }
        }
        
        if (!_interstitialAdsDisabled.value && adReadyCallback != null && _isNetworkAvailable.value) {
            // 広告が準備できていれば通知し、なければロードして再度待機
            adTimerRunnable = AdsTask(this, 1)
            adTimerHandler.postDelayed(adTimerRunnable!!, AFTER_DECLINE_AD_DELAY)
            isAdTimerRunning = true
        }
    }

    /**
     * Does nothing while disabled or while a timer is pending, so repeated calls do not push the
     * 90 s deadline back.
     */
    fun startAdTimer(activity: Activity, adReadyListener: () -> Unit) {
        if (_interstitialAdsDisabled.value) return
        // すでにタイマーが実行中の場合は処理しない
        if (isAdTimerRunning) return
        
        // isAdTimerRunning is false at this point, so this only removes a leftover runnable.
        stopAdTimer() // 重複を避けるためタイマーを停止
        
        // ネットワークが利用可能な場合のみ広告を再読み込み
        if (_isNetworkAvailable.value) {
            if (interstitialAd == null) {
                loadInterstitialAd()
            }
            
            if (rewardedAd == null) {
                loadRewardedAd()
            }
        }
        
        // Saved for later restarts from the re-enable, reconnect and timer-task paths.
        adReadyCallback = adReadyListener
        // 広告が準備できていれば通知し、なければロードして拒否後の間隔で再度待機
        adTimerRunnable = AdsTask(this, 2)
        adTimerHandler.postDelayed(adTimerRunnable!!, INITIAL_AD_DELAY)
        isAdTimerRunning = true
    }

    /**
     * Acts only when a runnable is stored. Otherwise isAdTimerRunning is left as it is.
     */
    fun stopAdTimer() {
        adTimerRunnable?.let {
            adTimerHandler.removeCallbacks(it)
            isAdTimerRunning = false
            adTimerRunnable = null
        }
    }
    
    /**
     * Unlike the decline path, the 900 s timer is re-armed whenever a listener exists, regardless
     * of network or disabled state.
     */
    fun restartAdTimerAfterReward() {
        stopAdTimer() // 重複を避けるためタイマーを停止
        
        // ネットワークが利用可能な場合のみ広告を再読み込み
        if (_isNetworkAvailable.value) {
            if (interstitialAd == null) {
                loadInterstitialAd()
            }
            
            if (rewardedAd == null) {
                loadRewardedAd()
            }
        }
        
        // 広告リワード視聴後も自動的にタイマーを再開
        if (adReadyCallback != null) {
            adTimerRunnable = AdsTask(this, 3)
            adTimerHandler.postDelayed(adTimerRunnable!!, AFTER_REWARD_AD_DELAY)
            isAdTimerRunning = true
        }
    }

    /**
     * ConsentInformation.OnConsentInfoUpdateFailureListener リスナークラス
     */
    private inner class ConsentInfoListener(
        private val callback: (Boolean) -> Unit
    ) : ConsentInformation.OnConsentInfoUpdateFailureListener {
        override fun onConsentInfoUpdateFailure(error: FormError) {
            // The error message and the caller's callback are handed to ConsentManager.
            consentManager.handleConsentInfoUpdateFailure(error.message, callback = callback)
        }
    }

    /**
     * ConsentForm.OnConsentFormDismissedListener リスナークラス
     */
    private inner class ConsentFlowCallback : ConsentForm.OnConsentFormDismissedListener {
        override fun onConsentFormDismissed(formError: FormError?) {
            // Consent is refreshed whether or not formError is set. No ads are reloaded here.
            consentManager._canShowAds.value = consentManager.consentInformation.canRequestAds()
        }
    }

    /**
     * InterstitialAdLoadCallback リスナークラス
     */
    private inner class InterstitialLoadListener : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            interstitialAd = ad
            // The loading flag is cleared on both outcomes so a later loadInterstitialAd can try
            // again.
            isInterstitialAdLoading = false
        }

        override fun onAdFailedToLoad(loadError: LoadAdError) {
            interstitialAd = null
            isInterstitialAdLoading = false
        }
    }

    /**
     * RewardedAdLoadCallback リスナークラス
     */
    private inner class RewardedLoadListener : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            // Qualified with this@AdsHelper to name the outer property.
            this@AdsHelper.rewardedAd = ad
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            this@AdsHelper.rewardedAd = null
        }
    }

    /**
     * ConsentInformation.OnConsentInfoUpdateSuccessListener リスナークラス
     */
    private inner class ConsentUpdateSuccessListener(
        private val activity: Activity,
        private val callback: (Boolean) -> Unit
    ) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
        override fun onConsentInfoUpdateSuccess() {
            consentManager.handleConsentInfoUpdateSuccess(activity, callback)
        }
    }

    /**
     * 同意フォームを再度表示する（設定画面からの再同意用）
     */
    fun showPrivacyOptionsForm(activity: Activity) {
        // When the form closes, ConsentFlowCallback re-reads canRequestAds into canShowAds.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, ConsentFlowCallback())
    }
    
    /**
     * DISMISSED リスナークラス
     */
    private inner class InterstitialDismissCallback(
        private val dismissCallback: () -> Unit,
        private val finishCallback: () -> Unit
    ) : FullScreenContentCallback() {
        /**
         * Order on close: volume back first, then the reward, then the caller's continuation.
         */
        override fun onAdDismissedFullScreenContent() {
            restoreDeviceVolume()
            dismissCallback()
            finishCallback()
        }

        /**
         * On a show failure there is no reward, only volume restore and the continuation.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            restoreDeviceVolume()
            finishCallback()
        }
    }
    
    /**
     * DISMISSED FULLSCREEN リスナークラス
     */
    private inner class FullScreenAdCallback(
        private val onAdClosed: () -> Unit
    ) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // 音量を元に戻す
            restoreDeviceVolume()
            
            onAdClosed.invoke()
            
            // 広告が閉じられた場合に再度広告をロード
            loadRewardedAd()
            // Reloads only after a normal close. A failed show does not reload.
            loadInterstitialAd()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // 音量を元に戻す
            restoreDeviceVolume()
            
            onAdClosed.invoke()
        }
    }

    /**
     * NetworkStatusChecker リスナークラス
     */
    private inner class NetworkStatusChecker : Runnable {
        override fun run() {
            // wasNetworkAvailable starts true, so a first sample that is online is not treated as
            // a reconnection.
            val currentNetworkAvailable = canDeviceConnectToNetwork()
            
            // ネットワーク状態のみ更新
            _isNetworkAvailable.value = currentNetworkAvailable
            
            // オフラインからオンラインに変わった場合
            if (currentNetworkAvailable && !wasNetworkAvailable) {
                // リワードボタン状態のみ更新
                updateRewardButtonState()
                
                // ネットワークが復帰した場合にバナー広告をリロード
                notifyBannerAdsNetworkAvailable()
                
                // 既存のタイマーを停止し、新しい広告処理を開始
                stopAdTimer()
                // The timer is restarted after the reconnect only when the context is a live
                // Activity and a listener exists.
                if (context is Activity && !(context as? Activity)?.isFinishing!!) {
                    adReadyCallback?.let { callback ->
                        // 状態更新後に広告処理を開始（ネットワーク状態変更時は特別に処理）
                        startAdTimer(context, callback)
                    }
                }
            }
            
            // 状態を保存
            wasNetworkAvailable = currentNetworkAvailable
            
            // 一定間隔後に再度ネットワーク状態をチェック
            networkCheckHandler.postDelayed(this, NETWORK_CHECK_INTERVAL)
        }

        /**
         * 現在のネットワーク状態を取得
         */
        private fun canDeviceConnectToNetwork(): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
            
            // Same test as in initialize: an active network with both INTERNET and VALIDATED
            // capability.
            return network != null && 
                capabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                capabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        }
    }

    private inner class AdsStatusChecker : Runnable {
        override fun run() {
            // The return values are ignored. These are called only for their expiry side effects.
            areInterstitialAdsDisabled()
            areNativeAdsDisabled()
            // Reposts itself every 5 s until stopAdsStatusCheck removes it.
            adsStatusCheckHandler.postDelayed(this, 5 * 1000)
        }
    }
    
    /**
     * 端末の音量を下げる
     */
    private fun lowerDeviceVolume() {
        // Does nothing before initialize sets audioManager.
        audioManager?.let { am ->
            originalVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Example: a maximum of 15 gives 15 × 0.3 = 4.5, which truncates to 4.
            val targetVolume = (maxVolume * AD_VOLUME_LEVEL).toInt()
            // Flag 0 changes the volume without showing system volume UI.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0)
        }
    }
    
    /**
     * 端末の音量を元に戻す
     */
    fun restoreDeviceVolume() {
        // Writes back the value captured by the last lowerDeviceVolume.
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)
    }
    
    fun requestConsentInfoUpdate(activity: Activity, onConsentGatheringComplete: (Boolean) -> Unit) {
        val consentRequestParameters = ConsentRequestParameters.Builder().build()
        // Uses the ConsentInformation that initialize assigns, so initialize should run first.
        val consentInformation = consentManager.consentInformation

        // Success goes through ConsentManager with the activity, and failure through
        // ConsentInfoListener. Both receive the same completion callback.
        consentInformation.requestConsentInfoUpdate(
            activity,
            consentRequestParameters,
            ConsentUpdateSuccessListener(activity, onConsentGatheringComplete),
            ConsentInfoListener(onConsentGatheringComplete),
        )
    }
}
