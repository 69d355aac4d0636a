/*
 * Runs the game: it keeps a grid matrix, a queue of shapes, the score and the lives, and passes
 * input and lifecycle events to the current GameState, which calls back through the
 * GameStateManager members to start or stop three Rx pipelines. The loop pipeline ticks every
 * GameConfig.timeLimit ms, advances inactive shapes on gameExecutor, and on the main thread
 * reports GAME_OVER and ABOVE_LIMIT results to the state before redrawing. The spawn pipeline
 * builds a random shape off the main thread, adds it to the queue and the matrix, and reschedules
 * itself. The match pipeline keeps picking two shapes of equal radius and swapping their regions.
 * initialize must run before any event, and onSizeChanged must set matrix before any shape is
 * created.
 */
package com.tbuonomo.tapitap.ui.presenter

import android.app.Activity
import android.content.Context
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import com.google.android.gms.ads.reward.RewardItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.tbuonomo.tapitap.preferences.GamePreferences
import com.tbuonomo.tapitap.game.GameSoundManager
import com.tbuonomo.tapitap.game.ResultRecorder
import com.tbuonomo.tapitap.game.ResultRecorder.Companion.ResultType
import com.tbuonomo.tapitap.factory.ShapeFactory
import com.tbuonomo.tapitap.game.difficulty.Difficulty
import com.tbuonomo.tapitap.game.difficulty.GameConfig
import com.tbuonomo.tapitap.injection.util.RandomHelper
import com.tbuonomo.tapitap.service.AdManager
import com.tbuonomo.tapitap.service.GoogleGamesManager
import com.tbuonomo.tapitap.service.RemoteConfigManager
import com.tbuonomo.tapitap.service.RewardAdListener
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.ui.concurrency.SchedulerProvider
import com.tbuonomo.tapitap.ui.concurrency.TaskExecutor
import com.tbuonomo.tapitap.ui.graphic.math.Matrix
import com.tbuonomo.tapitap.ui.graphic.b.ScreenMetrics
import com.tbuonomo.tapitap.ui.graphic.b.Size
import com.tbuonomo.tapitap.ui.state.GameState
import com.tbuonomo.tapitap.ui.state.GameStateManager
import com.tbuonomo.tapitap.ui.state.RestartState
import com.tbuonomo.tapitap.ui.view.GameView
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java8.util.Optional
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * threadExecutor runs spawn and match work, gameExecutor runs each tick's update, and
 * postExecutionThread supplies the main-thread scheduler that every pipeline switches back to
 * before it touches the view or the state.
 */
class GamePresenter(private val graphicsUtils: ScreenMetrics,
                    private val threadExecutor: TaskExecutor,
                    private val gameExecutor: TaskExecutor,
                    private val postExecutionThread: SchedulerProvider,
                    private val gamePreferences: GamePreferences,
                    override val context: Context,
                    private val adsManager: AdManager,
                    private val firebaseManager: RemoteConfigManager,
                    private val activity: Activity,
                    private val gameSoundManager: GameSoundManager,
                    private val googleGamesManager: GoogleGamesManager,
                    private val firebaseAnalytics: FirebaseAnalytics) : BasePresenter<GameView>(), GameStateManager, AnkoLogger {

    /**
     * Assigned only by changeState, which initialize calls, so any event that reaches the state
     * before initialize throws.
     */
    private lateinit var state: GameState<GameStateManager>

    /**
     * Rebuilt from the view size in onSizeChanged; spawned shapes fill their region in it, so
     * later factory calls see those cells as taken.
     */
    private lateinit var matrix: Matrix
    override lateinit var level: Difficulty

    /**
     * A concurrent queue because updateCells reads it on gameExecutor, matching reads it on
     * threadExecutor, and spawning adds to it on the main thread.
     */
    private val cells = ConcurrentLinkedQueue<Shape>()
    private val cellSize = graphicsUtils.percentOfWidth(GameConfig.startLevel).toFloat()

    /**
     * Each field holds only the newest subscription, because spawn and match replace it on every
     * reschedule; disposing it cancels the pending timer, so that chain is not scheduled again.
     */
    private var spawnDisposable: Disposable? = null
    private var loopDisposable: Disposable? = null
    private var matchDisposable: Disposable? = null

    override var score = 0
    override var bestScore = 0
    /**
     * Set by reset, lowered by consumeLife and read through lives; nothing here stops it from
     * going below zero.
     */
    private var remainingTurns = 0
    /**
     * Set through the speed setter and multiplied by growthFactor on each tick while accelerate is
     * true.
     */
    private var loopSpeed = 0f
    /**
     * Holds the time of the previous tick; until setStartTime replaces it, the first delta is
     * measured from this constant and not from a clock time.
     */
    private var lastTick = GameConfig.timeLimit
    /**
     * 2 dp in pixels, set in initialize; matching uses it as the expiry margin and the speed
     * getter returns it.
     */
    private var density = 0f
    /**
     * When false, updateCells reports ABOVE_LIMIT for shapes past their lifetime; startCountdown
     * sets it to true and setHudVisible sets it to the given flag.
     */
    private var hasLimit = true
    private var running = true
    private var accelerate = true

    fun initialize(level: Difficulty) {
        this.level = level

        info("Init GamePresenter with level $level")
        density = ScreenMetrics.dpToPx(context, 2f)
        adsManager.init(activity)
        adsManager.attachAdView(view.getAdView())
        // The listener is an inner class, so its callbacks reach this presenter's state and
        // adsManager.
        adsManager.setRewardedVideoListener(this.RewardedAdListener())

        // changeState runs the new state's onStart at once, so RestartState starts while
        // initialize is still on the stack.
        changeState(RestartState(this))
    }

    /**
     * The interval first fires after timeLimit ms and then every timeLimit ms until loopDisposable
     * is disposed.
     */
    private fun startLoop() {
        loopDisposable = Observable.interval(GameConfig.timeLimit, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(gameExecutor))
                .map(Function<Long, ResultRecorder> { updateCells() })
                .observeOn(postExecutionThread.getMainThreadScheduler())
                .subscribe(Consumer<ResultRecorder> {
                    // GAME_OVER results go to onShapeExpired and ABOVE_LIMIT results to the
                    // state's onBackPressed; any other type is skipped.
                    StreamSupport.stream(it.results)
                            .filter(TriggerFilter)
                            .forEach {
                                if (it.resultType == ResultType.GAME_OVER) {
                                    state.onShapeExpired(it.shape)
                                } else if (it.resultType == ResultType.ABOVE_LIMIT) {
                                    state.onBackPressed()
                                }
                            }

                    // Update UI
                    view.setLevels(cells)
                    view.refreshCanvas()
                    // Released only after dispatch and redraw, since both read the recorder's
                    // results.
                    it.release()
                })
    }

    /**
     * Runs once per tick. Each inactive cell's elapsed grows by delta / 10 × rate × speed ×
     * speedFactor. For example, 20 ms, rate 1, speed 2 and speedFactor 1.5 add 6. The caller must
     * release the returned recorder.
     */
    private fun updateCells(): ResultRecorder {
        // delta is the wall time since the previous tick; for example, a tick at 1020 after one at
        // 1000 gives 20.
        val delta = System.currentTimeMillis() - lastTick
        lastTick = System.currentTimeMillis()

        // The growth compounds: with a factor of 1.01, a speed of 2 becomes about 2 × 1.01^100 ≈
        // 5.4 after 100 ticks.
        if (accelerate) {
            loopSpeed *= GameConfig.growthFactor
        }

        val results = ResultRecorder.obtain()

        // Only inactive elements are updated
        StreamSupport.stream(cells)
                .filter { !it.active }
                .forEach {
                    // The element has reached its radius
                    // Register as game over
                    if (it.elapsed >= it.radius) {
                        // Clamping to the radius and marking the shape active makes later ticks
                        // skip it.
                        it.elapsed = it.radius
                        it.active = true
                        results.record(ResultType.GAME_OVER, it)

                    } else if (!hasLimit) {
                        // The lifetime limit has been reached
                        // while no limit is enforced
                        // Register as above limit
                        if (it.elapsed >= it.lifetime) {
                            // Recorded again on every tick while the shape stays inactive past its
                            // lifetime, because nothing here marks it.
                            results.record(ResultType.ABOVE_LIMIT, it)
                        }
                    }

                    // Advance the elapsed value with respect to the global speed
                    it.elapsed += delta / 10.0f * it.rate * loopSpeed * level.parameters.getSpeedFactor()
                }

        // May hold no results; TriggerFilter later drops any NONE entries.
        return results
    }

    /**
     * timer emits once and completes, and onComplete schedules the next spawn after a random delay
     * between the level's minimum and maximum, so spawning continues until spawnDisposable is
     * disposed.
     */
    private fun scheduleSpawn(delay: Long) {
        spawnDisposable = Observable
                .timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(threadExecutor))
                .map(Function<Long, Optional<Shape>> { Optional.ofNullable(ShapeFactory.createRandomShape(level, matrix, cellSize)) })
                .observeOn(postExecutionThread.getMainThreadScheduler())
                .subscribe({ it: Optional<Shape> ->
                    it.ifPresent {
                        // The shape joins the queue before its region is filled and the view is
                        // told, so the matrix marks the region before the next factory call.
                        cells.add(it)
                        matrix.fill(it.region)
                        view.addLevel(it)
                    }
                }, SpawnErrorHandler, {
                    // on complete of the timer
                    scheduleSpawn(RandomHelper.random(level.parameters.getMinSpawnDelay(), level.parameters.getMaxSpawnDelay()))
                })
    }

    private fun scheduleMatch(delay: Long) {
        matchDisposable = Observable
                .timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(threadExecutor))
                .map(Function<Long, List<Shape>> {
                    // Filter out expiring and active cells
                    StreamSupport.stream(
                            StreamSupport.stream(cells)
                                    .filter {
                                        // Shapes that are active or expire within density are left
                                        // out, and the rest are grouped by radius into shuffled
                                        // lists. The groups are put in random order and the first
                                        // one with two or more shapes wins, or an empty list if
                                        // none has. For example, radii 10, 10 and 20 give one
                                        // group of two at radius 10, and its two shapes are
                                        // swapped.
                                        !it.expiresWithin(density) &&
                                                !it.active
                                    }
                                    .collect(
                                            Collectors.groupingBy(
                                                    SizeKeyMapper,
                                                    HashMapSupplier,
                                                    Collectors.collectingAndThen(
                                                            Collectors.toList(),
                                                            ShuffleMapper
                                                    )
                                            )
                                    )
                                    // Sort the groups in random order
                                    .toSortedMap(RandomComparator)
                                    .values)
                            .filter(PairCountFilter)
                            .findFirst()
                            .orElse(ArrayList())
                })
                .observeOn(postExecutionThread.getMainThreadScheduler())
                // We have a group of two or more cells
                .subscribe({ it: List<Shape> ->
                    if (it.isNotEmpty()) {
                        // Take the two first one.
                        // Then swap their regions and continue
                        // to search a new match
                        swapCells(it[0], it[1])
                    }
                }, MatchErrorHandler, {
                    // Reached only on completion; an error in the chain ends matching for good.
                    scheduleMatch(RandomHelper.random(level.parameters.getMinSwapDelay(), level.parameters.getMaxSwapDelay()))
                })
    }

    /**
     * Only the region references change hands, so the set of cells filled in the matrix stays the
     * same.
     */
    private fun swapCells(a: Shape, b: Shape) {
        val oldRegion = a.region
        a.region = b.region
        b.region = oldRegion
        view.swapLevels(a, b)
    }

    fun onTouch(x: Float, y: Float) {
        state.onTouch(x, y)
    }

    fun onResume() {
        state.onResume()
        adsManager.resumeAds()
    }

    fun onPause() {
        state.onPause()
        adsManager.pauseAds()
    }

    /**
     * Back press plays the sound and hands the state its onRetry event.
     */
    fun onBackPressed() {
        gameSoundManager.playBongo()
        state.onRetry()
    }

    fun onAppBackground() {
        gameSoundManager.playBongo()
        state.onPause()
    }

    /**
     * Plays the sound and hands the state its onSkip event.
     */
    fun onRetry() {
        gameSoundManager.playBongo()
        state.onSkip()
    }

    /**
     * Plays the sound and hands the state its onReturn event.
     */
    fun onLevelFinish() {
        gameSoundManager.playBongo()
        state.onReturn()
    }

    override fun onSizeChanged(it: Size) {
        // cellSize is truncated for the grid, so 54.7 px gives cells 54 px wide.
        matrix = graphicsUtils.toGrid(it, cellSize.toInt())
    }

    override val currentShape: Shape get() {
        // Builds a new shape on every read.
        return ShapeFactory.createInitialShape(level, matrix, cellSize)
    }

    override val graphicsLayer: Matrix get() {
        return matrix
    }

    override fun setStartTime(time: Long) {
        lastTick = time
    }

    override fun isTutorialDone(): Boolean {
        return gamePreferences.preferences.getBoolean(GamePreferences.firstTutorial, false)
    }

    /**
     * The getter returns density, while the setter writes loopSpeed, the value each tick
     * multiplies into shape growth.
     */
    override var speed: Float
        get() = density
        set(speed) {
            loopSpeed = speed
        }

    override fun setTutorialDone() {
        gamePreferences.putBoolean(GamePreferences.firstTutorial, true)
    }

    override fun consumeLife() {
        remainingTurns--
    }

    override fun refreshHud() {
        // A tie with bestScore also saves and submits; bestScore itself is only reloaded in
        // clearBoard.
        if (score >= bestScore) {
            gamePreferences.preferences.edit().putInt(level.scoreKey, score).apply()
            googleGamesManager.submitScore(level, score)
        }
    }

    override val spawnChance: Int get() {
        // The remote value is a Long cut down to Int.
        return firebaseManager.firebaseRemoteConfig.getLong(RemoteConfigManager.chanceOfAd).toInt()
    }

    override val delay: Long get() {
        return firebaseManager.firebaseRemoteConfig.getLong(RemoteConfigManager.adDelay)
    }

    override fun spawnNextShape() {
        adsManager.showInterstitial()
    }

    override fun registerTap() {
        score++
    }

    override fun clearBoard() {
        // Reloads the stored best for this level, or 0 if none has been saved.
        bestScore = gamePreferences.preferences.getInt(level.scoreKey, 0)
    }

    override fun isNewRecord(): Boolean {
        // True whenever a rewarded ad is loaded.
        return adsManager.isRewardedLoaded()
    }

    override fun isRewardReady(): Boolean {
        return running
    }

    override fun hideOverlay() {
        adsManager.showRewardedVideo()
    }

    override fun updateStats() {
        gameSoundManager.playMenu()
    }

    override fun prepareShape() {
        gameSoundManager.playFunnyCancel()
    }

    override val analytics: FirebaseAnalytics get() {
        return firebaseAnalytics
    }

    override fun setEnabled(enabled: Boolean) {
        accelerate = enabled
    }

    override fun setHudVisible(visible: Boolean) {
        // Starts another loop with the given limit flag; startCountdown does the same with the
        // limit forced on.
        hasLimit = visible
        startLoop()
    }

    override fun setDuration(duration: Long) {
        // The given value is only the first spawn delay; later ones come from the level's spawn
        // range.
        scheduleSpawn(duration)
    }

    override fun setTimeLeft(timeLeft: Long) {
        // The given value is only the first match delay; later ones come from the level's swap
        // range.
        scheduleMatch(timeLeft)
    }

    override fun setRunning(running: Boolean) {
        this.running = running
    }

    override fun changeState(gameState: GameState<GameStateManager>) {
        this.state = gameState
        // onStart runs right after assignment, so a state that changes state inside onStart is
        // replaced before this call returns.
        this.state.onStart()
    }

    override val shapes: ConcurrentLinkedQueue<Shape> get() {
        return cells
    }

    override fun reset() {
        // Lives start from the level's parameters. consumeLife lowers them by one per call.
        remainingTurns = level.parameters.getLives()
    }

    override val lives: Int get() {
        return remainingTurns
    }

    override fun startCountdown() {
        hasLimit = true
        startLoop()
    }

    override fun stopCountdown() {
        info { "Stop GameLoop" }
        // Stops the ticking; the spawn and match chains are stopped separately by resetCountdown
        // and updateCountdownView.
        loopDisposable?.dispose()
    }

    override fun resetCountdown() {
        spawnDisposable?.dispose()
    }

    override fun updateCountdownView() {
        matchDisposable?.dispose()
    }

    override fun clearShapes() {
        // The shape queue is left as it is; only the view flags are switched on.
        view.setVisible(true)
        view.setAdsEnabled(true)
        view.setSoundEnabled(true)
    }

    fun onStateEnter() {
        state.onExit()
    }

    fun onStateExit() {
        gameSoundManager.playBongo()
        state.onTimeout()
    }

    private inner class RewardedAdListener : RewardAdListener() {

        override fun onRewarded(reward: RewardItem?) {
            info { "Rewarded $reward" }
            super.onRewarded(reward)
            // The state gets the reward before the next rewarded ad starts loading.
            state.onRewardGranted(reward)
            adsManager.loadRewardedAd()
        }

        override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
            info { "Rewarded fail to load $errorCode" }
        }

        override fun onRewardedVideoAdLoaded() {
            info { "Rewarded loaded" }
        }

        override fun onRewardedVideoAdClosed() {
            info { "Rewarded ad closed" }
            // Reload the rewarded ad once it is closed
            adsManager.loadRewardedAd()
            // The next ad starts loading before the state reacts to the closed one.
            state.onAdClosed()
        }
    }
}
